/*
 * Shows a list of conversations backed by a Realm ordered collection, inflating one
 * item_conversation row per entry and filling a ConversationHolder from each ConversationModel.
 * Binding also wires three click listeners per row: one that opens the chat through the adapter's
 * listener field, and two thread-action listeners that carry action codes 0 and 1. Opening a chat
 * does nothing until the listener field is set.
 */
package app.contact.vertical;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.welverel.chatfake.text.R;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import app.chat.model.ConversationModel;
import app.conversation.list.holder.ConversationHolder;
import app.util.DateFormatter;

/**
 * a class extend Realm RealmRecyclerViewAdapter to show list conversation
 */

public final class ConversationAdapter
        extends RealmRecyclerViewAdapter<ConversationModel, ConversationHolder> {

    public ConversationAdapter(OrderedRealmCollection<ConversationModel> data, boolean autoUpdate) {
        super(data, autoUpdate, true);
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationHolder holder, int position) {
        // getItem may return null, so the field binding is guarded, while the listeners below are
        // still attached with the possibly null model.
        ConversationModel conversation = getItem(position);
        // Any exception thrown while filling the views is only printed, so a failing row keeps
        // whatever content was set before the failure.
        try {
            if (conversation != null) {
                // A null or empty title is shown as the no_name string.
                holder.titleView.setText(TextUtils.isEmpty(conversation.getTitle()) ? holder.itemView.getContext().getString(R.string.no_name) : conversation.getTitle());
                // Glide loads the photo URI with the male avatar placeholder and no animation, so
                // a recycled row shows the placeholder until its own photo arrives.
                DrawableTypeRequest<String> request = Glide.with(holder.itemView.getContext()).load(conversation.getUriPhoto());
                request.placeholder(R.drawable.ic_avatar_men);
                request.dontAnimate();
                request.into(holder.avatarView);

                // A null or empty body is shown as the photo-message text, so a conversation
                // without text reads as a photo message.
                holder.bodyView.setText(TextUtils.isEmpty(conversation.getBody()) ? holder.itemView.getContext().getResources().getString(R.string.this_is_photo_message) : conversation.getBody());
                if (conversation.isNotification()) {
                    holder.notificationFalseIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.notificationFalseIcon.setVisibility(View.GONE);
                }
                if (conversation.isOnline()) {
                    holder.onlineBackground.setVisibility(View.VISIBLE);
                } else {
                    holder.onlineBackground.setVisibility(View.GONE);
                }
                holder.dateView.setText(DateFormatter.format(holder.itemView.getContext(), conversation.getDate()));
                // A read value of 0 shows the new badge; any other value, including a negative
                // one, hides it.
                if (conversation.getRead() == 0) {
                    holder.newBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.newBadge.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listeners are replaced on every bind, so a recycled holder always carries the model and
        // position of its current row.
        holder.itemLayout.setOnClickListener(new OpenChatClickListener(this, conversation, position));
        // The notification icon gets action code 0 and the delete icon gets action code 1.
        holder.notificationIcon.setOnClickListener(new ThreadActionClickListener(0, this, conversation));
        holder.deleteIcon.setOnClickListener(new ThreadActionClickListener(1, this, conversation));
    }

    @NonNull
    @Override
    public ConversationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_conversation, parent, false);
        return new ConversationHolder(view);
    }

    /**
     * OpenChatClickListener casts this value to ConversationsFragment, so any other implementation
     * throws ClassCastException when a row is clicked.
     */
    public ConversationListener listener;

    /**
     * The interface declares no methods and serves only as the type of the listener field.
     */
    public interface ConversationListener {

    }
}
