package cache;

/**
 * Held by AppSession for the app's lifetime. Nothing reads from it yet.
 */
public class Cache {
}
