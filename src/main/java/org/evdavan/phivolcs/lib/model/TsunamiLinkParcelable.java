/*
 * Makes a caption, a text and key pair, parcelable; TsunamiParcelable uses it as the element type
 * of its link list. copyFrom copies both strings, and writeToParcel writes text then key. The
 * private Parcel constructor, reached through CREATOR, reads them in that order.
 */
package org.evdavan.phivolcs.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.quake.Caption;

public class TsunamiLinkParcelable
        extends Caption
        implements Parcelable
{

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(getText());
        out.writeString(getKey());
    }

    public static final Parcelable.Creator<TsunamiLinkParcelable> CREATOR
            = new Parcelable.Creator<TsunamiLinkParcelable>() {
        public TsunamiLinkParcelable createFromParcel(Parcel in) {
            return new TsunamiLinkParcelable(in);
        }

        public TsunamiLinkParcelable[] newArray(int size) {
            return new TsunamiLinkParcelable[size];
        }
    };

    public TsunamiLinkParcelable() {
    }

    /**
     * Text is read before key, matching writeToParcel; swapping one side only would exchange the
     * two values silently.
     */
    private TsunamiLinkParcelable(Parcel in) {
        setText(in.readString());
        setKey(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static TsunamiLinkParcelable copyFrom(Caption source) {
        TsunamiLinkParcelable parcelable = new TsunamiLinkParcelable();
        parcelable.setText(source.getText());
        parcelable.setKey(source.getKey());
        return parcelable;
    }

}
