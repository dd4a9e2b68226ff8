/*
 * A checked exception, so callers must catch or declare it. The second constructor keeps the
 * underlying cause.
 */
package org.jy.driving.face.exception;

/**
 * A face request that failed: the call itself, or a reply that could not be parsed.
 */
public class FaceError extends Exception {

    public FaceError(String message) {
        super(message);
    }

    public FaceError(String message, Throwable cause) {
        super(message, cause);
    }
}
