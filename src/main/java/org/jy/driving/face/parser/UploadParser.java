/*
 * Reads the integer "ret" field from a JSON response. optInt gives 0 when the field is missing or
 * not numeric, and malformed JSON returns -1.
 */
package org.jy.driving.face.parser;

import org.json.JSONException;
import org.json.JSONObject;
import org.jy.driving.face.exception.FaceError;

public class UploadParser implements Parser<Integer>{

    @Override
    public Integer parse(String response) throws FaceError {
        try {
            return new JSONObject(response).optInt("ret");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

}
