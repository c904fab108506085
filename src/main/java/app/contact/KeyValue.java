/*
 * Holds one key and one value, each run through toSafeString and trimmed when set and again when
 * read back.
 */
package app.contact;

import app.util.TextUtils2;

public class KeyValue {
    private String key;
    private String value;

    public String getKey() {
        return TextUtils2.toSafeString(this.key).trim();
    }

    public String getValue() {
        return TextUtils2.toSafeString(this.value).trim();
    }

    public void setKey(String key) {
        this.key = TextUtils2.toSafeString(key).trim();
    }

    public void setValue(String value) {
        this.value = TextUtils2.toSafeString(value).trim();
    }
}
