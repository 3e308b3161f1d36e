/*
 * Realm-persisted chat message with an id, an owning thread id, body text, a media kind string
 * with its link, a read state, a like marker and a type code. Getters and setters delegate to
 * realmGet$/realmSet$ methods that read and write the fields. isSms and isMms classify a message
 * by typeMMS, while isMe and compareSender classify it by type. Construction runs from the
 * no-argument constructor through the mask constructor into the nine-argument one, which injects
 * the proxy context before assigning the fields.
 */
package app.chat.model;

import io.realm.RealmObject;
import io.realm.com_welverel_chatfake_text_model_MessageChatModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class MessageChatModel extends RealmObject implements com_welverel_chatfake_text_model_MessageChatModelRealmProxyInterface {
    public long id ;
    /**
     * Thread this message belongs to; nothing here checks that a matching conversation exists.
     */
    public long threadID ;
    public String body;
    public String typeMMS;
    public long date;
    public String linkMMS;
    public int typeRead;
    public String isLike;
    /**
     * Compared against the constants at the bottom of the class; isMe returns true only for the
     * value 2.
     */
    public int type ;


    public final long getId() {
        return realmGet$id();
    }

    public final void setId(long id) {
        realmSet$id(id);
    }

    public final String getTypeMMS() {
        return realmGet$typeMMS();
    }

    public final void setTypeMMS(String typeMMS) {
        realmSet$typeMMS(typeMMS);
    }

    public final String getLinkMMS() {
        return realmGet$linkMMS();
    }

    public final void setLinkMMS(String linkMMS) {
        realmSet$linkMMS(linkMMS);
    }

    public final int getTypeRead() {
        return realmGet$typeRead();
    }

    public final void setTypeRead(int typeRead) {
        realmSet$typeRead(typeRead);
    }

    public final long getThreadID() {
        return realmGet$threadID();
    }

    public final void setThreadID(long threadID) {
        realmSet$threadID(threadID);
    }

    public final int getType() {
        return realmGet$type();
    }

    public final void setType(int type) {
        realmSet$type(type);
    }

    public final String getBody() {
        return realmGet$body();
    }

    public final void setBody(String body) {
        realmSet$body(body);
    }

    public final long getDate() {
        return realmGet$date();
    }

    public final void setDate(long date) {
        realmSet$date(date);
    }

    public final String isLike() {
        return realmGet$isLike();
    }

    public final void setLike(String isLike) {
        realmSet$isLike(isLike);
    }

    /**
     * Null-safe: a null typeMMS gives false, because only the exact string "text" matches.
     */
    public final boolean isSms() {
        return Intrinsics.areEqual(realmGet$typeMMS(), IS_TEXT);
    }

    /**
     * Returns true only when typeMMS is non-empty and differs from IS_TEXT. For example, "photo"
     * gives true, while "text", "" and null give false.
     */
    public final boolean isMms() {
        CharSequence sequence = realmGet$typeMMS();
        boolean empty;
        // Null and empty strings both count as empty, so neither is ever classified as media.
        if (sequence != null && sequence.length() != 0) {
            empty = false;
        } else {
            empty = true;
        }

        if (!empty && !Intrinsics.areEqual(realmGet$typeMMS(), IS_TEXT)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * SENT shares its value 2 with NOT_RECEIVED.
     */
    public final boolean isMe() {
        return realmGet$type() == SENT;
    }

    /**
     * Returns true when both messages fall on the same side of isMe. For example, types 2 and 2,
     * or 1 and 3, give true; types 2 and 1 give false.
     */
    public final boolean compareSender(MessageChatModel other) {
        // A null argument is rejected by the Kotlin null check, which throws before the following
        // line runs.
        if (other == null) {
            Intrinsics.checkParameterIsNotNull(other, "other");
            throw (RuntimeException) null;
        } else {
            return isMe() && other.isMe() || !isMe() && !other.isMe();
        }
    }

    /**
     * These methods implement the proxy interface with plain field access; the final accessors
     * above depend on them.
     */
    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public long realmGet$date() {
        return date;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$isLike() {
        return isLike;
    }

    @Override
    public String realmGet$linkMMS() {
        return linkMMS;
    }

    @Override
    public long realmGet$threadID() {
        return threadID;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$typeMMS() {
        return typeMMS;
    }

    @Override
    public int realmGet$typeRead() {
        return typeRead;
    }

    @Override
    public void realmSet$body(String body) {
        this.body = body;
    }

    @Override
    public void realmSet$date(long date) {
        this.date = date;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$isLike(String isLike) {
        this.isLike = isLike;
    }

    @Override
    public void realmSet$linkMMS(String linkMMS) {
        this.linkMMS = linkMMS;
    }

    @Override
    public void realmSet$threadID(long threadID) {
        this.threadID = threadID;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$typeMMS(String typeMMS) {
        this.typeMMS = typeMMS;
    }

    @Override
    public void realmSet$typeRead(int typeRead) {
        this.typeRead = typeRead;
    }

    public MessageChatModel(long id, long threadID, String body, String typeMMS, long date, String linkMMS, int typeRead, String isLike, int type) {
        // The context is injected before the fields are assigned through realmSet$, the same order
        // used by the other models.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$threadID(threadID);
        realmSet$body(body);
        realmSet$typeMMS(typeMMS);
        realmSet$date(date);
        realmSet$linkMMS(linkMMS);
        realmSet$typeRead(typeRead);
        realmSet$isLike(isLike);
        realmSet$type(type);
    }

    public MessageChatModel() {
        // Mask 511 defaults all nine arguments. The result holds zeros and nulls except for type,
        // which becomes NONE (-1), so isMe is false for a default message.
        this(0L, 0L, null, null, 0L, null, 0, null, 0, 511, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Default-arguments constructor: each set bit in mask replaces that argument with its default.
    public MessageChatModel(long id, long threadID, String body, String typeMMS, long date, String linkMMS, int typeRead, String isLike, int type, int mask, DefaultConstructorMarker marker) {
        // Bit 256 defaults type to NONE (-1). Every other default is 0 or null.
        this((mask & 1) != 0?0L:id, (mask & 2) != 0?0L:threadID, (mask & 4) != 0?null:body, (mask & 8) != 0?null:typeMMS, (mask & 16) != 0?0L:date, (mask & 32) != 0?null:linkMMS, (mask & 64) != 0?0:typeRead,(mask & 128) != 0?null:isLike, (mask & 256) != 0?NONE:type);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * NOT_SEND and RECEIVE are both 1, so a type of 1 cannot tell these two apart.
     */
    public static final int READ_NONE = 0;
    public static final int NOT_SEND = 1;
    public static final int SENT = 2;
    public static final int RECEIVE = 1;
    public static final int NOT_RECEIVED = 2;
    public static final int RECEIVED = 3;
    /**
     * Default for type in the mask constructor; it differs from every other code here, so isMe
     * returns false for it.
     */
    public static final int NONE = -1;
    public static final int SEEN = 4;
    /**
     * isSms and isMms compare typeMMS against IS_TEXT.
     */
    public static final String IS_PHOTO = "photo";
    /**
     * The match is exact and case-sensitive, so "Text" makes isSms false and isMms true.
     */
    public static final String IS_TEXT = "text";
    /**
     * Companion instance with no state and no behaviour.
     */
    public static final MessageChatModel.MessageCompanion Companion = new MessageChatModel.MessageCompanion((DefaultConstructorMarker) null);

    public static final class MessageCompanion {
        public MessageCompanion(DefaultConstructorMarker marker) {
        }
    }
}
