// Stand-in for Realm Java: an in-memory store, for this app's tests and runs under Robolectric.
package io.realm;

public interface com_welverel_chatfake_text_model_ContactModelRealmProxyInterface {
    boolean realmGet$activate();
    boolean realmGet$isOnline();
    String realmGet$name();
    String realmGet$photoUri();
    long realmGet$threadID();
    String realmGet$timeOnline();
    void realmSet$activate(boolean activate);
    void realmSet$isOnline(boolean isOnline);
    void realmSet$name(String name);
    void realmSet$photoUri(String photoUri);
    void realmSet$threadID(long threadID);
    void realmSet$timeOnline(String timeOnline);
}
