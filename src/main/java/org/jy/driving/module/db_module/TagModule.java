/*
 * Holder for one comment tag and the number of times it was picked; of its fields, only the name
 * can be written.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：驾校评价标签的实体bean
 */
public class TagModule extends CommonModule {

    /**
     * id : 1
     * name : 教练耐心
     * times : 12 (被选次数)
     */

    /**
     * -1 until set: a tag made in the app with new TagModule() is a user's own tag, which the
     * comment screen tells apart by its negative id.
     */
    private int id = -1;
    private String name;
    private int times;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The only setter, so a tag made in the app carries the user's own text but keeps id -1 and
     * times 0.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getTimes() {
        return times;
    }
}
