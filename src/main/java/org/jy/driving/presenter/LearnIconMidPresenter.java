/*
 * Loads the detail rows of one sign group from the local SQLite database and maps them to
 * SignsDetailModule objects. Every column value of each row is logged along the way. The query
 * text comes from Sql.getSignsDetail, and the list is returned to the caller.
 */
package org.jy.driving.presenter;

import android.database.Cursor;

import java.util.ArrayList;

import org.jy.driving.module.Sql;
import org.jy.driving.module.sqlite_module.SignsDetailModule;
import org.jy.driving.ui.train.ILearnIconMidView;
import org.jy.driving.util.LogUtil;
import org.jy.driving.util.sqlite.DBManager;

public class LearnIconMidPresenter extends BasePresenter<ILearnIconMidView>{


    public LearnIconMidPresenter(ILearnIconMidView realView) {
        super(realView);
    }

    /**
     * Returns one module per row, in cursor order, or an empty list. The picture path is read from
     * the column named "pitcure", so that name must match the table exactly.
     */
    public ArrayList<SignsDetailModule> querySignsDetail(int fId){
        ArrayList<SignsDetailModule> list = new ArrayList<>() ;
        Cursor cursor = DBManager.getInstance().getDBHelper().getWritableDatabase().rawQuery(Sql.getSignsDetail(fId), null);
        String [] names = cursor.getColumnNames() ;
        while (cursor.moveToNext()){
            // Logs each column of the current row by index before the row is mapped.
            for (int i = 0 ; i <names.length ; i ++ ){
                LogUtil.d("SQLite",cursor.getString(i));
            }
            SignsDetailModule signsModel = new SignsDetailModule() ;
            signsModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
            signsModel.setFid(cursor.getInt(cursor.getColumnIndex("fid")));
            signsModel.setName(cursor.getString(cursor.getColumnIndex("name")));
            signsModel.setPicture(cursor.getString(cursor.getColumnIndex("pitcure")));
            signsModel.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
            list.add(signsModel) ;
        }
        cursor.close();
        return  list ;
    }

}
