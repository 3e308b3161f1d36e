/*
 * Callable that builds the settings list by delegating to SettingsRepository.buildSettingItems
 * with the stored context, on whatever thread runs it.
 */
package app.media;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * 設定項目のリストを作成するタスク
 * **/
 public final class SettingsLoadTask<V> implements Callable<V> {

    @Override
    public V call() {
        return (V) this.settingsRepo.buildSettingItems(this.context);
    }

    public SettingsLoadTask(SettingsRepository settingsRepository, Context context) {
        this.settingsRepo = settingsRepository;
        this.context = context;
    }

    public final SettingsRepository settingsRepo;
    public final Context context;

}
