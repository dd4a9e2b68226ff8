/*
 * Wraps an optional Cancelable and forwards cancel and cancel-status queries to it; with none set,
 * cancel does nothing and isCanceled returns false.
 */
package com.talrator.network.http.request;

/**
 * 操作请求的基本操作控制类，比如取消请求，判断请求是否被取消
 */
public class RequestHandlerHolder {
	
	private Cancelable cancelable;
	
	public RequestHandlerHolder() {
	}
	
	public RequestHandlerHolder(Cancelable cancelable) {
		this.cancelable = cancelable;
	}
	
	public Cancelable getCancelable() {
		return this.cancelable;
	}
	
	/**
	 * Lets the target be set or replaced after construction, for example after the no-argument
	 * constructor.
	 */
	public void setCancelable(Cancelable cancelable) {
		this.cancelable = cancelable;
	}
	
	/**
	 * 执行请求的取消操作
	 */
	public void cancel() {
		if (this.cancelable != null) {
			cancelable.doCancel();
		}
	}
	
	/**
	 * 判断请求是否已经被取消
	 * @return 返回是否被取消
	 */
	public boolean isCanceled() {
		return this.cancelable != null ? this.cancelable.isMyCanceled() : false;
	}
	
	@Override
	public String toString() {
		return super.toString()+":"+(this.cancelable != null ? this.cancelable.toString() : "cancelable is null");
	}
}
