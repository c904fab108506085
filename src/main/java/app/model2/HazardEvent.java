/*
 * Holds one hazard event as a set of string fields that are filled through setters and read back
 * for display. Every setter and getter runs its value through TextUtils2.toSafeString and trim. A
 * few setters reformat on the way in: distance and magnitude are rounded to one decimal, and
 * latitude and longitude are rounded to three decimals, with a separate display string that
 * carries a hemisphere suffix. Equality and hashing use only the event type, and getFormattedDate
 * reads the event code as epoch milliseconds.
 */
package app.model2;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.util.DateUtils;
import app.util.FormatUtils;
import app.util.TextUtils2;

public class HazardEvent {

    /**
     * All fields are strings, numeric ones included; any formatting happens once in the setter,
     * and getters only convert and trim again.
     */
    private String eventCode;
    private String latitude;
    private String longitude;
    /**
     * These are normally written by setLatitude and setLongitude, but their public setters let
     * callers overwrite them independently of the numeric strings.
     */
    private String latitudeDisplay;
    private String longitudeDisplay;
    private String name;
    /**
     * Not read by getFormattedDate, which takes its time from eventCode.
     */
    private String timeMillis;
    private String magnitude;
    private String depth;
    private String nearestCity;
    private String temperature;
    private String pressure;
    private String intensity;
    private String windSpeed;
    private String alertLevel;
    private String moonPhase;
    private String location;
    private String source;
    private String region;
    private String shortName;
    private String rainfall;
    private String description;
    private String category;
    private String imageUrl;
    private String link;
    private String eventType;
    private String summary;
    private String distance;
    private String headline;
    private String lastUpdated;
    private String title;
    private String url;
    private String updatedInfo;
    private String detail;
    private String felt;
    private String feltInfo;
    private String alertInfo;
    private String status;
    private String tsunami;
    private String tsunamiInfo;
    private String net;
    private String code;
    private String ids;
    private String sources;
    private String types;
    private String typesInfo;
    private String dmin;
    private String dminInfo;
    private String gap;
    private String gapInfo;
    private String featureInfo;

    /**
     * Getters repeat the toSafeString and trim step, so a field that was never set still goes
     * through that conversion before it is returned.
     */
    public String getLink() {
        return TextUtils2.toSafeString(link).trim();
    }

    public String getImageUrl() {
        return TextUtils2.toSafeString(imageUrl).trim();
    }

    public String getCategory() {
        return TextUtils2.toSafeString(category).trim();
    }

    public String getShortName() {
        return TextUtils2.toSafeString(shortName).trim();
    }

    public String getLocation() {
        return TextUtils2.toSafeString(location).trim();
    }

    public String getDescription() {
        return TextUtils2.toSafeString(description).trim();
    }

    public void setNearestCity(String nearestCity) {
        this.nearestCity = TextUtils2.toSafeString(nearestCity).trim();
    }

    public void setSummary(String summary) {
        this.summary = TextUtils2.toSafeString(summary).trim();
    }

    public void setEventType(String eventType) {
        this.eventType = TextUtils2.toSafeString(eventType).trim();
    }

    public void setDistance(String distance) {
        String item = TextUtils2.toSafeString(distance).trim();
        // Input without a decimal point skips rounding and only gets .0 appended, so 12 becomes
        // 12.0Km; input with a point, such as 12.34, is rounded to one decimal by
        // FormatUtils.roundToDecimals before Km is added. The test looks only for a dot, so a
        // value like 1e3 also takes the path without rounding.
        if (!item.contains(".")) {
            this.distance = item + ".0Km";
        } else {
            this.distance = FormatUtils.roundToDecimals(TextUtils2.toSafeString(item).trim(), 1) + "Km";
        }
    }

    public void setHeadline(String headline) {
        this.headline = TextUtils2.toSafeString(headline).trim();
    }

    public void setMoonPhase(String moonPhase) {
        this.moonPhase = TextUtils2.toSafeString(moonPhase).trim();
    }

    public void setIntensity(String intensity) {
        this.intensity = TextUtils2.toSafeString(intensity).trim();
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = TextUtils2.toSafeString(windSpeed).trim();
    }

    public void setName(String name) {
        this.name = TextUtils2.toSafeString(name).trim();
    }

