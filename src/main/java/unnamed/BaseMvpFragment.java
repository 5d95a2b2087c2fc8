/*
 * Base for fragments with a presenter. onCreate builds the presenter, attaches the fragment as its
 * view, adds it as a lifecycle observer, and then registers with the default event bus if the
 * subclass asks. The layout comes from getLayoutId. initViews runs once the view exists and
 * initData once the host activity is created, and onDestroy unregisters from the bus.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.huawei.base.mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment twin of BaseActivity: a layout, a presenter bound to the fragment's lifecycle,
 * views set up once created, data once the activity exists, and the event bus if asked for.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements ResultListener {
    public P presenter;
    public Activity hostActivity;
    /**
     * Time of the last click that isRepeatClick let through; it starts at 0, so the first click
     * passes.
     */
    public long lastClickTime;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void initViews(View view);

    public abstract void initData(Bundle savedInstanceState);

    public boolean useEventBus() {
        return false;
    }

    public boolean isRetainInstance() {
        return false;
    }

    /**
     * True for a click within a second of the last one let through.
     */
    public boolean isRepeatClick() {
        // Example: for clicks at 5000 and 5600 ms, the second is a repeat and leaves lastClickTime
        // at 5000, so a third click at 6100 passes.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(isRetainInstance());
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            getLifecycle().addObserver(presenter);
        }
        // The isRegistered check avoids a second register call, which the bus rejects with an
        // exception.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(EventMessage event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
