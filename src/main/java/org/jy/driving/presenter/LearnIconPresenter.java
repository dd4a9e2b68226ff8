/*
 * Reads the sign list for one level from the local SQLite database into SignsModule objects; only
 * level 11 gets numbered names.
 */
package org.jy.driving.presenter;

import android.content.Context;
import android.database.Cursor;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.jy.driving.module.Sql;
import org.jy.driving.module.sqlite_module.SignsModule;
import org.jy.driving.ui.train.ILearnIconView;
import org.jy.driving.util.sqlite.DBManager;

public class LearnIconPresenter extends BasePresenter<ILearnIconView>{

	/**
	 * Pads to at least two digits: 3 becomes "03", while 125 stays "125".
	 */
	private DecimalFormat mDecimalFormat = new DecimalFormat("00") ;
	
	public LearnIconPresenter(ILearnIconView realView) {
		super(realView);
	}

	/**
	 * Returns one module per row of Sql.getSigns(level), in cursor order, or an empty list.
	 */
	public ArrayList<SignsModule> querySigns(Context context, int level){
		ArrayList<SignsModule> list = new ArrayList<>() ;
		Cursor cursor = DBManager.getInstance().getDBHelper().getWritableDatabase().rawQuery(Sql.getSigns(level), null);
		while (cursor.moveToNext()){
			SignsModule signsModel = new SignsModule() ;
			signsModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
			signsModel.setFid(cursor.getInt(cursor.getColumnIndex("fid")));
			signsModel.setTag(cursor.getString(cursor.getColumnIndex("tag")));
			// Level 11 names get a two-digit prefix taken from the id offset. Id 1113 gives 1113 −
			// 1110 = 3, so the name becomes "03." followed by the stored name. An id below 1110
			// gives a negative prefix such as "-05".
			if (level == 11){
				signsModel.setName(mDecimalFormat.format(cursor.getInt(cursor.getColumnIndex("id")) - 1110) + "." + cursor.getString(cursor.getColumnIndex("name")));
			}else{
				signsModel.setName(cursor.getString(cursor.getColumnIndex("name")));
			}
			signsModel.setPicture_num(cursor.getString(cursor.getColumnIndex("picture_num")));
			signsModel.setPre_pitcure(cursor.getString(cursor.getColumnIndex("pre_pitcure")));
			list.add(signsModel) ;
		}
		cursor.close();
		return  list ;
	}
	
}
