/*
 * Maps the rows of a caller-supplied SQL query on the local question database into AnswerModule
 * objects. It uses the same column names and rules as AnswerPresenter.queryModel and returns the
 * list without calling the view.
 */
package org.jy.driving.presenter;

import android.database.Cursor;

import java.util.ArrayList;

import org.jy.driving.module.sqlite_module.AnswerModule;
import org.jy.driving.ui.train.IScoreView;
import org.jy.driving.util.sqlite.DBManager;

public class ScorePresenter extends BasePresenter<IScoreView> {

    public ScorePresenter(IScoreView realView) {
        super(realView);
    }

    /**
     * Needs columns tp, tx, da, tm, EasyRank and content; ids are 1-based row positions.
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
                // For tx 1, only exact "正确" maps to A and any other text maps to B, paired with
                // the two option lines appended to tm.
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
            // One slot per "<br/>"-separated line after the first. A tx 1 item always ends with
            // two appended option lines, so its array has at least 2 entries.
            module.setItemStatus(new int[module.getTm().split("<br/>").length - 1]);
            list.add(module);
        }
        cursor.close();
        return list;
    }

}
