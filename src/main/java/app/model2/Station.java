/*
 * Holds a station's code, label and URL as strings, each passed through TextUtils2.toSafeString
 * and trimmed both when set and when read.
 */
package app.model2;

import app.util.TextUtils2;

public class Station {

    private String code;
    private String label;
    private String url;

    /**
     * Getters repeat the conversion, so a field that was never set still goes through toSafeString
     * before trim.
     */
    public String getCode() {
        return TextUtils2.toSafeString(code).trim();
    }

    public String getLabel() {
        return TextUtils2.toSafeString(label).trim();
    }

    public String getUrl() {
        return TextUtils2.toSafeString(url).trim();
    }

    public void setCode(String code) {
        this.code = TextUtils2.toSafeString(code).trim();
    }

    public void setLabel(String label) {
        this.label = TextUtils2.toSafeString(label).trim();
    }

    public void setUrl(String url) {
        this.url = TextUtils2.toSafeString(url).trim();
    }



    /**
     * Any view that renders a Station through toString shows its label.
     */
    @Override
    public String toString() {
        return this.getLabel();
    }


}
