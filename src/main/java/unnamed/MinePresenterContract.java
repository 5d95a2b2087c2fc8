package unnamed;

/**
 * The presenter side of its screen; it adds nothing to BasePresenter.
 */
public interface MinePresenterContract {
}
