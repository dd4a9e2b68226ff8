/*
 * Holds one static CallBack and forwards strings to it.
 */
package org.jy.driving.ui.view;

public class CallBackUtils {
    private static CallBack mCallBack;
    public static void setCallBack(CallBack callBack){
        mCallBack = callBack;
    }

    public static void doCallBackMethod(String str){
        // Throws a NullPointerException if setCallBack has not stored a listener yet.
        mCallBack.doClickItem(str);
    }
}
