/*
 * Shows the contacts from the chat repository in a list with a back button. initViews loads the
 * live Realm results, builds the adapter with this fragment as its item callback and registers a
 * change listener; cleanupViews removes that same listener. Row selections come back through
 * onItemSelected, which flips the contact's activate flag in the repository. Views are looked up
 * through a per-fragment id cache that onDestroyView empties.
 */
package app.chat.active;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ids.ViewIds;
import app.callback.ItemCallback;
import app.chat.BaseFragment;
import app.chat.active.adapter.ContactsAdapter;
import app.database.ChatRepository;
import app.chat.model.ContactModel;
import app.theme.AppTheme;

import com.welverel.chatfake.text.R;
import com.welverel.chatfake.text.ui.BaseActivity;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.HashMap;

public final class ContactListFragment extends BaseFragment implements View.OnClickListener, ItemCallback {

    public ContactsAdapter adapter;
    public RealmResults<ContactModel> contacts;
    public ContactListFragment.ContactsChangeListener changeListener;
    /**
     * Maps view ids to views found under the fragment root; getCachedView fills it lazily and
     * releaseResources empties it.
     */
    public HashMap viewCache;

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_active_status;
    }

    @Override
    public void initViews() {
        try {
            BaseActivity activity = this.getBaseActivity();
            ((RecyclerView) this.getCachedView(ViewIds.recycler_view_activate)).setLayoutManager(new LinearLayoutManager(activity));
            // A null result throws below and lands in the catch, leaving the list without an
            // adapter or listener.
            this.contacts = ChatRepository.getContacts();
            RealmResults<ContactModel> results = this.contacts;
            if (results != null) {
                this.adapter = new ContactsAdapter(results, true);
                ContactsAdapter contactsAdapter = this.adapter;
                if (contactsAdapter != null) {
                    // Row selections are routed back to onItemSelected on this fragment.
                    contactsAdapter.itemCallback = this;
                }

                ((RecyclerView) this.getCachedView(ViewIds.recycler_view_activate)).setAdapter(this.adapter);
                // Kept in a field so cleanupViews can remove exactly the instance registered here.
                this.changeListener = new ContactListFragment.ContactsChangeListener();
                results = this.contacts;
                if (results != null) {
                    ContactListFragment.ContactsChangeListener listener = this.changeListener;
                    if (listener != null) {
                        results.addChangeListener(listener);
                        return;
                    } else {
                        throw new NullPointerException();
                    }
                }
            } else {
                throw new NullPointerException();
            }
        } catch (Exception ex) {
            // Failures are only printed; the fragment keeps whatever was wired before the failing
            // step.
            ex.printStackTrace();
        }

    }


    @Override
    public void prepareView() {
    }

    @Override
    public void onItemSelected(ContactModel contact, int position) {
        if (contact == null) {
            throw new NullPointerException();
        } else {
            // Stores the opposite of the current flag, keyed by thread id: a contact with activate
            // true is saved as false.
            boolean activate = !contact.getActivate();
            ChatRepository.setContactActivate(contact.getThreadID(), activate);
        }
    }

    @Override
    public void cleanupViews() {
        try {
            RealmResults<ContactModel> results = this.contacts;
            // If contacts never loaded, no listener was registered, so there is nothing to remove.
            if (results == null) {
                return;
            }

            ContactListFragment.ContactsChangeListener listener = this.changeListener;
            if (listener != null) {
                results.removeChangeListener(listener);
                return;
            }
            throw new NullPointerException();
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }

    @Override
    public void setupListeners() {
        ((ImageView) this.getCachedView(ViewIds.img_back_active)).setOnClickListener(new ActiveBackClickListener(this));
    }

    /**
     * Returns the view with this id under the fragment root, remembered per id. When the fragment
     * has no view yet it returns null without caching; a null from findViewById is stored but
     * still counts as a miss, so the lookup is retried on the next call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void releaseResources() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Clearing the cache after the view is destroyed stops later lookups from returning views of
     * the old layout once the view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.releaseResources();
    }

    @Override
    public void bindViews() {
        // Applies the current theme in two steps: shadow visibility first, then tinting the back
        // arrow with the theme's text color.
        AppTheme.Theme theme = AppTheme.Companion.getTheme();
        View shadow;
        if (theme != null) {
            // The dark theme hides the shadow; any other or null theme shows it.
            switch (theme) {
                case DARK:
                    shadow = this.getCachedView(ViewIds.view_shadow_create_active);
                    shadow.setVisibility(View.GONE);
                    break;
                default:
                    shadow = this.getCachedView(ViewIds.view_shadow_create_active);
                    shadow.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            shadow = this.getCachedView(ViewIds.view_shadow_create_active);
            shadow.setVisibility(View.VISIBLE);
        }

        AppTheme.Companion.setImageTint(AppTheme.Companion.getTextColor(), new ImageView[]{(ImageView) this.getCachedView(ViewIds.img_back_active)});
    }


    public ContactListFragment() {
    }

    /**
     * Static access to the fragment's activity, used by ActiveBackClickListener.
     */
    public static final BaseActivity getBaseActivity(ContactListFragment fragment) {
        return fragment.getBaseActivity();
    }

    /**
     * Change listener registered on the contact results; onChange only rejects a null set and does
     * no other work.
     */
    private static final class ContactsChangeListener implements RealmChangeListener {

        @Override
        public void onChange(Object t) {
            if ((RealmResults) t == null) {
                throw new NullPointerException();
            }
        }

        public ContactsChangeListener() {
        }
    }

    /**
     * Creates the fragment without an arguments bundle.
     */
    public static final ContactListFragment newInstance() {
        ContactListFragment instance = new ContactListFragment();
        return instance;
    }
}
