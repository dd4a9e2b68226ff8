/*
 * Holds a custom permission name as a constant in a nested permission class.
 */
package org.jy.driving;

/**
 * 权限声明
 */
public final class Manifest {
    /**
     * JPush权限
     */
    public static final class permission{
        public static final String JPUSH_MESSAGE = "org.lanlenex.driving.permission.JPUSH_MESSAGE";
    }

}
