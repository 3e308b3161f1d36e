/*
 * Contacts screen: it shows the saved avatar, lists stored contacts and leads either to a chat or
 * to contact creation. prepareView links a presenter back to this fragment. initViews shows a
 * one-time showcase tip, loads the avatar with Glide and binds live Realm contact results to a
 * RecyclerView adapter whose item callback is this fragment. Tapping a row may involve AdManager
 * and then opens the chat detail for that contact's thread. A contact-picker result with request
 * code 280 opens contact creation, prefilled from the picked row or blank on failure. Views are
 * found through getCachedView, a lazily filled map from id to view that is cleared when the view
 * is destroyed.
 */
package app.chat.contact;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ids.ViewIds;
import app.ads.AdManager;
import app.callback.ItemCallback;
import app.chat.BaseFragment;
import app.chat.contact.list.ContactHorizontalAdapter;
import app.status.view.CreateContactFragment;
import app.chat.detail.ChatDetailFragment;
import app.database.ChatRepository;
import app.chat.model.ContactModel;
import app.ui.ids.preferences.AppPreferences;
import app.theme.AppTheme;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import com.welverel.chatfake.text.R;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.File;
import java.util.HashMap;

public final class ContactFragment extends BaseFragment implements ContactView, View.OnClickListener, TextWatcher, ItemCallback {

    /**
     * Created in prepareView with its view field pointing back here, and detached in cleanupViews.
     */
    @Nullable
    public ContactPresenter presenter;
    @Nullable
    public ContactHorizontalAdapter adapter;
    /**
     * Live Realm results kept as a field so that cleanupViews can remove the listener from the
     * same results object it was added to.
     */
    @Nullable
    public RealmResults<ContactModel> contacts;
    /**
     * Realm removes listeners by instance, so this field holds the exact object that was
     * registered in initViews.
     */
    @Nullable
    public ContactChangeListener changeListener;

    /**
     * Raw map from Integer view id to View, filled only by getCachedView.
     */
    @Nullable
    public HashMap viewCache;

