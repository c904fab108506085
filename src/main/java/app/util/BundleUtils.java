package app.util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.os.BundleCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed reads of Parcelables that work on every API level.
 */
public abstract class BundleUtils {

    public static <T> T getParcelable(Bundle bundle, String key, Class<T> clazz) {
        return bundle == null ? null : BundleCompat.getParcelable(bundle, key, clazz);
    }

    public static <T> ArrayList<T> getParcelableArrayList(Bundle bundle, String key, Class<? extends T> clazz) {
        return bundle == null ? null : BundleCompat.getParcelableArrayList(bundle, key, clazz);
    }

    /**
     * Reads into list what Parcel.writeTypedList wrote, through the CREATOR of clazz.
     */
    @SuppressWarnings("unchecked")
    public static <T> void readTypedList(Parcel in, List list, ClassLoader loader, Class<T> clazz)
            throws ReflectiveOperationException {
        Parcelable.Creator<T> creator = (Parcelable.Creator<T>) clazz.getField("CREATOR").get(null);
        in.readTypedList(list, creator);
    }
}
