/*
 * Declares the callbacks a message screen gets: loaded messages, showing content, and completed
 * deletion.
 */
package org.jy.driving.ui.self

import org.jy.driving.module.db_module.MessageModule
import org.jy.driving.ui.IBaseView

interface IMessagesView : IBaseView {
    fun showMessage(result: List<MessageModule>?)

    fun showContent()

    fun deleteMessage()
}
