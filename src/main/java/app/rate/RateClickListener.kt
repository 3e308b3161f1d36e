/*
 * Handles both rate dialog buttons, picked by the action code and with the owner cast to
 * RateDialog on click. OK depends on isRated, which the dialog's rating bar listener sets. NOT_NOW
 * depends on isExit, which MainActivity sets before it shows the dialog on back press.
 */
package app.rate

import android.app.Activity
import android.view.View
import android.widget.RatingBar
import android.widget.Toast
import com.welverel.chatfake.text.R

internal class RateClickListener(private val action : Int,private val owner : Any): View.OnClickListener{
    companion object {
        const val OK = 0
        const val NOT_NOW = 1
    }

    override fun onClick(view: View?) {
        when (action) {
            OK -> {
                (owner as RateDialog)
                // isRated never goes back to false, so the current rating is checked again. With
                // MIN_RATE 2, a rating of 3 opens the store, while a rating that drops back to 2
                // only saves and dismisses.
                if (owner.isRated) {
                    if (owner.findViewById<RatingBar>(R.id.ratingBar).rating > owner.MIN_RATE) {
                        owner.openStore()
                    }
                    owner.saveRating()
                    owner.dismiss()
                    return
                }
                // Without a rating above MIN_RATE this toast asks for one, and the dialog stays open.
                Toast.makeText(owner.mContext,"please rate 5 stars",Toast.LENGTH_SHORT).show()
            }

            NOT_NOW -> {
                (owner as RateDialog).dismiss()
                // mContext must be an Activity here. A "not now" press on the back-press prompt
                // still closes the screen.
                if (owner.isExit) {
                    (owner.mContext as Activity).finish()
                }
            }
        }
    }
}
