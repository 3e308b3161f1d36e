/*
 * Base for the app's activities. onCreate applies the dark or light theme chosen by AppTheme,
 * draws the window edge to edge, then calls the subclass hooks in a fixed order, and onDestroy
 * calls releaseResources before the superclass tears down. Subclasses supply the layout and the
 * hooks. Fragments go into the view_list container, either animated with a back-stack entry or
 * added plainly.
 */
package com.welverel.chatfake.text.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import app.theme.AppTheme;
import app.chat.BaseView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welverel.chatfake.text.R;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

  public abstract int getLayoutResId();

  public abstract void initViews();

  public abstract void initData();

  public abstract void initToolbar();

  public abstract void setupListeners();

  public abstract void releaseResources();

  public final void showFragment(Fragment fragment, String tagFragment) {
    try {
      FragmentTransaction transaction = this.getSupportFragmentManager()
          .beginTransaction();
      // enter, exit, pop enter and pop exit animations
      transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
      if (fragment.isAdded()) {
        // show the fragment that is already added
        transaction.show(fragment);
      } else {
        transaction.add(R.id.view_list, fragment, tagFragment);
      }
      // add the transaction to the back stack under the fragment's tag; a transaction that may not
      // be added throws, caught below, so the fragment is then not shown.
      transaction.addToBackStack(tagFragment);
      transaction.commit();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Adds the fragment with no animation and no back-stack entry, so Back does not remove it. Any
   * exception from the transaction is only printed.
   */
  public final void addFragment(Fragment fragment, String tagFragment) {
    try {
      FragmentTransaction transaction = this.getSupportFragmentManager()
          .beginTransaction();
      transaction.add(R.id.view_list, fragment, tagFragment);
      transaction.commit();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Makes sure outState holds at least one entry before the superclass saves into it.
    outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The theme is set before super.onCreate and setContentView so the inflated views pick it up.
    if (AppTheme.Companion.getTheme() == AppTheme.Theme.DARK) {
      this.setThemeRes(R.style.AppTheme_Base_Dark);
    } else {
      this.setThemeRes(R.style.AppTheme_Base_Light);
    }

    super.onCreate(savedInstanceState);
    Window window = this.getWindow();
    View decorView = window.getDecorView();
    // Lets content lay out behind the system bars, so layouts must leave room for them.
    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    // Runs before setContentView, so views from getLayoutResId are not inflated yet and cannot be
    // looked up here.
    this.initToolbar();
    this.setContentView(this.getLayoutResId());
    // Listeners are set up before initData and initViews, once the layout exists.
    this.setupListeners();
    this.initData();
    this.initViews();
  }

  public final void setThemeRes(int resId) {
    setTheme(resId);
  }

  @Override
  public void onDestroy() {
    this.releaseResources();
    super.onDestroy();
  }
}
