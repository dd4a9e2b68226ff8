package org.jy.driving.face.model;

/**
 * A reply of the face service, kept as the JSON text it came as; callers parse what they need.
 */
public class ResponseResult {
    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }

    public void setJsonRes(String jsonRes) {
        this.jsonRes = jsonRes;
    }
}
