/*
 * Exposes a single configuration value as an int.
 */
package remoteconfig;

public interface IntConfigValue {

    int getInt();
}
