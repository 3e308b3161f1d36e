/*
 * Plain holder for one labelled entry with a value, a count and an on/off flag; callers read and
 * write its public fields directly.
 */
package app.chat.model;

public class ChatItem {

    public String label;
    public String value;
    public int count;
    public boolean enabled;

    public ChatItem(){
    }

    // icon is accepted but not stored.
    public ChatItem(String label, String value, String icon, int count, boolean enabled) {
        this.label = label;
        this.value = value;
        this.count = count;
        this.enabled = enabled;
    }
}
