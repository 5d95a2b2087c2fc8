/*
 * Maps a reflected Field to a String name through one resolve method.
 */
package unnamed;

import java.lang.reflect.Field;

public interface FieldNameResolver {
    String resolve(Field f);
}
