/*
 * Contract for pushing download progress values to the screen.
 */
package org.jy.driving.ui.main;

import org.jy.driving.ui.IBaseView;

public interface IDownAPKView extends IBaseView{

    void showProgress(int progress);
}
