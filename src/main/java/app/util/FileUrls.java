package app.util;

/**
 * File-related URL utility methods.
 */
public abstract class FileUrls {

    /**
     * Null gives false instead of throwing, and the prefix match is case-sensitive.
     */
    public static boolean isFileUrl(String url) {
        return url != null && url.startsWith("file:");
    }
}
