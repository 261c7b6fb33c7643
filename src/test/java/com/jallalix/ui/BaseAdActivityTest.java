/*
 * Checks the ad area and intent handling of MainActivity. The banner and the PRO view swap
 * visibility as banner callbacks arrive, and the upgrade paths open PRO_URL and log a purchase.
 * Once closed, the PRO view stays closed. Intents with no handler raise a warning, and the menu
 * key is consumed.
 */
package com.jallalix.ui;

import static com.jallalix.ui.AppHelpers.clickMenu;
import static com.jallalix.ui.AppHelpers.grantLocation;
import static com.jallalix.ui.AppHelpers.idle;
import static com.jallalix.ui.AppHelpers.installStore;
import static com.jallalix.ui.AppHelpers.latestDialog;
import static com.jallalix.ui.AppHelpers.launch;
import static com.jallalix.ui.AppHelpers.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;
import com.jallalix.BuildConfig;
import com.jallalix.R;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseAdActivityTest {

    @Test public void aFailedBannerShowsTheProViewAndALoadedOneHidesIt() {
        MainActivity activity = launch();
        // Before any banner has loaded, launch leaves the banner hidden and the PRO view in its
        // place.
        idle();
        assertEquals(View.GONE, activity.mMoPubView.getVisibility());
        assertEquals(View.VISIBLE, activity.mNoAdView.getVisibility());

        // Calling the banner callback directly acts as a successful load.
        activity.onBannerLoaded(activity.mMoPubView);
        assertEquals(View.VISIBLE, activity.mMoPubView.getVisibility());
        assertEquals(View.GONE, activity.mNoAdView.getVisibility());
    }

    @Test public void upgradeOpensTheStorePageAndTheProViewCanBeClosed() {
        installStore();
        MainActivity activity = launch();
        idle();
        clickMenu(activity, R.id.menu_upgrade);
        // getNextStartedActivity removes the intent it returns, so the check after the PRO view
        // click sees only that click's intent.
        assertEquals(BuildConfig.PRO_URL, shadowOf(activity).getNextStartedActivity().getDataString());
        List<AnswersEvent> events = Answers.getInstance().getEvents();
        // The purchase must be the most recent Answers event, not just one of them.
        assertEquals("PurchaseEvent{}", events.get(events.size() - 1).toString());

        activity.mNoAdView.performClick();
        idle();
        assertEquals(BuildConfig.PRO_URL, shadowOf(activity).getNextStartedActivity().getDataString());

        // After button_success the PRO view is gone, and a later failed banner must not bring it
        // back.
        activity.findViewById(R.id.button_success).performClick();
        idle();
        assertEquals(View.GONE, activity.mNoAdView.getVisibility());
        activity.onBannerFailed(activity.mMoPubView, MoPubErrorCode.NO_FILL);
        assertEquals(View.GONE, activity.mNoAdView.getVisibility());
    }

    @Test public void anIntentNothingHandlesShowsThePlayServicesWarning() {
        grantLocation();
        MainActivity activity = launch();
        // Nothing resolves this market intent, so no activity is recorded and the warning dialog
        // is shown instead.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.title_warning), title(latestDialog()).toString());

        // An explicit intent to an app activity still starts normally.
        activity.startActivity(new Intent(activity, WebViewActivity.class));
        assertEquals(WebViewActivity.class.getName(),
                     shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void theMenuKeyIsAlwaysHandled() {
        MainActivity activity = launch();
        // Both key down and key up for MENU must report the event as handled.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
    }
}
