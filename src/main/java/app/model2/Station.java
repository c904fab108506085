package app.model2;

import app.util.TextUtils2;

/**
 * All three fields go through toSafeString and trim on both set and get.
 */
public class Station {

    private String stationName;
    private String stationCode;
    private String stationRegion;

    public String getStationName() {
        return TextUtils2.toSafeString(stationName).trim();
    }

    public String getStationCode() {
        return TextUtils2.toSafeString(stationCode).trim();
    }

    public String getStationRegion() {
        return TextUtils2.toSafeString(stationRegion).trim();
    }

    public void setStationName(String stationName) {
        this.stationName = TextUtils2.toSafeString(stationName).trim();
    }

    public void setStationCode(String stationCode) {
        this.stationCode = TextUtils2.toSafeString(stationCode).trim();
    }

    public void setStationRegion(String stationRegion) {
        this.stationRegion = TextUtils2.toSafeString(stationRegion).trim();
    }



    /**
     * Any view that renders a Station through toString shows its code, not its name.
     */
    @Override
    public String toString() {
        return this.getStationCode();
    }


}
