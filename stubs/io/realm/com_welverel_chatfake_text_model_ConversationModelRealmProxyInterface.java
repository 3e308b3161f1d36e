// Stand-in for Realm Java: an in-memory store, for this app's tests and runs under Robolectric.
package io.realm;

public interface com_welverel_chatfake_text_model_ConversationModelRealmProxyInterface {
    String realmGet$body();
    long realmGet$date();
    boolean realmGet$isDelete();
    boolean realmGet$isNotification();
    boolean realmGet$isOnline();
    int realmGet$read();
    long realmGet$threadID();
    String realmGet$timeOnline();
    String realmGet$title();
    String realmGet$uriPhoto();
    void realmSet$body(String body);
    void realmSet$date(long date);
    void realmSet$isDelete(boolean isDelete);
    void realmSet$isNotification(boolean isNotification);
    void realmSet$isOnline(boolean isOnline);
    void realmSet$read(int read);
    void realmSet$threadID(long threadID);
    void realmSet$timeOnline(String timeOnline);
    void realmSet$title(String title);
    void realmSet$uriPhoto(String uriPhoto);
}