    @Override
    public void prepareView() {
        presenter = new ContactPresenter();
        if (presenter != null) {
            presenter.view = this;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {
        // The flag is set right after the tip is built, so only the first visit shows it and later
        // visits skip this block.
        if (!AppPreferences.getInstance().getBoolean("key_add_contact", false)) {
            final Activity activity = getBaseActivity();
            ShowcaseView.Builder builder = new ShowcaseView.Builder(activity, false);
            builder.setTarget(Target.NONE);
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            // Using the current child count as the index adds the showcase after every existing
            // child of the content view, so it draws on top.
            int index = contentView.getChildCount();
            Resources resources = activity.getResources();
            Resources.Theme theme = activity.getTheme();
            builder.withNewStyleShowcase();

            // This target replaces the Target.NONE set above, so the tip points at the add-contact
            // icon.
            builder.setTarget(new ViewTarget(R.id.img_add_contact, getBaseActivity()));
            builder.setContentTitle("Create a contact");
            builder.setContentText("Create a chat list here");

            ShowcaseView showcaseView = builder.setParent(contentView, index).build();
            showcaseView.setDetailTextAlignment(Layout.Alignment.ALIGN_CENTER);
            showcaseView.setTitleTextAlignment(Layout.Alignment.ALIGN_CENTER);
            showcaseView.forceTextPosition(ShowcaseView.BELOW_SHOWCASE);
            AppPreferences.getInstance().putBoolean("key_add_contact", true);
        }
        String avatar = AppPreferences.getInstance().getString("key_avatar_messenger", "");
        if (avatar != null) {
            CircleImageView imgAvatar = (CircleImageView) getCachedView(ViewIds.img_avatar);
            BitmapTypeRequest<Uri> request = Glide.with(getBaseActivity()).load(Uri.parse(avatar)).asBitmap();
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.skipMemoryCache(true);
            // With both caches off, the signature changes whenever the file's modification time
            // changes, so a rewritten avatar at the same path reloads. File.lastModified gives 0
            // for a missing file.
            request.signature(new StringSignature(String.valueOf(new File(avatar).lastModified())));
            request.placeholder(R.drawable.ic_avatar_men);
            // BitmapImageTarget sets the bitmap directly, and the placeholder shows until the
            // bitmap arrives.
            request.into(new BitmapImageTarget(imgAvatar));
        }

        // Any failure here is printed and swallowed, so the list is left without an adapter and no
        // listener is registered.
        try {
            RecyclerView recyclerViewContact = (RecyclerView) getCachedView(ViewIds.recycler_view_contact);
            recyclerViewContact.setLayoutManager(new LinearLayoutManager(getBaseActivity()));

            // A null result reaches the throw in the else branch, which sends control to the catch
            // below.
            contacts = ChatRepository.getContacts();
            if (contacts != null) {
                adapter = new ContactHorizontalAdapter(contacts, true);
                // Setting this callback lets ContactClickListener route row taps to
                // onItemSelected.
                if (adapter != null)
                    adapter.itemListener = this;
                ((RecyclerView) getCachedView(ViewIds.recycler_view_contact)).setAdapter(adapter);
                changeListener = new ContactChangeListener();
                if (contacts != null) {
                    if (changeListener != null)
                        contacts.addChangeListener(changeListener);
                    else
                        throw new NullPointerException();
                }
            } else {
                throw new NullPointerException();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Both icons use the same listener class, told apart only by the integer passed with this
     * fragment.
     */
    @Override
    public void setupListeners() {
        ((ImageView) getCachedView(ViewIds.img_add_contact)).setOnClickListener(new ContactPickClickListener(0, this));
        ((ImageView) getCachedView(ViewIds.img_from_contact)).setOnClickListener(new ContactPickClickListener(1, this));
    }

    @Override
    public void bindViews() {
        // Both icons are tinted with the theme text color before their backgrounds are chosen.
        AppTheme.Companion.setImageTint(AppTheme.Companion.getTextColor(),
                (ImageView) getCachedView(ViewIds.img_add_contact),
                (ImageView) getCachedView(ViewIds.img_from_contact));
        try {
            AppTheme.Theme theme = AppTheme.Companion.getTheme();
            if (theme != null) {
                // The dark theme gets the dark circle and returns early. Any other theme, or a
                // null theme, falls through to the light gray circle.
                switch (theme) {
                    case DARK:
                        ((ImageView) getCachedView(ViewIds.img_add_contact)).setBackgroundResource(R.drawable.custom_background_circle);
                        ((ImageView) getCachedView(ViewIds.img_from_contact)).setBackgroundResource(R.drawable.custom_background_circle);
                        return;
                    default:
                        break;
                }
            }
            ((ImageView) getCachedView(ViewIds.img_add_contact)).setBackgroundResource(R.drawable.custom_background_circle_gray_light);
            ((ImageView) getCachedView(ViewIds.img_from_contact)).setBackgroundResource(R.drawable.custom_background_circle_gray_light);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(@Nullable Editable s) {

    }

    /**
     * The listener is removed from the same results it was added to. An exception is printed, and
     * the presenter is then left attached.
     */
    @Override
    public void cleanupViews() {
        try {
            if (contacts != null) {
                if (changeListener != null)
                    contacts.removeChangeListener(changeListener);
                else {
                    throw new NullPointerException();
                }
            }
            if (presenter != null)
                presenter.detach();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onDestroyView clears the same cache, so clearing it here again is harmless.
     */
    @Override
    public void releaseResources() {
        if (viewCache != null)
            viewCache.clear();
    }

    @Override
    public void onClick(@Nullable View v) {

    }

    /**
     * AdManager is consulted before navigating. The chat detail is then opened for the contact's
     * thread id under the body-chat tag.
     */
    @Override
    public void onItemSelected(@Nullable ContactModel item, int position) {
        AdManager.Companion.getInstance(getBaseActivity()).maybeShowAd(
                1, 2);
        getBaseActivity().showFragment(ChatDetailFragment.newInstance(item.getThreadID()), "tag_fragment_body_chat");
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 280 is this screen's request code.
        if (requestCode == 280) {
            // A cancelled picker (any result other than RESULT_OK) opens nothing.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (data != null) {
                        Uri contactData = data.getData();
                        if (contactData != null) {
                            // A null projection returns all columns; only display_name and
                            // photo_uri are read, from the first row.
                            Cursor cursor = getBaseActivity().getContentResolver().query(contactData, null, null, null, null);
                            if (cursor != null) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        String name = cursor.getString(cursor.getColumnIndex("display_name"));
                                        String avatarUri = cursor.getString(cursor.getColumnIndex("photo_uri"));

                                        // The prefilled model has id 0 and carries the picked name
                                        // and photo URI into CreateContactFragment.
                                        getBaseActivity().showFragment(CreateContactFragment.newInstance(new ContactModel(0L, name, avatarUri, false, null, false, 56, null), true), "tag_fragment_create_contact");
                                    }
                                } finally {
                                    // Closed on every path: after reading, for an empty result and after a failed read.
                                    cursor.close();
                                }
                            }
                        }
                    } else {
                        // A null Intent ends up in the catch and still opens a blank form, whereas
                        // a null data URI, a null cursor or an empty cursor opens nothing.
                        throw new NullPointerException();
                    }
                } catch (Exception e) {
                    // Fallback when the picked contact can't be read: the same creation screen
                    // opens with an empty name and avatar.
                    getBaseActivity().showFragment(CreateContactFragment.newInstance(new ContactModel(0L, "", "", false, null, false, 56, null), true), "tag_fragment_create_contact");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * What matters is the instance: the fragment adds and later removes this same object on the
     * contact results.
     */
    private static final class ContactChangeListener implements RealmChangeListener {
        public ContactChangeListener() {
        }

        @Override
        public void onChange(Object results) {
        }
    }

    /**
     * Returns a fragment with no arguments bundle, because the screen reads everything it needs
     * from preferences and Realm.
     */
    public static final ContactFragment newInstance() {
        return new ContactFragment();
    }

    /**
     * On a cache miss the view is found under the root view and stored. Before the fragment has a
     * view it returns null without caching. A null lookup result is stored too, but because get
     * then returns null, the next call tries the lookup again.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Clearing the cache stops views from a destroyed hierarchy from being returned after the view
     * is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
