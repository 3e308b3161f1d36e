/*
 * Popup menu handler that turns the receive and send items into a fragment message of the matching
 * direction; any other item does nothing.
 */
package app.chat.detail;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.chat.model.MessageChatModel;

import com.welverel.chatfake.text.R;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_receive:
                this.fragment.sendMessage(MessageChatModel.RECEIVE);
                break;
            case R.id.item_send:
                this.fragment.sendMessage(MessageChatModel.SENT);
                break;
            default:
                break;
        }

        // Reports every click to the popup menu as not handled, whichever item was chosen.
        return false;
    }

    public MenuItemClickListener(ChatDetailFragment fragment) {
        this.fragment = fragment;
    }

    public final ChatDetailFragment fragment;
}
