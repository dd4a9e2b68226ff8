package org.jy.driving.base.model;

/**
 * 只带状态码和提示信息的返回
 */
public class BaseBean extends BaseModel {
	private static final long serialVersionUID = 1L;

	private int status;
	private String msg;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}
}
