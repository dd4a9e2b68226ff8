/*
 * Single-method listener that receives a string when an item is clicked.
 */
package org.jy.driving.ui.view;

public interface CallBack {
    void doClickItem(String str);
}
