package unnamed;

/**
 * The photo screen's presenter; its callers reach it through the presenter class itself.
 */
public interface PhotoTranslateContract {
}
