package org.jy.driving.base.model;

import android.database.Cursor;

/**
 * 地区实体，一行 area_info 表的数据
 */
public class Area extends BaseModel {
	private static final long serialVersionUID = 1L;

	private int id;
	private int parentId;
	private String title;

	/**
	 * Reads the row the cursor stands on; the cursor is neither moved nor closed.
	 * Column names as in AreaDatabase.AreaTable.
	 */
	public static Area fromCursor(Cursor c) {
		Area area = new Area();
		area.id = c.getInt(c.getColumnIndex("id"));
		area.parentId = c.getInt(c.getColumnIndex("parent_id"));
		area.title = c.getString(c.getColumnIndex("title"));
		return area;
	}
}
