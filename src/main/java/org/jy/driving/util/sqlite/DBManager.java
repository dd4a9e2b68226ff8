/*
 * Holds one app-wide DBManager whose DBHelper opens the bank. init must run before getDBHelper
 * returns anything but null, and each init replaces the helper.
 */
package org.jy.driving.util.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

import org.jy.driving.util.LogUtil;

/**
 * The local question bank (questions, topics, road signs): the database file that ships in the
 * assets, copied into the app's databases folder by AssetsManager when the app starts and opened
 * through one helper.
 */
public class DBManager {
    public static final String DB_NAME = "ydxc_v2.db";
    private static final int DB_VERSION = 1;

    private static DBManager instance;
    private DBHelper mDBHelper;

    /**
     * Synchronized so that two threads cannot create two instances.
     */
    public static synchronized DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    /**
     * Copies the bank from the assets over the app's copy, so the bank is the one this version of
     * the app ships, and opens it.
     */
    public void init(Context context) {
        // The old helper is closed before the file is copied again and a new helper is made.
        if (mDBHelper != null) {
            mDBHelper.close();
        }
        try {
            AssetsManager.copyAssetsToDB(context, DB_NAME);
        } catch (IOException e) {
            // A failed copy is only logged; the helper is still created.
            LogUtil.d("DBManager", "question bank not copied: " + e);
        }
        // The application context keeps the helper from holding on to an activity.
        mDBHelper = new DBHelper(context.getApplicationContext());
    }

    public DBHelper getDBHelper() {
        return mDBHelper;
    }

    /** Opens the copied bank; its tables come with the file, so there is nothing to create. */
    public static class DBHelper extends SQLiteOpenHelper {
        DBHelper(Context context) {
            // The version stays 1 and onUpgrade is empty, so opening never alters the copied
            // file's tables.
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
