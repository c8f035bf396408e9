package de.brirotra.core.hessian;

import com.caucho.hessian.io.AbstractHessianOutput;
import com.caucho.hessian.io.AbstractSerializer;

import java.io.IOException;

/**
 * Hessian Serializer that writes a value as an object with the single field "value", which holds
 * the value as a String. This is the form that
 * {@link com.caucho.hessian.io.AbstractStringValueDeserializer} reads back, so each subclass has
 * a matching deserializer that parses the String written by {@link #toString(Object)}.
 *
 * @param <T> the type of the serialized values
 */
public abstract class AbstractStringSerializer<T> extends AbstractSerializer {

	/**
	 * Convert the value to the String that the matching deserializer parses.
	 */
	protected abstract String toString(T value);


	@Override
	@SuppressWarnings("unchecked")
	public void writeObject(Object obj, AbstractHessianOutput out) throws IOException {
		if (obj == null) {
			out.writeNull();
			return;
		}

		if (out.addRef(obj)) {
			return;
		}

		String value = toString((T) obj);
		String className = obj.getClass().getName();

		int ref = out.writeObjectBegin(className);

		if (ref < -1) {
			// Hessian 1: a map with the entry "value"
			out.writeString("value");
			out.writeString(value);
			out.writeMapEnd();
		}
		else {
			// Hessian 2: a class definition with the one field "value" (if not written yet),
			// followed by the instance
			if (ref == -1) {
				out.writeInt(1);
				out.writeString("value");
				out.writeObjectBegin(className);
			}
			out.writeString(value);
		}
	}

}
