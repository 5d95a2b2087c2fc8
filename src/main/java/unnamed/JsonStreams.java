/*
 * Adapts any Appendable to a Writer and converts between JSON streams and element objects through
 * TypeAdapters.X. parseJson peeks before reading so that an empty input can be told apart from a
 * truncated one, and it maps parse failures to ParseSyntaxException or ParseIoException.
 */
package unnamed;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

public final class JsonStreams {
    public JsonStreams() {
    }

    private static final class AppendableWriter extends Writer {
        public final Appendable target;
        public final CharArraySequence buffer = new CharArraySequence();

        public AppendableWriter(Appendable target) {
            this.target = target;
        }

        /**
         * Wraps the caller's array in the shared CharArraySequence instead of copying it, and
         * appends only the range from offset to offset+length; the wrapper is reused on every
         * call.
         */
        public void write(char[] chars, int offset, int length) throws IOException {
            this.buffer.chars = chars;
            this.target.append(this.buffer, offset, offset + length);
        }

        public void write(int i) throws IOException {
            this.target.append((char) i);
        }

        public void flush() {
        }

        public void close() {
        }

        static class CharArraySequence implements CharSequence {
            public char[] chars;

            public CharArraySequence() {
            }

            /**
             * Reports the whole array's length, not the written range; append limits the range
             * with its start and end arguments.
             */
            public int length() {
                return this.chars.length;
            }

            public char charAt(int i) {
                return this.chars[i];
            }

            public CharSequence subSequence(int start, int end) {
                return new String(this.chars, start, end - start);
            }
        }
    }

    public static Writer asWriter(Appendable appendable) {
        return (Writer) (appendable instanceof Writer ? (Writer) appendable : new AppendableWriter(appendable));
    }

    public static void writeJson(BaseSingleton element, JsonOutput jsonWriter) throws IOException {
        TypeAdapters.X.a(jsonWriter, element);
    }

    public static BaseSingleton parseJson(OutputBuffer jsonReader) throws AppException {
        boolean isEmpty = true;
        try {
            jsonReader.peek();
            // Set only after peek succeeds, so an EOFException from peek marks an empty document,
            // while one from the later read marks a truncated one.
            isEmpty = false;
            return TypeAdapters.X.a(jsonReader);
        } catch (EOFException e) {
            // An empty document yields the empty element; an input ending midway is a syntax error
            if (!isEmpty) {
                throw new ParseSyntaxException(e);
            }
            return SingletonEmpty.INSTANCE;
        } catch (ServiceException jb) {
            throw new ParseSyntaxException(jb);
        } catch (IOException e) {
            // This catch must follow the EOFException one: EOFException is an IOException and
            // would otherwise be caught here.
            throw new ParseIoException(e);
        } catch (NumberFormatException e) {
            throw new ParseSyntaxException(e);
        }
    }
}
