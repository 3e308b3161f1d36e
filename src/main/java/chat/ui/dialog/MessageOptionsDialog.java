/*
 * Builds the options dialog for one chat message, which offers copy, delete, edit and a change of
 * read status. The constructor chooses which controls are visible from the message's MMS type and
 * direction, fills the read-status spinner and wires every control. Each action writes through
 * ChatRepository and then closes a dialog. Editing opens a second alert dialog whose helper
 * listeners reach back to this dialog's message and read type through the static accessors.
 */
package chat.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.ui.ids.ViewIds;
import app.database.ChatRepository;
import app.chat.model.MessageChatModel;

import com.welverel.chatfake.text.R;

import kotlin.jvm.internal.Intrinsics;

public final class MessageOptionsDialog extends Dialog {
    /**
     * The message this dialog acts on; it is set once in the constructor and read by every action.
     */
    public MessageChatModel bodyChat;
    /**
     * Holds the last read type known to the dialog. It starts as the message's stored type, and
     * ReadSpinnerListener updates it before writing a new type.
     */
    public int readType;

    public static final MessageChatModel getBodyChat(MessageOptionsDialog messageOptionsDialog) {
        return messageOptionsDialog.bodyChat;
    }

    public static final int getReadType(MessageOptionsDialog messageOptionsDialog) {
        return messageOptionsDialog.readType;
    }

    public static final void openEditDialog(MessageOptionsDialog messageOptionsDialog, Context context, String str) {
        messageOptionsDialog.showEditDialog(context, str);
    }

    public static final void setReadType(MessageOptionsDialog messageOptionsDialog, int i) {
        messageOptionsDialog.readType = i;
    }

