/*
 * Makes a map site parcelable. writeToParcel writes three strings, then latitude and longitude as
 * doubles and elevation as a float. The private Parcel constructor, reached through CREATOR, reads
 * them back with the same types in the same order.
 */
package org.evdavan.phivolcs.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.quake.Site;

public class MapEarthquakeInfoParcelable
        extends Site
        implements Parcelable
{

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(getName());
        out.writeString(getAddress());
        out.writeString(getLabel());
        out.writeDouble(getLatitude());
        out.writeDouble(getLongitude());
        out.writeFloat(getElevation());
    }

    public static final Parcelable.Creator<MapEarthquakeInfoParcelable> CREATOR
            = new Parcelable.Creator<MapEarthquakeInfoParcelable>() {
        public MapEarthquakeInfoParcelable createFromParcel(Parcel in) {
            return new MapEarthquakeInfoParcelable(in);
        }

        public MapEarthquakeInfoParcelable[] newArray(int size) {
            return new MapEarthquakeInfoParcelable[size];
        }
    };

    public MapEarthquakeInfoParcelable() {
    }

    /**
     * Each read must use the same type as its write. Reading a double where a float was written
     * would consume the wrong number of bytes and corrupt every later value.
     */
    private MapEarthquakeInfoParcelable(Parcel in) {
        setName(in.readString());
        setAddress(in.readString());
        setLabel(in.readString());
        setLatitude(in.readDouble());
        setLongitude(in.readDouble());
        setElevation(in.readFloat());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
