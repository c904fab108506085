package app.ui;

/**
 * Told when the user asks an error page to load its content again.
 */
public interface OnPageReadyListener {
    void onPageReady();
}