    public MessageOptionsDialog(Context context, MessageChatModel messageChatModel) {
        super(context);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        } else if (messageChatModel != null) {
            this.bodyChat = messageChatModel;
            setContentView(R.layout.layout_like_message_body);
            String typeMMS = this.bodyChat.getTypeMMS();
            // 8 is View.GONE and 0 is View.VISIBLE, so the spinner is hidden for text messages of
            // type 1 and shown for every other text message.
            int i = 8;
            if (Intrinsics.areEqual(typeMMS, "text")) {
                Spinner spinner;
                if (this.bodyChat.getType() == 1) {
                    spinner = (Spinner) findViewById(ViewIds.spinner);
                    Intrinsics.checkExpressionValueIsNotNull(spinner, "spinner");
                } else {
                    spinner = (Spinner) findViewById(ViewIds.spinner);
                    Intrinsics.checkExpressionValueIsNotNull(spinner, "spinner");
                    i = 0;
                }
                spinner.setVisibility(i);
            } else {
                TextView textView = (TextView) findViewById(ViewIds.txt_edit);
                Intrinsics.checkExpressionValueIsNotNull(textView, "txt_edit");
                textView.setVisibility(8);
                TextView textView2 = (TextView) findViewById(ViewIds.txt_copy);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "txt_copy");
                textView2.setVisibility(8);
            }
            Context context2 = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context2, "context");
            // The spinner's entries come from a string array resource, and the stored read type is
            // later used directly as an index into those positions.
            String[] stringArray = context2.getResources().getStringArray(R.array.items_read);
            ArrayAdapter arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.view_spinner, stringArray);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
            Spinner spinner2 = (Spinner) findViewById(ViewIds.spinner);
            Intrinsics.checkExpressionValueIsNotNull(spinner2, "spinner");
            spinner2.setAdapter(arrayAdapter);
            // readType gets the same value that the spinner selects, so the selection callback for
            // this starting position matches it and writes nothing.
            this.readType = this.bodyChat.getTypeRead();
            ((Spinner) findViewById(ViewIds.spinner)).setSelection(this.readType);
            Spinner spinner3 = (Spinner) findViewById(ViewIds.spinner);
            Intrinsics.checkExpressionValueIsNotNull(spinner3, "spinner");
            spinner3.setOnItemSelectedListener(new ReadSpinnerListener(this));
            ((LinearLayout) findViewById(ViewIds.relative_touch)).setOnTouchListener(new DismissTouchListener(this));
            ((TextView) findViewById(ViewIds.txt_copy)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MessageOptionsDialog messageOptionsDialog = MessageOptionsDialog.this;
                    // "clipboard" is the value of Context.CLIPBOARD_SERVICE; if the service comes
                    // back null, Intrinsics throws a NullPointerException.
                    ClipboardManager clipboardManager = (ClipboardManager) messageOptionsDialog.getContext().getSystemService("clipboard");
                    if (clipboardManager == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    MessageChatModel body = MessageOptionsDialog.getBodyChat(messageOptionsDialog);
                    // Copies the message body as plain text under a fixed label, then closes the
                    // dialog.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("Copied Text", body.getBody()));
                    messageOptionsDialog.dismiss();
                }
            });
            ((TextView) findViewById(ViewIds.txt_delete)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MessageOptionsDialog messageOptionsDialog = MessageOptionsDialog.this;
                    // Deletes the stored message by its id, then closes the dialog; the in-memory
                    // model is not changed.
                    ChatRepository.deleteMessage(MessageOptionsDialog.getBodyChat(messageOptionsDialog).getId());
                    messageOptionsDialog.dismiss();
                }
            });
            ((TextView) findViewById(ViewIds.txt_edit)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MessageOptionsDialog messageOptionsDialog = MessageOptionsDialog.this;
                    // Opens the edit dialog prefilled with the current body; the options dialog is
                    // not dismissed here.
                    MessageOptionsDialog.openEditDialog(messageOptionsDialog, messageOptionsDialog.getContext(), MessageOptionsDialog.getBodyChat(messageOptionsDialog).getBody());
                }
            });
            ((TextView) findViewById(ViewIds.txt_cancel)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MessageOptionsDialog.this.dismiss();
                }
            });
        } else {
            Intrinsics.checkParameterIsNotNull(bodyChat, "bodyChat");
            throw null;
        }
    }

    /**
     * Shows a second dialog for editing the body. The field is prefilled and focused, the keyboard
     * is requested, OK is enabled only after OkButtonWatcher sees the text change, and saving goes
     * through SaveClickListener with this dialog as its owner. Each getWindow() call must return a
     * window, otherwise a NullPointerException is thrown before the dialog is shown.
     */
    public final void showEditDialog(Context context, String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_edit_body, null);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "viewPlaylist");
        EditText editText = (EditText) inflate.findViewById(ViewIds.et_name);
        editText.setText(str);
        editText.requestFocus();
        TextView cancelButton = (TextView) inflate.findViewById(ViewIds.btn_cancel);
        TextView okButton = (TextView) inflate.findViewById(ViewIds.btn_ok);
        builder.setView(inflate);
        AlertDialog create = builder.create();
        Intrinsics.checkExpressionValueIsNotNull(create, "alertDialog");
        Window window = create.getWindow();
        if (window != null) {
            // 4 is SOFT_INPUT_STATE_VISIBLE, which asks for the keyboard to open with the dialog
            // because the field already has focus.
            window.setSoftInputMode(4);
            editText.addTextChangedListener(new OkButtonWatcher(okButton));
            cancelButton.setOnClickListener(new DismissClickListener(create));
            okButton.setOnClickListener(new SaveClickListener(this, editText, create));
            Intrinsics.checkExpressionValueIsNotNull(okButton, "btnOk");
            // OK starts out disabled, so nothing can be saved until the text is edited at least
            // once.
            okButton.setAlpha(1.0f);
            okButton.setEnabled(false);
            Window window2 = create.getWindow();
            if (window2 != null) {
                // The transparent window background and the wrap-content size (-2) let the
                // inflated layout give the dialog its visible shape.
                window2.setBackgroundDrawable(new ColorDrawable(0));
                Window window3 = create.getWindow();
                if (window3 != null) {
                    window3.setLayout(-2, -2);
                    create.show();
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
