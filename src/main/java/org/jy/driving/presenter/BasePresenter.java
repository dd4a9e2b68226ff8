/*
 * Shared base of the presenters. Every instance reaches the same Retrofit ApiServer, holds its
 * view both strongly and through a weak reference, and collects Rx subscriptions so detachView can
 * stop them all at once. Requests run on the io scheduler and deliver on the main thread. After
 * detachView, getRealView returns null and the next addDisposable starts a fresh
 * CompositeDisposable.
 */
package org.jy.driving.presenter;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.jy.driving.base.ApiServer;
import org.jy.driving.base.mvp.BaseView;
import org.jy.driving.base.BaseContent;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the presenters: holds the view weakly while it is attached, the Retrofit api and the
 * subscriptions, which are dropped when the view detaches.
 */
public class BasePresenter<V extends BaseView> {
    /**
     * Set once, by the constructor or the first attachView, and never cleared by detachView;
     * getRealView is the reference that drops to null.
     */
    protected V baseView;
    /**
     * Runs api() during construction, so the first presenter built creates the shared client and
     * every later one reuses it.
     */
    protected ApiServer apiServer = api();
    private WeakReference<V> mViewRef;
    private CompositeDisposable compositeDisposable;

    private static ApiServer sApiServer;

    /**
     * synchronized so two presenters built on different threads cannot both see null and build two
     * clients.
     */
    private static synchronized ApiServer api() {
        if (sApiServer == null) {
            sApiServer = new Retrofit.Builder()
                    .baseUrl(BaseContent.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiServer.class);
        }
        return sApiServer;
    }

    public BasePresenter() {
    }

    public BasePresenter(V baseView) {
        // attachView runs after this assignment, so its own null check skips and this view stays
        // in baseView.
        this.baseView = baseView;
        attachView(baseView);
    }

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
        // Only the first view is kept strongly; a later attachView updates the weak reference
        // alone.
        if (baseView == null) {
            baseView = view;
        }
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        if (compositeDisposable != null) {
            // Disposing cuts off every pending request, so no observer hears from it after the
            // view has gone.
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    public V getRealView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public void addDisposable(Observable<?> observable, DisposableObserver observer) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        // Work runs on the io scheduler and results arrive on the main thread, so the observer may
        // touch views directly.
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}
