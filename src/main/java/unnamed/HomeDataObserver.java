package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.model.DailyModel;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home.HomePresenter;

/**
 * Hands the daily sentence to the home view, or hides the daily card when it can't be had.
 */
public class HomeDataObserver extends RequestCallback<DailyModel> {
    public final HomePresenter presenter;

    public HomeDataObserver(HomePresenter presenter, ResultCallback2 listener) {
        super(listener);
        this.presenter = presenter;
    }

    @Override
    public void handleSuccess(DailyModel model) {
        presenter.getView().showDaily(model.getData());
    }

    @Override
    public void handleFailure(ApiError error) {
        presenter.getView().hideDaily();
    }
}
