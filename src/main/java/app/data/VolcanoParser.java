/*
 * Reads a GeoJSON-style document and turns each entry of its "features" array into an Item by
 * copying string values from that feature's "properties" object into Item's setters. Property keys
 * are assembled at run time by passing each word through TextUtils2.capitalizeFirst and joining
 * the results with underscores. Invalid JSON, a missing "features" array or a missing "properties"
 * object stops the loop; the error is logged and the items built so far are returned.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.Item;
import app.util.Logs;
import app.util.TextUtils2;

public abstract class VolcanoParser {

    public static List parseVolcanoes(String data) {
        List entities = new ArrayList();
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("features");
            for (int m = 0; m < jsonArray.length(); m++) {
                // The outer reference is reused for each feature. This does not affect the loop,
                // because the features array was taken from the root object before the loop began.
                jsonObject = jsonArray.getJSONObject(m);
                jsonObject = jsonObject.getJSONObject("properties");
                Item volcano = new Item();
                // optString with an empty default means an absent property becomes an empty string
                // instead of throwing, so only the structural lookups above can abort a feature.
                // Numeric values such as coordinates or elevation are stored in their string form.
                volcano.setShelfCode(jsonObject.optString(TextUtils2.capitalizeFirst("volcano") + "_" + TextUtils2.capitalizeFirst("number"), ""));
                volcano.setSortKey(jsonObject.optString(TextUtils2.capitalizeFirst("volcano") + "_" + TextUtils2.capitalizeFirst("name"), ""));
                volcano.setCallNumber(jsonObject.optString(TextUtils2.capitalizeFirst("primary") + "_" + TextUtils2.capitalizeFirst("volcano") + "_" + TextUtils2.capitalizeFirst("type"), ""));
                volcano.setBarcode(jsonObject.optString(TextUtils2.capitalizeFirst("last") + "_" + TextUtils2.capitalizeFirst("eruption") + "_" + TextUtils2.capitalizeFirst("year"), ""));
                volcano.setStatus(jsonObject.optString(TextUtils2.capitalizeFirst("country"), ""));
                volcano.setLocation(jsonObject.optString(TextUtils2.capitalizeFirst("geological") + "_" + TextUtils2.capitalizeFirst("summary"), ""));
                volcano.setCopyNumber(jsonObject.optString(TextUtils2.capitalizeFirst("region"), ""));
                volcano.setLoanDate(jsonObject.optString(TextUtils2.capitalizeFirst("subregion"), ""));
                volcano.setReturnDate(jsonObject.optString(TextUtils2.capitalizeFirst("latitude"), ""));
                volcano.setRenewals(jsonObject.optString(TextUtils2.capitalizeFirst("longitude"), ""));
                volcano.setHoldCount(jsonObject.optString(TextUtils2.capitalizeFirst("elevation"), ""));
                volcano.setNotes(jsonObject.optString(TextUtils2.capitalizeFirst("tectonic") + "_" + TextUtils2.capitalizeFirst("setting"), ""));
                volcano.setReplacementCost(jsonObject.optString(TextUtils2.capitalizeFirst("geologic") + "_" + TextUtils2.capitalizeFirst("epoch"), ""));
                volcano.setReserveCount(jsonObject.optString(TextUtils2.capitalizeFirst("evidence") + "_" + TextUtils2.capitalizeFirst("category"), ""));
                volcano.setPublisherName(jsonObject.optString(TextUtils2.capitalizeFirst("primary") + "_" + TextUtils2.capitalizeFirst("photo") + "_" + TextUtils2.capitalizeFirst("link"), ""));
                volcano.setFormat(jsonObject.optString(TextUtils2.capitalizeFirst("primary") + "_" + TextUtils2.capitalizeFirst("photo") + "_" + TextUtils2.capitalizeFirst("caption"), ""));
                volcano.setEdition(jsonObject.optString(TextUtils2.capitalizeFirst("primary") + "_" + TextUtils2.capitalizeFirst("photo") + "_" + TextUtils2.capitalizeFirst("credit"), ""));
                volcano.setSummary(jsonObject.optString(TextUtils2.capitalizeFirst("major") + "_" + TextUtils2.capitalizeFirst("rock") + "_" + TextUtils2.capitalizeFirst("type"), ""));

                // Each item is appended only after all of its fields are set, so an exception
                // partway through a feature leaves that feature out of the returned list.
                entities.add(volcano);
            }
        } catch (Exception e) {
            Logs.logError(VolcanoParser.class.getSimpleName(), e);
        }
        return entities;
    }
}
