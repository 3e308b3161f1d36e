/*
 * Click handler that sends back navigation to the contact list's activity, reaching it through the
 * fragment's static getBaseActivity helper.
 */
package app.chat.active;

import android.view.View;

public final class ActiveBackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        ContactListFragment.getBaseActivity(this.fragment).onBackPressed();
    }

    public ActiveBackClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    public final ContactListFragment fragment;
}
