package events;

/**
 * A map screen that follows the "map_type" setting.
 */
public interface MapTypeListener {
    void onMapTypeChanged();
}
