/*
 * Stand-in for the MoPub SDK's banner, which is not served. With no ad network here, every load
 * reports NO_FILL to the listener once the view is attached, as a failed request would; the ad
 * unit, keywords and refresh setting have nothing to act on.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private BannerAdListener mBannerAdListener;

    private final Runnable mLoadFailed = new Runnable() {
        @Override public void run() {
            if (mBannerAdListener != null) {
                mBannerAdListener.onBannerFailed(MoPubView.this, MoPubErrorCode.NO_FILL);
            }
        }
    };

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) { }

    public void setBannerAdListener(BannerAdListener listener) {
        mBannerAdListener = listener;
    }

    public void setAutorefreshEnabled(boolean enabled) { }

    public void setKeywords(String keywords) { }

    public void loadAd() {
        post(mLoadFailed);
    }

    public void destroy() {
        removeCallbacks(mLoadFailed);
        mBannerAdListener = null;
    }
}
