package about;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

/**
 * One row of the about page: a title, an optional subtitle, and what a tap does (a listener, else
 * an intent to start). Colours are colour resource ids; 0 or -1 leaves the page's default.
 */
public class AboutItem {
    private String title;
    private String subtitle;
    private int iconColor = -1;
    private int textColor;
    private int gravity = Gravity.START;
    private View.OnClickListener onClickListener;
    private Intent intent;

    public AboutItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public AboutItem setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /**
     * Kept for the row's icon; no caller gives one, so nothing is tinted yet.
     */
    public AboutItem setIconColor(int iconColor) {
        this.iconColor = iconColor;
        return this;
    }

    public AboutItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public AboutItem setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AboutItem setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public AboutItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getIconColor() {
        return iconColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getGravity() {
        return gravity;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public Intent getIntent() {
        return intent;
    }
}
