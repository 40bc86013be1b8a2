package com.fenrivel.baselib;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view and the requests started for it. detachView clears the view and
 * disposes every request still running, so no answer reaches a view that is gone; the presenter
 * can be attached again afterwards.
 */
public class BasePresenter<T extends IBaseView> implements IPresenter<T> {

    protected T mRootView;

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(T mRootView) {
        this.mRootView = mRootView;
    }

    @Override
    public void detachView() {
        mRootView = null;
        mCompositeDisposable.clear();
    }

    /**
     * The attached view, or null after detachView.
     */
    public T getMRootView() {
        return mRootView;
    }

    /**
     * Throws MvpViewNotAttachedException unless a view is attached.
     */
    public void checkViewAttached() {
        if (mRootView == null) throw new MvpViewNotAttachedException();
    }

    /**
     * Keeps the request so that detachView can dispose it.
     */
    public void addSubscription(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("Please call IPresenter.attachView(IBaseView) before requesting data to the IPresenter");
        }
    }
}
