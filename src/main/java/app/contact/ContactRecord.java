/*
 * Stores a contact as independent string fields, with no constructor, validation or links between
 * fields. Every setter passes its input through TextUtils2.toSafeString and then trims it. Every
 * getter applies the same two steps to the stored field before returning it, so reads get
 * identical normalization whether or not the setter ever ran. Values that look derived are not:
 * getName returns only what setName stored, never a join of firstName, middleName and lastName,
 * and getAddress is not built from street, city, state and zipCode.
 */
package app.contact;

import app.util.TextUtils2;

public class ContactRecord {
    /**
     * All fields start as null and change only through their setters; there are no defaults and no
     * copying between fields.
     */
    private String address;
    private String city;
    private String company;
    private String country;
    private String department;
    private String email;
    private String fax;
    private String firstName;
    private String jobTitle;
    private String lastName;
    private String middleName;
    private String mobile;
    /**
     * Set and read only through setName and getName, kept apart from the separate name-part
     * fields.
     */
    private String name;
    private String nickname;
    private String phone;
    private String prefix;
    private String state;
    private String street;
    private String suffix;
    private String website;
    private String zipCode;
    /**
     * Held as free text; nothing here parses or checks it as a date, so whatever format the caller
     * supplies is kept.
     */
    private String birthday;
    private String note;
    private String photo;

    /**
     * Each setter runs toSafeString first, then String.trim, which drops every leading and
     * trailing character at or below U+0020. So if toSafeString returns ' 12 Main St\n' unchanged,
     * the field holds '12 Main St'.
     */
    public void setAddress(String value) {
        this.address = TextUtils2.toSafeString(value).trim();
    }

    /**
     * trim touches only the ends, so inner spaces and symbols survive: '+1 555 0100 ' keeps its
     * two inner spaces and loses the trailing one.
     */
    public void setPhone(String value) {
        this.phone = TextUtils2.toSafeString(value).trim();
    }

    /**
     * No format check is made; any text, blank or not, is stored as it comes out of the trim.
     */
    public void setEmail(String value) {
        this.email = TextUtils2.toSafeString(value).trim();
    }

    public void setCity(String value) {
        this.city = TextUtils2.toSafeString(value).trim();
    }

    public void setZipCode(String value) {
        this.zipCode = TextUtils2.toSafeString(value).trim();
    }

    public void setCountry(String value) {
        this.country = TextUtils2.toSafeString(value).trim();
    }

    public void setState(String value) {
        this.state = TextUtils2.toSafeString(value).trim();
    }

    public void setStreet(String value) {
        this.street = TextUtils2.toSafeString(value).trim();
    }

    public void setCompany(String value) {
        this.company = TextUtils2.toSafeString(value).trim();
    }

    public void setDepartment(String value) {
        this.department = TextUtils2.toSafeString(value).trim();
    }

    public void setJobTitle(String value) {
        this.jobTitle = TextUtils2.toSafeString(value).trim();
    }

    public void setWebsite(String value) {
        this.website = TextUtils2.toSafeString(value).trim();
    }

    public void setFax(String value) {
        this.fax = TextUtils2.toSafeString(value).trim();
    }

    public void setMobile(String value) {
        this.mobile = TextUtils2.toSafeString(value).trim();
    }

    public void setNickname(String value) {
        this.nickname = TextUtils2.toSafeString(value).trim();
    }

    public void setMiddleName(String value) {
        this.middleName = TextUtils2.toSafeString(value).trim();
    }

    public void setFirstName(String value) {
        this.firstName = TextUtils2.toSafeString(value).trim();
    }

    public void setLastName(String value) {
        this.lastName = TextUtils2.toSafeString(value).trim();
    }

    public void setPrefix(String value) {
        this.prefix = TextUtils2.toSafeString(value).trim();
    }

    public void setSuffix(String value) {
        this.suffix = TextUtils2.toSafeString(value).trim();
    }

    public void setBirthday(String value) {
        this.birthday = TextUtils2.toSafeString(value).trim();
    }

    /**
     * Multi-line notes keep their inner line breaks, but trim removes leading and trailing ones,
     * so a note ending in a newline loses it.
     */
    public void setNote(String value) {
        this.note = TextUtils2.toSafeString(value).trim();
    }

    public void setPhoto(String value) {
        this.photo = TextUtils2.toSafeString(value).trim();
    }

    /**
     * Getters re-run toSafeString and trim on the stored value, so a field read before its setter
     * ever ran still goes through toSafeString rather than being returned raw.
     */
    public String getName() {
        return TextUtils2.toSafeString(this.name).trim();
    }

    public String getAddress() {
        return TextUtils2.toSafeString(this.address).trim();
    }

    public String getPhone() {
        return TextUtils2.toSafeString(this.phone).trim();
    }

    public String getEmail() {
        return TextUtils2.toSafeString(this.email).trim();
    }

    public String getCity() {
        return TextUtils2.toSafeString(this.city).trim();
    }

    public String getZipCode() {
        return TextUtils2.toSafeString(this.zipCode).trim();
    }

    public String getCountry() {
        return TextUtils2.toSafeString(this.country).trim();
    }

    public String getState() {
        return TextUtils2.toSafeString(this.state).trim();
    }

    public String getStreet() {
        return TextUtils2.toSafeString(this.street).trim();
    }

    public String getCompany() {
        return TextUtils2.toSafeString(this.company).trim();
    }

    public String getDepartment() {
        return TextUtils2.toSafeString(this.department).trim();
    }

    public String getJobTitle() {
        return TextUtils2.toSafeString(this.jobTitle).trim();
    }

    public String getWebsite() {
        return TextUtils2.toSafeString(this.website).trim();
    }

    public String getFax() {
        return TextUtils2.toSafeString(this.fax).trim();
    }

    public String getMobile() {
        return TextUtils2.toSafeString(this.mobile).trim();
    }

    public String getNickname() {
        return TextUtils2.toSafeString(this.nickname).trim();
    }

    public String getMiddleName() {
        return TextUtils2.toSafeString(this.middleName).trim();
    }

    public String getFirstName() {
        return TextUtils2.toSafeString(this.firstName).trim();
    }

    public String getLastName() {
        return TextUtils2.toSafeString(this.lastName).trim();
    }

    public String getPrefix() {
        return TextUtils2.toSafeString(this.prefix).trim();
    }

    public String getSuffix() {
        return TextUtils2.toSafeString(this.suffix).trim();
    }

    public String getBirthday() {
        return TextUtils2.toSafeString(this.birthday).trim();
    }

    public String getNote() {
        return TextUtils2.toSafeString(this.note).trim();
    }

    public String getPhoto() {
        return TextUtils2.toSafeString(this.photo).trim();
    }

    /**
     * Like every setter it reads no other field, so setters can run in any order, and a repeated
     * call simply overwrites the earlier value.
     */
    public void setName(String value) {
        this.name = TextUtils2.toSafeString(value).trim();
    }
}
