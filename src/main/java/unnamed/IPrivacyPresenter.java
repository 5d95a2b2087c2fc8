package unnamed;

/**
 * The presenter side of its screen; its work is in static calls.
 */
public interface IPrivacyPresenter {
}
