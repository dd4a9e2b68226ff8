/*
 * Reads area records (id, parent id, title) through the inherited query method and turns each
 * cursor row into an Area. Areas form a tree by parent id, and provinces are the rows whose parent
 * id is 0. Single-row lookups return the first match, or null when nothing matches. List lookups
 * walk the cursor to its end and close it before returning. AreaTable holds the column names and
 * the table definition used for this data.
 */
package org.jy.driving.base.database.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;

import org.jy.driving.base.database.BaseDbHelper;
import org.jy.driving.base.database.Column;
import org.jy.driving.base.database.SQLiteTable;
import org.jy.driving.base.model.Area;
import org.jy.driving.base.provider.DataProvider;

public class AreaDatabase extends BaseDbHelper {
	
	public AreaDatabase(Context context) {
		super(context);
	}
	
	@Override
	protected Uri getContentUri() {
		// The URI returned here is the source that every query call in this class reads from.
		return DataProvider.CONTENT_URI_AREA;
	}
	/**
	 * 查询所有的省
	 */
	public ArrayList<Area> findProvinces() {
		return findByParentId(0);//父ID为0，是省
	}
	
	/**
	 * 根据id查询，主键一般来说不会为空的。
	 */
	public Area query(int id) {
		// The id is bound as a string argument to the placeholder rather than concatenated into
		// the selection, and only the first matching row is read.
		Cursor c = query(null,
				AreaTable.ID + "= ?",
				new String[] { String.valueOf(id) }, null);
		Area area = null;
		// A null cursor and an empty cursor both lead to a null result, so callers must check for
		// null.
		if(c!=null){
			if (c.moveToFirst()) {
				area = Area.fromCursor(c);
			}
			c.close();
		}
		return area;
	}
	
	/**
	 * 根据地区名称查询
	 */
	public Area findByTitle(String title) {
		// The title must match exactly, since the selection uses equality; when several rows share
		// a title, only the first one returned is used.
		Cursor c = query(null,
				AreaTable.TITLE + "= ?",
				new String[] { title }, null);
		Area area = null;
		if(c!=null){
			if (c.moveToFirst()) {
				area = Area.fromCursor(c);
			}
			c.close();
		}
		return area;
	}
	/**
	 * 查询所有的地区。
	 */
	public ArrayList<Area> findAll() {
		ArrayList<Area> list = new ArrayList<Area>();
		Cursor c = query(null, null, null, null);
		// On an empty cursor, moveToFirst leaves it after the last row, so the loop does not run
		// and an empty list is returned.
		c.moveToFirst();
		while (!c.isAfterLast()) {
			list.add(Area.fromCursor(c));
			c.moveToNext();
		}
		c.close();
		return list;
	}
	/**
	 * 根据父id查询出来子类。
	 */
	public ArrayList<Area> findByParentId(int parentId) {
		ArrayList<Area> list = new ArrayList<Area>();
		// findProvinces relies on this method with parent id 0; any other id returns that area's
		// direct children only.
		Cursor c = query(null,
				AreaTable.PARENT_ID + "= ?",
				new String[] { String.valueOf(parentId) }, null);
		c.moveToFirst();
		while (!c.isAfterLast()) {
			list.add(Area.fromCursor(c));
			c.moveToNext();
		}
		c.close();
		return list;
	}
	
	
	/**
	 * Column names and the schema for the area table; the constructor is private, so the class
	 * holds constants only.
	 */
	public static final class AreaTable implements BaseColumns {
		/**
		 * 表名
		 */
		public static final String TABLE_NAME = "area_info";
		/**
		 * 地区id 
		 */
		public static final String ID = "id";
		/**
		 * 父ID
		 */
		public static final String PARENT_ID = "parent_id";
		/**
		 * 标题
		 */
		public static final String TITLE = "title";
		/**
		 * 创建地区表
		 */
		public static final SQLiteTable TABLE = new SQLiteTable(TABLE_NAME)
				.addColumn(ID, Column.DataType.INTEGER)
				.addColumn(PARENT_ID, Column.DataType.INTEGER)
				.addColumn(TITLE, Column.DataType.TEXT);

		private AreaTable() {

		}
	}

}
