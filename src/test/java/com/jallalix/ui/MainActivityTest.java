/*
 * Exercises MainActivity under Robolectric: the launched layout, the EULA dialog and its stored
 * answer, and the location permission with the map camera. It also covers list and map modes, the
 * About items, and a resolvable Play services error. It checks how the map and location listener
 * follow pause, resume, saved state and destroy.
 */
package com.jallalix.ui;

import static com.jallalix.ui.AppHelpers.TOWN;
import static com.jallalix.ui.AppHelpers.clickMenu;
import static com.jallalix.ui.AppHelpers.grantLocation;
import static com.jallalix.ui.AppHelpers.idle;
import static com.jallalix.ui.AppHelpers.latestDialog;
import static com.jallalix.ui.AppHelpers.launch;
import static com.jallalix.ui.AppHelpers.locationManager;
import static com.jallalix.ui.AppHelpers.map;
import static com.jallalix.ui.AppHelpers.simulateFix;
import static com.jallalix.ui.AppHelpers.title;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;
import com.jallalix.JallaLixApplication;
import com.jallalix.R;
import com.jallalix.messaging.MoreResultsAvailableEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test public void launchShowsTheMapUnderTheToolbarWithTheListHidden() {
        MainActivity activity = launch();
        // The component exists once the app has been created, before any screen uses it.
        assertNotNull(JallaLixApplication.get(activity).getComponent());
        // The toolbar field is the toolbar from the layout, and an action bar has been set.
        assertSame(activity.mToolbar, activity.findViewById(R.id.toolbar));
        assertNotNull(activity.getSupportActionBar());
        assertEquals(View.VISIBLE, activity.mOffenderMapView.getVisibility());
        assertEquals(View.GONE, activity.mOffenderListView.getVisibility());
        assertNotNull(activity.mMoPubView);
    }

    @Test public void acceptedEulaIsNotShownAgainAndDeclineCloses() {
        MainActivity activity = launch();
        AlertDialog eula = latestDialog();
        assertEquals(activity.getString(R.string.eula_title), title(eula).toString());
        eula.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());

        // reset() clears the recorded dialogs, so latestDialog finds the one from the next launch
        // rather than the old EULA.
        ShadowDialog.reset();
        launch();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting stores pref_key_eula_signed as true in the default preferences, which outlive
        // the activity within this test.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_key_eula_signed", false));

        ShadowDialog.reset();
        launch();
        // The third launch sees the stored answer and shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test public void locationIsAskedForAndTurnedOnInTheMapOnTheAnswer() {
        MainActivity activity = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, request.requestedPermissions);

        // Permission is granted before the result is delivered, so the activity's own permission
        // check agrees with the answer.
        grantLocation();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                                            new int[] { PackageManager.PERMISSION_GRANTED });
        simulateFix(TOWN);
        // The camera target follows the simulated fix to within 1e-9 degrees.
        assertEquals(TOWN.latitude, map(activity).getCameraPosition().target.latitude, 1e-9);
    }

    @Test public void listAndMapModesShowOneViewAndOfferTheOther() {
        MainActivity activity = launch();
        clickMenu(activity, R.id.menu_list_mode);
        assertEquals(View.VISIBLE, activity.mOffenderListView.getVisibility());
        assertEquals(View.GONE, activity.mOffenderMapView.getVisibility());
        // A fresh RoboMenu lets the test inspect which mode item the activity leaves visible after
        // onPrepareOptionsMenu.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_map_mode).isVisible());
        assertFalse(menu.findItem(R.id.menu_list_mode).isVisible());

        clickMenu(activity, R.id.menu_map_mode);
        assertEquals(View.GONE, activity.mOffenderListView.getVisibility());
        assertEquals(View.VISIBLE, activity.mOffenderMapView.getVisibility());
        // Preparing the same menu again after switching back must make the list item visible.
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_list_mode).isVisible());
    }

    @Test public void bothAboutItemsShowTheAboutDialog() {
        MainActivity activity = launch();
        for (int item : new int[] { R.id.menu_about, R.id.menu_help_about }) {
            // Reset for each item, so each pass reads its own About dialog.
            ShadowDialog.reset();
            clickMenu(activity, item);
            TextView message = (TextView) latestDialog().findViewById(android.R.id.message);
            assertTrue(message.getText().toString().contains("5.1.0"));
        }
    }

    /** Google Play services answers SERVICE_MISSING, an error the user can resolve. */
    @Implements(GoogleApiAvailability.class)
    public static class ShadowMissingPlayServices {
        @Implementation public int isGooglePlayServicesAvailable(Context context) {
            return 1;
        }
    }

    /**
     * Applies ShadowMissingPlayServices to this test only, so every isGooglePlayServicesAvailable
     * call here gets the value it returns.
     */
    @Test @Config(shadows = ShadowMissingPlayServices.class)
    public void aResolvablePlayServicesErrorShowsItsDialogAndTheMapStaysPaused() {
        grantLocation();
        launch();
        // The error dialog is the framework AlertDialog, not the support-library one the EULA and
        // About dialogs use.
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        // No location listener is registered, which the test takes to mean the map never resumed.
        assertTrue(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
    }

    @Test public void theMapFollowsTheActivityLifecycle() {
        grantLocation();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // With permission granted, setup registers exactly one location listener.
        assertEquals(1, shadowOf(locationManager()).getLocationUpdateListeners().size());
        controller.pause();
        // Pausing removes the listener, and resuming must register it again for the fix to land.
        assertTrue(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
        controller.resume();
        simulateFix(TOWN);

        Bundle state = new Bundle();
        // State is saved after the fix, so the bundle holds the camera at TOWN.
        controller.saveInstanceState(state);
        controller.get().onLowMemory();
        View loadMore = controller.get().findViewById(R.id.load_more);
        controller.pause().stop().destroy();
        assertTrue(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
        // An event sent on the shared bus after destroy must leave the load-more button hidden.
        controller.get().mRxBus.send(new MoreResultsAvailableEvent(true));
        assertEquals(View.GONE, loadMore.getVisibility());

        // A new activity set up from the saved bundle must start with the camera where the old one
        // was.
        LatLng restored = map(Robolectric.buildActivity(MainActivity.class).setup(state).get())
            .getCameraPosition().target;
        assertEquals(TOWN.longitude, restored.longitude, 1e-9);
    }
}
