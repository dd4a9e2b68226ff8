/*
 * Holds one message. All fields are read-only except status, which setStatus changes so a message
 * can be marked read locally.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：我的消息列表的实体bean
 */
public class MessageModule extends CommonModule {

    /**
     * id : 1
     * title : 消息标题
     * description : 摘要
     * content : 正文(html)
     * createdAt : 2018-05-01 10:00:00
     * status : 0-未读 1-已读
     */

    private int id;
    private String title;
    private String description;
    private String content;
    private String createdAt;
    /**
     * 0 means unread and 1 means read. An int field defaults to 0, so a message with no status
     * counts as unread.
     */
    private int status;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
