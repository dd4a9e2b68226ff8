/*
 * A read-only bean for one article's detail. It is Serializable with a fixed version id, so the
 * thumbList instance must itself be serializable for the bean to go into an Intent.
 */
package org.jy.driving.module.db_module;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：资讯详情的实体bean；分享时整个放进 Intent (Serializable)
 */
public class NewsDetailModule extends CommonModule implements Serializable {

    /**
     * Fixed so the stream format does not depend on a computed class hash.
     */
    private static final long serialVersionUID = 1L;

    /**
     * title : 标题
     * url : 分享用的网页地址
     * thumbList : ["图片地址"]
     * likeCount : 3 (点赞数)
     * liked : 当前用户是否已点赞
     */

    private String title;
    private String url;
    private List<String> thumbList;
    private int likeCount;
    private boolean liked;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getThumbList() {
        return thumbList;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isLiked() {
        return liked;
    }
}
