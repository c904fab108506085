/*
 * Assembles an about page as a vertical LinearLayout built in code. Setters and add calls record
 * settings and an ordered list of rows, and build turns them into views. The contact, app id and
 * package name setters append a ready-made AboutItem to the same list that addItem and addSection
 * use, so their place on the page depends on call order. Each call to build reads the whole list
 * and creates new views, with buildItem making each row and newText every text view.
 */
package about;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.util.Logs;

/**
 * Builds the about page view: an optional header (the app's name), the logo, then the rows and
 * section titles in the order they were added. The contact e-mail, app id and package name each
 * add a row at the point where they are set.
 */
public class AboutViewBuilder {
    /**
     * Besides building views, this is used inside row click handlers to start intents, so those
     * handlers keep a reference to it.
     */
    private final Context context;
    /**
     * Fixed at construction; it picks white text on a dark grey (48, 48, 48) background, or black
     * text on white.
     */
    private final boolean darkMode;
    private boolean headerEnabled = true;
    /**
     * A drawable resource id; 0, the default, means no logo image is added.
     */
    private int logo;
    // AboutItem rows and String section titles, in order.
    private final List<Object> rows = new ArrayList<>();

    public AboutViewBuilder(Context context, boolean darkMode) {
        this.context = context;
        this.darkMode = darkMode;
    }

    public AboutViewBuilder setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
        return this;
    }

    public AboutViewBuilder setLogo(int logo) {
        this.logo = logo;
        return this;
    }

    public AboutViewBuilder addItem(AboutItem item) {
        rows.add(item);
        return this;
    }

    public AboutViewBuilder addSection(String title) {
        rows.add(title);
        return this;
    }

    /**
     * A row that opens a mail app addressed to this e-mail.
     */
    public AboutViewBuilder setContactEmail(String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        rows.add(new AboutItem().setTitle(email).setIntent(intent));
        return this;
    }

    /**
     * A row showing the app's page id. No page address is given with it, so the row opens nothing.
     */
    public AboutViewBuilder setAppId(String appId) {
        rows.add(new AboutItem().setTitle(appId));
        return this;
    }

    /**
     * A row that opens the app's store listing.
     */
    public AboutViewBuilder setPackageName(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        rows.add(new AboutItem().setTitle(packageName).setIntent(intent));
        return this;
    }

    public View build() {
        int textColor = darkMode ? Color.WHITE : Color.BLACK;
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(darkMode ? Color.rgb(48, 48, 48) : Color.WHITE);
        // The header text is the application's label, loaded through the package manager and shown
        // centered at 20 sp.
        if (headerEnabled) {
            TextView header = newText(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(),
                    textColor, 20);
            header.setGravity(Gravity.CENTER);
            page.addView(header);
        }
        if (logo != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(logo);
            image.setAdjustViewBounds(true);
            page.addView(image, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Strings become bold 14 sp section titles; any other entry is cast to AboutItem, so only
        // those two types may be put in rows.
        for (Object row : rows) {
            if (row instanceof String) {
                TextView section = newText((String) row, textColor, 14);
                section.setTypeface(Typeface.DEFAULT_BOLD);
                page.addView(section);
            } else {
                page.addView(buildItem((AboutItem) row, textColor));
            }
        }
        return page;
    }

    private View buildItem(AboutItem item, int defaultTextColor) {
        // Only a positive value is treated as a colour resource id, so both the item default of 0
        // and -1 fall back to the page colour.
        int textColor = item.getTextColor() > 0
                ? ContextCompat.getColor(context, item.getTextColor()) : defaultTextColor;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(item.getGravity());
        row.addView(newText(item.getTitle(), textColor, 16));
        if (item.getSubtitle() != null) {
            row.addView(newText(item.getSubtitle(), textColor, 12));
        }
        // A listener takes precedence; the item's intent is used only when no listener is set, and
        // a row with neither gets no click handler.
        if (item.getOnClickListener() != null) {
            row.setOnClickListener(item.getOnClickListener());
        } else if (item.getIntent() != null) {
            row.setOnClickListener(view -> {
                try {
                    context.startActivity(item.getIntent());
                } catch (ActivityNotFoundException e) {
                    Logs.logError(getClass().getSimpleName(), e);
                }
            });
        }
        return row;
    }

    private TextView newText(String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        // 8 dp is converted to pixels for the current screen density and rounded; at density 2.0
        // this gives 16 px on every side.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics()));
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
