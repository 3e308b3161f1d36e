/*
 * Base for presenters typed by their view: it holds a settings repository, one composite of Rx
 * subscriptions and the attached view, and checks external storage permissions. Subclasses add
 * subscriptions to the shared composite. Calling detach disposes them and drops the view
 * reference.
 */
package app.chat;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.media.SettingsRepository;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter<V extends BaseView> {

    public final boolean checkStoragePermission(Activity activity) {
        if (activity == null) {
            throw new NullPointerException();
        }
        // True when both read and write are granted, or on any release below Android 6.0, where
        // runtime permissions don't apply; the || binds looser than the &&.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Otherwise shows the system prompt and returns false at once; the user's answer arrives
        // later in the activity's permission result callback.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 234);
        return false;
    }

    public void detach() {
        // clear disposes every held subscription but leaves the composite usable for later ones.
        disposables.clear();
        view = null;
    }

    public final CompositeDisposable getDisposables() {
        return disposables;
    }

    public final SettingsRepository getRepository() {
        return repository;
    }

    public SettingsRepository repository = new SettingsRepository();
    public CompositeDisposable disposables = new CompositeDisposable();
    public V view;
}
