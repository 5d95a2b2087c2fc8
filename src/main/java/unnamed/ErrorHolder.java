package unnamed;

/**
 * Exposes the ApiError carried by an implementing object.
 */
public interface ErrorHolder
{
	ApiError error();
}
