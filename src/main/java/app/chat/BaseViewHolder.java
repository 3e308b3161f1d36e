package app.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds nothing beyond RecyclerView.ViewHolder; T names the item type a subclass binds.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    /**
     * @param itemView : Item view bất kì
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
