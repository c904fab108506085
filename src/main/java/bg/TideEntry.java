package bg;

/**
 * One row of a tide table: the tide (high or low), its time and its height, as shown on the
 * forecast page.
 */
public class TideEntry {
    private String tide = "";
    private String time = "";
    private String height = "";

    public String getTide() {
        return tide;
    }

    public void setTide(String tide) {
        this.tide = tide;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
