/*
 * Feeds a horizontal RecyclerView from a live Realm collection of ContactModel rows. Row 0 is
 * drawn as a plain header layout and every later row as a contact avatar. getItemViewType picks
 * the layout by position, and onCreateViewHolder inflates the matching holder. onBindViewHolder
 * fills the contact rows and attaches a ContactClickListener, built from this adapter, the item
 * and its position, to every row including the header.
 */
package app.chat.contact.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemCallback
import app.chat.contact.list.holder.ContactSimpleHolder
import app.chat.contact.list.holder.ContactViewHolder
import app.chat.model.ContactModel
import app.theme.AppTheme
import com.bumptech.glide.Glide
import com.welverel.chatfake.text.R
import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter

/**
 * The third superclass argument, true, makes the Realm adapter also refresh rows when a contact is
 * changed in place, not only when rows are added or removed.
 */
class ContactHorizontalAdapter(data: OrderedRealmCollection<ContactModel>, autoUpdate: Boolean) : RealmRecyclerViewAdapter<ContactModel, RecyclerView.ViewHolder?>(data, autoUpdate,true) {
    @JvmField
    var itemListener: ItemCallback? = null


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Row 0 gets no contact fields and its holder is a ContactSimpleHolder, so the cast below
        // is only valid for later positions. Positions index the collection directly, so
        // getItem(0) still goes to the header row's click listener.
        if (position != 0) {
            val viewHolder = holder as ContactViewHolder
            if (item != null) {
                viewHolder.nameText.text = item.getName()
                Glide.with(holder.itemView.getContext())
                    .load(item.getPhotoUri())
                    .placeholder(R.drawable.ic_avatar_men)
                    .dontAnimate()
                    .into(viewHolder.avatarView)

                // Visibility and margins are written in both branches because holders are
                // recycled; without the reset, a previous contact's online dot or active ring
                // would stay on this row.
                if (item.isOnline()) viewHolder.onlineBackground.visibility =
                    View.VISIBLE else viewHolder.onlineBackground.visibility =
                    View.GONE
                val params = viewHolder.avatarView.layoutParams as RelativeLayout.LayoutParams
                if (item.getActivate()) {
                    viewHolder.activeBackground.setBackgroundResource(if (AppTheme.getTheme() == AppTheme.Theme.DARK) R.drawable.activate_background_dark else R.drawable.activate_background_light)
                    params.setMargins(viewHolder.padding, viewHolder.padding, viewHolder.padding, viewHolder.padding)
                } else {
                    viewHolder.activeBackground.background = null
                    params.setMargins(0, 0, 0, 0)
                }
            }
        }

        holder.itemView.setOnClickListener(ContactClickListener(this, item, position))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == 0) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_empty, parent, false)
            viewHolder = ContactSimpleHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_contacts_ho, parent, false)
            viewHolder = ContactViewHolder(view)
        }
        return viewHolder
    }
    override fun getItemViewType(position: Int): Int {

        return if (position == 0) 0 else 1

    }

}
