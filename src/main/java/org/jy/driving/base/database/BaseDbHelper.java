package org.jy.driving.base.database;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 数据库操作的基类：每个子类对应一张表，经 getContentUri() 给出的 URI 由 ContentResolver 读表
 */
public abstract class BaseDbHelper {
    protected final Context mContext;

    public BaseDbHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 这张表的 content URI
     */
    protected abstract Uri getContentUri();

    /**
     * 查询这张表；selection 里的 ? 依次取 selectionArgs 的值。没有服务该 URI 的 provider 时返回 null
     */
    public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return mContext.getContentResolver().query(getContentUri(), projection, selection, selectionArgs, sortOrder);
    }
}
