package remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/**
 * Immutable once built; the builder can be reused to build further instances.
 */
public class RemoteConfigSettings {

    private final long fetchTimeout;
    private final long minimumFetchInterval;

    // Private constructor, to be used by Builder
    private RemoteConfigSettings(Builder builder) {
        this.fetchTimeout = builder.fetchTimeout;
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    // Builder class for constructing the RemoteConfigSettings
    public static class Builder {
        /**
         * A timeout of 0 passes validation; only negative values are rejected.
         */
        private long fetchTimeout = 60;  // Default timeout
        /**
         * Named in seconds by the Firebase constant it copies.
         */
        private long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        // Set the fetch timeout with validation
        public Builder setFetchTimeout(long timeout) {
            // Throws at set time, so build() never sees a negative timeout.
            if (timeout < 0) {
                throw new IllegalArgumentException(
                        String.format(
                                "Fetch connection timeout has to be a non-negative number. %d is an invalid argument",
                                timeout));
            }
            this.fetchTimeout = timeout;
            return this;  // Return the builder for method chaining
        }

        // Set the minimum fetch interval with validation
        public Builder setMinimumFetchInterval(long interval) {
            // Zero is accepted, which allows a fetch on every request.
            if (interval < 0) {
                throw new IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. "
                                + interval + " is an invalid argument");
            }
            this.minimumFetchInterval = interval;
            return this;  // Return the builder for method chaining
        }

        // Build the RemoteConfigSettings object
        public RemoteConfigSettings build() {
            return new RemoteConfigSettings(this);
        }
    }
}
