/*
 * Feeds a vertical RecyclerView from a live Realm collection of ContactModel rows. Row 0 is
 * inflated from layout_story into a TitleBodyHolder, and every later row shows a contact with
 * name, avatar, online dot and active ring. getItemViewType decides the layout by position, and
 * onCreateViewHolder inflates the matching holder. onBindViewHolder fills the contact rows and
 * attaches a ConversationClickListener to every row, the first one included.
 */
package app.contact.vertical

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemCallback
import app.chat.model.ContactModel
import app.theme.AppTheme
import app.conversation.list.holder.TitleBodyHolder
import com.bumptech.glide.Glide
import com.welverel.chatfake.text.R
import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter

class ContactVerticalAdapter(data: OrderedRealmCollection<ContactModel>, autoUpdate: Boolean) : RealmRecyclerViewAdapter<ContactModel, RecyclerView.ViewHolder?>(data, autoUpdate,true) {
    @JvmField
    var itemListener: ItemCallback? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: ContactModel? = getItem(position)

        // Only later positions hold an ActiveStatusHolder, so the cast is skipped for row 0.
        // Positions map straight to collection indices, so getItem(0) is still passed to the first
        // row's click listener.
        if (position != 0) {
            val viewHolder = holder as ActiveStatusHolder
            if (item != null) {
                // Failures inside the binding are caught and printed, leaving the rest of this
                // row's views as the recycled holder had them, while the click listener below is
                // still attached.
                try {
                    viewHolder.titleView.text = item.getName()

                    Glide.with(holder.itemView.context)
                        .load(item.getPhotoUri())
                        .placeholder(R.drawable.ic_avatar_men)


                        .into(viewHolder.avatarView)


                    if (item.isOnline()) viewHolder.onlineBackground.visibility =
                        View.VISIBLE else viewHolder.onlineBackground.visibility =
                        View.GONE

                    val params = viewHolder.avatarView.layoutParams as RelativeLayout.LayoutParams
                    // Active contacts get the theme's ring background and an inset of
                    // avatarBorderWidth on all sides. For inactive ones both are cleared, which
                    // recycled holders need to drop a previous contact's ring.
                    if (item.getActivate()) {
                        viewHolder.activeBackground.setBackgroundResource(if (AppTheme.getTheme() == AppTheme.Theme.DARK) R.drawable.activate_background_dark else R.drawable.activate_background_light)
                        params.setMargins(
                            viewHolder.avatarBorderWidth,
                            viewHolder.avatarBorderWidth,
                            viewHolder.avatarBorderWidth,
                            viewHolder.avatarBorderWidth
                        )
                    } else {
                        viewHolder.activeBackground.background = null
                        params.setMargins(0, 0, 0, 0)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }


            }
        }

        holder.itemView.setOnClickListener(ConversationClickListener(this, item, position))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == 0) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_story, parent, false)
            viewHolder = TitleBodyHolder(view)
        }
        else {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_contacts_vertical, parent, false)
            viewHolder = ActiveStatusHolder(view)
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        return  if (position == 0) 0 else 1
    }
}
