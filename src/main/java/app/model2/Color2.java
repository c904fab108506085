/*
 * Holds one color as int red, green and blue channels plus a float alpha, all plain mutable
 * fields; setters store values as given, with no range checks or clamping.
 */
package app.model2;

public class Color2 {
    private int red;
    private int green;
    private int blue;
    private float alpha;

    public float getAlpha() {
        return alpha;
    }

    public int getBlue() {
        return blue;
    }

    public int getGreen() {
        return green;
    }

    public int getRed() {
        return red;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public void setRed(int red) {
        this.red = red;
    }
}
