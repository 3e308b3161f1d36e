/*
 * Hosts the home fragment and routes back presses. A fragment registered through setBackHandler
 * gets back first: a press clears its gallery or recording state, or else unregisters it and
 * retries. With no handler and an empty back stack, an app not yet rated shows the rate dialog
 * instead of leaving, with isExit set so "not now" finishes the activity.
 */
package com.welverel.chatfake.text.ui.main

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Space
import app.rate.RateDialog
import app.ui.ids.preferences.AppPreferences
import app.theme.AppTheme
import app.chat.detail.ChatDetailFragment
import app.ui.home.HomeFragment
import com.chat.app.base.util.StatusBarHelper
import com.welverel.chatfake.text.R
import com.welverel.chatfake.text.ui.BaseActivity

class MainActivity : BaseActivity() {
    private var backHandler: BackHandler? = null

    private var rateDialog: RateDialog? = null

    /**
     * A marker with no members. onBackPressed casts any handler to ChatDetailFragment, so only
     * that fragment may be registered.
     */
    interface BackHandler
    override fun getLayoutResId(): Int {
        return R.layout.activity_main
    }

    override fun initViews() {

    }

    override fun initToolbar() {

    }

    override fun initData() {

    }

    override fun setupListeners() {
        // Constructing the dialog may already show it, depending on its open counter, before the
        // window settings below are applied.
        rateDialog = RateDialog(this@MainActivity)
        // A transparent window background, so only the layout's own background shows. The
        // width fills the screen.
        rateDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        rateDialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        StatusBarHelper.Builder()
            .setActivity(this@MainActivity)
            .setLightIcons(AppTheme.getTheme() === AppTheme.Theme.LIGHT)
            .setTranslucent(true)
            .setFullScreen(false)
            .build()
        addFragment(HomeFragment.newInstance(), "tag_fragment_home")
    }

    override fun onBackPressed() {
        if (backHandler != null) {
            val view = (backHandler as ChatDetailFragment?)!!.requireView()
            val spacePhoto = view.findViewById<Space>(R.id.space_photo)

            // A visible photo space or recording panel means back only resets the gallery
            // selection and stays on this screen.
            if (spacePhoto.visibility == View.VISIBLE) {
                (backHandler as ChatDetailFragment?)!!.resetGallerySelection()
            } else {
                val viewRecord : RelativeLayout = (backHandler as ChatDetailFragment?)!!.requireView().findViewById(R.id.relative_record)
                if(viewRecord.visibility == View.VISIBLE){
                    (backHandler as ChatDetailFragment?)!!.resetGallerySelection()
                }else{
                    ((backHandler as ChatDetailFragment?)!!.baseActivity as MainActivity).setBackHandler(null)
                    // The handler is now cleared, so this call takes the else branch below.
                    onBackPressed()
                }
            }
        } else {
            val count = supportFragmentManager.backStackEntryCount
            if (count == 0) {
                // rateDialog is created in setupListeners. mark holds the rated flag that
                // RateDialog.saveRating stores.
                val mark = if (rateDialog != null) {
                    AppPreferences.getInstance().getBoolean("key_is_rate", false)
                } else {
                    null
                }
                if (!mark!!) {
                    if (rateDialog != null) {
                        rateDialog!!.isExit = true
                        rateDialog!!.show()
                    }
                    return
                }
            }
            // Reached when the back stack has entries or once the app has been rated.
            super.onBackPressed()
        }
    }

    fun setBackHandler(backHandler: BackHandler?) {
        this.backHandler = backHandler
    }

    override fun releaseResources() {

    }

    override fun showMessage(message: String) {

    }
}
