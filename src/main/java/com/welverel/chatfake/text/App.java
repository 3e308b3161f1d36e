/*
 * Prepares the process before any screen opens. Multidex is installed as soon as the base context
 * is attached. onCreate then sets up preferences, loads the saved theme and gives Realm a default
 * configuration that compacts on launch and migrates stored data.
 */
package com.welverel.chatfake.text;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import androidx.multidex.MultiDex;

import app.database.RealmSchemaMigration;
import app.ui.ids.preferences.AppPreferences;
import app.theme.AppTheme;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public final class App extends MultiDexApplication {

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    AppPreferences.init(this.getApplicationContext());
    AppTheme.Companion.loadTheme(this);

    Realm.init(this);
    // Realm.init must run before this call. Data stored under an older schema is upgraded to
    // version 2 through RealmSchemaMigration when Realm opens it.
    Realm.setDefaultConfiguration(new RealmConfiguration.Builder().compactOnLaunch()
        .migration(new RealmSchemaMigration())
        .schemaVersion(2L)
        .build());
  }
}
