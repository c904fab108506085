/*
 * Holds a coded, labelled record with a symbol, a note and two string maps for extra values and
 * attributes; text fields are converted and trimmed, and toString returns the label.
 */
package app.model2;

import java.util.HashMap;
import java.util.Map;

import app.util.TextUtils2;

public class TaggedRecord {

    private String  code;
    private String  label;
    private String  symbol;
    private String  note;
    /**
     * Raw Map types let callers put non-String keys or values through getExtras or setExtras; only
     * putExtra and putAttribute restrict them to strings.
     */
    private Map extras = new HashMap<String, String>();
    private Map attributes=new HashMap<String, String>();

    public void putAttribute(String k, String v) {
        this.attributes.put(k, v);
    }
    public void putExtra(String k, String v) {
        this.extras.put(k, v);
    }
    public String getCode() {
        return TextUtils2.toSafeString(code).trim();
    }

    /**
     * Returns the live map, not a copy, so edits by the caller change this record.
     */
    public Map getAttributes() {
        return attributes;
    }

    public Map getExtras() {
        return extras;
    }

    public String getNote() {
        return TextUtils2.toSafeString(note).trim();
    }

    public String getLabel() {
        return TextUtils2.toSafeString(label).trim();
    }

    public String getSymbol() {
        return TextUtils2.toSafeString(symbol).trim();
    }

    public void setCode(String code) {
        this.code = TextUtils2.toSafeString(code).trim();
    }

    /**
     * Replaces the map reference, so later putAttribute calls write into the caller's map, and a
     * null map makes them throw NullPointerException.
     */
    public void setAttributes(Map attributes) {
        this.attributes = attributes;
    }

    public void setExtras(Map extras) {
        this.extras = extras;
    }

    public void setNote(String note) {
        this.note = TextUtils2.toSafeString(note).trim();
    }

    public void setLabel(String label) {
        this.label = TextUtils2.toSafeString(label).trim();
    }

    public void setSymbol(String symbol) {
        this.symbol = TextUtils2.toSafeString(symbol).trim();
    }

    @Override
    public String toString() {
        return this.getLabel();
    }
}
