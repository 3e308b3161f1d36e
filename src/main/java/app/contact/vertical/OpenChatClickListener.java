/*
 * Opens the chat screen for a conversation row. On click it takes the adapter's listener, treats
 * it as a ConversationsFragment, and asks that fragment's base activity to show a
 * ChatDetailFragment built from the conversation's thread ID under the tag
 * "tag_fragment_body_chat". A null conversation or an unset listener makes the click do nothing.
 */
package app.contact.vertical;

import android.view.View;

import app.chat.model.ConversationModel;
import app.chat.detail.ChatDetailFragment;
import app.ui.conversations.ConversationsFragment;

public final class OpenChatClickListener
        implements View.OnClickListener {

    public final ConversationAdapter adapter;

    public final int position;

    public final ConversationModel conversation;

    public OpenChatClickListener(ConversationAdapter adapter, ConversationModel conversation, int position) {
        this.adapter = adapter;
        this.conversation = conversation;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (conversation != null) {
            ConversationAdapter.ConversationListener listener = adapter.listener;
            if (listener != null) {
                ((ConversationsFragment) listener).getBaseActivity().showFragment(ChatDetailFragment.newInstance(conversation.getThreadID()), "tag_fragment_body_chat");
            }
        }
    }



}
