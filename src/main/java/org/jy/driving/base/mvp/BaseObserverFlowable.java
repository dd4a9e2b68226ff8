/*
 * Flowable counterpart of BaseObserver with the same loading handling and exception mapping, but
 * stricter handling of responses. Only BaseContent.basecode counts as success here. Every other
 * status goes to view.onErrorCode and is then reported as a parse failure with fixed text, so the
 * server's reason reaches only the view. Unlike BaseObserver, it has no no-argument constructor,
 * though view calls are still null-guarded.
 */
package org.jy.driving.base.mvp;

import com.google.gson.JsonParseException;

import io.reactivex.subscribers.DisposableSubscriber;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;
import org.jy.driving.base.BaseContent;

import retrofit2.HttpException;

public abstract class BaseObserverFlowable<T> extends DisposableSubscriber<BaseMVPModel<T>> {
    protected BaseView view;

    public BaseObserverFlowable(BaseView view) {
        this.view = view;
    }


    /*自定义错误码*/
    public static final int NOT_TRUE_OVER = 1004;           //不是真正错误,查看错误信息，并进行吐丝
    public static final int CONNECT_TIMEOUT = 1005;        //连接超时
    public static final int CONNECT_ERROR = 1006;           //连接错误
    public static final int BAD_NETWORK = 1007;            //网络超时

    public static final int PARSE_ERROR = 1008;             //解析错误

    public static final int NETWORK_ERROR = 100000;        //自定义错误，未知错误

    @Override
    protected void onStart() {
        if (view != null) view.showLoading();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) view.hideLoading();
        // The exception checks mirror BaseObserver, so the same throwable yields the same user
        // text in both classes except for parse errors.
        if (e instanceof HttpException) {   //   HTTP错误 错误暂时无法区分，统一为网络超时
            onException(BAD_NETWORK, "");
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {   //   链接错误
            onException(CONNECT_ERROR, "");
        } else if (e instanceof InterruptedIOException) {   //  连接超时
            onException(CONNECT_TIMEOUT, "");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {   //  解析错误
            onException(PARSE_ERROR, "");
            e.printStackTrace();
        } else {   //未知错误
            if (e != null) {
                onError(e.toString());
            } else {
                onError("未知错误");
            }
        }
    }

    @Override
    public void onNext(BaseMVPModel<T> resultResponse) {
        try {
            if (view != null) view.hideLoading();
            // Status 1 is not treated as success here, unlike BaseObserver, so a response with
            // status 1 goes down the failure path.
            if (resultResponse.getError_code() ==BaseContent.basecode) {//成功的code
                onSuccess(resultResponse);

            } else {//失败，一些业务逻辑
                if (view != null) view.onErrorCode(resultResponse);
                // The server reason passed here is dropped, because onException's PARSE_ERROR case
                // always reports the fixed parse-failure text.
                onException(PARSE_ERROR, resultResponse.getReason());

            }

        } catch (Exception e) {
            // Exceptions from onSuccess or the view are caught and reported through onError with
            // their toString.
            e.printStackTrace();
            onError(e.toString());
        }
    }

    /**
     * Only NOT_TRUE_OVER forwards msg; the other handled codes use fixed text, and unmatched codes
     * such as NETWORK_ERROR produce no callback.
     */
    private void onException(int type, String msg) {
        switch (type) {
            case CONNECT_TIMEOUT:
                onError("连接超时");
                break;
            case CONNECT_ERROR:
                onError("连接错误");
                break;
            case BAD_NETWORK:
                onError("网络超时");
                break;
            case PARSE_ERROR:
                onError("数据解析失败");
                break;
            case NOT_TRUE_OVER:
                onError(msg);
                break;
            default:
                break;

        }


    }

    public abstract void onError(String processMsg);

    public abstract void onSuccess(BaseMVPModel<T> resultResponse);

}
