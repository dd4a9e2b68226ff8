/*
 * Turns a raw response string into a T, or throws FaceError on failure.
 */
package org.jy.driving.face.parser;

import org.jy.driving.face.exception.FaceError;

public interface Parser<T> {
     T parse(String response) throws FaceError;
}
