package com.talrator.network.http.request;

/**
 * 可以被取消的请求
 */
public interface Cancelable {
	
	/**
	 * 执行请求取消操作
	 */
	public void doCancel();
	
	/**
	 * 该请求是否被取消
	 * @return	如果已经被取消了，则返回true；否则返回false表示还没有被执行到或者正在执行；
	 */
	public boolean isMyCanceled();
}
