/*
 * Presenter base that holds a view and gathers RxJava disposables, and binds both to a lifecycle.
 * BaseActivity calls attachView and adds the presenter as a lifecycle observer. onDestroy detaches
 * the view, disposes every collected subscription and removes the observer.
 */
package com.huawei.base.mvp;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import unnamed.MvpPresenter;
import unnamed.ResultCallback2;
import unnamed.ResultListener;

public class BasePresenter<V extends ResultListener> implements MvpPresenter<V>, DefaultLifecycleObserver, ResultCallback2 {
    public V view;
    public CompositeDisposable subscriptions;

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
    public void onResult(Disposable subscription) {
        // Created lazily, and created again after clearSubscriptions sets it to null, because a
        // disposed CompositeDisposable would dispose anything added to it at once.
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(subscription);
    }

    public void clearSubscriptions() {
        if (subscriptions != null) {
            subscriptions.clear();
            subscriptions.dispose();
            subscriptions = null;
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {

    }

    @Override
    public void onResume(LifecycleOwner owner) {

    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        detachView();
        clearSubscriptions();
        // Removing itself stops further callbacks from this owner.
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }
}
