/*
 * Turns rows from the local SQLite question database into AnswerModule lists and returns them to
 * the caller; neither method calls the view. Each method handles one column layout. Both run
 * caller-supplied SQL directly and number items from 1 in row order. Both build the tm text as a
 * stem followed by "<br/>"-separated option lines, then size itemStatus to one slot per option
 * line. queryModel reads tp, tx, da, tm, EasyRank and content; queryModel_V2 reads mediaContent,
 * optionType, answer_view, question, optionA to optionD, difficulty and explain.
 */
package org.jy.driving.presenter;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jy.driving.module.sqlite_module.AnswerModule;
import org.jy.driving.ui.train.IAnswerView;
import org.jy.driving.util.LogUtil;
import org.jy.driving.util.sqlite.DBManager;

public class AnswerPresenter extends BasePresenter<IAnswerView> {

    /**
     * Fixed option labels. Their order sets both the A to D order of the lines built in
     * queryModel_V2 and the column names it reads (optionA through optionD).
     */
    private List<String> optionList = Arrays.asList("A" , "B" , "C" , "D");

    public AnswerPresenter(IAnswerView baseView) {
        super(baseView);
    }

    /**
     * The sql must select columns named tp, tx, da, tm, EasyRank and content, because each one is
     * looked up by name on every row. A query with no rows gives an empty list.
     */
    public ArrayList<AnswerModule> queryModel(String sql) {
        ArrayList<AnswerModule> list = new ArrayList<>();
        Cursor cursor = DBManager.getInstance().getDBHelper().getWritableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            AnswerModule module = new AnswerModule();
            // The id is the 1-based position in the result, not a database key: the third row gets
            // 3.
            module.setId(list.size() + 1);
            module.setTp(cursor.getString(cursor.getColumnIndex("tp")));
            module.setTx(cursor.getInt(cursor.getColumnIndex("tx")));
            String da = cursor.getString(cursor.getColumnIndex("da"));
            if (module.getTx() == 1) {
                // For tx 1 the stored answer text is turned into an option letter. Only exact "正确"
                // gives A; any other text gives B, matching the two option lines appended below.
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
            // One status slot per option line. "stem<br/>A、正确<br/>B、错误" splits into 3 parts, so
            // the array has 2 entries. A tm with no "<br/>" gives an empty array.
            module.setItemStatus(new int[module.getTm().split("<br/>").length - 1]);
            list.add(module);
        }
        cursor.close();
        return list;
    }

    public ArrayList<AnswerModule> queryModel_V2(String sql) {
        ArrayList<AnswerModule> list = new ArrayList<>();
        Cursor cursor = DBManager.getInstance().getDBHelper().getWritableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            AnswerModule module = new AnswerModule();
            module.setId(list.size() + 1);
            module.setTp(cursor.getString(cursor.getColumnIndex("mediaContent")));
            // optionType is shifted by one, so optionType 0 lands on the tx 1 branch below.
            // optionType 1 becomes tx 2 and takes the four-option path.
            module.setTx(cursor.getInt(cursor.getColumnIndex("optionType")) + 1);
            // Unlike queryModel, answer_view is stored as it is, with no text-to-letter mapping.
            module.setDa(cursor.getString(cursor.getColumnIndex("answer_view")));
            if (module.getTx() == 1) {

                module.setTm(cursor.getString(cursor.getColumnIndex("question")) + "<br/>A、正确<br/>B、错误");
            } else {
                String tm = cursor.getString(cursor.getColumnIndex("question"));
                // Appends one line per label. Question "Q" with options w, x, y and z becomes
                // "Q<br/>A、w<br/>B、x<br/>C、y<br/>D、z", which later splits into 5 parts and gives
                // an itemStatus of length 4.
                for (String option : optionList) {
                    tm += "<br/>" + option + "、" + cursor.getString(cursor.getColumnIndex("option" + option));
                }
                module.setTm(tm);
            }
            LogUtil.d("logger_option",module.getTm());
            module.setEasyRank(cursor.getInt(cursor.getColumnIndex("difficulty")));
            module.setContent(cursor.getString(cursor.getColumnIndex("explain")));
            module.setItemStatus(new int[module.getTm().split("<br/>").length - 1]);
            list.add(module);
        }
        cursor.close();
        return list;
    }

}
