/*
 * Extends BaseView with callbacks for a failed request, a progress indicator with a message,
 * toasts and a confirmation dialog.
 */
package org.jy.driving.ui;

import org.jy.driving.base.mvp.BaseView;

public interface IBaseView extends BaseView {
    /**
     * 请求出错
     */
    void requestError();

    /**
     * 自定义progressBar
     */
    void showProgress(String message);

    /**
     * 取消progressBar
     */
    void dismissProgress();

    /**
     * 弹出toast
     */
    void showToast(String message);

    /**
     * 弹出确认对话框
     */
    void showDialog(String message);
}
