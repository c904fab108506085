/*
 * Stand-in for Highcharts Android (com.highsoft.highcharts:highcharts is not served here): a
 * series; it keeps its name and data.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

public class HISeries {
    private String name;
    private ArrayList data;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setData(ArrayList data) {
        this.data = data;
    }

    public ArrayList getData() {
        return data;
    }
}
