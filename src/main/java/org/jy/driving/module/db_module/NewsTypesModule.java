/*
 * A read-only bean for one news category. id defaults to 0 and name to null until filled.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：新闻类型(资讯标签页)的实体bean
 */
public class NewsTypesModule extends CommonModule {

    /**
     * id : 1
     * name : 学车资讯
     */

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
