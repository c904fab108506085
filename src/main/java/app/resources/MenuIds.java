package app.resources;

/**
 * Top level class with a resource id
 */
public abstract class MenuIds {
    /**
     * This is the sole field, and its value overlaps no range of the other classes.
     */
    public static int main = 2131689472;
}
