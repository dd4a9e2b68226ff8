package org.jy.driving.base.database;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

/**
 * 一张表的定义：表名和各列。每张表都有自增主键 _id（BaseColumns），其余的列按 addColumn 的顺序排在后面。
 */
public class SQLiteTable {
    private final String mTableName;
    private final List<Column> mColumns = new ArrayList<Column>();

    public SQLiteTable(String tableName) {
        mTableName = tableName;
    }

    public SQLiteTable addColumn(String name, Column.DataType type) {
        mColumns.add(new Column(name, type));
        return this;
    }

    public String getTableName() {
        return mTableName;
    }

    /**
     * 建表，表已在时什么也不做
     */
    public void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(mTableName)
                .append(" (").append(BaseColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Column column : mColumns) {
            sql.append(", ").append(column.getName()).append(' ').append(column.getType().name());
        }
        db.execSQL(sql.append(')').toString());
    }
}
