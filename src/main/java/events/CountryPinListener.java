package events;

/**
 * A screen that follows the pinned state of COVID countries (CountryPinBus).
 */
public interface CountryPinListener {
    void onCountryPinned(Object data);

    void onCountryUnpinned(Object data);
}
