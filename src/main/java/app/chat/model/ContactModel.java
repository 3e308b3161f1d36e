/*
 * Realm-persisted contact record keyed by a thread id, holding a name, photo location, online
 * flag, last-online text and an activation flag. Every public getter and setter forwards to a
 * matching realmGet$/realmSet$ method, and each constructor calls realm$injectObjectContext when
 * the instance is a RealmObjectProxy. The no-argument constructor delegates to the mask
 * constructor, which resolves defaults and calls the six-argument constructor, so every
 * construction ends in the same realmSet$ sequence.
 */
package app.chat.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welverel_chatfake_text_model_ContactModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class ContactModel extends RealmObject implements com_welverel_chatfake_text_model_ContactModelRealmProxyInterface {

	public String photoUri;

	public String name;

	/**
	 * Realm primary key, so it must be unique among stored contacts; two contacts with the same
	 * threadID map to one stored row.
	 */
	@PrimaryKey public long threadID;

	public boolean isOnline;

	public String timeOnline;

	public boolean activate;

	public ContactModel(long threadID, String name, String photoUri, boolean isOnline, String timeOnline, boolean activate) {
		// The context is injected before the setters below run, so a proxy instance already has it
		// when its realmSet$ methods are called.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// Values go through realmSet$ rather than direct field writes so that a subclass
		// overriding these accessors sees every assignment.
		realmSet$threadID(threadID);
		realmSet$name(name);
		realmSet$photoUri(photoUri);
		realmSet$isOnline(isOnline);
		realmSet$timeOnline(timeOnline);
		realmSet$activate(activate);
	}
	/**
	 * The final accessors are the public API; each delegates to the matching realmGet$ or
	 * realmSet$ method, which in this class only reads or writes the backing field.
	 */
	public final String getPhotoUri() {
		return realmGet$photoUri();
	}

	public final void setPhotoUri(String photoUri) {
		realmSet$photoUri(photoUri);
	}

	public final String getName() {
		return realmGet$name();
	}

	public final void setName(String name) {
		realmSet$name(name);
	}

	public final long getThreadID() {
		return realmGet$threadID();
	}

	public final void setThreadID(long threadID) {
		realmSet$threadID(threadID);
	}

	public final boolean isOnline() {
		return realmGet$isOnline();
	}

	public final void setOnline(boolean online) {
		realmSet$isOnline(online);
	}

	public final String getTimeOnline() {
		return realmGet$timeOnline();
	}

	public final void setTimeOnline(String timeOnline) {
		realmSet$timeOnline(timeOnline);
	}

	public final boolean getActivate() {
		return realmGet$activate();
	}

	public final void setActivate(boolean activate) {
		realmSet$activate(activate);
	}

	/**
	 * The realmGet$/realmSet$ methods below implement the proxy interface with plain field access;
	 * the final getters and setters above depend on them.
	 */
	@Override
	public boolean realmGet$activate() {
		return activate;
	}

	@Override
	public boolean realmGet$isOnline() {
		return isOnline;
	}

	@Override
	public String realmGet$name() {
		return name;
	}

	@Override
	public String realmGet$photoUri() {
		return photoUri;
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
	public void realmSet$activate(boolean activate) {
		this.activate = activate;
	}

	@Override
	public void realmSet$isOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}

	@Override
	public void realmSet$name(String name) {
		this.name = name;
	}

	@Override
	public void realmSet$photoUri(String photoUri) {
		this.photoUri = photoUri;
	}

	@Override
	public void realmSet$threadID(long threadID) {
		this.threadID = threadID;
	}

	@Override
	public void realmSet$timeOnline(String timeOnline) {
		this.timeOnline = timeOnline;
	}

	public ContactModel() {
		// Mask 63 sets bits 1 through 32, so every argument is replaced: threadID 0, name,
		// photoUri and timeOnline null, activate false, and isOnline true because bit 8 maps to
		// true.
		this(0L, null, null, false, null, false, 63, null);
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	// Default-arguments constructor: each set bit in mask replaces that argument with its default.
	public ContactModel(long threadID, String name, String photoUri, boolean isOnline, String timeOnline, boolean activate, int mask, DefaultConstructorMarker marker) {
		// Bit order follows the parameter order. Example: mask 2 with name "Ann" gives a null
		// name, while the other five arguments pass through unchanged.
		this((mask & 1) != 0?0L:threadID, (mask & 2) != 0?null:name, (mask & 4) != 0?null:photoUri, (mask & 8) != 0?true:isOnline, (mask & 16) != 0?null:timeOnline, (mask & 32) != 0?false:activate);
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}
}
