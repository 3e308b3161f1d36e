/*
 * Static helpers over the default Realm store three record kinds: contacts and conversation
 * summaries, each looked up by threadID, and chat messages, looked up by id and grouped by
 * threadID. Writers open the default instance, change managed objects inside begin/commit, and
 * most then leave the instance open; readers return live RealmResults or managed objects tied to
 * that open instance. Contact edits are mirrored onto the matching conversation, and saving a
 * thread message inserts or updates its conversation summary. Deletes run through the
 * DeleteObjectTransaction and DeleteResultsTransaction classes passed to executeTransaction.
 */
package app.database;

import app.chat.model.ContactModel;
import app.chat.model.ConversationModel;
import app.chat.model.MessageChatModel;
import kotlin.jvm.internal.Intrinsics;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public final class ChatRepository {

    /**
     * Stores the given contact as a new row with insert, which copies it without returning a
     * managed object; a null contact is rejected before Realm is touched.
     */
    public static final void insertContact(ContactModel contact) {
        if (contact != null) {
            Realm realm = null;
            try {
                // An exception from opening or writing is printed, not rethrown, so callers get no
                // signal; a write that failed is cancelled, so later writes can begin.
                realm = Realm.getDefaultInstance();

                realm.beginTransaction();
                realm.insert(contact);
                realm.commitTransaction();

            } catch (Exception e) {

                if (realm != null && realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                e.printStackTrace();

            } finally {
                if (realm != null) {
                    realm.close();
                }
            }


        } else {
            // The Kotlin runtime check throws for the null argument, so the following throw is
            // never reached.
            Intrinsics.checkParameterIsNotNull(contact, "contact");
            throw null;
        }
    }

    /**
     * Copies name, photo, online flag and online time from the given contact onto the stored
     * contact with the same threadID, and onto that thread's conversation, in one transaction so
     * both change together.
     */
    public static final void updateContact(ContactModel contact) {
        if (contact != null) {
            Realm realm = Realm.getDefaultInstance();

            ContactModel contactModel = (ContactModel) realm.where(ContactModel.class).equalTo("threadID"
                    , contact.getThreadID()).findFirst();
            ConversationModel conversationModel = (ConversationModel) realm.where(ConversationModel.class).equalTo("threadID",
                    contact.getThreadID()).findFirst();


            // With no stored contact nothing is written, even when a conversation for the threadID
            // exists.
            if (contactModel != null) {


                realm.beginTransaction();

                contactModel.setName(contact.getName());
                contactModel.setPhotoUri(contact.getPhotoUri());
                contactModel.setOnline(contact.isOnline());
                contactModel.setTimeOnline(contact.getTimeOnline());
                // The conversation's title and photo follow the contact, so a thread list shows a
                // renamed contact without a separate update.
                if (conversationModel != null) {

                    conversationModel.setTitle(contact.getName());
                    conversationModel.setUriPhoto(contact.getPhotoUri());
                    conversationModel.setOnline(contact.isOnline());
                    conversationModel.setTimeOnline(contact.getTimeOnline());


                }

                realm.commitTransaction();

            }
            realm.close();
        } else {
            Intrinsics.checkParameterIsNotNull(contact, "contact");
            throw null;
        }
    }

    /**
     * Copies the message into the default Realm as a new managed row; the caller's object stays
     * unmanaged.
     */
    public static final void insertMessage(MessageChatModel itemMessage) {
        if (itemMessage != null) {
            Realm realm = null;
            try {
                realm = Realm.getDefaultInstance();

                realm.beginTransaction();
                realm.copyToRealm(itemMessage);
                realm.commitTransaction();

            } catch (Exception e) {

                // Write failures are printed and swallowed, after the failed write is cancelled.
                if (realm != null && realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                e.printStackTrace();
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }


        } else {
            Intrinsics.checkParameterIsNotNull(itemMessage, "itemMessage");
            throw null;
        }
    }

    /**
     * Replaces the body of the message with the given id; an unknown id leaves the store
     * unchanged, and a null body is rejected.
     */
    public static final void updateMessageBody(long idMessage, String body) {
        if (body != null) {
            Realm realm = Realm.getDefaultInstance();
            MessageChatModel model = (MessageChatModel) realm.where(MessageChatModel.class)
                    .equalTo("id", idMessage).findFirst();
            if (model != null) {
                realm.beginTransaction();
                model.setBody(body);
                realm.commitTransaction();
            }


        } else {
            Intrinsics.checkParameterIsNotNull(body, "body");
            throw null;
        }
    }

    /**
     * Inserts or updates the conversation summary for the given threadID and returns that
     * conversation's notification flag. An existing row gets the new body, date and read state but
     * keeps its title, photo and notification flag. For example, if the stored row has
     * notification true, the call returns true. A new row is copied in and the result stays false.
     */
    public static final Boolean saveThreadMessage(ConversationModel itemThreadMessage) {

        Boolean notification = false;


        if (itemThreadMessage != null) {

            Realm realm = Realm.getDefaultInstance();
            ConversationModel conversationModel = (ConversationModel) realm.where(ConversationModel.class).equalTo("threadID",
                    itemThreadMessage.getThreadID()).findFirst();

            if (conversationModel != null) {

                realm.beginTransaction();
                conversationModel.setBody(itemThreadMessage.getBody());
                conversationModel.setDate(itemThreadMessage.getDate());
                conversationModel.setRead(itemThreadMessage.getRead());

                realm.commitTransaction();
                // Read after the commit from the managed row, which stays readable until the outer
                // instance is closed below.
                notification = conversationModel.isNotification();

            } else {

                // The new summary is written through a second default instance that is closed
                // right away; the outer instance is closed after the branch.
                Realm realm1 = Realm.getDefaultInstance();
                realm1.beginTransaction();
                realm1.copyToRealm(itemThreadMessage);
                realm1.commitTransaction();
                realm1.close();


            }
            realm.close();

            return notification;

        } else {

            Intrinsics.checkParameterIsNotNull(itemThreadMessage, "itemThreadMessage");
            throw null;
        }
    }

    /**
     * Next message id is the largest stored id plus one: with ids 0 to 4 stored it returns 5. On
     * an empty table max gives null and the result is 0.
     */
    public static final long nextMessageId() {

        Realm realm = Realm.getDefaultInstance();
        Number num = realm.where(MessageChatModel.class).max("id");

        return num == null ? 0L : num.longValue() + 1L;
    }

    /**
     * Returns that thread's messages, oldest first, as live results; the instance is left open
     * because closing it would invalidate the returned results.
     */
    public static final RealmResults<MessageChatModel> getMessages(long threadID) {

        Realm realm = Realm.getDefaultInstance();

        RealmResults<MessageChatModel> messages = realm.where(MessageChatModel.class)
                .equalTo("threadID", Long.valueOf(threadID)).sort("date", Sort.ASCENDING).findAll();
        Intrinsics.checkExpressionValueIsNotNull(messages, "realm.where(MessageChatM\u2026               .findAll()");
        return messages;
    }

    /**
     * Sets the read-state code of one message by id; a missing id is a no-op.
     */
    public static final void updateMessageTypeRead(final long idMessage, final int typeRead) {

        Realm realm = Realm.getDefaultInstance();

        MessageChatModel model = (MessageChatModel) realm.where(MessageChatModel.class)
                .equalTo("id", Long.valueOf(idMessage)).findFirst();
        if (model != null) {
            realm.beginTransaction();
            model.setTypeRead(typeRead);
            realm.commitTransaction();
        }
    }

    /**
     * Sets the activate flag on the contact for the threadID, if one exists.
     */
    public static final void setContactActivate(final long threadID, final boolean activate) {


        Realm realm = Realm.getDefaultInstance();
        ContactModel contactModel = realm.where(ContactModel.class).equalTo("threadID", Long.valueOf(threadID)).findFirst();
        if (contactModel != null) {
            realm.beginTransaction();
            contactModel.setActivate(activate);
            realm.commitTransaction();
        }


    }

    /**
     * A missing id leaves model null, and the transaction then deletes nothing; executeTransaction
     * commits on success and cancels if execute throws.
     */
    public static final void deleteMessage(Long messageId) {

        Realm realm = Realm.getDefaultInstance();
        MessageChatModel model = (MessageChatModel) realm.where(MessageChatModel.class).equalTo("id", messageId).findFirst();

        realm.executeTransaction(new DeleteObjectTransaction(model));


    }

    /**
     * Thread ids come from contacts only: the largest contact threadID plus one, or 0 when there
     * are no contacts.
     */
    public static final long nextThreadId() {

        Realm realm = Realm.getDefaultInstance();
        Number num = realm.where(ContactModel.class).max("threadID");
        return num == null ? 0L : num.longValue() + 1L;
    }

    /**
     * Returns the managed contact for the threadID, or null when none matches.
     */
    public static final ContactModel getContact(long threadID) {

        Realm realm = Realm.getDefaultInstance();
        ContactModel contactModel = (ContactModel) realm.where(ContactModel.class).equalTo("threadID", Long.valueOf(threadID)).findFirst();

        return contactModel;
    }

    /**
     * Removes the thread's conversation rows and all its messages in one transaction; the contact
     * row for the thread is kept.
     */
    public static final void deleteThread(Long threadID) {

        Realm realm = Realm.getDefaultInstance();
        RealmResults<ConversationModel> threadMessages = realm.where(ConversationModel.class).equalTo("threadID", threadID).findAll();
        RealmResults<MessageChatModel> messages = realm.where(MessageChatModel.class).equalTo("threadID", threadID).findAll();
        realm.executeTransaction(new DeleteResultsTransaction(threadMessages, messages));


    }

    /**
     * All contacts, in no particular order, as live results.
     */
    public static final RealmResults<ContactModel> getContacts() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<ContactModel> contacts = realm.where(ContactModel.class).findAll();
        Intrinsics.checkExpressionValueIsNotNull(contacts, "Realm.getDefaultInstance\u2026               .findAll()");
        return contacts;
    }

    /**
     * Flips the conversation's notification flag; the new value is what saveThreadMessage later
     * returns for this thread.
     */
    public static final void toggleNotification(final long threadID) {

        Realm realm = Realm.getDefaultInstance();

        ConversationModel conversationModel = (ConversationModel) realm.where(ConversationModel.class)
                .equalTo("threadID", Long.valueOf(threadID)).findFirst();
        if (conversationModel != null) {
            realm.beginTransaction();
            conversationModel.setNotification(!conversationModel.isNotification());
            realm.commitTransaction();
        }
    }

    /**
     * Conversation summaries sorted by date with the newest first.
     */
    public static final RealmResults<ConversationModel> getThreadMessages() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<ConversationModel> conversations = realm.where(ConversationModel.class).sort("date", Sort.DESCENDING).findAll();
        Intrinsics.checkExpressionValueIsNotNull(conversations, "Realm.getDefaultInstance\u2026               .findAll()");
        return conversations;
    }


}
