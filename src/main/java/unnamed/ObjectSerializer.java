/*
 * Converts a T into a SerializedValue, given its declared type and a context.
 */
package unnamed;

import java.lang.reflect.Type;

public interface ObjectSerializer<T> {
	SerializedValue serialize( T src, Type typeOfSrc, SerializationContext context );
}
