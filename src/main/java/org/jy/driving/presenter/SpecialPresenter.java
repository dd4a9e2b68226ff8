/*
 * Reads question rows and grouped list rows from the local SQLite database. queryModel maps
 * question rows into AnswerModule objects. The two list methods map the results of
 * Sql.getExamSpecialList and Sql.getExamSpecialList_V2 into SpecialModule objects. All three only
 * return lists; none of them calls the view.
 */
package org.jy.driving.presenter;

import android.database.Cursor;

import java.util.ArrayList;

import org.jy.driving.module.Sql;
import org.jy.driving.module.sqlite_module.AnswerModule;
import org.jy.driving.module.sqlite_module.SpecialModule;
import org.jy.driving.ui.train.ISpecialView;
import org.jy.driving.util.sqlite.DBManager;

public class SpecialPresenter extends BasePresenter<ISpecialView>{
    public SpecialPresenter(ISpecialView realView) {
        super(realView);
    }

    /**
     * Same mapping as AnswerPresenter.queryModel: it needs columns tp, tx, da, tm, EasyRank and
     * content, and numbers items from 1 in row order.
     */
    public ArrayList<AnswerModule> queryModel(String sql) {
        ArrayList<AnswerModule> list = new ArrayList<>();
        Cursor cursor = DBManager.getInstance().getDBHelper().getWritableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            AnswerModule module = new AnswerModule();
            module.setId(list.size() + 1);
            module.setTp(cursor.getString(cursor.getColumnIndex("tp")));
            module.setTx(cursor.getInt(cursor.getColumnIndex("tx")));
            String da = cursor.getString(cursor.getColumnIndex("da"));
            if (module.getTx() == 1) {
                // Exact "正确" maps to A and any other text maps to B, in step with the A and B
                // lines appended to tm.
                if (da.equals("正确")) {
                    module.setDa("A");
                } else {
                    module.setDa("B");
                }
                module.setTm(cursor.getString(cursor.getColumnIndex("tm")) + "<br/>A、正确<br/>B、错误");
            } else {
                module.setDa(da);
                module.setTm(cursor.getString(cursor.getColumnIndex("tm")));
            }
            module.setEasyRank(cursor.getInt(cursor.getColumnIndex("EasyRank")));
            module.setContent(cursor.getString(cursor.getColumnIndex("content")));
            // Sized to the number of lines after the stem; for example, three "<br/>"-separated
            // parts give int[2].
            module.setItemStatus(new int[module.getTm().split("<br/>").length - 1]);
            list.add(module);
        }
        cursor.close();

        return list;
    }



    /**
     * Maps each row of the older layout, reading id, SpeID, SpeName, ParentID and count. An empty
     * result gives an empty list.
     */
    public ArrayList<SpecialModule> querySpecialList(String str){
        ArrayList<SpecialModule> list = new ArrayList<>() ;
        Cursor cursor = DBManager.getInstance().getDBHelper().getWritableDatabase().rawQuery(Sql.getExamSpecialList(str), null);
        while (cursor.moveToNext()){
            SpecialModule specialModel = new SpecialModule() ;
            specialModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
            specialModel.setSpeId(cursor.getInt(cursor.getColumnIndex("SpeID")));
            specialModel.setSpeName(cursor.getString(cursor.getColumnIndex("SpeName")));
            specialModel.setParentId(cursor.getInt(cursor.getColumnIndex("ParentID")));
            specialModel.setCount(cursor.getInt(cursor.getColumnIndex("count")));
            list.add(specialModel) ;
        }
        cursor.close();
        return list ;
    }

    /**
     * The newer layout carries only tagId, name and an upper-case COUNT column. id and parentId
     * are therefore never set here and keep whatever SpecialModule starts with.
     */
    public ArrayList<SpecialModule> querySpecialList_V2(String str) {
        ArrayList<SpecialModule> list = new ArrayList<>();
        Cursor cursor = DBManager.getInstance().getDBHelper().getWritableDatabase().rawQuery(Sql.getExamSpecialList_V2(str), null);
        while (cursor.moveToNext()) {
            SpecialModule specialModule = new SpecialModule();
            specialModule.setSpeId(cursor.getInt(cursor.getColumnIndex("tagId")));
            specialModule.setSpeName(cursor.getString(cursor.getColumnIndex("name")));
            specialModule.setCount(cursor.getInt(cursor.getColumnIndex("COUNT")));
            list.add(specialModule);
        }
        cursor.close();
        return list;
    }

}
