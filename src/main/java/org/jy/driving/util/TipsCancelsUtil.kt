/*
 * Singleton holding two mutable Boolean flags that any caller can change, both initially true.
 */
package org.jy.driving.util

/**
 * 自定义工具类
 */
object TipsCancelsUtil {
    var tips: Boolean = true
    var cancel : Boolean = true
}
