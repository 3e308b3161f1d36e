// Stand-in for Realm Java: an in-memory store, for this app's tests and runs under Robolectric.
package io.realm;

public interface com_welverel_chatfake_text_model_MessageChatModelRealmProxyInterface {
    String realmGet$body();
    long realmGet$date();
    long realmGet$id();
    String realmGet$isLike();
    String realmGet$linkMMS();
    long realmGet$threadID();
    int realmGet$type();
    String realmGet$typeMMS();
    int realmGet$typeRead();
    void realmSet$body(String body);
    void realmSet$date(long date);
    void realmSet$id(long id);
    void realmSet$isLike(String isLike);
    void realmSet$linkMMS(String linkMMS);
    void realmSet$threadID(long threadID);
    void realmSet$type(int type);
    void realmSet$typeMMS(String typeMMS);
    void realmSet$typeRead(int typeRead);
}
