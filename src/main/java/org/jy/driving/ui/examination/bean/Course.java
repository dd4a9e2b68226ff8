/*
 * Read-only description of one course, with its id, name, description, file path, thumbnail,
 * subject number and total time. It is serializable so a BaseCourseList can carry it.
 */
package org.jy.driving.ui.examination.bean;

import java.io.Serializable;

/**
 * 课程
 */
public class Course implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String describe;
    private String filePath;
    private String thumb;
    private int subject;
    /**
     * An int whose unit is not stated in this class; check how callers interpret it before
     * converting it.
     */
    private int totalTime;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getThumb() {
        return thumb;
    }

    public int getSubject() {
        return subject;
    }

    public int getTotalTime() {
        return totalTime;
    }
}
