package unnamed;

/**
 * Filter that decides which classes and which reflected fields are accepted.
 */
public interface EntryFilter {
    boolean acceptClass(Class<?> klass);

    boolean acceptEntry(ReflectedField field);
}
