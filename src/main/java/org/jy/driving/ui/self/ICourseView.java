/*
 * Callback that delivers a page of class records to CourseActivity, which treats fewer than 10
 * rows as the last page.
 */
package org.jy.driving.ui.self;

import java.util.List;

import org.jy.driving.module.db_module.CourseModule;
import org.jy.driving.ui.IBaseView;

public interface ICourseView extends IBaseView {
    void showClassRecord(List<CourseModule> records);
}
