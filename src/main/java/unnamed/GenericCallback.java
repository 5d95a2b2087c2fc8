package unnamed;

/**
 * Marker interface with no methods to implement.
 */
public interface GenericCallback<T>
{
}
