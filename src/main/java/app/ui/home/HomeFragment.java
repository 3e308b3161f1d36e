/*
 * Hosts three tabs (conversations, contacts and settings) in one container and switches between
 * them from a bottom bar. initViews creates all three fragments and shows conversations first,
 * matching the starting tab value of 1. Each tab click stores the tab number, tints that tab's
 * icon with the text color and the other two gray, then hides the visible tabs and shows the
 * chosen one. Fragments are kept after they are first added, so switching only hides and shows
 * them instead of rebuilding them.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welverel.chatfake.text.R;

import app.ui.ids.ViewIds;
import app.theme.AppTheme;
import app.chat.BaseFragment;
import app.chat.contact.ContactFragment;
import app.ui.conversations.ConversationsFragment;
import app.settings.SettingsFragment;

import java.util.HashMap;

public final class HomeFragment extends BaseFragment implements View.OnClickListener {
  /**
   * 1 is messages, 2 is contacts and 3 is settings; updateTabIcons and onClick rely on these
   * values.
   */
  public int currentTab = 1;
  public ConversationsFragment conversationFragment;
  public SettingsFragment settingsFragment;
  public ContactFragment contactFragment;
  public HashMap<Integer, View> viewCache;

  /**
   * The transaction runs on the activity's fragment manager and places tabs in R.id.relative_home.
   * Only visible fragments are hidden. The shown fragment is added with the given tag the first
   * time and shown on later calls. Any exception is printed and the switch is dropped.
   */
  public void switchFragment(Fragment fragmentToShow, Fragment fragment1ToHide, Fragment fragment2ToHide,
        String tag) {
    try {
      // hide the other tabs, then show the selected one or add it if it is new
      FragmentTransaction transaction = getBaseActivity().getSupportFragmentManager().beginTransaction();
      if (fragment1ToHide.isVisible()) {
        transaction.hide(fragment1ToHide);
      }
      if (fragment2ToHide.isVisible()) {
        transaction.hide(fragment2ToHide);
      }
      if (fragmentToShow.isAdded()) {
        transaction.show(fragmentToShow);
      } else {
        transaction.add(R.id.relative_home, fragmentToShow, tag);
      }
      // commit schedules the change rather than running it at once, so visibility checks made
      // right after this call still see the old state.
      transaction.commit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  public static HomeFragment newInstance() {
    return new HomeFragment();
  }

  /**
   * Looks up a view of this fragment by id, caching the result.
   */
  public View findCachedView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = viewCache.get(id);
    if (view == null) {
      View root = getView();
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  @Override
  public void initData(Bundle savedInstanceState) {

  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_home;
  }

  @Override
  public void setupListeners() {
    findCachedView(ViewIds.linear_tab_message).setOnClickListener(this);
    findCachedView(ViewIds.linear_tab_contact).setOnClickListener(this);
    findCachedView(ViewIds.linear_tab_settings).setOnClickListener(this);
  }

  @Override
  public void bindViews() {
    AppTheme.Theme theme = AppTheme.Companion.getTheme();
    // The shadow is shown only in the light theme and hidden for any other theme.
    if (theme == AppTheme.Theme.LIGHT) {
      findCachedView(ViewIds.view_shadow_home).setVisibility(View.VISIBLE);
    } else {
      findCachedView(ViewIds.view_shadow_home).setVisibility(View.GONE);
    }
    updateTabIcons();
  }

  @Override
  public void initViews() {
    // All three tab fragments are created here, before any click, because onClick passes them to
    // switchFragment and would fail if they were null.
    conversationFragment = ConversationsFragment.newInstance();
    settingsFragment = SettingsFragment.newInstance();
    contactFragment = ContactFragment.newInstance();
    switchFragment(conversationFragment, contactFragment, settingsFragment,
          "tag_fragment_conversation");
  }

  @Override
  public void prepareView() {
  }

  @Override
  public void cleanupViews() {
    // do nothing
  }

  @Override
  public void releaseResources() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  public void updateTabIcons() {
    // A currentTab outside 1 to 3 leaves every icon tint unchanged.
    switch (currentTab) {
      case 1:
        AppTheme.Companion.setImageTint(AppTheme.Companion.getTextColor(),
              (ImageView) findCachedView(ViewIds.img_tab_message));
        AppTheme.Companion.setImageTint(AppTheme.Companion.getGrayColor(),
              (ImageView) findCachedView(ViewIds.img_tab_contact),
              (ImageView) findCachedView(ViewIds.img_settings));

        break;
      case 2:
        AppTheme.Companion.setImageTint(AppTheme.Companion.getTextColor(),
              (ImageView) findCachedView(ViewIds.img_tab_contact));
        AppTheme.Companion.setImageTint(AppTheme.Companion.getGrayColor(),
              (ImageView) findCachedView(ViewIds.img_tab_message),
              (ImageView) findCachedView(ViewIds.img_settings));
        break;
      case 3:
        AppTheme.Companion.setImageTint(AppTheme.Companion.getTextColor(),
              (ImageView) findCachedView(ViewIds.img_settings));
        AppTheme.Companion.setImageTint(AppTheme.Companion.getGrayColor(),
              (ImageView) findCachedView(ViewIds.img_tab_contact),
              (ImageView) findCachedView(ViewIds.img_tab_message));
        break;
    }
  }

  @Override
  public void onClick(View v) {
    // The clicked view's id is compared with each tab view's id; a null view or an id matching no
    // tab does nothing.
    Integer id = null;
    if (v != null) {
      id = v.getId();
    }
    if (id != null && id == findCachedView(ViewIds.linear_tab_message).getId()) {
      // The icons are retinted before the switch, so the bar updates even if the fragment
      // transaction fails.
      currentTab = 1;
      updateTabIcons();
      switchFragment(conversationFragment, contactFragment, settingsFragment,
            "tag_fragment_conversation");
    } else if (id != null && id == findCachedView(ViewIds.linear_tab_contact).getId()) {
      currentTab = 2;
      updateTabIcons();
      switchFragment(contactFragment, conversationFragment, settingsFragment,
            "tag_fragment_contact");
    } else if (id != null && id == findCachedView(ViewIds.linear_tab_settings).getId()) {
      currentTab = 3;
      updateTabIcons();
      switchFragment(settingsFragment, conversationFragment, contactFragment,
            "tag_fragment_settings");
    }
  }
}
