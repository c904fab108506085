/*
 * Holds an enabled flag plus label, hint and description text; unlike the contact classes, it
 * passes text through toSafeString on set and get but never trims it.
 */
package app.contact;

import app.util.TextUtils2;

public class SettingsRecord {
    /**
     * Defaults to false until setEnabled runs.
     */
    private boolean enabled;
    private String label;
    private String hint;
    private String description;

    public String getLabel() {
        return TextUtils2.toSafeString(this.label);
    }

    public String getDescription() {
        return TextUtils2.toSafeString(this.description);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHint(String hint) {
        this.hint = TextUtils2.toSafeString(hint);
    }

    public void setLabel(String label) {
        this.label = TextUtils2.toSafeString(label);
    }

    public void setDescription(String description) {
        this.description = TextUtils2.toSafeString(description);
    }
}
