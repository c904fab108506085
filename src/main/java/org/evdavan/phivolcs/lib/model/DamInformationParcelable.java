/*
 * Wraps a contact record so it can travel through an Android Parcel, for example inside an Intent
 * or Bundle. copyFrom builds an instance from any ContactRecord by copying its twenty-four string
 * fields. writeToParcel flattens those fields as strings in a fixed order. CREATOR rebuilds an
 * object through the private Parcel constructor, which reads them back in that same order. The
 * write order and the read order are the only contract between the two sides, so they must be
 * changed together.
 */
package org.evdavan.phivolcs.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.contact.ContactRecord;

public class DamInformationParcelable
        extends ContactRecord
        implements Parcelable
{

    /**
     * Writes every field as a plain string, one after another, with no field names or count. A
     * null getter result is written as a null string and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(getName());
        out.writeString(getMiddleName());
        out.writeString(getMobile());
        out.writeString(getFirstName());
        out.writeString(getNickname());
        out.writeString(getLastName());
        out.writeString(getPrefix());
        out.writeString(getPhoto());
        out.writeString(getNote());
        out.writeString(getFax());
        out.writeString(getAddress());
        out.writeString(getPhone());
        out.writeString(getSuffix());
        out.writeString(getBirthday());
        out.writeString(getEmail());
        out.writeString(getCity());
        out.writeString(getCompany());
        out.writeString(getDepartment());
        out.writeString(getJobTitle());
        out.writeString(getWebsite());
        out.writeString(getZipCode());
        out.writeString(getCountry());
        out.writeString(getState());
        out.writeString(getStreet());
    }

    /**
     * Android looks up this public static field by name when unmarshalling. createFromParcel
     * delegates to the private constructor, and newArray returns an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<DamInformationParcelable> CREATOR
        = new Parcelable.Creator<DamInformationParcelable>() {
        public DamInformationParcelable createFromParcel(Parcel in) {
            return new DamInformationParcelable(in);
        }

        public DamInformationParcelable[] newArray(int size) {
            return new DamInformationParcelable[size];
        }
    };

    /**
     * Used by copyFrom and by callers that fill the fields through setters.
     */
    public DamInformationParcelable() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. Because every value is a
     * string, swapping two lines on one side only would not fail; it would silently put, say, the
     * mobile number into the first-name field.
     */
    private DamInformationParcelable(Parcel in) {
        setName(in.readString());
        setMiddleName(in.readString());
        setMobile(in.readString());
        setFirstName(in.readString());
        setNickname(in.readString());
        setLastName(in.readString());
        setPrefix(in.readString());
        setPhoto(in.readString());
        setNote(in.readString());
        setFax(in.readString());
        setAddress(in.readString());
        setPhone(in.readString());
        setSuffix(in.readString());
        setBirthday(in.readString());
        setEmail(in.readString());
        setCity(in.readString());
        setCompany(in.readString());
        setDepartment(in.readString());
        setJobTitle(in.readString());
        setWebsite(in.readString());
        setZipCode(in.readString());
        setCountry(in.readString());
        setState(in.readString());
        setStreet(in.readString());
    }

    /**
     * Zero means the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a new instance field by field from source, so a plain ContactRecord can be passed
     * where a Parcelable is required.
     */
    public static DamInformationParcelable copyFrom(ContactRecord source) {
        DamInformationParcelable parcelable = new DamInformationParcelable();
        parcelable.setName(source.getName());
        parcelable.setMiddleName(source.getMiddleName());
        parcelable.setMobile(source.getMobile());
        parcelable.setFirstName(source.getFirstName());
        parcelable.setNickname(source.getNickname());
        parcelable.setLastName(source.getLastName());
        parcelable.setPrefix(source.getPrefix());
        parcelable.setPhoto(source.getPhoto());
        parcelable.setNote(source.getNote());
        parcelable.setFax(source.getFax());
        parcelable.setAddress(source.getAddress());
        parcelable.setPhone(source.getPhone());
        parcelable.setSuffix(source.getSuffix());
        parcelable.setBirthday(source.getBirthday());
        parcelable.setEmail(source.getEmail());
        parcelable.setCity(source.getCity());
        parcelable.setCompany(source.getCompany());
        parcelable.setDepartment(source.getDepartment());
        parcelable.setJobTitle(source.getJobTitle());
        parcelable.setWebsite(source.getWebsite());
        parcelable.setZipCode(source.getZipCode());
        parcelable.setCountry(source.getCountry());
        parcelable.setState(source.getState());
        parcelable.setStreet(source.getStreet());
        return parcelable;
    }

}
