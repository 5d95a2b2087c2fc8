/*
 * Base presenter that keeps, in a public final field, the view it was built with.
 */
package unnamed;

public abstract class AbstractPresenter<V extends FeedbackBaseView> implements Presenter {
    public final V view;

    public AbstractPresenter(V view) {
        this.view = view;
    }
}
