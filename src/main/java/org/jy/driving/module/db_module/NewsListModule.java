/*
 * A read-only bean for one list item. thumbList may be null when it is never set, which is a
 * different case from an empty list, so callers check for both.
 */
package org.jy.driving.module.db_module;

import java.util.List;

/**
 * 功能：资讯列表的实体bean
 */
public class NewsListModule extends CommonModule {

    /**
     * id : 12
     * title : 标题
     * top : 0-否 1-是(置顶)
     * browserCount : 120
     * createdAt : 2018-05-01 10:00:00
     * thumbList : ["图片地址"] (0、1或3张)
     */

    private int id;
    private String title;
    /**
     * 1 marks a pinned item. The field defaults to 0 when absent.
     */
    private int top;
    private int browserCount;
    private String createdAt;
    private List<String> thumbList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTop() {
        return top;
    }

    public int getBrowserCount() {
        return browserCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public List<String> getThumbList() {
        return thumbList;
    }
}
