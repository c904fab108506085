package events;

/**
 * A screen or activity that redraws or reloads its content when asked.
 */
public interface RefreshListener {

    void onRefresh();
}
