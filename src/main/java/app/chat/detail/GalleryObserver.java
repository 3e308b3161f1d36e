/*
 * Takes the list delivered by an RxJava Single and shows it in the chat screen's gallery.
 * onSubscribe hands the subscription to the presenter's disposables. onError shows the error text
 * through the presenter's current view. onSuccess swaps the gallery adapter's items for the new
 * list and redraws it. All three go through the presenter given at construction and read its view
 * at call time rather than holding one. Null arguments throw NullPointerException.
 */
package app.chat.detail;

import app.chat.adapter.GalleryAdapter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Puts a delivered list into the fragment's gallery adapter and reports errors through the view.
 */
public final class GalleryObserver implements SingleObserver {
    @Override
    public void onSubscribe(Disposable disposable) {
        if (disposable == null) {
            throw new NullPointerException();
        } else {
            // Added to the presenter's disposables, the same container that detach() acts on.
            this.presenter.getDisposables().add(disposable);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e == null) {
            throw new NullPointerException();
        } else {
            ChatView view = this.presenter.view;
            // The view is null after detach, so a late error is dropped.
            if (view != null) {
                view.showMessage(e.toString());
            }

        }
    }

    @Override
    public void onSuccess(Object t) {
        // The raw SingleObserver passes Object, so a value that is not an ArrayList throws
        // ClassCastException here. A null value passes the cast and is caught by the check below.
        ArrayList value = (ArrayList) t;
        if (value == null) {
            throw new NullPointerException();
        } else {
            ChatView view = this.presenter.view;
            if (view != null) {
                // Assumes the attached view is a ChatDetailFragment; any other ChatView throws
                // ClassCastException.
                ChatDetailFragment fragment = (ChatDetailFragment) view;
                GalleryAdapter galleryAdapter = fragment.galleryAdapter;
                // An empty list leaves the current items in place instead of clearing them.
                if (galleryAdapter != null && value.size() != 0) {
                    // Clear followed by addAll replaces the whole list: 5 old items and a 3-item
                    // result leave exactly 3.
                    galleryAdapter.items.clear();
                    galleryAdapter.items.addAll(value);
                    galleryAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    public GalleryObserver(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    public final ChatPresenter presenter;
}
