/*
 * Stand-in for Highcharts Android (com.highsoft.highcharts:highcharts is not served here): the x
 * axis; it keeps its category labels.
 */
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

public class HIXAxis {
    private ArrayList<String> categories;

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }
}
