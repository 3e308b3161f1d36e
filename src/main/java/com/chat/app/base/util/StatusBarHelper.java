/*
 * Applies status and navigation bar settings to an activity's window through a chained Builder.
 * The setters only record values, and nothing touches the window until build(). build() throws
 * NullPointerException unless setActivity was called first. It starts from the decor view's
 * current system UI flags and adds or removes the layout and light-bar bits. It then writes the
 * flags back, and finally applies full screen and the theme's navigation bar colour.
 */
package com.chat.app.base.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.theme.AppTheme;

/**
 * Sets up the activity's status and navigation bars.
 */
public final class StatusBarHelper {

    public static final class Builder {
        private Activity activity;
        private boolean lightIcons;
        private boolean translucent;
        private boolean fullScreen;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setLightIcons(boolean lightIcons) {
            this.lightIcons = lightIcons;
            return this;
        }

        public Builder setTranslucent(boolean translucent) {
            this.translucent = translucent;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public void build() {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            // Starting from the current flags keeps bits that were set elsewhere. As a result, a
            // later build() with translucent false does not remove layout bits added by an earlier
            // call.
            int flags = decorView.getSystemUiVisibility();
            if (translucent) {
                // A transparent status bar with the content drawn behind it.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            // Light bars need dark icons, or the icons vanish on the white bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The bit is cleared explicitly when lightIcons is false, so a second build() can
                // switch the icons back. The flag exists only from API 23.
                flags = lightIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // The light navigation bar flag exists only from API 26, so older devices keep their
            // current navigation icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flags = lightIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            decorView.setSystemUiVisibility(flags);
            if (fullScreen) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            window.setNavigationBarColor(AppTheme.getNavigationBarColor());
        }
    }
}
