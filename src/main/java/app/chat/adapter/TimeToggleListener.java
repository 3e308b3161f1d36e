/*
 * Tapping a message body toggles that row's time label: a GONE label becomes VISIBLE, and any
 * other state becomes GONE. The adapter is then told that the row changed, which rebinds it.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.TextView;

import app.chat.message.holder.MessageViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class TimeToggleListener implements View.OnClickListener {

    public TimeToggleListener(ChatAdapter chatAdapter, MessageViewHolder messageViewHolder, int position) {
        adapter = chatAdapter;
        holder = messageViewHolder;
        this.position = position;
    }

    public final ChatAdapter adapter;
    public final MessageViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        TextView textView = holder.timeView;
        Intrinsics.checkExpressionValueIsNotNull(textView, "holder.txtTimeChat");
        if (textView.getVisibility() == View.GONE) {

            TextView timeView = holder.timeView;
            Intrinsics.checkExpressionValueIsNotNull(timeView, "holder.txtTimeChat");
            timeView.setVisibility(View.VISIBLE);
        } else {
            TextView timeView = holder.timeView;
            Intrinsics.checkExpressionValueIsNotNull(timeView, "holder.txtTimeChat");
            timeView.setVisibility(View.GONE);
        }
        // Uses the position captured at bind time, so if the row has moved since then, the notice
        // goes to its old index.
        adapter.notifyItemChanged(position);

    }
}
