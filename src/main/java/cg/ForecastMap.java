package cg;

import app.model2.TaggedRecord;

/**
 * One map of the "heatmap" config: its code, its layer id and, for the other temperature unit, an
 * alternate code and layer id. The record holds the tile URL template shared by all maps.
 */
public class ForecastMap {
    private String code;
    private String name;
    private String lid;
    private String alternateCode;
    private String alternateLid;
    private TaggedRecord record;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getAlternateCode() {
        return alternateCode;
    }

    public void setAlternateCode(String alternateCode) {
        this.alternateCode = alternateCode;
    }

    public String getAlternateLid() {
        return alternateLid;
    }

    public void setAlternateLid(String alternateLid) {
        this.alternateLid = alternateLid;
    }

    public TaggedRecord getRecord() {
        return record;
    }

    public void setRecord(TaggedRecord record) {
        this.record = record;
    }

    /**
     * The spinner shows the map's name.
     */
    @Override
    public String toString() {
        return name;
    }
}
