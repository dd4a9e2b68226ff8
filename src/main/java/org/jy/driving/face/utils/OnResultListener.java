/*
 * Callback that receives either a result of type T or a FaceError.
 */
package org.jy.driving.face.utils;

import org.jy.driving.face.exception.FaceError;

public interface OnResultListener<T> {
    public void onResult(T result);

    public void onError(FaceError error);
}
