/*
 * Drives the conversations screen: a horizontal strip of contacts and a vertical list of
 * conversation threads, both backed by live Realm results from ChatRepository, plus a tappable
 * avatar. BaseFragment lifecycle hooks create the presenter, tint the header icons, and attach
 * adapters and change listeners; later hooks remove those listeners and detach the presenter.
 * Tapping the avatar goes through AvatarClickListener to openImagePicker. onActivityResult sends
 * the chosen image to uCrop, and the cropped result is loaded into AvatarTarget and saved in
 * AppPreferences so initViews can reload it. Views are looked up through findCachedView, whose
 * cache is cleared when the view is destroyed.
 */
package app.ui.conversations;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemCallback;
import app.chat.BaseFragment;
import app.chat.active.ContactListFragment;
import app.chat.detail.ChatDetailFragment;
import app.chat.model.ContactModel;
import app.chat.model.ConversationModel;
import app.contact.vertical.ContactVerticalAdapter;
import app.contact.vertical.ConversationAdapter;
import app.database.ChatRepository;
import app.ui.ids.preferences.AppPreferences;
import app.storage.StoragePaths;
import app.theme.AppTheme;
import app.ui.ids.ViewIds;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import com.welverel.chatfake.text.R;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.yalantis.ucrop.UCropActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.File;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationsFragment extends BaseFragment implements ConversationsView, View.OnClickListener, ConversationAdapter.ConversationListener, ItemCallback {
    /**
     * Created in prepareView. openImagePicker needs it for the permission check, and cleanupViews
     * detaches it.
     */
    public ConversationsPresenter presenter;
    /**
     * Live Realm results behind the horizontal contacts strip; assigned in initViews.
     */
    public RealmResults<ContactModel> contacts;
    public RealmResults<ConversationModel> conversations;
    /**
     * Kept so cleanupViews can unregister the same listener instance that initViews added.
     */
    public ContactChangeListener contactListener;
    public ThreadChangeListener conversationListener;
    public ContactVerticalAdapter contactsAdapter;
    public ConversationAdapter conversationsAdapter;
    /**
     * Views keyed by id, filled lazily by findCachedView and emptied when the view hierarchy goes
     * away.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conversations;
    }

    @Override
    public void bindViews() {
        // Both header icons take the theme's text colour as tint. The DARK theme then gets one
        // circular background, and every other theme gets the light gray one.
        int textColor = AppTheme.Companion.getTextColor();
        ImageView img_new = (ImageView) findCachedView(ViewIds.img_new);
        Intrinsics.checkExpressionValueIsNotNull(img_new, "img_new");
        ImageView img_camera = (ImageView) findCachedView(ViewIds.img_camera);
        Intrinsics.checkExpressionValueIsNotNull(img_camera, "img_camera");
        AppTheme.Companion.setImageTint(textColor, img_new, img_camera);
        // If choosing a background fails, only a stack trace is printed, and the tint applied
        // above stays.
        try {
            AppTheme.Theme theme = AppTheme.Companion.getTheme();
            if (theme == AppTheme.Theme.DARK) {
                img_new.setBackgroundResource(R.drawable.custom_background_circle);
                img_camera.setBackgroundResource(R.drawable.custom_background_circle);
            } else {
                img_new.setBackgroundResource(R.drawable.custom_background_circle_gray_light);
                img_camera.setBackgroundResource(R.drawable.custom_background_circle_gray_light);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepareView() {
        // Must run before openImagePicker, which treats a missing presenter as an error and does
        // not open the picker.
        presenter = new ConversationsPresenter();
        presenter.view = this;
    }

    @Override
    public void setupListeners() {
        ((CircleImageView) findCachedView(ViewIds.img_avatar)).setOnClickListener(new AvatarClickListener(this));
        // The item listener is attached only if initViews has already built contactsAdapter;
        // onItemSelected depends on this wiring.
        if (contactsAdapter != null) {
            contactsAdapter.itemListener = this;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {
        // The avatar showcase is shown only once.
        if (!AppPreferences.getInstance().getBoolean("key_choose_avatar", false)) {
            ShowcaseView.Builder builder = new ShowcaseView.Builder(getBaseActivity(), false);
            builder.setTarget(Target.NONE);
            ViewGroup content = getBaseActivity().findViewById(android.R.id.content);
            // Passing the current child count as the index appends the showcase overlay after the
            // existing content views, so it is drawn above them.
            int size = content.getChildCount();
            builder.withNewStyleShowcase();
            builder.setTarget(new ViewTarget(R.id.img_avatar, getBaseActivity()));
            builder.setContentTitle("Select Avatar");
            builder.setContentText("Choose a Photo");
            ShowcaseView sv = builder.setParent(content, size).build();
            sv.setDetailTextAlignment(Layout.Alignment.ALIGN_CENTER);
            sv.setTitleTextAlignment(Layout.Alignment.ALIGN_CENTER);
            sv.forceTextPosition(ShowcaseView.BELOW_SHOWCASE);
            // The flag is saved as soon as the showcase is built, not when the user dismisses it.
            AppPreferences.getInstance().putBoolean("key_choose_avatar", true);
        }
        // Restores the cropped-avatar URI string saved by onActivityResult; the empty default
        // means no crop has been saved yet.
        String url = AppPreferences.getInstance().getString("key_avatar_messenger", "");
        if (url != null) {
            loadAvatar(url);
        }
        // Contacts and conversations are set up in separate try blocks. A failure in one is
        // printed, and the other list is still built.
        try {
            RecyclerView recycler_view_contact_conversation = (RecyclerView) findCachedView(ViewIds.recycler_view_contact_conversation);
            Intrinsics.checkExpressionValueIsNotNull(recycler_view_contact_conversation, "recycler_view_contact_conversation");
            recycler_view_contact_conversation.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false));
            contacts = ChatRepository.getContacts();
            // An empty contact table is seeded with one ContactModel so the strip has a first
            // item; onItemSelected sends position 0 to the contact list screen.
            if (contacts == null || contacts.isEmpty()) {
                ChatRepository.insertContact(new ContactModel(0L, "", "", false, null, false, 56, null));
            }
            if (contacts == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The adapter and the change listener below share the same live results object.
            contactsAdapter = new ContactVerticalAdapter(contacts, true);
            recycler_view_contact_conversation = (RecyclerView) findCachedView(ViewIds.recycler_view_contact_conversation);
            Intrinsics.checkExpressionValueIsNotNull(recycler_view_contact_conversation, "recycler_view_contact_conversation");
            recycler_view_contact_conversation.setAdapter(contactsAdapter);
            contactListener = new ContactChangeListener();
            if (contacts != null) {
                contacts.addChangeListener(contactListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            RecyclerView recycler_view_conversations = (RecyclerView) findCachedView(ViewIds.recycler_view_conversations);
            Intrinsics.checkExpressionValueIsNotNull(recycler_view_conversations, "recycler_view_conversations");
            recycler_view_conversations.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
            // Same pattern as the contacts block: the live thread results feed a vertical adapter
            // and get their own change listener.
            conversations = ChatRepository.getThreadMessages();
            if (conversations == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            conversationsAdapter = new ConversationAdapter(conversations, true);
            recycler_view_conversations = (RecyclerView) findCachedView(ViewIds.recycler_view_conversations);
            Intrinsics.checkExpressionValueIsNotNull(recycler_view_conversations, "recycler_view_conversations");
            recycler_view_conversations.setAdapter(conversationsAdapter);
            conversationListener = new ThreadChangeListener();
            if (conversations != null) {
                conversations.addChangeListener(conversationListener);
            }
            conversationsAdapter.listener = this;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void releaseResources() {
        // Drops cached view references so they do not outlive the view; onDestroyView does the
        // same.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void cleanupViews() {
        // Undoes the listener registrations from initViews. A results object whose listener is
        // missing throws, the catch only prints it, and presenter.detach is then skipped.
        try {
            if (contacts != null) {
                if (contactListener == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                contacts.removeChangeListener(contactListener);
            }
            if (conversations != null) {
                if (conversationListener == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                conversations.removeChangeListener(conversationListener);
            }
            if (presenter != null) {
                presenter.detach();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        Integer id = view != null ? view.getId() : null;
        ImageView img_new = (ImageView) findCachedView(ViewIds.img_new);
        Intrinsics.checkExpressionValueIsNotNull(img_new, "img_new");
        int newId = img_new.getId();
        if (id != null && id.intValue() == newId) {
            // No action is bound to this button yet.
        }
    }

    public final void openImagePicker() {
        try {
            // A missing presenter yields null, which throwNpe turns into an exception caught
            // below, so no picker opens. If permission is not granted, nothing happens here.
            Boolean granted = presenter != null ? presenter.checkStoragePermission(getBaseActivity()) : null;
            if (granted == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (granted) {
                // Opens an ACTION_OPEN_DOCUMENT request for any openable image type, wrapped in a
                // chooser; the pick returns to onActivityResult.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                startActivityForResult(Intent.createChooser(intent, "Select image"), 567, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK, such as a cancelled pick or crop, are ignored at both
        // steps.
        if (resultCode == Activity.RESULT_OK) {
            // 567: image picked, 69: image cropped by uCrop.
            if (requestCode == 567) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // The crop output always goes to the same file, image_crop_name.png in the
                    // background directory, so each new crop overwrites the previous avatar file.
                    File dir = new File(StoragePaths.getBackgroundDir());
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    Uri resultUri = Uri.fromFile(new File(dir, "image_crop_name.png"));
                    Intent intent = new Intent();
                    Bundle args = new Bundle();
                    // uCrop reads these extras: the picked image as input, the fixed file as
                    // output, a 1:1 aspect ratio and a 200 by 200 maximum size.
                    args.putParcelable("com.yalantis.ucrop.InputUri", uri);
                    args.putParcelable("com.yalantis.ucrop.OutputUri", resultUri);
                    args.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0F);
                    args.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0F);
                    args.putInt("com.yalantis.ucrop.MaxSizeX", 200);
                    args.putInt("com.yalantis.ucrop.MaxSizeY", 200);
                    intent.setClass(getBaseActivity(), UCropActivity.class);
                    intent.putExtras(args);
                    startActivityForResult(intent, 69, null);
                }
            } else if (requestCode == 69) {
                // A successful crop must carry data. The returned output URI is shown at once, and
                // its string form is stored under key_avatar_messenger for initViews to reload.
                if (data == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (resultUri != null) {
                    String path = resultUri.toString();
                    Intrinsics.checkExpressionValueIsNotNull(path, "resultUri.toString()");
                    loadAvatar(path);
                    AppPreferences preferences = AppPreferences.getInstance();
                    path = resultUri.toString();
                    Intrinsics.checkExpressionValueIsNotNull(path, "resultUri.toString()");
                    preferences.putString("key_avatar_messenger", path);
                }
            }
        }
    }

    public final void loadAvatar(String imagePath) {
        // imagePath is a URI string, such as the file URI stored after cropping, parsed back into
        // a Uri for Glide.
        BitmapTypeRequest<Uri> request = Glide.with(getBaseActivity()).load(Uri.parse(imagePath)).asBitmap();
        // Both caches are bypassed because every crop reuses one output file, so a cached bitmap
        // for that URI could show an older avatar.
        request.diskCacheStrategy(DiskCacheStrategy.NONE);
        request.skipMemoryCache(true);
        // The signature is the text of File.lastModified for imagePath, which is 0 when no file
        // exists at that exact path string.
        request.signature(new StringSignature(String.valueOf(new File(imagePath).lastModified())));
        request.placeholder(R.drawable.ic_avatar_men);
        // The bitmap arrives asynchronously in AvatarTarget, which sets it on img_avatar.
        request.into(new AvatarTarget(this));
    }

    @Override
    public void onItemSelected(ContactModel contact, int position) {
        if (contact == null) {
            Intrinsics.checkParameterIsNotNull(contact, "contact");
            throw null;
        }
        // Position 0 opens the contact list screen; any other position opens the chat for that
        // contact's thread ID.
        if (position == 0) {
            getBaseActivity().showFragment(ContactListFragment.newInstance(), "tag_fragment_active");
        } else {
            getBaseActivity().showFragment(ChatDetailFragment.newInstance(contact.getThreadID()), "tag_fragment_body_chat");
        }
    }

    /**
     * Registered on the contacts results in initViews and removed in cleanupViews; its callback
     * does nothing beyond rejecting a null argument.
     */
    private static final class ContactChangeListener implements RealmChangeListener<RealmResults<ContactModel>> {
        @Override
        public void onChange(RealmResults<ContactModel> constacts) {
            if (constacts == null) {
                Intrinsics.checkParameterIsNotNull(constacts, "constacts");
                throw null;
            }
        }

        public ContactChangeListener() {}
    }

    /**
     * The conversations counterpart of ContactChangeListener, with the same registration and null
     * check.
     */
    private static final class ThreadChangeListener implements RealmChangeListener<RealmResults<ConversationModel>> {
        @Override
        public void onChange(RealmResults<ConversationModel> messageThreadModels) {
            if (messageThreadModels == null) {
                Intrinsics.checkParameterIsNotNull(messageThreadModels, "messageThreadModels");
                throw null;
            }
        }

        public ThreadChangeListener() {}
    }

    /**
     * Static bridge that lets AvatarClickListener start the picker; a null fragment throws.
     */
    public static final void openImagePicker(ConversationsFragment conversationsFragment) {
        conversationsFragment.openImagePicker();
    }

    /**
     * Creates the fragment without an argument bundle; all setup happens in the lifecycle hooks.
     */
    public static final ConversationsFragment newInstance() {
        return new ConversationsFragment();
    }

    public View findCachedView(int id) {
        // The map is created on first use; clearing it later keeps the map, so lookups keep
        // working.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Example: the first lookup of img_avatar runs findViewById and stores the result; later
        // calls return the stored view without searching.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Before the view exists, or after it is destroyed, there is no root, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }
            // A null findViewById result is stored as well, but it reads as a miss, so the search
            // repeats on the next call.
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
    
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cached views belong to the hierarchy being destroyed. Clearing them forces fresh lookups
        // once a new view is created.
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    
    }
}
