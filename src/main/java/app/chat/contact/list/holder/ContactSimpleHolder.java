/*
 * RecyclerView holder that only wraps its item view, with no fields or binding logic.
 */
package app.chat.contact.list.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ContactSimpleHolder extends RecyclerView.ViewHolder {
    public ContactSimpleHolder(@NonNull View itemView) {
        super(itemView);
    }
}
