package observable;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

/**
 * This class provides a default implementation of an Observable object.<br />
 *
 */
public abstract class BaseObservable extends Observable {

    private final String name;

    /**
     * An Observer used to listen to a Observable's changes
     */
    protected Observer observer;
    protected String uuid;

    protected BaseObservable() {
        this.name = "HIFoundation";
        // Forwards changes from any Observable this observer is attached to. setChanged() must
        // come first, because notifyObservers() does nothing while the changed flag is clear.
        this.observer = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                setChanged();
                // Only Map arguments are passed on; any other argument is dropped.
                if (arg instanceof Map) {
                    notifyObservers(arg);
                } else {
                    notifyObservers();
                }
            }
        };

        // A new random id for every instance.
        this.uuid = UUID.randomUUID().toString();
    }

        /**
         * Returns the Observable object attributes as a Map
         *
         * @return a Map
         */
    abstract public Map getAttributes();
}
