/*
 * A read-only banner bean. id is an int and stays 0 when absent, while imageUrl and url stay null.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：资讯轮播图的实体bean
 */
public class NewsBannerModule extends CommonModule {

    /**
     * id : 12 (新闻id)
     * imageUrl : 图片地址
     * url : 链接，为空时点击无效
     */

    private int id;
    private String imageUrl;
    private String url;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
