/*
 * Empty base class; SchoolCommentModule and UserInfoModule extend it.
 */
package org.jy.driving.module.db_module;

public class CommonModule {
}
