/*
 * Reads a packaged asset as UTF-8 text into one string. On any failure it logs at SEVERE and
 * returns what was read so far, or an empty string if opening failed.
 */
package app.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AssetReader {

    public static String readAssetAsString(Context context, String assetName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetName), "UTF-8"));

            String str;
            while ((str = bufferedReader.readLine()) != null) {
                // readLine strips line terminators, so the lines are joined with no separator.
                stringBuilder.append(str);
            }

            bufferedReader.close();

        } catch (Exception e) {
            Logger.getLogger(AssetReader.class.getSimpleName()).log(Level.SEVERE, null, e);
        }

        return stringBuilder.toString();
    }

}
