package org.evdavan.phivolcs.lib.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.evdavan.phivolcs.lib.R;

import app.resources.LayoutIds;
import app.resources.StringIds2;
import app.resources.ViewIds;
import app.util.PreferenceUtils;
import app.util.ResourceUtils;
import app.util.ToastUtils;

import about.AboutColors;
import about.AboutItem;
import about.AboutViewBuilder;

public class ActivityAbout extends AppCompatActivity {
  private AboutItem createCopyrightItem() {
    AboutItem item = new AboutItem();
    String value = String.format(getString(StringIds2.copy_right), 2013);
    item.setTitle(value);
    item.setIconColor(AboutColors.about_item_icon_color);
    item.setTextColor(android.R.color.white);
    item.setGravity(Gravity.CENTER);
    // The lambda captures the formatted value, so the toast repeats exactly the title the item
    // displays.
    item.setOnClickListener(view -> onCopyrightClick(value, view));

    return item;
  }

  private void onCopyrightClick(String value, View view) {
    ToastUtils.showLongToast(this, value);
  }

  /**
   * Wraps the parsed link in an ACTION_VIEW intent with the BROWSABLE category, so tapping the
   * item opens whichever app handles that URI; the title fills both the title and the subtitle,
   * and the icon argument becomes the icon color.
   */
  public AboutItem createLinkItem(String title, String link, int icon) {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    intent.addCategory(Intent.CATEGORY_BROWSABLE);
    intent.setData(Uri.parse(link));

    AboutItem item = new AboutItem();
    item.setTitle(title);
    item.setIconColor(icon);
    item.setSubtitle(title);
    item.setIntent(intent);

    return item;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.about);
    var menuActionBar = getSupportActionBar();
    if (menuActionBar != null) {
      menuActionBar.setTitle(getString(StringIds2.about));
      menuActionBar.setDisplayHomeAsUpEnabled(true);
    }
    boolean darkMode = PreferenceUtils.getBoolean(this, "dark_mode", false);
    AboutViewBuilder builder =
        new AboutViewBuilder(this, darkMode)
            .setHeaderEnabled(false)
            .setLogo(R.drawable.logo)
            .addItem(new AboutItem().setTitle(getString(StringIds2.version) + " 3.65"))
            .addSection(getString(StringIds2.connect_with_us))
            .addItem(
                createLinkItem(
                    getString(StringIds2.privacy_policy),
                    "https://policy.example/",
                    -1))
            .setContactEmail("contact@mail.example")
            .setAppId("examplepage");
    builder.setPackageName(getPackageName());
    builder.addItem(createCopyrightItem());

    View view = builder.build();
    // The lookup only finds the frame because setContentView ran first; with any other layout it
    // would return null and addView would throw.
    FrameLayout frameLayout = findViewById(ViewIds.about);
    frameLayout.addView(view);
    TextView textView = findViewById(ViewIds.description);
    // The HTML markup becomes styled text, and the LinkMovementMethod set next makes its link
    // spans respond to taps.
    textView.setText(ResourceUtils.fromHtmlText(getResources().getString(StringIds2.about_details)));
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    textView.setGravity(Gravity.START);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Up finishes this Activity rather than navigating to a declared parent.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
