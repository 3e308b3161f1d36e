/*
 * Forwards a click on the avatar view to the fragment's static openImagePicker helper, which
 * starts the image-selection flow.
 */
package app.ui.conversations;

import android.view.View;

public final class AvatarClickListener implements View.OnClickListener {
    public final ConversationsFragment fragment;

    public AvatarClickListener(ConversationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConversationsFragment.openImagePicker(this.fragment);
    }
}
