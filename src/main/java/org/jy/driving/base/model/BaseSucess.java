package org.jy.driving.base.model;

/**
 * 操作结果的返回：状态码和提示信息。
 * Not a BaseBean: callers tell the two replies apart with instanceof in one callback.
 */
public class BaseSucess extends BaseModel {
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
