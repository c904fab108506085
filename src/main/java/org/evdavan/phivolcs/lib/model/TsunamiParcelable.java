/*
 * Makes a tsunami entry parcelable together with a list of links. copyFrom copies eleven string
 * fields from a TsunamiEntry and turns each of its Caption items into a TsunamiLinkParcelable in
 * the links list. writeToParcel writes the strings in a fixed order, followed by the links as a
 * typed list. The private Parcel constructor, reached through CREATOR, reads the strings in that
 * order and then reads the list into the same field. Errors while writing or reading the list are
 * logged and not rethrown, so the string fields are still transferred.
 */
package org.evdavan.phivolcs.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.Logs;
import app.util.BundleUtils;

import app.quake.TsunamiEntry;
import app.quake.Caption;

/**
 * Parcelable form of a TsunamiEntry. Its items are carried as a list of TsunamiLinkParcelable.
 */
public class TsunamiParcelable
        extends TsunamiEntry
        implements Parcelable
{
    /**
     * Created empty with each instance and never replaced. Field initializers run before the
     * constructor body, so the Parcel constructor can fill this list through getLinks.
     */
    private final List links = new ArrayList();

    /**
     * This setter and the four below it store directly into the inherited fields instead of
     * calling the superclass versions.
     */
    @Override
    public void setRawDate(String value) {
        rawDate = value;
    }

    @Override
    public void setCityName(String value) {
        cityName = value;
    }

    @Override
    public void setStateName(String value) {
        stateName = value;
    }

    @Override
    public void setCountryName(String value) {
        countryName = value;
    }

    @Override
    public void setPostalCode(String value) {
        postalCode = value;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(getRawDate());
        out.writeString(getStateName());
        out.writeString(getCountryName());
        out.writeString(getCityName());
        out.writeString(getPostalCode());
        out.writeString(getTimeZone());
        out.writeString(getMonth());
        out.writeString(getDay());
        out.writeString(getYear());
        out.writeString(getDateText());
        out.writeString(getTimeText());
        // writeTypedList writes the list size followed by each link's own writeToParcel output. An
        // exception here is logged, and writeToParcel still returns normally.
        try {
            out.writeTypedList(getLinks());
        }
        catch(Exception e) {
            Logs.logError(TsunamiParcelable.class.getSimpleName(), e);
        }
    }

    public static final Parcelable.Creator<TsunamiParcelable> CREATOR
            = new Parcelable.Creator<TsunamiParcelable>() {
        public TsunamiParcelable createFromParcel(Parcel in) {
            return new TsunamiParcelable(in);
        }

        public TsunamiParcelable[] newArray(int size) {
            return new TsunamiParcelable[size];
        }
    };

    /**
     * Appends without checking for null or duplicates. The list keeps insertion order, which is
     * the order the links are written to the parcel.
     */
    public void addLink(TsunamiLinkParcelable link) {
        links.add(link);
    }

    public List getLinks() {
        return this.links;
    }

    public TsunamiParcelable() {
    }

    private TsunamiParcelable(Parcel in) {
        setRawDate(in.readString());
        setStateName(in.readString());
        setCountryName(in.readString());
        setCityName(in.readString());
        setPostalCode(in.readString());
        setTimeZone(in.readString());
        setMonth(in.readString());
        setDay(in.readString());
        setYear(in.readString());
        setDateText(in.readString());
        setTimeText(in.readString());
        // The list is read last because it was written last. A failure is logged, and the object
        // is still returned with its string fields set.
        try {
            BundleUtils.readTypedList(in, getLinks(), TsunamiLinkParcelable.class.getClassLoader(),
                    TsunamiLinkParcelable.class);
        }
        catch(Exception e) {
            Logs.logError(TsunamiParcelable.class.getSimpleName(), e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static TsunamiParcelable copyFrom(TsunamiEntry source) {
        TsunamiParcelable parcelable = new TsunamiParcelable();
        parcelable.setRawDate(source.getRawDate());
        parcelable.setStateName(source.getStateName());
        parcelable.setCountryName(source.getCountryName());
        parcelable.setCityName(source.getCityName());
        parcelable.setPostalCode(source.getPostalCode());
        parcelable.setTimeZone(source.getTimeZone());
        parcelable.setMonth(source.getMonth());
        parcelable.setDay(source.getDay());
        parcelable.setYear(source.getYear());
        parcelable.setDateText(source.getDateText());
        parcelable.setTimeText(source.getTimeText());
        // Each item is cast to Caption, so a source whose items are not captions throws
        // ClassCastException here. An empty item list yields no links. Only the links list is
        // filled; the inherited items are not set on the copy.
        ArrayList items = source.getItems();
        Iterator it = items.iterator();
        while(it.hasNext()) {
            Caption caption = (Caption) it.next();
            parcelable.addLink(TsunamiLinkParcelable.copyFrom(caption));
        }
        return parcelable;
    }

}
