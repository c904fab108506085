package events;

/**
 * A screen that must stop what it is doing (torch, siren) when the user leaves it.
 */
public interface EventListener {
    void onInterrupt();
}
