/*
 * Shows an adaptive banner ad in a frame container and sells an in-app "ad_free" product through
 * Play Billing that turns the banner off. onCreate seeds the shared AppConfig singleton from the
 * stored "paid" flag, registers with AdManager, and runs a one-time check of existing purchases.
 * Requests to show or hide ads from configuration changes, refreshAds and the drawer callbacks all
 * go through setAdsVisible into loadBannerAd, which rebuilds the banner on each call. The purchase
 * path runs from the remove-ads menu item through a product query and launchBillingFlow. Results
 * arrive in onPurchasesUpdated, which persists "paid", disables ads and calls onAdFreePurchased;
 * the lazily created billingClient field serves both paths.
 */
package org.evdavan.phivolcs;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import dg.AdManager;

import app.core.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.evdavan.phivolcs.lib.HostActivity;

import app.util.Logs;
import app.util.NetworkUtils;
import app.util.PreferenceUtils;
import app.util.ToastUtils;

import app.resources.StringIds2;
import app.resources.ViewIds;

public class MainActivity extends HostActivity implements AdManager.AdVisibilityListener {
    /**
     * The one live banner; loadBannerAd destroys the previous instance before building a new one,
     * and onDestroy releases the last one.
     */
    private AdView adView;
    /**
     * Stays null until onCreateOptionsMenu runs, so onAdFreePurchased must check it before hiding
     * the remove-ads item.
     */
    private Menu menu;
    /**
     * Created on first use by checkAdFreePurchase or purchaseAdFree, whichever runs first, and
     * reused after that.
     */
    private BillingClient billingClient;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adaptive banner size depends on screen width and orientation, so a configuration
        // change rebuilds it; it is shown only when the network is available.
        if (isFinishing()) {
            return;
        }
        setAdsVisible(NetworkUtils.isNetworkAvailable(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ads are disabled at once when a purchase was already recorded, before billing answers,
        // so a paying user never sees a banner on startup.
        boolean hasPaid = PreferenceUtils.getBoolean(this, "paid", false);
        AppConfig.getInstance().setEnabled(!hasPaid);
        // Sets the ad unit id that loadBannerAd later reads from AppConfig.
        AppConfig.getInstance().setAdUnitId(getString(StringIds2.admob_ad_id));
        AppConfig.getInstance().setStoreUrl("market://details?id=" + getPackageName());
        AppConfig.getInstance().setLink("https://link.example/app");
        AppConfig.getInstance().setStoreInstallers(new String[]{
            "com.android.vending",
            "com.google.market"
        });
        // Paired with removeListener in onDestroy so AdManager drops this activity when it is
        // destroyed.
        AdManager.getInstance().addListener(this);
        // Runs after setEnabled because checkAdFreePurchase returns early when ads are already
        // disabled.
        checkAdFreePurchase();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so onAdFreePurchased can later hide the remove-ads item.
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        AdManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts the purchase flow; the event still goes on to the superclass.
        if (item.getItemId() == ViewIds.menu_remove_ads) {
            purchaseAdFree();
        }
        return super.onOptionsItemSelected(item);
    }

    private void checkAdFreePurchase() {
        // Skips the check when ads are already off, or when a purchase query has already returned
        // once ("paid_check" is set in handlePurchases whatever it finds).
        if (!AppConfig.getInstance().isEnabled() || PreferenceUtils.getBoolean(this, "paid_check", false)) {
            return;
        }

        // Check if the user has purchased ad free version.
        if (billingClient == null) {
            billingClient = createBillingClient();
        }
        
        BillingClientStateListener listener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Purchases are queried only after a successful connection; other setup results
                // end the check silently.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                        this::handlePurchases);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // BillingService disconnected                
            }

            private void handlePurchases(BillingResult billingResult, List<Purchase> purchases) {
                // "paid_check" is written first, so later launches skip this query even when no
                // ad-free purchase is found.
                PreferenceUtils.putBoolean(MainActivity.this, "paid_check", true);
                for (Purchase purchase : purchases) {
                    // Only purchases of this package whose product list holds "ad_free" count.
                    // PURCHASED persists "paid" and hides ads; any other state re-enables ads and
                    // shows the banner.
                    if (!purchase.getPackageName().equals(getPackageName())) {
                        continue;
                    }
                    for (String productId : purchase.getProducts()) {
                        if (!productId.equals("ad_free")) {
                            continue;
                        }
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            PreferenceUtils.putBoolean(MainActivity.this, "paid", true);
                            AppConfig.getInstance().setEnabled(false);
                            onAdFreePurchased();
                        } else {
                            AppConfig.getInstance().setEnabled(true);
                            setAdsVisible(true);
                        }
                    }
                }
            }
        };
        // The connection completes asynchronously; all further work happens in the listener above.
        billingClient.startConnection(listener);
    }

    /**
     * Passes reUsed=false so each banner started from here gets the no-fill retry listener.
     */
    private void setAdsVisible(boolean status) {
        loadBannerAd(status, false);
    }

    /**
     * When status is false, the container is hidden and emptied and no ad is built. When it is
     * true and ads are enabled, each call replaces the container's content with a new AdView.
     */
    private void loadBannerAd(boolean status, boolean reUsed) {
        if (isFinishing()) {
            return;
        }
        try {
            FrameLayout adContainerView = findViewById(ViewIds.activity_main_flAd);
            if (adContainerView == null) {
                return;
            }

            // The container is visible only when the caller asks for ads and ads are enabled in
            // AppConfig.
            adContainerView.setVisibility(status && AppConfig.getInstance().isEnabled() ? View.VISIBLE : View.GONE);
            // Emptying the container and destroying the old AdView keeps at most one banner alive.
            adContainerView.removeAllViews();
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
            if (!status || !AppConfig.getInstance().isEnabled()) {
                return;
            }

            final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            final AdRequest adRequest = adRequestBuilder.build();
            adView = new AdView(this);
            adView.setAdSize(getAdSize());
            adView.setAdUnitId(AppConfig.getInstance().getAdUnitId());
            
            // Only the first attempt retries. If it gets NO_FILL, loadBannerAd(true, true) builds
            // a banner without a listener, so a second NO_FILL ends the chain; other error codes
            // never retry.
            if (!reUsed) {
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        if (adError.getCode() == AdRequest.ERROR_CODE_NO_FILL) {
                            // Retry once, without a failure listener.
                            loadBannerAd(true, true);
                        }
                    }
                });
            }
            adContainerView.addView(adView);
            adView.loadAd(adRequest);
        } catch (Exception e) {
            // Any exception while building the banner is logged and swallowed, leaving the
            // container as it was at that point.
            Logs.logError(getClass().getSimpleName(), e);
        }
    }

    /**
     * Determine the adaptive ad size based on the current orientation and the width of the ad.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display;
        // From API R the activity's own display is used; older releases use the window manager's
        // default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display = this.getDisplay();
        } else {
            display = this.getWindowManager().getDefaultDisplay();
        }

        DisplayMetrics outMetrics = new DisplayMetrics();
        if (display != null) {
            display.getMetrics(outMetrics);
        }

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the pixel width to density-independent units for the adaptive size; for
        // example, 1080 px at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive banner for the orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private BillingClient createBillingClient() {
        final BillingClient.Builder builder = BillingClient.newBuilder(this);
        // Every purchase update from the billing flow is routed to onPurchasesUpdated; pending
        // purchases are enabled on the client.
        builder.setListener(
            (billingResult, purchases) -> onPurchasesUpdated(billingResult, purchases)
        ).enablePendingPurchases();
        return builder.build();
    }

    private void onAcknowledgeResult(BillingResult billingResult) {
        // Only a successful acknowledgement shows the success toast; failures are silent.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The purchase was acknowledged successfully.
            ToastUtils.showLongToast(this, getString(StringIds2.purchase_successful));
        }
    }

    private boolean isAdFreePurchase(Purchase purchase) {
        // A purchase counts only when it is in PURCHASED state, belongs to this package and lists
        // "ad_free" among its products.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED
                || !getPackageName().equals(purchase.getPackageName())) {
            return false;
        }
        return purchase.getProducts().contains("ad_free");
    }

    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        final int responseCode = billingResult.getResponseCode();
        // Only OK and ITEM_ALREADY_OWNED proceed; cancellations and errors return without changes.
        if (responseCode != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED && responseCode != BillingClient.BillingResponseCode.OK) {
            return;
        }
        // ITEM_ALREADY_OWNED grants ad-free even if the purchase list is null or holds no matching
        // purchase.
        boolean owned = responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED;
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (!isAdFreePurchase(purchase)) {
                    continue;
                }
                owned = true;
                // Each matching unacknowledged purchase is acknowledged; the toast appears only
                // when that call succeeds.
                if (!purchase.isAcknowledged()) {
                    // Grant entitlement to the purchaser
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, (billingResultClient) -> onAcknowledgeResult(billingResultClient));
                }
            }
        }
        // Persisting "paid" means the next onCreate disables ads before any billing call.
        if (owned) {
            PreferenceUtils.putBoolean(this, "paid", true);
            AppConfig.getInstance().setEnabled(false);
            onAdFreePurchased();
        }
    }

    private void onProductDetailsResult(BillingResult billingResult, List<ProductDetails> productDetails) {
        // An empty result, meaning the product was not found, starts no flow and shows nothing.
        if (!productDetails.isEmpty()) {
            launchBillingFlow(productDetails);
        }
    }

    private void purchaseAdFree() {
        if (billingClient == null) {
            billingClient = createBillingClient();
        }

        final QueryProductDetailsParams queryParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    Collections.singletonList(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("ad_free")
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()))
                .build();
        // When the client is already connected the query runs at once; otherwise it connects first
        // and queries from the setup callback.
        if (billingClient.isReady()) {
            billingClient.queryProductDetailsAsync(queryParams, (billingResult, productDetails) -> onProductDetailsResult(billingResult, productDetails));
        } else {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        billingClient.queryProductDetailsAsync(queryParams, (result, detail) -> handleQueryResult(result, detail));
                    } else {
                        // The retry toast is posted to the main looper so it shows on the UI
                        // thread, whichever thread delivers the setup result.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> showRetryToast());
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // BillingService disconnected                    
                }

                private void showRetryToast() {
                    ToastUtils.showLongToast(MainActivity.this, getString(StringIds2.msg_pls_try_again));
                }

                private void handleQueryResult(BillingResult billingResult, List<ProductDetails> productDetails) {
                    if (!productDetails.isEmpty()) {
                        launchBillingFlow(productDetails);
                    }
                }
            });
        }
    }

    private void launchBillingFlow(List<ProductDetails> productDetails) {
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        // Builds one flow entry per returned product; only "ad_free" is queried here.
        for (ProductDetails productDetail : productDetails) {
            productDetailsParamsList.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetail)
                    .build());
        }

        BillingFlowParams flowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        BillingResult billingResult =
            billingClient.launchBillingFlow(this, flowParams);
        // Only an immediate launch failure shows the retry toast; the purchase outcome arrives
        // later through onPurchasesUpdated.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            ToastUtils.showLongToast(this, getString(StringIds2.msg_pls_try_again));
        }
    }

    private void onAdFreePurchased() {
        // Hides and empties the banner container; the remove-ads item is hidden only once the menu
        // exists.
        setAdsVisible(false);
        if (menu == null) {
            return;
        }
        menu.findItem(ViewIds.menu_remove_ads).setVisible(false);
    }

    @Override
    public void refreshAds() {
        if (isFinishing()) {
            return;
        }
        // Like a configuration change, a refresh shows ads only when the network is available.
        setAdsVisible(NetworkUtils.isNetworkAvailable(this));
    }

    @Override
    public void onMainDrawerOpened() {
        // Opening the drawer shows the banner (still subject to AppConfig being enabled); closing
        // it hides the banner and destroys the AdView.
        setAdsVisible(true);
    }

    @Override
    public void onMainDrawerClosed() {
        setAdsVisible(false);
    }
}
