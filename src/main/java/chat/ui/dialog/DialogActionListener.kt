/*
 * Runs one of four actions on a message from the options dialog, picked by the code given at
 * construction. The owner must be a MessageOptionsDialog, or the cast throws on click. Every
 * action ends by dismissing it.
 */
package chat.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.database.ChatRepository

internal class DialogActionListener(private val action : Int,private val owner : Any) : View.OnClickListener{
    companion object {
        const val COPY = 0
        const val DELETE = 1
        const val EDIT = 2
        const val CANCEL = 3
    }

    override fun onClick(view: View?){
        when (action) {
            // The bare cast lets the lines below use owner as a MessageOptionsDialog, because it
            // is a private val.
            COPY -> {
                (owner as MessageOptionsDialog)
                val clipboard = owner.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("copied", owner.bodyChat.body)
                clipboard.setPrimaryClip(clip)
                owner.dismiss()
            }
            DELETE -> {
                // Deletes the message by its id through ChatRepository before the dialog closes.
                ChatRepository.deleteMessage((owner as MessageOptionsDialog).bodyChat.id)
                (owner as MessageOptionsDialog)
                owner.dismiss()
            }
            // The edit dialog opens only for a non-null body, but the options dialog closes either
            // way.
            EDIT -> {
                (owner as MessageOptionsDialog)
                val body = owner.bodyChat.body
                if (body != null) {
                    owner.showEditDialog(owner.context, body)
                }
                owner.dismiss()
            }
            CANCEL -> {
                (owner as MessageOptionsDialog).dismiss()
            }
        }
    }
}
