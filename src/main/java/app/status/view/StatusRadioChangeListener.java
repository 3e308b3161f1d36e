/*
 * Reacts to changes in the status radio group on the contact form. The online and offline buttons
 * clear and hide the custom status field, while the custom button shows the field pre-filled. Each
 * branch sets the form's online flag through CreateContactFragment.accessSetOnline. Views are
 * fetched from the form's cache on every change, so the form's views must exist whenever the
 * selection changes.
 */
package app.status.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.welverel.chatfake.text.R;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.ids.ViewIds;

/**
 * updates the custom status field and the online flag when the status radio changes
 */

public final class StatusRadioChangeListener
        implements RadioGroup.OnCheckedChangeListener {

    public final CreateContactFragment form;

    public StatusRadioChangeListener(CreateContactFragment form) {
        this.form = form;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked ID is compared with each radio button's ID; an ID that matches none of the
        // three buttons changes nothing.
        if (checkedId == (form.findCachedView(ViewIds.rb_online).getId())) {
            ((EditText) form.findCachedView(ViewIds.edt_custom_status_online)).setText("");
            ((TextInputLayout) form.findCachedView(ViewIds.txt_input_custom_online)).setVisibility(View.GONE);
            CreateContactFragment.accessSetOnline(form,true);
        } else if (checkedId == (form.findCachedView(ViewIds.rb_offline).getId())) {
            ((EditText) form.findCachedView(ViewIds.edt_custom_status_online)).setText("");
            ((TextInputLayout) form.findCachedView(ViewIds.txt_input_custom_online)).setVisibility(View.GONE);
            CreateContactFragment.accessSetOnline(form,false);
        } else if (checkedId == (form.findCachedView(ViewIds.rb_custom).getId())) {
            ((EditText) form.findCachedView(ViewIds.edt_custom_status_online)).setText(TextUtils.isEmpty(form.contact != null ? form.contact.getTimeOnline() : null) ?
                    form.getString(R.string.active_hour_ago) : (form.contact != null ? form.contact.getTimeOnline() : null));
            ((TextInputLayout) form.findCachedView(ViewIds.txt_input_custom_online)).setVisibility(View.VISIBLE);
            // Custom status counts as offline. The field above is filled with the contact's
            // time-online text, or with active_hour_ago when there is no contact or that text is
            // empty.
            CreateContactFragment.accessSetOnline(form,false);
        }
    }
}
