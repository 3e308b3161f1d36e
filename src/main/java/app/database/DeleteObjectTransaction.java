/*
 * Deletes one managed message inside the transaction opened by Realm.executeTransaction; a null
 * message, as when a lookup found nothing, does nothing.
 */
package app.database;

import app.chat.model.MessageChatModel;
import io.realm.Realm;

public final class DeleteObjectTransaction implements Realm.Transaction {

    public final MessageChatModel message;

    public DeleteObjectTransaction(MessageChatModel message) {
        this.message = message;
    }


    @Override
    public final void execute(Realm realm) {
        if (message != null) {
            message.deleteFromRealm();
        }


    }
}
