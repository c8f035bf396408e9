/*
 * Stores a Properties object as the text that Properties.store writes, with its leading comment
 * line filtered out, and reads it back with Properties.load. Null maps to null both ways. An
 * IOException is printed and rethrown unchecked.
 */
package de.brirotra.core.converter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;
import java.util.Properties;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter(autoApply = true)
public class PropertiesConverter implements AttributeConverter<Properties, String> {
	
	@Override
	public String convertToDatabaseColumn(Properties properties) {
		String result = null;
		
		if (properties != null) {
			try {
				// The capacity is only a sizing hint of 50 bytes per entry; an empty Properties
				// gives capacity 0, and the stream grows as needed.
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(properties.size() * 50);
				NoCommentOutputStream noCommentOutputStream = new NoCommentOutputStream(byteArrayOutputStream);
				String comments = null;
				// Even with null comments, store writes a timestamp comment as its first line. The
				// filter drops that line, so the column text does not carry the time of writing.
				properties.store(noCommentOutputStream, comments);
				result = byteArrayOutputStream.toString();
			}
			catch (IOException e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		}
		
		return result;
	}

	
	/**
	 * Convert String to Properties
	 */
	@Override
	public Properties convertToEntityAttribute(String value) {
		Properties properties = null;
		
		if (value != null) {
			try {
				properties = new Properties();
				ByteArrayInputStream inputStream = new ByteArrayInputStream(value.getBytes());
				properties.load(inputStream);
			}
			catch (IOException e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		}
		
		return properties;
	}


	private static class NoCommentOutputStream extends OutputStream {
		/**
		 * Properties Files prefix comment lines with this character
		 */
		final char START_COMMENT_CHAR = '#';
		final char EOL_CHAR = '\n';

		OutputStream outputStream;
		boolean startLine = true;
		boolean suppress = false;


		NoCommentOutputStream(OutputStream outputStream) {
			this.outputStream = Objects.requireNonNull(outputStream);
		}


		/**
		 * startLine is true only until the first line break, so only the first line can be
		 * suppressed. From a '#' on that line up to and including its newline, nothing is passed
		 * on.
		 */
		@Override
		public void write(int b) throws IOException {
			// At the beginning of a line set suppression flag depending on whether line begins with comment char
			if (startLine && b == START_COMMENT_CHAR) {
				suppress = true;
			}

			if ( !suppress ) {
				// do not append comments
				outputStream.write(b);
			}

			// At the end of a line reset suppression flag
			if (b == EOL_CHAR) {
				suppress = false;
				startLine = false;
			}
		}

	}
}
