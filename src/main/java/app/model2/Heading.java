/*
 * Holds a title and subtitle as plain mutable strings; unlike the trimming models here, its
 * setters store values exactly as given.
 */
package app.model2;

public class Heading {
    private String title;
    private String subtitle;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
