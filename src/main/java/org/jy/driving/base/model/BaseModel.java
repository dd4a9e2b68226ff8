/*
 * Base for serializable entities, giving every subclass a toJson that serializes it with a new
 * Gson instance.
 */
package org.jy.driving.base.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 *  实体基类
 */
public abstract class BaseModel  implements Serializable {
	private static final long serialVersionUID = 1L;

	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

}
