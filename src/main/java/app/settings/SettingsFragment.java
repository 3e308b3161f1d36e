/*
 * Shows the settings screen as a list and acts on taps on its rows. prepareView creates the
 * presenter and points it back at this fragment. initViews builds the theme preferences and the
 * adapter and wires up the list. initData does nothing unless the presenter already exists;
 * otherwise it loads settings asynchronously, and SettingsObserver fills the adapter with the
 * result. Taps arrive in onSettingClick, which uses the item's label to toggle dark mode, send
 * feedback, open the policy link, show the rate dialog or ask for an ad, and showBottomDialog
 * opens a gradient picker whose dismissal unregisters the fragment from the ad manager.
 */
package app.settings;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ids.ViewIds;
import app.ads.AdManager;
import app.chat.BaseFragment;
import app.settings.adapter.GradientBubbleAdapter;
import app.settings.adapter.SettingsAdapter;
import app.chat.settings.dialog.GradientPickerDialog;
import app.chat.model.ChatItem;
import app.ui.ids.preferences.ThemePreferences;
import app.theme.AppTheme;
import app.util.LinkUtils;
import app.rate.RateDialog;

import com.welverel.chatfake.text.R;
import com.welverel.chatfake.text.ui.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class SettingsFragment extends BaseFragment implements SettingsView, GradientBubbleAdapter.OnGradientClickListener,
        SettingsAdapter.SettingsClickListener, AdManager.AdObserver {

    /**
     * Created in initViews from the base activity; the dark-mode branch throws an
     * uninitialized-property exception if it is still null when a row is tapped.
     */
    public ThemePreferences preferences;
    /**
     * A lazily created map from view id to found view, filled by findCachedView and cleared in
     * onDestroyView and releaseResources, so views from a destroyed layout are not handed out
     * again.
     */
    public HashMap viewCache;
    /**
     * The current gradient picker, replaced on every showBottomDialog call; GradientClickListener
     * reads it to dismiss the picker after a swatch is chosen.
     */
    public GradientPickerDialog bottomDialog;
    /**
     * Created in initViews; SettingsObserver writes loaded items into its list, and a result that
     * arrives while this is still null is dropped.
     */
    public SettingsAdapter settingsAdapter;
    /**
     * Set in prepareView and null until then, which makes initData and cleanupViews skip their
     * work.
     */
    public SettingsPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void initViews() {

        // The adapter must exist before the list is set up, because setupRecyclerView attaches
        // whatever the field holds at that moment.
        this.preferences = new ThemePreferences(this.getBaseActivity());
        this.settingsAdapter = new SettingsAdapter(this);
        this.setupRecyclerView();
        this.setupRecyclerView();


    }


    @Override
    public void bindViews() {
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void cleanupViews() {
        SettingsPresenter settingsPresenter;
        // Detaches the presenter only if prepareView has created one.
        if ((settingsPresenter = this.presenter) != null) {
            settingsPresenter.detach();
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        SettingsPresenter settingsPresenter = this.presenter;
        if (settingsPresenter != null) {
            BaseActivity activity;
            if ((activity = this.getBaseActivity()) == null) {
                Intrinsics.checkParameterIsNotNull(activity, "context");
            }

            // The repository's single result goes to a SettingsObserver, which adds the
            // subscription to the presenter's disposables and then either fills the adapter or
            // shows the error text as a message.
            settingsPresenter.getRepository().loadSettingsAsync(activity).subscribe(new SettingsObserver(settingsPresenter));
        }

    }

    @Override
    public void prepareView() {
        this.presenter = new SettingsPresenter();
        SettingsPresenter settingsPresenter = this.presenter;
        if (settingsPresenter != null) {
            // This back reference is how SettingsObserver reaches the fragment: it reads
            // presenter.view and casts it to SettingsFragment.
            settingsPresenter.view = this;
        }

    }

    /**
     * Ad callback required by AdManager.AdObserver; it does nothing here.
     */
    public void onAdLoaded() {
    }

    /**
     * Both lookups go through findCachedView, so the second is served from the cache. Each check
     * throws if the fragment has no root view yet or the layout has no list with that id.
     */
    public final void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.recycler_view_settings);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view_settings");
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getBaseActivity()));
        recyclerView = (RecyclerView) this.findCachedView(ViewIds.recycler_view_settings);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view_settings");
        recyclerView.setAdapter(this.settingsAdapter);
    }

    /**
     * Dispatches on the item's label, not its position, and ignores items whose label is null or
     * unknown. position indexes the adapter's list and is used only by the dark-mode branch to
     * flip that entry.
     */
    public void onSettingClick(ChatItem settingModel, int position) {
        if (settingModel == null) {
            Intrinsics.checkParameterIsNotNull(settingModel, "settingModel");
        }

        String label;
        if ((label = settingModel.label) != null) {
            switch (label) {
                case "id_dark_mode":
                    try {
                        // The old state is read before the stored item is flipped, and the branch
                        // below acts on that old value. For example, enabled false becomes true in
                        // the list, stores "black" and applies the dark style.
                        boolean enabled = settingModel.enabled;
                        SettingsAdapter adapter;
                        if ((adapter = this.settingsAdapter) != null) {
                            ArrayList<ChatItem> items = adapter.settings;
                            if (items != null) {
                                ChatItem item;
                                if ((item = items.get(position)) != null) {
                                    item.enabled = !enabled;
                                }
                            }
                        }

                        adapter = this.settingsAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        if (!enabled) {
                            ThemePreferences themePreferences = this.preferences;
                            if (themePreferences == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("preference");
                            }
                            // The choice is stored, applied to the activity and set in AppTheme
                            // before finish and startActivity relaunch the activity with its own
                            // intent.
                            themePreferences.theme.setValue("black");
                            this.getBaseActivity().setThemeRes(R.style.AppTheme_Base_Dark);
                            AppTheme.Companion.setTheme(AppTheme.Theme.DARK, this.getBaseActivity());
                            this.getBaseActivity().finish();
                            this.getBaseActivity().startActivity(this.getBaseActivity().getIntent());
                        } else {
                            ThemePreferences themePreferences = this.preferences;
                            if (themePreferences == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("preference");
                            }
                            themePreferences.theme.setValue("light");
                            this.getBaseActivity().setThemeRes(R.style.AppTheme_Base_Light);
                            AppTheme.Companion.setTheme(AppTheme.Theme.LIGHT, this.getBaseActivity());
                            this.getBaseActivity().finish();
                            this.getBaseActivity().startActivity(this.getBaseActivity().getIntent());
                        }
                    } catch (Exception exception) {
                        // Any failure while toggling, such as an out-of-range position, is only
                        // logged, and by then the list may already show the flipped state.
                        exception.printStackTrace();
                    }
                    break;
                case "id_feed_back":
                    LinkUtils.sendFeedback(this.getBaseActivity());
                    break;
                case "id_bubble": {
                    AdManager adManager = AdManager.Companion.getInstance(getBaseActivity());
                    // The indexOf guard keeps repeated taps from registering this fragment twice
                    // before the ad request.
                    if (adManager.observers.indexOf(this) < 0) {
                        adManager.observers.add(this);
                    }
                    AdManager.Companion.getInstance(getBaseActivity()).maybeShowAd(1, 2);
                    break;
                }
                case "id_policy": {
                    String link = this.getResources().getString(R.string.link_policy);
                    Intrinsics.checkExpressionValueIsNotNull(link, "resources.getString(R.string.link_policy)");
                    LinkUtils.openLink(link, this.getBaseActivity());
                    break;
                }
                case "id_rate": {
                    final RateDialog rateDialog = new RateDialog(this.getBaseActivity());
                    Window window = rateDialog.getWindow();
                    // The rate dialog needs a window; a null window throws before anything is
                    // shown.
                    if (window == null) {
                        Intrinsics.throwNpe();
                    }
                    // A transparent background, so only the dialog's own layout is drawn.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    Window rateWindow = rateDialog.getWindow();
                    if (rateWindow == null) {
                        Intrinsics.throwNpe();
                    }
                    // Full width, with height fitting the content.
                    rateWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                    rateDialog.setExit(false);
                    rateDialog.show();
                    break;
                }
                default:
                    break;
            }
        }

    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /**
     * Builds a new picker on every call, with this fragment as its click listener. Before showing
     * it, the method places it at the bottom of the screen at full width and content height, with
     * a transparent background and the upward animation style. Each step reads bottomDialog again
     * and skips a null window, and any exception is logged rather than thrown.
     */
    public final void showBottomDialog() {
        try {
            this.bottomDialog = new GradientPickerDialog(this.getBaseActivity(), this);
            Dialog dialog = this.bottomDialog;
            Window window;
            WindowManager.LayoutParams attributes;
            if (dialog != null && (window = dialog.getWindow()) != null) {
                attributes = window.getAttributes();
            } else {
                attributes = null;
            }
            if (attributes != null) {
                // Anchor the picker to the bottom of the screen
                attributes.gravity = Gravity.BOTTOM;
            }

            dialog = this.bottomDialog;
            if (dialog != null) {
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }

            dialog = this.bottomDialog;
            if (dialog != null) {
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }

            dialog = this.bottomDialog;
            if (dialog != null) {
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    WindowManager.LayoutParams windowAttributes = dialogWindow.getAttributes();
                    if (windowAttributes != null) {
                        windowAttributes.windowAnimations = R.style.animation_up;
                    }
                }
            }

            dialog = this.bottomDialog;
            if (dialog != null) {
                dialog.show();
            }

            dialog = this.bottomDialog;
            if (dialog != null) {
                // When the picker closes, this listener removes the fragment from the ad manager's
                // observers.
                dialog.setOnDismissListener(new SettingsDismissListener(this));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here keeps views from the destroyed layout from being returned after
        // a new view is created.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }


    /**
     * Returns the cached view for an id, or finds it under the fragment's root view and caches it.
     * It returns null without caching when there is no root view. A missing id caches null, and
     * get treats a cached null as a miss, so that id is searched again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if ((view = (View) this.viewCache.get(id)) == null) {
            View root;
            if ((root = this.getView()) == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void releaseResources() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Static accessor that SettingsDismissListener uses to reach the activity; a null fragment
     * causes a NullPointerException.
     */
    public static final BaseActivity activityOf(SettingsFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static final SettingsFragment newInstance() {
        return new SettingsFragment();
    }

}
