/*
 * Receives the single result of a presenter's asynchronous settings load. The subscription is
 * added to the presenter's disposables. An error is shown as a message on the attached view, and a
 * successful list replaces the adapter's items and refreshes the list.
 */
package app.settings;

import app.settings.adapter.SettingsAdapter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SettingsObserver implements SingleObserver {

    public final SettingsPresenter presenter;

    public SettingsObserver(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (disposable == null) {
            Intrinsics.checkParameterIsNotNull(disposable, "d");
        }

        this.presenter.getDisposables().add(disposable);

    }

    @Override
    public void onError(Throwable error) {
        if (error == null) {
            Intrinsics.checkParameterIsNotNull(error, "e");
        }

        SettingsView view;
        if ((view = this.presenter.view) != null) {
            view.showMessage(error.toString());
        }

    }

    @Override
    public void onSuccess(Object result) {
        // An empty list leaves the current items in place, and a detached view or a missing
        // adapter drops the result. The view is cast to SettingsFragment, so any other view type
        // fails here.
        ArrayList list = (ArrayList) result;
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(list, "value");
        }

        SettingsView view;
        if ((view = this.presenter.view) != null) {
            SettingsFragment fragment = (SettingsFragment) view;
            SettingsAdapter adapter;
            if ((adapter = fragment.settingsAdapter) != null && list.size() != 0) {
                adapter.settings.clear();
                adapter.settings.addAll(list);
                adapter.notifyDataSetChanged();
            }

        }

    }
}
