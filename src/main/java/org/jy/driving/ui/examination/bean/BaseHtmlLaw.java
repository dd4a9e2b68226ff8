/*
 * Read-only response holder: a status code, a message and an HtmlLawBean with a title and an HTML
 * body.
 */
package org.jy.driving.ui.examination.bean;

import java.io.Serializable;

import org.jy.driving.base.model.BaseModel;

/**
 * 交通知识(法规)页面的返回：标题和HTML正文
 */
public class BaseHtmlLaw extends BaseModel {
    private static final long serialVersionUID = 1L;

    private int status;
    private String msg;
    private HtmlLawBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public HtmlLawBean getData() {
        return data;
    }

    /**
     * Implements Serializable so that serializing a BaseHtmlLaw does not fail on its data field.
     * The getter names getcTitle and getcDetails keep the field names' lowercase c.
     */
    public static class HtmlLawBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String cTitle;
        /**
         * Holds HTML markup as text; showing it as formatted content is up to whatever view
         * renders it.
         */
        private String cDetails;

        public String getcTitle() {
            return cTitle;
        }

        public String getcDetails() {
            return cDetails;
        }
    }
}
