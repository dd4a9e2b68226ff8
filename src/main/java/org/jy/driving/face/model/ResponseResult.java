/*
 * A mutable holder of one string. getJsonRes returns null until setJsonRes is called.
 */
package org.jy.driving.face.model;

/**
 * A reply of the face service: its JSON text as received, for the caller to parse.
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
