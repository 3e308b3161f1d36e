/*
 * Row holder for a title-and-body layout. The constructor looks up both text views but keeps them
 * only in local variables, so the holder exposes no fields for binding them.
 */
package app.conversation.list.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ids.ViewIds;

public final class TitleBodyHolder
        extends RecyclerView.ViewHolder {

    public TitleBodyHolder(View itemView) {
        super(itemView);
        final TextView titleView = itemView.findViewById(ViewIds.txt_title);
        final TextView bodyView = itemView.findViewById(ViewIds.txt_body);
    }
}
