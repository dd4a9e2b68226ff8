/*
 * A FileProvider subclass with no added behavior of its own.
 */
package org.jy.driving.util;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
