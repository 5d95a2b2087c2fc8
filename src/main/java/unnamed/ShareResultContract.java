package unnamed;

/**
 * The presenter side of the share result screen; it holds no calls.
 */
public interface ShareResultContract {
}
