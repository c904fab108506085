package app.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Methods for debugging the app.
 */
public abstract class Logs {
    // Toggle debugging on/off. A quick way to disable logging in
    // the entire app.
    public static boolean debugEnabled = false;

    /**
     * Logs an exception for debugging purposes.
     *
     * @param tag       A tag to use for logging
     * @param exception Exception caught.
     */
    public static void logError(String tag, Exception exception) {
        // While debugEnabled is false, the default, exceptions are dropped with no trace. Many
        // callers swallow errors and log only through here.
        if (debugEnabled) {
            Logger logger = Logger.getLogger(tag);
            logger.log(Level.SEVERE, null, exception);
        }
    }

    /**
     * Logs an information message for debugging purposes.
     *
     * @param tag     Tag to use for logging.
     * @param message String message.
     */
    public static void logInfo(String tag, String message) {
        if (debugEnabled) {
            // Replaced so that a null message still produces a visible log line.
            if (message == null) {
                message = "null";
            }

            Logger logger = Logger.getLogger(tag);
            logger.log(Level.INFO, message);
        }
    }

}
