/*
 * RxJava observer for BaseMVPModel responses that drives a BaseView's loading indicator. It
 * reduces each outcome to either onSuccess with the response or onError with a message string.
 * onStart shows loading, and both onNext and onError(Throwable) hide it. onNext treats status
 * BaseContent.basecode or 1 as success and sends other statuses to view.onErrorCode and then
 * onException. onError(Throwable) maps transport and parse failures to codes by exception type,
 * and onException turns those codes into user text.
 */
package org.jy.driving.base.mvp;

import com.google.gson.JsonParseException;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;
import org.jy.driving.base.BaseContent;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<BaseMVPModel<T>> {
    protected BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    public BaseObserver() {
    }

    /*自定义错误码*/
    public static final int NOT_TRUE_OVER = 1004;           //不是真正错误,查看错误信息，并进行吐丝
    public static final int CONNECT_TIMEOUT = 1005;        //连接超时
    public static final int CONNECT_ERROR = 1006;           //连接错误
    public static final int BAD_NETWORK = 1007;            //网络超时

    public static final int PARSE_ERROR = 1008;             //解析错误
    public static final int CONNECT_REG = 1009;             //未注册

    public static final int NETWORK_ERROR = 100000;        //自定义错误，未知错误

    @Override
    protected void onStart() {
        // view is null when the no-argument constructor is used, so every view call in this class
        // is guarded.
        if (view != null) view.showLoading();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) view.hideLoading();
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
    public void onNext(BaseMVPModel<T> model) {
        try {
            if (view != null) view.hideLoading();
            if (model.getError_code() ==BaseContent.basecode ||  model.getError_code() == 1 ) {//成功的code
                onSuccess(model);

            }else{
                if (view != null) view.onErrorCode(model);
                // Status 1004 becomes CONNECT_REG with a fixed text, while every other failing
                // status passes the server reason through PARSE_ERROR, so onError receives the
                // server's message.
                if (model.getError_code() == 1004) {// 未注册
                    onException(CONNECT_REG, "待注册");
                } else {
                    onException(PARSE_ERROR, model.getReason());

                }
            }

        } catch (Exception e) {
            // Anything thrown inside, including from a subclass's onSuccess or from the view, ends
            // up in onError as its toString instead of reaching the stream.
            e.printStackTrace();
            onError(e.toString());
        }
    }

    /**
     * Timeout, connect and network codes use fixed text and ignore msg, while the parse,
     * not-true-over and registration codes forward msg. Codes with no case, such as NETWORK_ERROR,
     * produce no callback at all.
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
                onError(msg);
                break;
            case NOT_TRUE_OVER:
                onError(msg);
                break;
            case CONNECT_REG:
                onError(msg);
                break;
            default:
                break;

        }


    }

    public abstract void onError(String processMsg);

    public abstract void onSuccess(BaseMVPModel<T> model);

}
