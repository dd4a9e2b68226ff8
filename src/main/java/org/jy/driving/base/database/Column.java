package org.jy.driving.base.database;

/**
 * 表的一列：列名和它在 SQLite 里的类型
 */
public class Column {

    public enum DataType {
        INTEGER, TEXT
    }

    private final String mName;
    private final DataType mType;

    public Column(String name, DataType type) {
        mName = name;
        mType = type;
    }

    public String getName() {
        return mName;
    }

    public DataType getType() {
        return mType;
    }
}
