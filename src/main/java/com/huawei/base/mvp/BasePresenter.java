package com.huawei.base.mvp;

import unnamed.Cancelable;
import unnamed.CancelableSet;
import unnamed.LifecycleEvent;
import unnamed.MvpPresenter;
import unnamed.ResultCallback2;
import unnamed.ResultListener;
import unnamed.ViewLifecycleObserver;

public class BasePresenter<V extends ResultListener> implements MvpPresenter<V>, ViewLifecycleObserver, ResultCallback2 {
    public V view;
    public CancelableSet subscriptions;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    @Override
    public void onResult(Cancelable subscription) {
        // Created lazily and again after clearSubscriptions, so results delivered after a clear
        // are still collected.
        if (subscriptions == null) {
            subscriptions = new CancelableSet();
        }
        subscriptions.add(subscription);
    }

    /**
     * Calling this again after a clear does nothing until onResult creates a new set.
     */
    public void clearSubscriptions() {
        if (subscriptions != null) {
            subscriptions.clear();
            subscriptions.release();
            subscriptions = null;
        }
    }

    @Override
    public void onCreate(LifecycleEvent event) {
    }

    @Override
    public void onStart(LifecycleEvent event) {

    }

    @Override
    public void onResume(LifecycleEvent event) {

    }

    @Override
    public void onPause(LifecycleEvent event) {

    }

    /**
     * The view is dropped first, so getView() returns null from here on. Pending work is then
     * cleared, and the presenter stops observing so it gets no further events.
     */
    @Override
    public void onDestroy(LifecycleEvent event) {
        detachView();
        clearSubscriptions();
        event.getLifecycle().removeObserver(this);
    }

    @Override
    public void onStop(LifecycleEvent event) {

    }
}
