/*
 * Gathers the actions the UI tests repeat: launching MainActivity, running or waiting on the main
 * looper, tapping, and clicking menu items. It also grants location, fakes GPS fixes and registers
 * a store handler. It reads back dialogs, snackbar text, the map and the count of logged search
 * events.
 */
package com.jallalix.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.jallalix.BuildConfig;
import com.jallalix.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the tests do as a user or the phone would.
 */
final class AppHelpers {

    /** The town centre of the stand-in search service's records. */
    static final LatLng TOWN = new LatLng(39.7817, -89.6501);

    private AppHelpers() { }

    static MainActivity launch() {
        // setup() carries the activity through create, start, resume and visible, so the returned
        // activity is on screen.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main looper's clock run with real time until the condition holds, as results come
     * back from other threads, some of them after a delay.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of 10 ms each, so the looper clock and real time both advance by
        // about 10 seconds before the assert below fails the test.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // One more idle runs tasks that were posted just as the condition became true.
        idle();
        assertTrue(condition.getAsBoolean());
    }

    static void clickMenu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    static GoogleMap map(Activity activity) {
        // A one-element array lets the anonymous callback store the map, since captured locals
        // must be effectively final.
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(new OnMapReadyCallback() {
            @Override public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // Null unless getMapAsync delivered the map before returning.
        return map[0];
    }

    static void tap(View view, float x, float y) {
        // A down and an up at the same point, with no time between them, read as a tap at (x, y)
        // in the view's coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static void grantLocation() {
        // Granted on the application, so call it before launch if the activity's permission checks
        // are to see it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    static void simulateFix(LatLng point) {
        // Only latitude and longitude are set; simulateLocation delivers the fix to listeners
        // registered on the location manager, and idle then runs what they post.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(point.latitude);
        location.setLongitude(point.longitude);
        shadowOf(locationManager()).simulateLocation(location);
        idle();
    }

    /** A store app that opens the PRO page. */
    static void installStore() {
        // Registers a handler for the PRO_URL view intent, so resolving that intent finds an
        // activity.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "StoreActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
            .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.PRO_URL)), store);
    }

    static AlertDialog latestDialog() {
        // Null when no dialog has been shown; the cast assumes a support-library AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static CharSequence title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText();
    }

    static CharSequence snackbar(Activity activity) {
        TextView text = (TextView) activity.findViewById(R.id.snackbar_text);
        // Null while no snackbar is among the activity's views.
        return text == null ? null : text.getText();
    }

    static int searchCount() {
        int count = 0;
        for (AnswersEvent event : Answers.getInstance().getEvents()) {
            // Counts only events whose string form is exactly "SearchEvent{}"; for example, with
            // three logged events of which two print that way, the result is 2.
            count += event.toString().equals("SearchEvent{}") ? 1 : 0;
        }
        return count;
    }
}
