/*
 * Binds a live Realm collection of chat messages to a RecyclerView and picks a sent or received
 * row layout from each message's type. Each bind looks at the neighbouring rows: the previous
 * message decides whether the day header and the spacer show, and both neighbours decide where the
 * bubble sits in a run from one sender. The fields lastDate and lastViewType are rewritten on
 * every bind and hold only the previous row's values for that bind. Binding also attaches the
 * long-click, time-toggle and image-click listeners, and received rows load the shared avatar URL
 * with Glide.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import app.chat.detail.ChatEventListener;
import app.chat.message.holder.AvatarViewHolder;
import app.chat.message.holder.MessageViewHolder;
import app.chat.message.holder.ReadStatusViewHolder;
import app.chat.model.MessageChatModel;
import app.util.DateFormatter;

import com.welverel.chatfake.text.R;
import com.welverel.chatfake.text.view.ChatMessageView;

import kotlin.jvm.internal.Intrinsics;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ChatAdapter extends RealmRecyclerViewAdapter {

    /**
     * Date of the row before the one being bound, or 0 while binding position 0; a value of 0
     * forces the day header on.
     */
    public long lastDate;

    /**
     * View type of the row before the one being bound; at position 0 it is the row's own type, so
     * position 0 never gets the spacer.
     */
    public int lastViewType = -1;

    /**
     * Receiver of row events; AvatarClickListener casts any non-null value to ChatDetailFragment,
     * so another implementation fails with ClassCastException on an image click.
     */
    public ChatEventListener listener;

    /**
     * Avatar image URL handed to every holder's bind and loaded into each received row's avatar
     * view.
     */
    public String avatarUrl;


    /**
     * Null data is rejected with a NullPointerException, but only after the superclass constructor
     * has already received it.
     */
    public ChatAdapter(final OrderedRealmCollection data, boolean autoUpdate) {
        super(data, autoUpdate, true);
        if (data == null) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            throw null;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Boolean isAddTimeLayout;
        boolean showDate;
        if (viewHolder == null) {
            Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
            throw null;
        }
        // Neighbours are null at the list edges: itemPrev for the first row, itemAfter for the
        // last.
        MessageChatModel item = (MessageChatModel) getItem(position);
        MessageChatModel itemPrev = position == 0 ? null : (MessageChatModel) getItem(position - 1);
        MessageChatModel itemAfter = position == getItemCount() - 1 ? null : (MessageChatModel) getItem(position + 1);
        MessageViewHolder holder = (MessageViewHolder) viewHolder;

        Object prevViewType;

        // Position 0 has no previous row, so lastDate becomes 0 and the row's own type stands in
        // for the previous type.
        if (position == 0) {
            lastDate = 0;
            prevViewType = getItemViewType(position);
        } else {
            Long date = itemPrev != null ? itemPrev.getDate() : null;
            // A previous row without a date stops the bind with a NullPointerException.
            if (date == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            lastDate = date;
            prevViewType = getItemViewType(position - 1);
        }

        lastViewType = (int) prevViewType;
        // The header shows at position 0, otherwise only when DateFormatter.isDifferentDay reports
        // this message's date apart from the previous one.
        if (lastDate == 0L) {
            showDate = true;
        } else {
            // A null item at a non-zero position makes this null and the bind throws.
            isAddTimeLayout = item != null ? DateFormatter.isDifferentDay(item.getDate(), lastDate) : null;
            if (isAddTimeLayout == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            showDate = isAddTimeLayout;

        }
        isAddTimeLayout = showDate;
        int viewType = getItemViewType(position);
        // True when this row's type differs from the previous row's; for example, a sent row after
        // a received one gives true and shows the spacer.
        boolean isSameType = viewType != lastViewType ? true : false;
        MessageViewHolder messageHolder = holder;

        if (item != null) {
            // Content is bound only for a non-null item, but the visibility and listener steps
            // below still run.
            holder.bind(item, this.avatarUrl);

        }

        LinearLayout dateLayout = messageHolder.dateLayout;
        // Both branches set the visibility because holders are recycled and may still carry a
        // previous row's state.
        if (isAddTimeLayout.booleanValue()) {
            Intrinsics.checkExpressionValueIsNotNull(holder.dateLayout, "linearDate");

            dateLayout.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.checkExpressionValueIsNotNull(holder.dateLayout, "linearDate");
            dateLayout.setVisibility(View.GONE);
        }

        Space chatSpace;
        if (isSameType) {
            chatSpace = holder.chatSpace;
            Intrinsics.checkExpressionValueIsNotNull(chatSpace, "spaceChat");
            chatSpace.setVisibility(View.VISIBLE);
        } else {
            chatSpace = holder.chatSpace;
            Intrinsics.checkExpressionValueIsNotNull(chatSpace, "spaceChat");

            chatSpace.setVisibility(View.GONE);
        }

        MessageViewHolder longClickHolder = holder;
        MessageChatModel clickedItem = item;
        ChatAdapter self = this;
        int clickedViewType = viewType;
        // Listeners are rebuilt on every bind so they capture the current item and type; the body
        // gets 0 and the image gets 1 as the first argument.
        MessageLongClickListener longClickListener = new MessageLongClickListener(0, clickedViewType, self, clickedItem, longClickHolder);
        holder.bodyView.setOnLongClickListener(longClickListener);
        MessageViewHolder imageLongClickHolder = holder;
        clickedItem = item;
        self = this;
        clickedViewType = viewType;
        longClickListener = new MessageLongClickListener(1, clickedViewType, self, clickedItem, imageLongClickHolder);
        holder.mmsImage.setOnLongClickListener(longClickListener);
        // Both click listeners capture the position at bind time and keep using it until the row
        // is bound again.
        holder.bodyView.setOnClickListener(new TimeToggleListener(this, holder, position));
        holder.mmsImage.setOnClickListener(new AvatarClickListener(this, item, position, holder));

        // view type 0 uses the sent layout, 1 the received layout
        switch (viewType) {
            case 0: {
                ReadStatusViewHolder holderSend = (ReadStatusViewHolder) viewHolder;
                if (item != null) {


                    // A neighbour joins this bubble's run when compareSender matches and it lies
                    // under 12 whole hours away; toHours truncates, so 11 h 59 min counts as 11
                    // and joins, while exactly 12 h does not.
                    boolean isBeforeSame = false;
                    boolean isAfterSame = false;

                    if (itemPrev != null) {
                        long diffTime = TimeUnit.MILLISECONDS.toHours(Math.abs(item.getDate() - itemPrev.getDate()));

                        if (item.compareSender(itemPrev) && diffTime < 12) isBeforeSame = true;
                    }
                    if (itemAfter != null) {
                        long diffTime = TimeUnit.MILLISECONDS.toHours(Math.abs(item.getDate() - itemAfter.getDate()));

                        if (item.compareSender(itemAfter) && diffTime < 12) isAfterSame = true;
                    }

                    boolean isMine = false;
                    // This branch only runs for type 0, so isMine is always true here.
                    if (viewType == 0) {
                        isMine = true;
                    }

                    ChatMessageView messageView = holder.bodyView;
                    if (messageView == null) {
                        Intrinsics.checkParameterIsNotNull(messageView, "chatMessageView");
                        throw null;
                    }
                    // Run position: FIRST when only the next message joins, MIDDLE when both do,
                    // END when only the previous does, FA when neither does.
                    if (!isBeforeSame && isAfterSame) {
                        messageView.setMessagePosition(ChatMessageView.MessagePosition.FIRST, isMine);
                    } else if (isBeforeSame && isAfterSame) {
                        messageView.setMessagePosition(ChatMessageView.MessagePosition.MIDDLE, isMine);
                    } else if (isBeforeSame && !isAfterSame) {
                        messageView.setMessagePosition(ChatMessageView.MessagePosition.END, isMine);
                    } else {
                        messageView.setMessagePosition(ChatMessageView.MessagePosition.FA, isMine);
                    }


                }
                break;
            }
            case 1:
                AvatarViewHolder holderReceived = (AvatarViewHolder) viewHolder;
                if (item != null) {
                    boolean isBeforeSame = false;
                    boolean isAfterSame = false;

                    if (itemPrev != null) {
                        long diffTime = TimeUnit.MILLISECONDS.toHours(Math.abs(item.getDate() - itemPrev.getDate()));

                        if (item.compareSender(itemPrev) && diffTime < 12) isBeforeSame = true;
                    }
                    if (itemAfter != null) {
                        long diffTime = TimeUnit.MILLISECONDS.toHours(Math.abs(item.getDate() - itemAfter.getDate()));

                        if (item.compareSender(itemAfter) && diffTime < 12) isAfterSame = true;
                    }
                    // In this branch viewType is 1, so mIsMine is false and only the
                    // false-argument calls take effect.
                    Boolean mIsMine = viewType == 0;

                    ChatMessageView chatMessageView = holder.bodyView;

                    RelativeLayout relativeAvatar = holderReceived.avatarContainer;
                    if (chatMessageView == null) {
                        Intrinsics.checkParameterIsNotNull(chatMessageView, "chatMessageView");
                        throw null;
                    }

                    if (relativeAvatar == null) {
                        Intrinsics.checkParameterIsNotNull(relativeAvatar, "relativeAvatar");
                        throw null;
                    }
                    // The avatar starts INVISIBLE, which keeps its space in the layout, and is
                    // shown only on a run's END or a lone FA message. For example, two received
                    // messages an hour apart give FIRST with a hidden avatar, then END with it
                    // shown.
                    relativeAvatar.setVisibility(View.INVISIBLE);
                    if ((!isBeforeSame) && isAfterSame) {
                        if (mIsMine) {
                            chatMessageView.setMessagePosition(ChatMessageView.MessagePosition.FIRST, true);
                        } else {
                            chatMessageView.setMessagePosition(ChatMessageView.MessagePosition.FIRST, false);
                        }

                    } else if (isBeforeSame && isAfterSame) {
                        if (mIsMine) {
                            chatMessageView.setMessagePosition(ChatMessageView.MessagePosition.MIDDLE, true);
                        } else {
                            chatMessageView.setMessagePosition(ChatMessageView.MessagePosition.MIDDLE, false);
                        }

                    } else if (isBeforeSame && (!isAfterSame)) {
                        if (mIsMine) {
                            chatMessageView.setMessagePosition(ChatMessageView.MessagePosition.END, true);
                        } else {
                            chatMessageView.setMessagePosition(ChatMessageView.MessagePosition.END, false);
                            relativeAvatar.setVisibility(View.VISIBLE);

                        }

                    } else {

                        relativeAvatar.setVisibility(View.VISIBLE);
                        chatMessageView.setMessagePosition(ChatMessageView.MessagePosition.FA, mIsMine);


                    }

                }
                // Runs even when item is null, so each received row reloads the same avatar URL.
                String text = this.avatarUrl;
                View itemView = holderReceived.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                Context context = itemView.getContext();
                ImageView imageView = holderReceived.avatarView;
                // The men avatar drawable shows until the image arrives, and dontAnimate makes the
                // loaded image appear without animation.
                DrawableTypeRequest<String> request = Glide.with(context).load(text);
                request.placeholder(R.drawable.ic_avatar_men);
                request.dontAnimate();
                request.into(imageView);
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }

        // Type 1 inflates the receive layout with an AvatarViewHolder; every other type gets the
        // send layout with a ReadStatusViewHolder. onBindViewHolder casts to these classes by
        // type, so the two mappings must stay in step.
        Object createdHolder;
        View inflater;
        if (viewType == 1) {
            inflater = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chats_receive, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(inflater, "LayoutInflater.from(pare…s_receive, parent, false)");
            createdHolder = new AvatarViewHolder(inflater);

        } else {
            inflater = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chats_send, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(inflater, "LayoutInflater.from(pare…hats_send, parent, false)");
            createdHolder = new ReadStatusViewHolder(inflater);

        }
        return (RecyclerView.ViewHolder) createdHolder;

    }

    /**
     * Returns 1 when the message's type field is 1, otherwise 0, which includes null data and a
     * null entry; a position outside the data makes get throw.
     */
    @Override
    public int getItemViewType(int position) {
        List data = getData();
        int receivedType = 1;
        if (data != null) {
            MessageChatModel model = (MessageChatModel) data.get(position);
            if (model != null && model.getType() == 1) {
                return receivedType;
            }
        }
        return 0;
    }


}
