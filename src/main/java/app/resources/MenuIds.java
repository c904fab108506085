package app.resources;

/**
 * Top level class with a resource id
 */
public abstract class MipmapIds {
    /**
     * This is the sole field, and its value overlaps no range of the other classes.
     */
    public static int main = 2131689472;
}
