/*
 * Adds a MoPub banner and a promo view for PRO_URL on top of BaseActivity, swapping between them
 * as ads load or fail. After the base class binds views in onPostCreate, the banner is configured
 * and starts loading with auto-refresh. A successful load hides the promo and shows the banner; a
 * failure does the reverse. A dismiss button hides the promo for the rest of this instance's life
 * through mShowNoAdView. The upgrade menu item and a tap on the promo both open the PRO_URL
 * listing.
 */
package com.jallalix.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.answers.PurchaseEvent;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.jallalix.BuildConfig;
import com.jallalix.R;
import com.jallalix.utils.FabricUtils;
import com.jallalix.utils.IntentUtils;

public abstract class BaseAdActivity extends BaseActivity implements MoPubView.BannerAdListener {

    @BindView(R.id.adview)
    MoPubView mMoPubView;

    @BindView(R.id.pro)
    View mNoAdView;

    /**
     * Starts true; once the dismiss button clears it, a later failed banner load no longer brings
     * the promo back. It is a plain field, so a new activity instance starts at true again.
     */
    private boolean mShowNoAdView = true;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Calls super first, so the bound views exist before the banner is configured.
        super.onPostCreate(savedInstanceState);

        // MoPub banner
        if (mMoPubView != null) {
            mMoPubView.setAdUnitId(getString(R.string.mopub_bar_id));
            mMoPubView.setBannerAdListener(this);
            mMoPubView.setAutorefreshEnabled(true);
            mMoPubView.setKeywords("starbucks coffee dunkin donuts caribou seattles best peets food");
            mMoPubView.loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the banner before super.onDestroy, because the base class unbinds views there
        // and mMoPubView would be null afterwards.
        if (mMoPubView != null) {
            mMoPubView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        // Ad items are inflated before the base items that super adds.
        inflater.inflate(R.menu.menu_ad, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_upgrade:
                onUpgrade();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Nullable
    @OnClick({R.id.button_success, R.id.pro})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.button_success:
                // Dismiss button: hides the promo and stops banner failures from showing it again.
                mShowNoAdView = false;
                mNoAdView.setVisibility(View.GONE);
                break;
            case R.id.pro:
                // Unlike onUpgrade, this path logs no purchase event.
                IntentUtils.openUrl(this, BuildConfig.PRO_URL);
                break;
            default:
                break;
        }
    }

    // region MoPub listener
    @Override
    public void onBannerLoaded(MoPubView banner) {
        hideNoAdView();
        showAdView();
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        hideAdView();
        showNoAdView();
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        //no-op
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
        //no-op
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
        //no-op
    }

    // endregion

    private void showNoAdView() {
        // Skips the update when the promo is missing, dismissed or already visible. Example: after
        // a dismiss, onBannerFailed hides the banner and this leaves the promo gone, so neither
        // one shows.
        if (mNoAdView != null && mShowNoAdView && mNoAdView.getVisibility() != View.VISIBLE) {
            mNoAdView.setVisibility(View.VISIBLE);
        }
    }

    private void hideAdView() {
        if (mMoPubView != null && mMoPubView.getVisibility() != View.GONE) {
            mMoPubView.setVisibility(View.GONE);
        }
    }

    private void showAdView() {
        if (mMoPubView != null && mMoPubView.getVisibility() != View.VISIBLE) {
            mMoPubView.setVisibility(View.VISIBLE);
        }
    }

    private void hideNoAdView() {
        if (mNoAdView != null && mNoAdView.getVisibility() != View.GONE) {
            mNoAdView.setVisibility(View.GONE);
        }
    }

    public void onUpgrade() {
        // Logs the event first, so it is recorded even if the launch that follows throws.
        FabricUtils.logEvent(new PurchaseEvent());
        final Intent upgradeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.PRO_URL));
        startActivity(upgradeIntent);
    }
}
