/*
 * Realm-persisted conversation summary keyed by thread id. It holds a title, a body, a photo
 * location, a date, a read state, delete, notification and online flags, and last-online text.
 * Public getters and setters delegate to realmGet$/realmSet$ methods that read and write the
 * fields. The no-argument constructor passes mask 1023 to the mask constructor, which resolves
 * defaults and calls the ten-argument constructor. That constructor injects the proxy context and
 * then assigns each field through realmSet$. The two READ constants name the values expected in
 * read.
 */
package app.chat.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welverel_chatfake_text_model_ConversationModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class ConversationModel extends RealmObject implements com_welverel_chatfake_text_model_ConversationModelRealmProxyInterface {

    /**
     * Realm primary key, so it must be unique among stored conversations.
     */
    @PrimaryKey public long threadID;

    public String title;

    public String body;

    public String uriPhoto;

    /**
     * Stored as given; nothing in this class compares, formats or validates it.
     */
    public long date;

    /**
     * Expected to hold NOT_READ_CONVERSATION (0) or READ_CONVERSATION (1), but setRead stores any
     * int without checking.
     */
    public int read;

    public boolean isDelete;

    public boolean isNotification;

    public boolean isOnline;

    public String timeOnline;

    /**
     * Matches read's default of 0, so a conversation built with all defaults starts unread.
     */
    public static final int NOT_READ_CONVERSATION = 0;

    public static final int READ_CONVERSATION = 1;

    public final long getThreadID() {
        return realmGet$threadID();
    }

    public final void setThreadID(long threadID) {
        realmSet$threadID(threadID);
    }

    public final String getTitle() {
        return realmGet$title();
    }

    public final void setTitle(String title) {
        realmSet$title(title);
    }

    public final String getBody() {
        return realmGet$body();
    }

    public final void setBody(String body) {
        realmSet$body(body);
    }

    public final String getUriPhoto() {
        return realmGet$uriPhoto();
    }

    public final void setUriPhoto(String uriPhoto) {
        realmSet$uriPhoto(uriPhoto);
    }

    public final long getDate() {
        return realmGet$date();
    }

    public final void setDate(long date) {
        realmSet$date(date);
    }

    public final int getRead() {
        return realmGet$read();
    }

    public final void setRead(int read) {
        realmSet$read(read);
    }

    /**
     * setDelete only changes this flag; nothing in this class removes the stored record.
     */
    public final boolean isDelete() {
        return realmGet$isDelete();
    }

    public final void setDelete(boolean isDelete) {
        realmSet$isDelete(isDelete);
    }

    public final boolean isNotification() {
        return realmGet$isNotification();
    }

    public final void setNotification(boolean isNotification) {
        realmSet$isNotification(isNotification);
    }

    public final boolean isOnline() {
        return realmGet$isOnline();
    }

    public final void setOnline(boolean isOnline) {
        realmSet$isOnline(isOnline);
    }

    public final String getTimeOnline() {
        return realmGet$timeOnline();
    }

    public final void setTimeOnline(String timeOnline) {
        realmSet$timeOnline(timeOnline);
    }

    /**
     * These methods implement the proxy interface; in this class each one is a direct read or
     * write of its field.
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
    public boolean realmGet$isDelete() {
        return isDelete;
    }

    @Override
    public boolean realmGet$isNotification() {
        return isNotification;
    }

    @Override
    public boolean realmGet$isOnline() {
        return isOnline;
    }

    @Override
    public int realmGet$read() {
        return read;
    }

    @Override
    public long realmGet$threadID() {
        return threadID;
    }

    @Override
    public String realmGet$timeOnline() {
        return timeOnline;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$uriPhoto() {
        return uriPhoto;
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
    public void realmSet$isDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    @Override
    public void realmSet$isNotification(boolean isNotification) {
        this.isNotification = isNotification;
    }

    @Override
    public void realmSet$isOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    @Override
    public void realmSet$read(int read) {
        this.read = read;
    }

    @Override
    public void realmSet$threadID(long threadID) {
        this.threadID = threadID;
    }

    @Override
    public void realmSet$timeOnline(String timeOnline) {
        this.timeOnline = timeOnline;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$uriPhoto(String uriPhoto) {
        this.uriPhoto = uriPhoto;
    }

    public ConversationModel() {
        // Mask 1023 has all ten bits set, so every argument is defaulted: zero for threadID, date
        // and read, null for the strings, false for isDelete and isNotification, and true for
        // isOnline through bit 256.
        this(0L, null, null, null, 0L, 0, false, false, false, null, 1023, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Default-arguments constructor: each set bit in mask replaces that argument with its default.
    public ConversationModel(long threadID, String title, String body, String uriPhoto, long date, int read, boolean isDelete, boolean isNotification, boolean isOnline, String timeOnline, int mask, DefaultConstructorMarker marker) {
        // Bit n of the mask matches the nth parameter in order, from 1 for threadID to 512 for
        // timeOnline. For example, mask 16 replaces only date with 0L.
        this((mask & 1) != 0?0L:threadID, (mask & 2) != 0?null:title, (mask & 4) != 0?null:body, (mask & 8) != 0?null:uriPhoto, (mask & 16) != 0?0L:date, (mask & 32) != 0?0:read, (mask & 64) != 0?false:isDelete, (mask & 128) != 0?false:isNotification, (mask & 256) != 0?true:isOnline, (mask & 512) != 0?null:timeOnline);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public ConversationModel(long threadID, String title, String body, String uriPhoto, long date, int read, boolean isDelete, boolean isNotification, boolean isOnline, String timeOnline) {
        // The context is injected before any realmSet$ call, so a proxy already has it when the
        // fields are assigned.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$threadID(threadID);
        realmSet$title(title);
        realmSet$body(body);
        realmSet$uriPhoto(uriPhoto);
        realmSet$date(date);
        realmSet$read(read);
        realmSet$isDelete(isDelete);
        realmSet$isNotification(isNotification);
        realmSet$isOnline(isOnline);
        realmSet$timeOnline(timeOnline);
    }

    /**
     * Shared companion instance; it carries no state and has no methods.
     */
    public static final ConversationModel.ConversationCompanion Companion = new ConversationModel.ConversationCompanion((DefaultConstructorMarker)null);

    /**
     * It has only a constructor, which ignores its marker argument.
     */
    public static final class ConversationCompanion {
        public ConversationCompanion(DefaultConstructorMarker marker) {
        }
    }
}
