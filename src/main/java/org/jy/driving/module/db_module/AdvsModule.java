/*
 * A read-only bean. Both getters return null until the fields are filled from a reply.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：广告(轮播图)的实体bean
 */
public class AdvsModule extends CommonModule {

    /**
     * image : 图片地址
     * url : 点击打开的网页，可为空
     */

    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
