/*
 * Shows Realm contacts in a RecyclerView, where row 0 is an empty header and every other row is
 * bound to its contact with an avatar, an online marker and an activation state. Taps are passed
 * on through ItemClickListener objects tagged 0 for the switch and 1 for the whole row, each
 * carrying the position, the adapter and the contact.
 */
package app.chat.active.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemCallback
import app.chat.contact.list.holder.ContactSimpleHolder
import app.chat.model.ContactModel
import com.bumptech.glide.DrawableTypeRequest
import com.bumptech.glide.Glide
import com.welverel.chatfake.text.R
import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter

/**
 * The third argument to the Realm adapter makes it refresh rows when an object is modified, as
 * well as when the collection changes.
 */
class ContactsAdapter(data: OrderedRealmCollection<ContactModel>, autoUpdate: Boolean) : RealmRecyclerViewAdapter<ContactModel, RecyclerView.ViewHolder>(data, autoUpdate, true) {

    @JvmField
    var itemCallback: ItemCallback? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Row 0 still reads item 0, so that contact is handed to the row-click listener even
        // though its row shows the empty layout.
        val contact = getItem(position)

        if (position != 0) {
            // The cast holds because getItemViewType maps every row except 0 to type 1, which
            // onCreateViewHolder builds as a ContactViewHolder.
            val vh = holder as ContactViewHolder
            if (contact != null) {
                vh.nameText.text = contact.name

                val request: DrawableTypeRequest<String> = Glide.with(holder.itemView.context)
                        .load(contact.photoUri)
                // The placeholder avatar shows until Glide finishes loading photoUri.
                request.placeholder(R.drawable.ic_avatar_men)
                request.into(vh.avatarView)
                if (contact.isOnline) {
                    vh.onlineBackground.visibility = View.VISIBLE
                } else {
                    vh.onlineBackground.visibility = View.GONE
                }

                vh.activeSwitch.isChecked = contact.activate

                // Both branches set the background and the margins because holders are recycled,
                // so an inactive row reusing an active row's view would otherwise keep its
                // highlight and inset.
                val params = vh.avatarView.layoutParams as RelativeLayout.LayoutParams
                if (contact.activate) {
                    vh.activeBackground.setBackgroundResource(R.drawable.activate_background_light)
                    val padding = vh.padding
                    params.setMargins(padding, padding, padding, padding)
                } else {
                    vh.activeBackground.background = null
                    params.setMargins(0, 0, 0, 0)
                }
            }
            vh.activeSwitch.setOnClickListener(ItemClickListener(0, position, this, contact))
        }

        holder.itemView.setOnClickListener(ItemClickListener(1, position, this, contact))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_empty, parent, false)
            viewHolder = ContactSimpleHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_contacts_ho, parent, false)
            viewHolder = ContactViewHolder(view)
        }
        return viewHolder
    }

    // The first row is an empty placeholder, the rest are contacts
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else 1
    }
}
