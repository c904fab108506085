package events;

/**
 * A screen that follows the pinned state of COVID countries (EventBus3).
 */
public interface StatusListener {
    void onCountryRead(Object data);

    void onCountryUnread(Object data);
}
