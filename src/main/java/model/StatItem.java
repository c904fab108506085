package model;

/**
 * One stat card of the COVID country detail: a label, its formatted value and an icon glyph id.
 */
public class StatItem {
    private String name;
    private String value;
    private int icon;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getIcon() {
        return icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
