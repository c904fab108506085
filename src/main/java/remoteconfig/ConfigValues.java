/*
 * Reads one configuration value as an int, long, double, string or boolean.
 */
package remoteconfig;

public interface ConfigValues {

    int getInt();

    long getLong();

    double getDouble();

    String getString();

    boolean getBoolean();
}
