package unnamed;

/**
 * The screen side of its presenter; it needs no more than the base callbacks.
 */
public interface IPrivacyView extends ResultListener {
}
