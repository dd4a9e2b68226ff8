/*
 * Gives a request its text fields and its file fields as two separate keyed maps.
 */
package org.jy.driving.face.model;

import java.io.File;
import java.util.Map;

public interface RequestParams {
    Map<String, File> getFileParams();

    Map<String, String> getStringParams();
}
