/*
 * Holds a reflective Field, rejecting null through Preconditions.checkNotNull when constructed.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ReflectedField {
    public final Field field;

    public ReflectedField(Field field2) {
        Preconditions.checkNotNull(field2);
        this.field = field2;
    }
}
