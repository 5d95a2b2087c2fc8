/*
 * Number kept as its decimal text and parsed only when a primitive value is requested;
 * serialization writes a BigDecimal of the same text instead. Equality and hashing use the text,
 * so "1.0" and "1" are not equal.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.math.BigDecimal;

public final class StringNumber extends Number {
    public final String value;

    public StringNumber(String value2) {
        this.value = value2;
    }

    private Object writeReplace() throws ObjectStreamException {
        return new BigDecimal(this.value);
    }

    public double doubleValue() {
        // Double.parseDouble accepts forms such as "1e3"; text it cannot read throws
        // NumberFormatException.
        return Double.parseDouble(this.value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringNumber)) {
            return false;
        }
        StringNumber other = (StringNumber) obj;
        String value = this.value;
        String otherValue = other.value;
        // The texts are compared, not the numeric values.
        if (value == otherValue || value.equals(otherValue)) {
            return true;
        }
        return false;
    }

    public float floatValue() {
        return Float.parseFloat(this.value);
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    /**
     * Tries int, then long narrowed to its low 32 bits, then BigDecimal. For example, "4294967297"
     * fails as an int and parses as a long, giving 1, while "2.9" reaches BigDecimal and gives 2.
     * Text BigDecimal rejects throws NumberFormatException.
     */
    public int intValue() {
        try {
            return Integer.parseInt(this.value);
        } catch (NumberFormatException e) {
            try {
                return (int) Long.parseLong(this.value);
            } catch (NumberFormatException e2) {
                return new BigDecimal(this.value).intValue();
            }
        }
    }

    /**
     * Same fallback for long: "1e3" fails Long.parseLong and BigDecimal gives 1000.
     */
    public long longValue() {
        try {
            return Long.parseLong(this.value);
        } catch (NumberFormatException e) {
            return new BigDecimal(this.value).longValue();
        }
    }

    public String toString() {
        return this.value;
    }
}
