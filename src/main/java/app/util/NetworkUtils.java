package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.URI;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model2.TaggedRecord;

/**
 * Network related utility methods.
 */
public abstract class NetworkUtils {

    /**
     * Checks if the device has an available network.
     *
     * @param context An Android context
     * @return Returns true if the device has an available network otherwise false.
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context gives false without logging.
        if (context == null) return false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager == null) return false;

            // From Q on only the active network is checked. The INTERNET capability means the
            // network claims internet access, not that access was validated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final Network activeNetwork = connectivityManager.getActiveNetwork();
                final NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);

                return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }

            // On older versions any connected and available network counts, not only the active
            // one.
            NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();

            for (NetworkInfo ni : netInfo) {
                if (ni.isConnected() && ni.isAvailable()) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logs.logError(NetworkUtils.class.getSimpleName(), e);
        }

        return false;
    }

    /**
     * Parses a request description.
     *
     * @param origin A request description as a JSON object.
     * @return Returns the request as a tagged record with the headers and data parsed as tag values.
     */
    public static TaggedRecord parseRequest(JSONObject origin) {
        TaggedRecord record = new TaggedRecord();

        try {
            // url and method are required. On any failure the record keeps the fields set before
            // it, and no exception reaches the caller.
            record.setSymbol(origin.getString("url"));
            record.setNote(origin.getString("method")); // the method to use (eg. GET, POST, etc)

            // fetch headers
            if (origin.has("headers")) {
                JSONArray headerJsonArr = origin.getJSONArray("headers");
                for (int i = 0; i < headerJsonArr.length(); i++) {
                    JSONObject headerJson = headerJsonArr.getJSONObject(i);
                    record.putExtra(headerJson.getString("param"), headerJson.getString("value"));
                }
            }

            // fetch any data that needs to be sent to the server
            if (origin.has("data")) {
                JSONArray dataJsonArr = origin.getJSONArray("data");
                for (int i = 0; i < dataJsonArr.length(); i++) {
                    JSONObject dataJson = dataJsonArr.getJSONObject(i);

                    // get each property of this obj
                    Iterator<String> keys = dataJson.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Keys from every data object land in one attribute set.
                        record.putAttribute(key, dataJson.getString(key));
                    }
                }
            }
        } catch (Exception e) {
            Logs.logError(NetworkUtils.class.getSimpleName(), e);
        }

        return record;
    }

    /**
     * Gets the origin path of a URL.
     *
     * @param url The URL to find the origin.
     * @return Returns the origin as protocol://host, or an empty string if the URL is invalid.
     */
    public static String getOrigin(String url) {
        try {
            URI uri = new URI(url);
            URL requestURL = uri.toURL();
            // Port, path and query are dropped, leaving only scheme and host. toURL throws for
            // relative URIs or unknown schemes, which yields "".
            return requestURL.getProtocol() + "://" + uri.getHost();
        } catch (Exception ex) {
            Logs.logError(NetworkUtils.class.getSimpleName(), ex);
        }

        return "";
    }

}
