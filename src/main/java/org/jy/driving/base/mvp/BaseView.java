/*
 * Callbacks a screen implements so that observers and uploads can drive loading indicators, report
 * error responses, show messages and deliver upload progress as a percentage.
 */
package org.jy.driving.base.mvp;

public interface BaseView {

    void onErrorCode(BaseMVPModel model) ;

    void showLoading();

    void hideLoading();

    void requestError();

    void showProgress();

    void showProgress(String message);

    void dismissProgress();

    void hideProgress();

    void showToast(String text);

    void showDialog(String info);

    void showError(String description);

    void onProgress(int progress);

}
