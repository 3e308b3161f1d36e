/*
 * Shows one chat thread: a live Realm message list, a composer that stores text or photo messages,
 * a header built from the thread's contact and a bottom-sheet photo gallery. The message results
 * are observed through a change listener added in initData and removed in cleanupViews. Each
 * stored message goes to ChatRepository.insertMessage and then updates the thread summary through
 * saveMessage. The popupShown flag links the send button to the change listener, so only the
 * change that follows a send tap scrolls the list. Views come from a lazily filled id cache that
 * releaseResources empties.
 */
package app.chat.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide

import com.welverel.chatfake.text.R
import com.welverel.chatfake.text.ui.main.MainActivity
import com.welverel.chatfake.text.ui.video.CallVideoActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

import io.realm.OrderedCollectionChangeSet
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmResults

import app.chat.BaseFragment
import app.chat.adapter.ChatAdapter
import app.chat.adapter.GalleryAdapter
import app.chat.model.ContactModel
import app.chat.model.ConversationModel
import app.chat.model.GalleryModel
import app.chat.model.MessageChatModel
import app.database.ChatRepository
import app.status.view.CreateContactFragment
import app.theme.AppTheme
import app.util.ImageUtils
import app.util.hideKeyboard
import app.util.showKeyboard
import chat.ui.dialog.MessageOptionsDialog

