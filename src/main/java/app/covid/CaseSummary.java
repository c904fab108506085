package app.covid;

import java.util.ArrayList;
import java.util.List;

import app.util.TextUtils2;

/**
 * One day of the Philippine case summary. The newest day heads the result of
 * CovidJsonParser.parseCaseSummary and carries the older days, added newest first.
 */
public class CaseSummary {
    private String date;
    private String newCases;
    private String values;
    private String doublingTime;
    private String ccUtilization;
    private String growthFactor;
    private String newTRolling;
    private final List<CaseSummary> regions = new ArrayList<>();

    public void add(CaseSummary entry) {
        regions.add(entry);
    }

    public List<CaseSummary> getRegions() {
        return regions;
    }

    public String getLabel() {
        return TextUtils2.toSafeString(date);
    }

    public String getNewCases() {
        return TextUtils2.toSafeString(newCases);
    }

    /**
     * The cumulative count ("values" in the feed).
     */
    public String getTotalCases() {
        return TextUtils2.toSafeString(values);
    }

    public String getDoublingTime() {
        return TextUtils2.toSafeString(doublingTime);
    }

    /**
     * Critical care utilization, a fraction ("cc_utilization" in the feed).
     */
    public String getCriticalCareRate() {
        return TextUtils2.toSafeString(ccUtilization);
    }

    public String getGrowthFactor() {
        return TextUtils2.toSafeString(growthFactor);
    }

    /**
     * The 7-day rolling average of new cases ("newT_rolling" in the feed).
     */
    public String getDay7RollingAverage() {
        return TextUtils2.toSafeString(newTRolling);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNewCases(String newCases) {
        this.newCases = newCases;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public void setDoublingTime(String doublingTime) {
        this.doublingTime = doublingTime;
    }

    public void setCcUtilization(String ccUtilization) {
        this.ccUtilization = ccUtilization;
    }

    public void setGrowthFactor(String growthFactor) {
        this.growthFactor = growthFactor;
    }

    public void setNewTRolling(String newTRolling) {
        this.newTRolling = newTRolling;
    }
}
