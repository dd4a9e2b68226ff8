/*
 * Generic envelope for network responses, holding a message, a status code and a typed payload; it
 * is serializable and can be converted to JSON with Gson. The accessors use different names from
 * the fields they touch. getError_code and setError_code read and write status, getReason and
 * setReason work on msg, and getResult and setResult work on data.
 */
package org.jy.driving.base.mvp;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 网络请求返回的基类
 * 返回
 * reason：    ResultCode的错误信息
 * result :     具体返回的实体,或集合
 */
public class BaseMVPModel<T> implements Serializable{
    private static final long serialVersionUID = 1L;
    /*ResultCode的错误信息*/
    private String msg;
    /*code：错误码*/
    private int status;
    /*result/data：具体返回的实体,或集合*/
    private T data;

    public BaseMVPModel(){

    }
    /**
     * The payload stays null with this constructor, so it suits failure envelopes.
     */
    public BaseMVPModel(String reason,int error_code){
        this.msg =reason;
        this.status =error_code;
    }
    public int getError_code() {
        return status;
    }

    public String getReason() {
        return msg;
    }

    public T getResult() {
        return data;
    }

    public void setError_code(int error_code) {
        this.status = error_code;
    }

    public void setReason(String reason) {
        this.msg = reason;
    }

    public void setResult(T result) {
        this.data = result;
    }

    /**
     * Gson writes the field names msg, status and data, not the accessor names.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
