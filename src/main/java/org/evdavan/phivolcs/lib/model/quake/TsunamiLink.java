/*
 * Holds one labelled link of a tsunami bulletin; Tsunami reads lists of these through CREATOR. The
 * parcel carries href and then label, and the private constructor reads them back in that order.
 */
package org.evdavan.phivolcs.lib.model.quake;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.TextUtils2;

public class TsunamiLink implements Parcelable {
    private String label;
    private String href;

    public String getLabel() {
        return TextUtils2.toSafeString(label);
    }

    public String getHref() {
        return TextUtils2.toSafeString(href).trim();
    }

    public void setLabel(String label) {
        // Strips every U+FFFD and U+00A0 (no-break space) anywhere in the label, not only at the
        // ends, and then trims. getLabel does not trim again.
        this.label = TextUtils2.toSafeString(label).replaceAll("\ufffd","")
                .replaceAll("\u00a0", "")
                .trim();
    }

    public void setHref(String href) {
        this.href = TextUtils2.toSafeString(href).trim();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.href);
        dest.writeString(this.label);
    }

    public TsunamiLink() {
    }

    private TsunamiLink(Parcel in) {
        this.href = in.readString();
        this.label = in.readString();
    }

    public static final Creator<TsunamiLink> CREATOR = new Creator<TsunamiLink>() {
        @Override
        public TsunamiLink createFromParcel(Parcel source) {
            return new TsunamiLink(source);
        }

        @Override
        public TsunamiLink[] newArray(int size) {
            return new TsunamiLink[size];
        }
    };
}
