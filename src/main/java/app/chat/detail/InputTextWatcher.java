/*
 * Text watcher bound to the chat detail fragment. Only onTextChanged acts: it reads the new text
 * length and sets the send button image through the fragment's view cache. The other two callbacks
 * just reject a null argument.
 */
package app.chat.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import app.ui.ids.ViewIds;

import com.welverel.chatfake.text.R;

// Switches the send button icon between "like" and "send" depending on whether the input is empty
public final class InputTextWatcher implements TextWatcher {
    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (s == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null) {
            throw new NullPointerException();
        } else {
            try {
                // Length zero, for example after deleting the last character, selects the like
                // icon; one character or more selects the send icon.
                boolean empty = s.length() == 0;
                if (empty) {
                    ((ImageView) this.fragment.findCachedView(ViewIds.img_send_chat)).setImageResource(R.drawable.like);
                } else {
                    ((ImageView) this.fragment.findCachedView(ViewIds.img_send_chat)).setImageResource(R.drawable.ic_send);
                }
            } catch (Exception ex) {
                // A failed lookup or image change is printed and ignored, so typing goes on.
                ex.printStackTrace();
            }

        }
    }

    public InputTextWatcher(ChatDetailFragment fragment) {
        this.fragment = fragment;
    }

    public final ChatDetailFragment fragment;
}
