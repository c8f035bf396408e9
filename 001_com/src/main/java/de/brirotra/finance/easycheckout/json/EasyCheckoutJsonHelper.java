/*
 * Funnels all JSON reading and writing for the checkout types through one shared ObjectMapper,
 * configured once in a static block before any use, and turns Jackson's checked exceptions into
 * unchecked RuntimeExceptions so callers need no throws clauses.
 */
package de.brirotra.finance.easycheckout.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.io.InputStream;

public class EasyCheckoutJsonHelper {

	private static ObjectMapper objectMapper = new ObjectMapper();

	static {
		// Output is indented and written without a root wrapper; input ignores properties that
		// have no matching field, so extra keys in a webhook body do not make parsing fail.
		objectMapper.configure(SerializationFeature.CLOSE_CLOSEABLE, false);
		objectMapper.configure(SerializationFeature.FLUSH_AFTER_WRITE_VALUE, true);
		objectMapper.configure(SerializationFeature.INDENT_OUTPUT, true);
		objectMapper.configure(SerializationFeature.WRAP_ROOT_VALUE, false);
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		objectMapper.configure(DeserializationFeature.UNWRAP_ROOT_VALUE, false);
	}


	public static String toJSON(Object obj) {
		String json = null;
		try {
			json = objectMapper.writeValueAsString(obj);
		}
		catch (JsonProcessingException e) {
			throw new RuntimeException(e);
		}
		return json;
	}

	/**
	 * Malformed input ends in a RuntimeException wrapping the underlying IOException.
	 */
	public static <T> T createFromJSON(String source, Class<T> clazz) {
		try {
			T obj = objectMapper.readValue(source, clazz);
			return obj;
		}
		catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static <T> T createFromJSON(InputStream inputStream, Class<T> clazz) {
		try {
			T obj = objectMapper.readValue(inputStream, clazz);
			return obj;
		}
		catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

}
