/*
 * Click handler that makes the chat detail fragment's activity perform its back navigation.
 */
package app.chat.detail;

import android.view.View;

public final class ChatBackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        this.fragment.getBaseActivity().onBackPressed();
    }

    public ChatBackClickListener(ChatDetailFragment fragment) {
        this.fragment = fragment;
    }

    public final ChatDetailFragment fragment;
}
