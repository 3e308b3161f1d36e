/*
 * A rating dialog that can show itself while it is being constructed, based on an open counter and
 * a rated flag stored in AppPreferences. Its buttons use RateClickListener, which reads isRated,
 * MIN_RATE and isExit and calls openStore, saveRating and dismiss. Once saveRating stores
 * "key_is_rate", the dialog no longer shows itself here, and MainActivity no longer shows the
 * back-press prompt.
 */
package app.rate

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.widget.RatingBar
import android.widget.TextView
import app.ui.ids.preferences.AppPreferences
import com.welverel.chatfake.text.R

class RateDialog(internal var mContext: Context) : Dialog(mContext) {
    /**
     * Becomes true once the bar goes above MIN_RATE and is never set back to false.
     */
    internal var isRated = false
    var isExit = false
    internal val MIN_RATE = 2

    companion object{
        private const val STAR_MARK_HI = "#ff2d54"
        private const val STAR_MARK_LOW = "#B0B0B6"
        private const val MIN_OPEN_APP = 2
    }

    init {
        setContentView(R.layout.dialog_rate_data)
        val ratingBar = findViewById<RatingBar>(R.id.ratingBar)
        val stars = ratingBar.progressDrawable as LayerDrawable
        // Tints the third layer of the bar's drawable with the high color and the first layer with
        // the low color.
        stars.getDrawable(2).setColorFilter(Color.parseColor(STAR_MARK_HI),PorterDuff.Mode.SRC_ATOP)
        stars.getDrawable(0).setColorFilter(Color.parseColor(STAR_MARK_LOW),PorterDuff.Mode.SRC_ATOP)

        val okButton = findViewById<TextView>(R.id.btn_ok)
        okButton.setOnClickListener(RateClickListener(RateClickListener.OK,this))
        val notNowButton = findViewById<TextView>(R.id.btn_not_now)
        notNowButton.setOnClickListener(RateClickListener(RateClickListener.NOT_NOW,this))

        ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                if (rating > MIN_RATE) {
                    isRated = true
                }
            }
        // Show the dialog once the app has been opened often enough and it was not rated yet
        if (!AppPreferences.getInstance().getBoolean("key_is_rate", false)) {
            // With MIN_OPEN_APP 2: the first construction turns 0 into 1 and stores it without
            // showing. The second turns 1 into 2 and shows. Each later one turns 2 into 3, clamps
            // it back to 2 and shows again, until the rated flag is saved.
            var count = AppPreferences.getInstance().getInt("key_count_open_app", 0)
            if (++count >= MIN_OPEN_APP) {
                count = MIN_OPEN_APP
                show()
            }
            AppPreferences.getInstance().putInt("key_count_open_app", count)
        }
    }
    internal fun saveRating() {
        AppPreferences.getInstance().putBoolean("key_is_rate", true)
    }

    internal fun openStore() {
        val appPackageName = mContext.packageName
        // Tries the market URI first. If no activity handles it, it opens the web store page for
        // the same package instead.
        try {
            mContext.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (e: ActivityNotFoundException) {
            mContext.startActivity(
                Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }

    }

}
