/*
 * Shows a detail page for one volcano built from string extras in the intent. The name goes in a
 * collapsing toolbar, an optional header image is loaded by Glide, caption and credit rows hide
 * when empty, an HTML block lists the facts, and a summary follows. The body is inflated on its
 * own and then added to the layout's content frame.
 */
package org.evdavan.phivolcs.lib.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.icons.IconDrawable;
import app.icons.IconIds;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.util.ResourceUtils;
import app.util.TextUtils2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ActivityVolcanoOfTheWorldFeature extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.collapsing_toolbar);

        // The extras can be null, so every read below checks the bundle first and falls back to an
        // empty string.
        final Bundle bundle = getIntent().getExtras();
        final CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(ViewIds.collapsing_toolbar_layout);

        // A null bundle gives an empty title, but a bundle without a "title" extra passes null to
        // setTitle.
        final String volcanoName =
                (bundle != null) ? bundle.getString("title") : "";
        collapsingToolbar.setTitle(volcanoName);
        collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, ColorRes.white));
        collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, ColorRes.white));

        final IconDrawable backIconDrawable =
                new IconDrawable(this,
                        IconIds.arrow_left_solid, true, false);
        backIconDrawable.setSize(18f);
        backIconDrawable.setColor(ContextCompat.getColor(this, ColorRes.white));

        final IconDrawable blackBackIconDrawable = new IconDrawable(this,
                IconIds.arrow_left_solid, true, false);
        blackBackIconDrawable.setSize(19f);
        blackBackIconDrawable.setColor(ContextCompat.getColor(this, ColorRes.black));

        // LayerDrawable draws in array order, so the white 18-size arrow paints over the black
        // 19-size one.
        final Drawable[] iconLayers = {blackBackIconDrawable, backIconDrawable};
        final LayerDrawable iconLayerDrawable = new LayerDrawable(iconLayers);

        final Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        toolbar.setNavigationIcon(iconLayerDrawable);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        final ImageView headerImageView = (ImageView) findViewById(ViewIds.header_image);
        final String image = bundle != null ? TextUtils2.toSafeString(
                bundle.getString("image")) : "";

        // The image request is only made when the "image" extra is non-empty.
        if (image.length() > 0) {
            // The request is submitted without a target view; the listener below puts the result
            // into the header itself.
            Glide.with(this)
                    .load(image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(final Object model, final Object target,
                                                       final Target glideTarget,
                                                       final DataSource dataSource,
                                                       final boolean isFirstResource) {
                            // In Glide's listener signature the first parameter is the loaded
                            // resource, despite its name here, and it is cast to Drawable.
                            final Drawable drawable = (Drawable) model;
                            return showDrawable(drawable,
                                    target,
                                    glideTarget,
                                    dataSource,
                                    isFirstResource);
                        }

                        @Override
                        public boolean onLoadFailed(final GlideException e,
                                                    final Object model,
                                                    final Target glideTarget,
                                                    final boolean isFirstResource) {
                            // On failure nothing is shown and the header keeps its layout image;
                            // false lets Glide run its normal failure handling.
                            return false;
                        }

                        private boolean showDrawable(Drawable drawable,
                                                     Object target,
                                                     Target glideTarget,
                                                     DataSource dataSource,
                                                     boolean isFirstResource) {
                            // The callback can arrive off the main thread for a submitted request,
                            // so the view is changed on the main looper.
                            new Handler(Looper.getMainLooper())
                                    .post(() -> setImage(headerImageView, drawable));
                            return false;
                        }
                        private static void setImage(ImageView imageView, Drawable drawable) {
                            imageView.setImageDrawable(drawable);
                        }
                    }).submit();
        }

        // The decor view is passed only to supply layout parameters; attachToRoot is false, and
        // the view is added to the content frame at the end of onCreate.
        final LinearLayout content = (LinearLayout) getLayoutInflater()
                .inflate(LayoutIds.volcanos_of_the_world_feature,
                        (ViewGroup) getWindow().getDecorView(), false);

        final String photoCaption = bundle != null ? TextUtils2.toSafeString(
                bundle.getString("description")) : "";

        final TextView photoCaptionLabel = (TextView) content
                .findViewById(ViewIds.photo_caption_label);
        // Each label and its value hide together when the text is empty, so no heading is left
        // without content.
        photoCaptionLabel.setVisibility(photoCaption.length() > 0 ? View.VISIBLE : View.GONE);

        final TextView photoCaptionView = (TextView) content
                .findViewById(ViewIds.photo_caption);
        photoCaptionView.setVisibility(photoCaption.length() > 0 ? View.VISIBLE : View.GONE);
        photoCaptionView.setText(photoCaption);

        final String photoCredit = bundle != null ? TextUtils2.toSafeString(
                bundle.getString("users")) : "";

        final TextView photoCreditLabel = (TextView) content
                .findViewById(ViewIds.photo_credit_label);
        photoCreditLabel.setVisibility(photoCredit.length() > 0 ? View.VISIBLE : View.GONE);

        final TextView photoCreditView = (TextView) content.findViewById(ViewIds.photo_credit);
        photoCreditView.setVisibility(photoCredit.length() > 0 ? View.VISIBLE : View.GONE);
        photoCreditView.setText(photoCredit);

        final TextView detailsTextView = (TextView) content.findViewById(ViewIds.details);
        // A missing extra in a non-null bundle is joined into the HTML as the text "null".
        // Latitude and longitude get a degree sign and elevation gets "m".
        detailsTextView.setText(ResourceUtils.fromHtmlText(bundle == null ? "" :
                "<b>" + TextUtils2.capitalizeFirst("country") + ":" + "</b> " +
                        bundle.getString("country") +
                        "<br/>" +
                        "<b>" + TextUtils2.capitalizeFirst("region") + ":" + "</b> " +
                        bundle.getString("region") +
                        "<br/>" +
                        "<b>" + TextUtils2.capitalizeWords("last eruption") + ":" + "</b> " +
                        formatLastEruption(TextUtils2.toSafeString(bundle.getString(
                                "type")),
                                bundle.getString("last_eruption"),
                                bundle.getString("evidence_category")) +
                        "<br/>" +
                        "<b>" + TextUtils2.capitalizeWords("volcano type") + ":" + "</b> " +
                        bundle.getString("volcano_type") +
                        "<br/>" +
                        "<b>" + TextUtils2.capitalizeWords("rock type") + ":" + "</b> " +
                        bundle.getString("rock_type") +
                        "<br/>" +
                        "<b>" + TextUtils2.capitalizeWords("tectonic setting") + ":" + "</b> " +
                        bundle.getString("tectonic_setting") +
                        "<br/>" +
                        "<b>" + TextUtils2.capitalizeFirst("latitude") + ":" + "</b> " +
                        bundle.getString("latitude") +
                        "\u00B0<br/>" +
                        "<b>" + TextUtils2.capitalizeFirst("longitude") + ":" + "</b> " +
                        bundle.getString("longitude") +
                        "\u00B0<br/>" +
                        "<b>" + TextUtils2.capitalizeFirst("elevation") + ":" + "</b> " +
                        bundle.getString("elevation") +
                        "m"));

        final TextView summaryTextView = (TextView) content.findViewById(ViewIds.summary);
        summaryTextView.setText(bundle != null ? TextUtils2.toSafeString(
                bundle.getString("summary")) : "");

        final FrameLayout contentView = (FrameLayout) findViewById(ViewIds.content);
        contentView.addView(content);
    }

    /**
     * Builds the last-eruption text. The type "pleistocene" returns the capitalised type; an empty
     * lastEruption gives the unknown string, " - " and the evidence category; "-1050" becomes
     * "1050 BCE"; and "1991" becomes "1991 CE". type must be non-null, and lastEruption must be
     * non-null unless the type is pleistocene.
     */
    private String formatLastEruption(final String type,
                                      final String lastEruption,
                                      final String evidenceCategory) {
        if (type.equals("pleistocene")) {
            return TextUtils2.capitalizeFirst(type);
        }
        if (lastEruption.length() == 0) {
            return getString(StringIds2.unknown)
                    + " - " + evidenceCategory;
        }

        if (lastEruption.startsWith("-")) {
            return lastEruption.substring(1) + " BCE";
        }
        return lastEruption + " CE";
    }

    /**
     * The navigation icon closes the screen.
     */
    private void onNavigationClick(View view) {
        finish();
    }

}
