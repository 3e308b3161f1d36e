/*
 * Holds the views of one chat message row and binds a MessageChatModel into them, either as a text
 * bubble or as a fixed-width media image. The constructor looks up the views, reads the image
 * width and applies the current theme's circle backgrounds and text tint to the edit and share
 * icons. These icons therefore follow the theme that was in force when the holder was created.
 * bind runs on each reuse: it cancels the previous image load and switches between the text and
 * media layouts, and getScaledHeight sizes the image once Glide delivers the bitmap.
 */
package app.chat.message.holder

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.MessageChatModel
import app.theme.AppTheme
import app.ui.ids.ViewIds
import app.util.DateFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.welverel.chatfake.text.view.ChatMessageView
import com.intuit.sdp.R
import com.makeramen.roundedimageview.RoundedImageView

open class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {
    @JvmField val bodyView: ChatMessageView
    @JvmField val timeView : TextView
    @JvmField val dateView : TextView
    @JvmField val mmsImage : RoundedImageView
    val mmsLayout : RelativeLayout
    @JvmField val dateLayout : LinearLayout
    @JvmField val chatSpace : Space
    val editImage : ImageView
    val shareImage : ImageView
    var imageWidth : Int
    /**
     * Set only on the media path and never reset to null, so the next bind may clear a load that
     * has already finished.
     */
    private var imageTarget : SimpleTarget<Bitmap>? = null
    init {

        imageWidth = itemView.resources.getDimension(R.dimen._140sdp).toInt()
        bodyView = itemView.findViewById(ViewIds.txt_body_chat)
        timeView = itemView.findViewById(ViewIds.txt_chat_time)
        dateView = itemView.findViewById(ViewIds.txt_chat_date)
        mmsImage = itemView.findViewById(ViewIds.img_photo_mms)
        mmsLayout = itemView.findViewById(ViewIds.relative_mms)
        dateLayout = itemView.findViewById(ViewIds.linear_date)
        chatSpace = itemView.findViewById(ViewIds.space_chat)
        editImage = itemView.findViewById(ViewIds.img_edit)
        shareImage = itemView.findViewById(ViewIds.img_share)

        val drawable: Int =
            if (AppTheme.getTheme() === AppTheme.Theme.DARK) com.welverel.chatfake.text.R.drawable.custom_background_circle else com.welverel.chatfake.text.R.drawable.custom_background_circle_gray_light


        shareImage.setBackgroundResource(drawable)
        editImage.setBackgroundResource(drawable)
        AppTheme.setImageTint(
            AppTheme.getTextColor(),
            editImage,
            shareImage
        )
    }
    /**
     * Any exception is caught and printed, so a failing step leaves the row with whatever the
     * earlier steps had set.
     */
    open fun bind(contact: MessageChatModel, avatarUrl: String) {
       try {
           // A load still running for this row's earlier message is cancelled, so its bitmap
           // never lands in the rebound row.
           imageTarget?.let { Glide.clear(it) }

           if (!contact.body.isNullOrEmpty()){
               bodyView.visibility = View.VISIBLE
               bodyView.text = contact.body
           }
           else {
               bodyView.visibility = View.GONE
           }


           // Both text views get the same formatted string from the message date.
           timeView.text = DateFormatter.format(itemView.context, contact.date)
           dateView.text = DateFormatter.format(itemView.context, contact.date)


           val params: RelativeLayout.LayoutParams = bodyView.layoutParams as RelativeLayout.LayoutParams

           // Any non-empty typeMMS other than "text" counts as media and hides the body even if it
           // has text; a null, empty or "text" value falls to the text layout.
           if (contact.typeMMS != "text" && !contact.typeMMS.isNullOrEmpty()) {
               bodyView.visibility = View.GONE
               mmsLayout.visibility = View.VISIBLE
               mmsImage.visibility = View.VISIBLE

               val mmsImageParams: RelativeLayout.LayoutParams = mmsImage.layoutParams as RelativeLayout.LayoutParams

               // The image is decoded as a bitmap capped at imageWidth by 500 pixels, with a
               // one-tenth-size thumbnail shown first. The layout params are captured before the
               // callback, so the size set there goes onto the image view's own params object.
               imageTarget = Glide.with(itemView.context)
                   .load(contact.linkMMS)
                   .asBitmap()
                   .override(imageWidth, 500)

                   .thumbnail(0.1f)
                   .into(object : SimpleTarget<Bitmap>() {
                       override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>?) {

                           mmsImageParams.height = getScaledHeight(resource)
                           mmsImageParams.width = imageWidth
                           mmsImage.setImageBitmap(resource)

                       }

                   })


           } else {
               // Only the text path resets the body to wrap content, which clears any size a
               // recycled holder left on those params.
               params.width =  ViewGroup.LayoutParams.WRAP_CONTENT
               params.height =  ViewGroup.LayoutParams.WRAP_CONTENT

               mmsImage.visibility = View.GONE
               mmsLayout.visibility = View.GONE

           }
       } catch ( e:Exception){e.printStackTrace()}
    }
    // Height that keeps the bitmap's aspect ratio at imageWidth
    fun getScaledHeight(bitmap: Bitmap?): Int {
        // A null bitmap yields a height of 0.
        if (bitmap != null) {
            val height = bitmap.height
            val width = bitmap.width
            // Example: imageWidth 420 and an 800 by 600 bitmap give 420 * 600 / 800 = 315.
            // Multiplying first keeps the integer division from truncating the ratio to 0.
            return imageWidth * height / width
        }
        return 0
    }
}