class ChatDetailFragment : BaseFragment(),
    ChatView,
    View.OnClickListener, GalleryAdapter.GalleryListener,
    ChatEventListener,
    View.OnFocusChangeListener,
    MainActivity.BackHandler {
    companion object {
        /**
         * threadId is kept in the arguments, so a fragment that the system recreates opens the
         * same thread.
         */
        @JvmStatic
        fun newInstance(threadId: Long): ChatDetailFragment {
            // The instance starts with no arguments, so the threadId setter below creates the
            // bundle.
            val fragment = ChatDetailFragment()
            fragment.threadId = threadId
            return fragment
        }
    }

    private var presenter: ChatPresenter? = null

    var actionBarHeight = 0
    private var bottomSheet: BottomSheetBehavior<*>? = null
    private var messageAdapter: ChatAdapter? = null
    @JvmField
    var galleryAdapter: GalleryAdapter? = null
    private var changeListener: MessageChangeListener? = null
    private var messages: RealmResults<MessageChatModel>? = null
    /**
     * Reads 0 when there are no arguments. The setter replaces the whole arguments bundle, so any
     * other argument set earlier is lost.
     */
    private var threadId: Long
        get() = arguments?.getLong("thread_id") ?: 0
        set(value) { arguments = Bundle().apply { putLong("thread_id", value) } }
    private var contact: ContactModel? = null
    private var photoUri: String? = null
    /**
     * Set outside this class's shown flow; sendMessage stores it only while the image preview is
     * visible.
     */
    var pendingPhoto: Bitmap? = null
    /**
     * True from a send-button tap until the next change of the message results, which then scrolls
     * once.
     */
    private var popupShown = false

    override fun initData(savedInstanceState: Bundle?) {
        try {
            (recycler_view_chat.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(
                false
            )
            messages = ChatRepository.getMessages(threadId)
            val manager = LinearLayoutManager(baseActivity)
            recycler_view_chat.setLayoutManager(manager)
            // stackFromEnd makes the list fill from the bottom, so the newest messages show first.
            manager.stackFromEnd = true
            messageAdapter = ChatAdapter(messages!!, true)
            messageAdapter?.listener = this
            recycler_view_chat.setAdapter(messageAdapter)
            changeListener = MessageChangeListener()
            // Realm calls this listener on every change to the thread's results until cleanupViews
            // removes it. Any exception in these steps is printed and leaves the list partly set
            // up.
            messages?.addChangeListener(changeListener!!)
            // Uses whatever contact has already been loaded; it is null here if initViews has not
            // run yet.
            messageAdapter?.avatarUrl = contact?.photoUri
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private inner class MessageChangeListener :
        OrderedRealmCollectionChangeListener<RealmResults<MessageChatModel>> {
        override fun onChange(
            itemMessages: RealmResults<MessageChatModel>,
            changeSet: OrderedCollectionChangeSet
        ) {
            // With 5 messages after a send this scrolls to position 4 and redraws position 3, the
            // row that was last before the insert. A change with popupShown false does neither.
            val size: Int = itemMessages.size
            if (size > 0 && recycler_view_chat != null && popupShown) {
                recycler_view_chat.scrollToPosition(size - 1)
                // Clearing the flag limits the scroll to the first change after a send, so later
                // edits of the results leave the scroll position alone.
                popupShown = false
                if (size > 1) {
                    messageAdapter?.notifyItemChanged(itemMessages.size - 2)
                }
            }
        }

    }

    fun saveMessage(msg: String, timestamp: Long) {
        // Without a loaded contact no summary is written, although the message itself was already
        // inserted.
        if (contact != null) {
            // The summary carries the new text and time under the contact's thread id and is
            // marked as read.
            val conversation = ConversationModel(
                contact!!.threadID,
                contact?.name,
                msg,
                contact?.photoUri,
                timestamp,
                ConversationModel.READ_CONVERSATION,
                false,
                false,
                false,
                null,
                768,
                null
            )
            ChatRepository.saveThreadMessage(conversation)
        }
    }

    fun sendMessage(type: Int) {
        // A hidden preview means the photo was dismissed, so pendingPhoto is skipped even if it is
        // still set.
        if (relative_mms_image.visibility == View.VISIBLE && pendingPhoto != null) {
            val time: Long
            try {
                time = System.currentTimeMillis()
                // The photo is resized and stored as an encoded string in the message, with an
                // empty body and the "photo" kind.
                val resized = ImageUtils.resize(pendingPhoto!!)
                val encoded: String = ImageUtils.encodeToString(resized)
                val messageChatModel = MessageChatModel(
                    ChatRepository.nextMessageId(),
                    threadId,
                    "",
                    "photo",
                    time,
                    encoded,
                    MessageChatModel.READ_NONE,
                    "",
                    type
                )
                val msg: String
                // The summary text depends on direction: RECEIVE and SENT get their own strings,
                // and any other type writes an empty summary.
                msg = when (type) {
                    MessageChatModel.RECEIVE -> getString(R.string.receive_photo)
                    MessageChatModel.SENT -> getString(R.string.sent_photo)
                    else -> ""
                }
                ChatRepository.insertMessage(messageChatModel)
                saveMessage(msg, time)
                // Reached only if nothing above threw, so a failed photo keeps its preview and can
                // be sent again.
                pendingPhoto = null
                relative_mms_image.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A call can store both a photo and a text message; each gets its own id and timestamp.
        if (!edt_body_chat.getText().isNullOrEmpty()) {
            val msg: String = edt_body_chat.getText().toString()
            // The field is cleared before the insert, so the typed text is gone even if the insert
            // fails.
            edt_body_chat.setText("")
            val time: Long = System.currentTimeMillis()
            val messageChatModel = MessageChatModel(
                ChatRepository.nextMessageId(),
                threadId,
                msg,
                "text",
                time,
                "",
                MessageChatModel.READ_NONE,
                "",
                type
            )
            ChatRepository.insertMessage(messageChatModel)
            saveMessage(msg, time)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // 45sdp converted to pixels; kept public for the sheet callback, which gets the layout
        // params below.
        actionBarHeight = resources.getDimension(com.intuit.sdp.R.dimen._45sdp).toInt()
        val layoutParams: LinearLayout.LayoutParams =
            linear_action_bar.getLayoutParams() as LinearLayout.LayoutParams
        bottomSheet = BottomSheetBehavior.from<View>(bottom_sheet)
        // A peek height of 0 keeps the gallery sheet out of sight until the photo tab raises it.
        bottomSheet?.peekHeight = 0
        // The extra action bar starts with zero height; SheetCallback gets the same params object
        // to resize it as the sheet moves.
        layoutParams.height = 0
        linear_action_bar.setLayoutParams(layoutParams)
        bottomSheet?.setBottomSheetCallback(SheetCallback(this, layoutParams))
        // The gallery is a three-column grid.
        recycler_view_gallery.setLayoutManager(GridLayoutManager(baseActivity, 3))
        galleryAdapter = GalleryAdapter(this)
        recycler_view_gallery.setAdapter(galleryAdapter)
        try {
            contact = ChatRepository.getContact(threadId)
            // If no contact is found this throws, and the catch leaves the header text and avatar
            // unset.
            if (contact?.isOnline!!) {
                relative_background_online.setVisibility(View.VISIBLE)
                img_online_video.setVisibility(View.VISIBLE)
                txt_status_online_text.setText(getString(R.string.active_now))
            } else {
                relative_background_online.setVisibility(View.GONE)
                img_online_video.setVisibility(View.GONE)
                // An offline contact with no last-seen text shows no status line at all.
                if (contact?.timeOnline.isNullOrEmpty()) {
                    txt_status_online_text.setVisibility(View.GONE)
                } else {
                    txt_status_online_text.setVisibility(View.VISIBLE)
                    txt_status_online_text.setText(contact?.timeOnline)
                }
            }
            txt_title_body.setText(contact?.name)
            val request = Glide.with(baseActivity).load(contact?.photoUri)
            // The placeholder shows while the photo loads or when photoUri is null.
            request.placeholder(R.drawable.ic_avatar_men)
            request.into(avatar_view)
            txt_to_name.setText(getString(R.string.to) + " " + contact?.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun prepareView() {
        presenter = ChatPresenter()
        // The presenter gets a reference back to this view; cleanupViews calls detach on it.
        presenter?.view = this
    }

    // hides the photo space, clears the gallery selection and collapses the bottom sheet
    fun resetGallerySelection() {
        space_photo.setVisibility(View.GONE)
        if (galleryAdapter != null) {
            for (i in 0 until galleryAdapter!!.items.size) {
                galleryAdapter!!.items[i].isSelected = false
            }
            galleryAdapter!!.notifyDataSetChanged()
        }
        bottomSheet?.peekHeight = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat_detail
    }

    override fun setupListeners() {
        // InputTextWatcher and ChatBackClickListener hold this fragment.
        edt_body_chat.addTextChangedListener(InputTextWatcher(this))
        img_back_body.setOnClickListener(ChatBackClickListener(this))
        img_close_gallery.setOnClickListener(this)
        img_tab_photo.setOnClickListener(this)
        img_tab_record.setOnClickListener(this)
        img_tab_camera.setOnClickListener(this)
        img_send_chat.setOnClickListener(this)
        img_close_photo_chat.setOnClickListener(this)
        img_info.setOnClickListener(this)
        relative_avatar.setOnClickListener(this)
        relative_video.setOnClickListener(this)
        // Focus is the cue to close the gallery; see onFocusChange.
        edt_body_chat.onFocusChangeListener = this
        (baseActivity as MainActivity).setBackHandler(this)
    }

    override fun bindViews() {
        try {
            AppTheme.setImageTint(AppTheme.getTextColor(), img_close_photo_chat)
            when (AppTheme.getTheme()) {
                AppTheme.Theme.DARK -> {
                    img_close_photo_chat.setBackgroundResource(R.drawable.custom_background_circle)
                    view_shadow_body.visibility = View.GONE
                }
                else -> {
                    view_shadow_body.visibility = View.VISIBLE
                    img_close_photo_chat.setBackgroundResource(R.drawable.custom_background_circle_gray_light)
                }
            }
            // Toolbar icons take the first gradient color and footer icons the last; with a
            // single-color gradient both groups share it.
            val iconNavToolbar: Int = AppTheme.getGradientColors()[0]
            AppTheme.setImageTint(
                iconNavToolbar,
                img_back_body,
                img_call,
                img_info,
                img_video,
                img_close_gallery
            )
            val iconNavTabFooter: Int = AppTheme.getGradientColors()[AppTheme.getGradientColors().size - 1]
            AppTheme.setImageTint(
                iconNavTabFooter,
                img_tab_camera,
                img_tab_photo,
                img_tab_record,
                img_tab_more,
                img_send_chat
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun cleanupViews() {
        try {
            if (messages != null) {
                // Without this Realm would keep calling the listener, which reaches into this
                // fragment's views.
                messages!!.removeChangeListener(changeListener!!)
            }
            presenter?.detach()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when {
            id == img_close_gallery.id -> {
                if (bottomSheet != null && bottomSheet!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            id == img_send_chat.id -> {
                // The send button turns back into the like icon and opens a menu; this tap stores
                // nothing itself, and the menu choice is handled by MenuItemClickListener.
                img_send_chat.setImageResource(R.drawable.like)
                popupShown = true
                val popMenu = PopupMenu(baseActivity, img_send_chat)
                popMenu.setOnMenuItemClickListener(MenuItemClickListener(this))
                popMenu.inflate(R.menu.popup_send)
                popMenu.show()
            }
            id == img_tab_photo.id -> {
                val result: Boolean? = presenter?.checkStoragePermission(baseActivity)
                val available: Boolean = result!!
                if (available) {
                    // Clearing focus lets the next tap on the field gain focus again, which fires
                    // onFocusChange and closes the gallery.
                    edt_body_chat.clearFocus()
                    hideKeyboard(baseActivity, edt_body_chat)
                    if(presenter != null){
                        // Images load asynchronously; GalleryObserver receives them through the
                        // presenter.
                        presenter!!.repository.loadImagesAsync(baseActivity)
                            .subscribe(GalleryObserver(presenter!!))
                    }
                    space_photo.setVisibility(View.VISIBLE)
                    // Raising the peek height from 0 to 160sdp makes the gallery sheet visible.
                    bottomSheet?.peekHeight = resources.getDimension(com.intuit.sdp.R.dimen._160sdp).toInt()
                }
            }
            id == img_close_photo_chat.id -> {
                img_send_chat.setImageResource(R.drawable.like)
                // Hiding the preview is enough to drop the photo, since sendMessage checks this
                // visibility first.
                relative_mms_image.visibility = View.GONE
            }
            id == relative_avatar.id || id == img_info.id -> {
                // Opens the contact editor for the current contact, which may be null if loading
                // failed.
                baseActivity.showFragment(
                    CreateContactFragment.newInstance(contact, false), "tag_fragment_create_contact"
                )
            }
            id == relative_video.getId() -> {
                try {
                    val intent = Intent(baseActivity, CallVideoActivity::class.java)
                    startActivity(intent, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun onAlbumSelected(album: GalleryModel, position: Int, isChecked: Boolean) {
        // Shows the preview and the send icon at once; the bitmap arrives later, after Glide's
        // load finishes.
        photoUri = album.uriPhoto
        relative_mms_image.visibility = View.VISIBLE
        img_send_chat.setImageResource(R.drawable.ic_send)
        if (bottomSheet != null && bottomSheet!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        val request = Glide.with(context).load(photoUri).asBitmap()
        // Glide decodes at most 500 by 500 pixels before AvatarTarget receives the bitmap.
        request.override(500, 500)
        request.into(AvatarTarget(this))
    }

    fun showMessageDialog(messageChatModel: MessageChatModel, position: Int, view: View) {
        // Nothing is shown without a presenter.
        if (presenter != null) {
            var params: WindowManager.LayoutParams? = null
            val dialog: MessageOptionsDialog = MessageOptionsDialog(baseActivity, messageChatModel)
            if (dialog.window != null) {
                // params is the window's own attributes object, so the gravity set below applies
                // to this dialog.
                params = dialog.window!!.attributes
            }
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Full width, content height, transparent background and the animation_up style make
            // it look like a bottom panel.
            dialog.window?.attributes?.windowAnimations = R.style.animation_up
            params?.gravity = Gravity.BOTTOM
            dialog.show()
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Only gaining focus acts; losing focus does nothing.
        if (hasFocus) {
            try {
                showKeyboard(edt_body_chat, baseActivity)
                resetGallerySelection()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun releaseResources() {
        // Emptying the cache stops views from a destroyed layout from being handed out after the
        // view is recreated.
        viewCache?.clear()
    }

    /**
     * Maps view id to view; created on first lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Looks a view up once and caches it by id, like the sibling fragments. It returns null while
     * the fragment has no view.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            // A missing view is not cached, so the next call looks it up again.
            view = getView()?.findViewById(id) ?: return null
            viewCache!![id] = view
        }
        return view
    }

    /**
     * These getters cast or assert the cached view, so they throw when the fragment has no view or
     * the id is absent from the layout.
     */
    private val avatar_view get() = findCachedView(R.id.avatar_view) as ImageView
    private val bottom_sheet get() = findCachedView(R.id.bottom_sheet)!!
    private val edt_body_chat get() = findCachedView(R.id.edt_body_chat) as EditText
    private val img_back_body get() = findCachedView(R.id.img_back_body) as ImageView
    private val img_call get() = findCachedView(R.id.img_call) as ImageView
    private val img_close_gallery get() = findCachedView(R.id.img_close_gallery) as ImageView
    private val img_close_photo_chat get() = findCachedView(R.id.img_close_photo_chat) as ImageView
    private val img_info get() = findCachedView(R.id.img_info) as ImageView
    private val img_online_video get() = findCachedView(R.id.img_online_video)!!
    private val img_send_chat get() = findCachedView(R.id.img_send_chat) as ImageView
    private val img_tab_camera get() = findCachedView(R.id.img_tab_camera) as ImageView
    private val img_tab_more get() = findCachedView(R.id.img_tab_more) as ImageView
    private val img_tab_photo get() = findCachedView(R.id.img_tab_photo) as ImageView
    private val img_tab_record get() = findCachedView(R.id.img_tab_record) as ImageView
    private val img_video get() = findCachedView(R.id.img_video) as ImageView
    private val linear_action_bar get() = findCachedView(R.id.linear_action_bar) as LinearLayout
    private val recycler_view_chat get() = findCachedView(R.id.recycler_view_chat) as RecyclerView
    private val recycler_view_gallery get() = findCachedView(R.id.recycler_view_gallery) as RecyclerView
    private val relative_avatar get() = findCachedView(R.id.relative_avatar)!!
    private val relative_background_online get() = findCachedView(R.id.relative_background_online)!!
    private val relative_mms_image get() = findCachedView(R.id.relative_mms_image)!!
    private val relative_video get() = findCachedView(R.id.relative_video)!!
    private val space_photo get() = findCachedView(R.id.space_photo)!!
    private val txt_status_online_text get() = findCachedView(R.id.txt_status_online_text) as TextView
    private val txt_title_body get() = findCachedView(R.id.txt_title_body) as TextView
    private val txt_to_name get() = findCachedView(R.id.txt_to_name) as TextView
    private val view_shadow_body get() = findCachedView(R.id.view_shadow_body)!!
}