    public void setRainfall(String rainfall) {
        this.rainfall = TextUtils2.toSafeString(rainfall).trim();
    }

    /**
     * The sign test reads the raw argument, not the rounded value. "-12.34567" is rounded to 3
     * decimals, its minus sign is removed, and "&deg;S" (an HTML degree entity) is appended.
     */
    public void setLatitude(String latitude) {
        try {
            // If the rounding call returns, a null argument then throws NullPointerException at
            // latitude.contains; by that point the field is already assigned, while
            // latitudeDisplay keeps its old text.
            this.latitude = FormatUtils.roundToDecimals(TextUtils2.toSafeString(latitude).trim(), 3);
            if (!latitude.contains("-")) {
                setLatitudeDisplay(this.latitude + "&deg;N");
            } else {
                // replaceAll treats - as a pattern matching a literal hyphen and removes every
                // one, leaving the unsigned value in front of the S suffix.
                setLatitudeDisplay(this.latitude.replaceAll("-", "") + "&deg;S");
            }
        } catch (Exception ex) {
            // Any exception from rounding or from the sign test is logged at SEVERE and not
            // rethrown, so the caller carries on with whatever the fields now hold.
            Logger.getLogger(HazardEvent.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * setLatitude writes through this setter, so the display value also passes through
     * toSafeString and trim.
     */
    public void setLatitudeDisplay(String latitudeDisplay) {
        this.latitudeDisplay = TextUtils2.toSafeString(latitudeDisplay).trim();
    }

    /**
     * Same as setLatitude: 3 decimals, and the sign picks "&deg;E" or "&deg;W".
     */
    public void setLongitude(String longitude) {
        try {
            this.longitude = FormatUtils.roundToDecimals(TextUtils2.toSafeString(longitude).trim(), 3);
            // Same sign rule as setLatitude: a minus anywhere in the raw argument selects W, and a
            // null argument throws inside the try and is only logged.
            if (!longitude.contains("-")) {
                setLongitudeDisplay(this.longitude + "&deg;E");
            } else {
                setLongitudeDisplay(this.longitude.replaceAll("-", "") + "&deg;W");
            }
        } catch (Exception ex) {
            Logger.getLogger(HazardEvent.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void setLongitudeDisplay(String longitudeDisplay) {
        this.longitudeDisplay = TextUtils2.toSafeString(longitudeDisplay).trim();
    }

    /**
     * Stored as given after trimming; nothing checks that it holds digits.
     */
    public void setTimeMillis(String timeMillis) {
        this.timeMillis = TextUtils2.toSafeString(timeMillis).trim();
    }

    /**
     * The dot test runs on the raw argument before toSafeString, and there is no try here, so a
     * null magnitude throws NullPointerException to the caller before any field changes.
     */
    public void setMagnitude(String magnitude) {
        // For example, 5 becomes 5.0 before rounding, while 4.56 goes straight to the rounding
        // step.
        if (!magnitude.contains(".")) {
            this.magnitude = TextUtils2.toSafeString(magnitude).trim() + ".0";
        } else {
            this.magnitude = TextUtils2.toSafeString(magnitude).trim();
        }
        // Both paths end here, so whole and fractional inputs are rounded to one decimal in the
        // same way.
        this.magnitude = FormatUtils.roundToDecimals(TextUtils2.toSafeString(this.magnitude).trim(), 1);
    }

    public void setDepth(String depth) {
        this.depth = TextUtils2.toSafeString(depth).trim();
    }

    public void setPressure(String pressure) {
        this.pressure = TextUtils2.toSafeString(pressure).trim();
    }

    public void setTemperature(String temperature) {
        this.temperature = TextUtils2.toSafeString(temperature).trim();
    }

    public void setRegion(String region) {
        this.region = TextUtils2.toSafeString(region).trim();
    }

    public String getNearestCity() {
        return TextUtils2.toSafeString(nearestCity).trim();
    }

    public void setAlertLevel(String alertLevel) {
        this.alertLevel = TextUtils2.toSafeString(alertLevel).trim();
    }

    public String getSummary() {
        return TextUtils2.toSafeString(summary).trim();
    }

    public void setSource(String source) {
        this.source = TextUtils2.toSafeString(source).trim();
    }

    public String getEventType() {
        return TextUtils2.toSafeString(eventType).trim();
    }

    public void setTitle(String title) {
        this.title = TextUtils2.toSafeString(title).trim();
    }

    /**
     * Throws NumberFormatException when the event code is not a decimal long, such as a code that
     * contains letters.
     */
    public String getFormattedDate() {
        // The event code is wrapped in a Date as epoch milliseconds, and DateUtils.formatDate then
        // applies the day, short month and year pattern.
        return DateUtils.formatDate(new Date(Long.parseLong(getEventCode())), "dd MMM yyyy");
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = TextUtils2.toSafeString(lastUpdated).trim();
    }

    public String getDistance() {
        return TextUtils2.toSafeString(distance).trim();
    }

    /**
     * getFormattedDate later parses this value with Long.parseLong, so that call succeeds only
     * when it holds digits with an optional sign.
     */
    public void setEventCode(String eventCode) {
        this.eventCode = TextUtils2.toSafeString(eventCode).trim();
    }

    // Events are equal when their event types are equal
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof HazardEvent)) {
            return false;
        }
        // Only the event type is compared, so two events with different codes or places but the
        // same type are equal, and a HashSet keeps just one of them; the comparison is
        // case-sensitive.
        return getEventType().equals(((HazardEvent) obj).getEventType());
    }

    @Override
    public int hashCode() {
        // Hashes the same trimmed type that equals compares, so equal events land in the same hash
        // bucket.
        return getEventType().hashCode();
    }

    public String getHeadline() {
        return TextUtils2.toSafeString(headline).trim();
    }

    public void setUrl(String url) {
        this.url = TextUtils2.toSafeString(url).trim();
    }

    public String getMoonPhase() {
        return TextUtils2.toSafeString(moonPhase).trim();
    }

    public void setLink(String link) {
        this.link = TextUtils2.toSafeString(link).trim();
    }

    public String getIntensity() {
        return TextUtils2.toSafeString(intensity).trim();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = TextUtils2.toSafeString(imageUrl).trim();
    }

    public String getWindSpeed() {
        return TextUtils2.toSafeString(windSpeed).trim();
    }

    public void setCategory(String category) {
        this.category = TextUtils2.toSafeString(category).trim();
    }

    public String getRainfall() {
        return TextUtils2.toSafeString(rainfall).trim();
    }

    public void setShortName(String shortName) {
        this.shortName = TextUtils2.toSafeString(shortName).trim();
    }

    /**
     * Returns the rounded string as stored, sign kept and no suffix; getLatitudeDisplay gives the
     * unsigned form with the hemisphere suffix.
     */
    public String getLatitude() {
        return TextUtils2.toSafeString(latitude).trim();
    }

    public void setLocation(String location) {
        this.location = TextUtils2.toSafeString(location).trim();
    }

    public String getLatitudeDisplay() {
        return TextUtils2.toSafeString(latitudeDisplay).trim();
    }

    public void setDescription(String description) {
        this.description = TextUtils2.toSafeString(description).trim();
    }

    public String getLongitude() {
        return TextUtils2.toSafeString(longitude).trim();
    }

    public String getLongitudeDisplay() {
        return TextUtils2.toSafeString(longitudeDisplay).trim();
    }

    public String getTimeMillis() {
        return TextUtils2.toSafeString(timeMillis).trim();
    }

    public String getMagnitude() {
        return TextUtils2.toSafeString(magnitude).trim();
    }

    public String getDepth() {
        return TextUtils2.toSafeString(depth).trim();
    }

    public String getPressure() {
        return TextUtils2.toSafeString(pressure).trim();
    }

    public String getTemperature() {
        return TextUtils2.toSafeString(temperature).trim();
    }

    public String getRegion() {
        return TextUtils2.toSafeString(region).trim();
    }

    public String getAlertLevel() {
        return TextUtils2.toSafeString(alertLevel).trim();
    }

    public String getSource() {
        return TextUtils2.toSafeString(source).trim();
    }

    public String getTitle() {
        return TextUtils2.toSafeString(title).trim();
    }

    public String getLastUpdated() {
        return TextUtils2.toSafeString(lastUpdated).trim();
    }

    public String getEventCode() {
        return TextUtils2.toSafeString(eventCode).trim();
    }

    public String getUrl() {
        return TextUtils2.toSafeString(url).trim();
    }

    public void setUpdatedInfo(String updatedInfo) {
        this.updatedInfo = TextUtils2.toSafeString(updatedInfo).trim();
    }

    public String getUpdatedInfo() {
        return TextUtils2.toSafeString(updatedInfo).trim();
    }

    public void setDetail(String detail) {
        this.detail = TextUtils2.toSafeString(detail).trim();
    }

    public String getDetail() {
        return TextUtils2.toSafeString(detail).trim();
    }

    public void setFelt(String felt) {
        this.felt = TextUtils2.toSafeString(felt).trim();
    }

    public String getFelt() {
        return TextUtils2.toSafeString(felt).trim();
    }

    public void setFeltInfo(String feltInfo) {
        this.feltInfo = TextUtils2.toSafeString(feltInfo).trim();
    }

    public String getFeltInfo() {
        return TextUtils2.toSafeString(feltInfo).trim();
    }

    public void setAlertInfo(String alertInfo) {
        this.alertInfo = TextUtils2.toSafeString(alertInfo).trim();
    }

    public String getAlertInfo() {
        return TextUtils2.toSafeString(alertInfo).trim();
    }

    public void setStatus(String status) {
        this.status = TextUtils2.toSafeString(status).trim();
    }

    public String getStatus() {
        return TextUtils2.toSafeString(status).trim();
    }

    public void setTsunami(String tsunami) {
        this.tsunami = TextUtils2.toSafeString(tsunami).trim();
    }

    public String getTsunami() {
        return TextUtils2.toSafeString(tsunami).trim();
    }

    public void setTsunamiInfo(String tsunamiInfo) {
        this.tsunamiInfo = TextUtils2.toSafeString(tsunamiInfo).trim();
    }

    public String getTsunamiInfo() {
        return TextUtils2.toSafeString(tsunamiInfo).trim();
    }

    public void setNet(String net) {
        this.net = TextUtils2.toSafeString(net).trim();
    }

    public String getNet() {
        return TextUtils2.toSafeString(net).trim();
    }

    public void setCode(String code) {
        this.code = TextUtils2.toSafeString(code).trim();
    }

    public String getCode() {
        return TextUtils2.toSafeString(code).trim();
    }

    public void setIds(String ids) {
        this.ids = TextUtils2.toSafeString(ids).trim();
    }

    public String getIds() {
        return TextUtils2.toSafeString(ids).trim();
    }

    public void setSources(String sources) {
        this.sources = TextUtils2.toSafeString(sources).trim();
    }

    public String getSources() {
        return TextUtils2.toSafeString(sources).trim();
    }

    public void setTypes(String types) {
        this.types = TextUtils2.toSafeString(types).trim();
    }

    public String getTypes() {
        return TextUtils2.toSafeString(types).trim();
    }

    public void setTypesInfo(String typesInfo) {
        this.typesInfo = TextUtils2.toSafeString(typesInfo).trim();
    }

    public String getTypesInfo() {
        return TextUtils2.toSafeString(typesInfo).trim();
    }

    public void setDmin(String dmin) {
        this.dmin = TextUtils2.toSafeString(dmin).trim();
    }

    public String getDmin() {
        return TextUtils2.toSafeString(dmin).trim();
    }

    public void setDminInfo(String dminInfo) {
        this.dminInfo = TextUtils2.toSafeString(dminInfo).trim();
    }

    public String getDminInfo() {
        return TextUtils2.toSafeString(dminInfo).trim();
    }

    public void setGap(String gap) {
        this.gap = TextUtils2.toSafeString(gap).trim();
    }

    public String getGap() {
        return TextUtils2.toSafeString(gap).trim();
    }

    public void setGapInfo(String gapInfo) {
        this.gapInfo = TextUtils2.toSafeString(gapInfo).trim();
    }

    public String getGapInfo() {
        return TextUtils2.toSafeString(gapInfo).trim();
    }

    public void setFeatureInfo(String featureInfo) {
        this.featureInfo = TextUtils2.toSafeString(featureInfo).trim();
    }
}
