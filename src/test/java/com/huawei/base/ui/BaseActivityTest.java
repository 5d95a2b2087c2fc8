/*
 * Checks under Robolectric what BaseActivity gives its subclasses. Back presses go to a registered
 * handler before the activity finishes. EventBus events reach onReceive only until the activity is
 * destroyed. Destroying the activity detaches the presenter and disposes the work handed to it.
 * ScreenActivity is the smallest subclass that works: it records the codes of received events and
 * counts its initData calls.
 */
package com.huawei.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.huawei.base.mvp.BasePresenter;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.EventMessage;
import unnamed.EventPoster;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * Layout id 0 and an empty initViews keep setup free of views. useEventBus returns true, so
     * the base class registers this screen for events.
     */
    public static class ScreenActivity extends BaseActivity<BasePresenter> {
        public final List<Integer> received = new ArrayList<>();
        public int dataLoads;

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public BasePresenter createPresenter() {
            return new BasePresenter();
        }

        @Override
        public void initViews() {
        }

        @Override
        public void initData(Bundle savedInstanceState) {
            // The counter lets the lifecycle test show that a restart does not run initData a
            // second time.
            dataLoads++;
        }

        @Override
        public boolean useEventBus() {
            return true;
        }

        @Override
        public void onReceive(EventMessage event) {
            received.add(event.getCode());
        }
    }

    @Test
    public void backPressGoesToTheHandlerFirst() {
        ScreenActivity activity = Robolectric.setupActivity(ScreenActivity.class);
        // A handler that returns true consumes the press, so the activity must not start
        // finishing. Once the handler returns false, the normal back behaviour finishes it.
        activity.setBackPressHandler(() -> true);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.setBackPressHandler(() -> false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void postedEventsReachTheScreenUntilItIsDestroyed() {
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        ScreenActivity activity = controller.get();
        // The list is checked right after posting, so delivery has to happen before postEvent
        // returns. Code 155 without data and code 160 with a payload both arrive, in the order
        // they were posted.
        EventPoster.postEvent(155);
        EventPoster.postEvent(160, "data");
        assertEquals(List.of(155, 160), activity.received);

        // Destroying the activity must unregister it; a later post of 155 leaves the list at its
        // earlier two codes.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
        EventPoster.postEvent(155);
        assertEquals(2, activity.received.size());
    }

    @Test
    public void destroyDetachesThePresenterAndCancelsItsWork() {
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        ScreenActivity activity = controller.get();
        BasePresenter presenter = activity.presenter;
        assertEquals(activity, presenter.getView());
        Disposable work = Disposable.empty();
        // Hands the presenter a Disposable to track, which destroying the activity is expected to
        // dispose.
        presenter.onResult(work);

        // restart does not create the activity again, so initData stays at its single call from
        // setup.
        controller.restart();
        assertEquals(1, activity.dataLoads);

        controller.pause().stop().destroy();
        assertNull(presenter.getView());
        assertTrue(work.isDisposed());
    }
}
