/*
 * Pairs a key with its text, both passed through toSafeString. The text is trimmed when set and
 * when read, the key only when set.
 */
package app.quake;

import static app.util.TextUtils2.toSafeString;

public class Caption {

    protected String key;
    protected String text;

    public String getKey() {
        return toSafeString(key);
    }

    public String getText() {
        return toSafeString(text).trim();
    }

    public void setKey(String key) {
        this.key = toSafeString(key).replaceAll("", "").replaceAll("", "").trim();
    }

    public void setText(String text) {
        this.text = toSafeString(text).trim();
    }
}
