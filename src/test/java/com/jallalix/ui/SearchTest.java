package com.jallalix.ui;

import static com.jallalix.ui.AppHelpers.TOWN;
import static com.jallalix.ui.AppHelpers.clickMenu;
import static com.jallalix.ui.AppHelpers.grantLocation;
import static com.jallalix.ui.AppHelpers.idle;
import static com.jallalix.ui.AppHelpers.installStore;
import static com.jallalix.ui.AppHelpers.latestDialog;
import static com.jallalix.ui.AppHelpers.launch;
import static com.jallalix.ui.AppHelpers.map;
import static com.jallalix.ui.AppHelpers.searchCount;
import static com.jallalix.ui.AppHelpers.simulateFix;
import static com.jallalix.ui.AppHelpers.snackbar;
import static com.jallalix.ui.AppHelpers.tap;
import static com.jallalix.ui.AppHelpers.title;
import static com.jallalix.ui.AppHelpers.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.jallalix.BuildConfig;
import com.jallalix.R;
import com.jallalix.api.data.Offender;
import com.jallalix.messaging.ViewEvent;
import com.jallalix.ui.view.OffenderItemView;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import searchserver.SearchServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** No record of the search service lies within 10 miles of here. */
    private static final LatLng NOWHERE = new LatLng(0, 0);

    private HttpServer mServer;

    /**
     * A new server for every test, so a test that stops it to provoke failures does not affect the
     * next.
     */
    @Before public void startSearchService() throws IOException {
        mServer = SearchServer.start();
    }

    @After public void stopSearchService() {
        mServer.stop(0);
    }

    /**
     * Opens the activity, centres the camera on the point at zoom 12 and picks the nearby menu
     * item; nothing is awaited here, so callers wait on mResults or the snackbar themselves.
     */
    private static MainActivity searchNearby(LatLng centre) {
        MainActivity activity = launch();
        map(activity).animateCamera(CameraUpdateFactory.newLatLngZoom(centre, 12));
        clickMenu(activity, R.id.menu_nearby);
        return activity;
    }

    /**
     * An Address with a single address line at the point, either returned by the geocoder shadow
     * or fed straight to displayAddresses.
     */
    private static Address address(LatLng point, String line) {
        Address address = new Address(Locale.US);
        address.setLatitude(point.latitude);
        address.setLongitude(point.longitude);
        address.setAddressLine(0, line);
        return address;
    }

    private static List<Marker> markers(MainActivity activity) {
        return ReflectionHelpers.getField(map(activity), "mMarkers");
    }

    @Test public void theFirstFixCentresTheMapAndStartsTheOnlySearch() throws Exception {
        grantLocation();
        final MainActivity activity = launch();
        int searches = searchCount();
        // The first fix centres the camera on TOWN at zoom 15 and starts a search there.
        simulateFix(TOWN);
        assertEquals(15, map(activity).getCameraPosition().zoom, 0);
        assertEquals(TOWN.latitude, map(activity).getCameraPosition().target.latitude, 1e-9);
        waitUntil(() -> activity.mResults.size() == 25);

        // A later fix, even one far away at NOWHERE, starts no further search, so across both
        // fixes the count rises by exactly one.
        simulateFix(NOWHERE);
        assertEquals(searches + 1, searchCount());
    }

    @Test public void nearbySearchesPageZeroAtTheMapCentre() throws Exception {
        final MainActivity activity = searchNearby(TOWN);
        waitUntil(() -> activity.mResults.size() == 25);
        // Page zero at TOWN holds 25 offenders, each at most 10 miles from the map centre.
        for (Offender offender : activity.mResults) {
            assertTrue(offender.distance <= 10);
        }
    }

    /** The phone's geocoder, which Robolectric answers only asynchronously on this SDK. */
    @Implements(Geocoder.class)
    public static class ShadowPhoneGeocoder {
        static List<Address> sAddresses;
        static String sError;

        /**
         * Ignores the name and maxResults: a non-null sError makes every lookup throw an
         * IOException with that message, otherwise sAddresses is returned as it is. Both fields
         * are static, so they hold across lookups until the test changes them.
         */
        @Implementation public List<Address> getFromLocationName(String name, int maxResults) throws IOException {
            if (sError != null) {
                throw new IOException(sError);
            }
            return sAddresses;
        }
    }

    @Test @Config(shadows = ShadowPhoneGeocoder.class)
    public void addressSearchOffersTheMatchesAndReportsNoneAndFailures() throws Exception {
        final MainActivity activity = launch();
        // Two matches, the first at TOWN; picking it below searches there and yields a full page
        // of 25.
        ShadowPhoneGeocoder.sAddresses = Arrays.asList(address(TOWN, "1 Main St"), address(NOWHERE, "1 Main Rd"));
        clickMenu(activity, R.id.menu_search_address);
        final AlertDialog input = latestDialog();
        ((EditText) input.findViewById(R.id.dialog_text_view)).setText("1 Main");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Submitting replaces the input dialog with a list of matches, so waiting for a different
        // latest dialog waits for the lookup to finish.
        waitUntil(() -> latestDialog() != input);
        ListView matches = latestDialog().getListView();
        // The match is expected as its address line followed by a space.
        assertEquals("1 Main St ", matches.getAdapter().getItem(0));
        matches.performItemClick(null, 0, 0);
        waitUntil(() -> activity.mResults.size() == 25);

        // With no matches, the next dialog is titled no_results instead of offering a list; this
        // time the keyboard's search action submits instead of the positive button.
        ShadowPhoneGeocoder.sAddresses = Collections.emptyList();
        clickMenu(activity, R.id.menu_search_address);
        final AlertDialog second = latestDialog();
        EditText text = (EditText) second.findViewById(R.id.dialog_text_view);
        text.setText("Nowhere");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> latestDialog() != second);
        assertEquals(activity.getString(R.string.no_results), title(latestDialog()).toString());

        // Every lookup now fails whatever the text, so the input is submitted empty, and the
        // failure shows as a toast that prefixes the IOException message.
        ShadowPhoneGeocoder.sError = "no geocoder";
        clickMenu(activity, R.id.menu_search_address);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Address lookup failed: no geocoder", ShadowToast.getTextOfLatestToast());
    }

    @Test public void tapSearchFiresOnceAtTheTappedPointAndCancelDisarmsIt() throws Exception {
        final MainActivity activity = launch();
        map(activity).animateCamera(CameraUpdateFactory.newLatLngZoom(TOWN, 12));
        View mapView = activity.findViewById(R.id.mapView);
        clickMenu(activity, R.id.menu_search_by_tap);
        // A tap at the centre of the map view lands on TOWN, the camera target, and starts one
        // search there.
        tap(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f);
        waitUntil(() -> activity.mResults.size() == 25);
        int searches = searchCount();

        // Tap mode has already fired once, so this tap searches nothing; arming it again and then
        // cancelling also leaves the next tap without a search, and the unchanged count covers
        // both cases.
        tap(mapView, 1, 1);
        clickMenu(activity, R.id.menu_search_by_tap);
        clickMenu(activity, R.id.menu_cancel);
        tap(mapView, 1, 1);
        assertEquals(searches, searchCount());
    }

    @Test public void resultsAreSortedByDistanceMarkedOnTheMapAndListed() throws Exception {
        final MainActivity activity = searchNearby(TOWN);
        waitUntil(() -> activity.mResults.size() == 25);
        List<Offender> results = activity.mResults;
        List<Marker> markers = markers(activity);
        assertEquals(25, markers.size());
        for (int i = 0; i < results.size(); i++) {
            Offender offender = results.get(i);
            // Each result is no nearer than the one before it, and marker i belongs to result i:
            // its title is the name and its snippet the distance in miles, after the offense and a
            // dash when there is one, e.g. offense "X" at 2.5 gives "X - 2.5 miles".
            assertTrue(i == 0 || results.get(i - 1).distance <= offender.distance);
            assertEquals(offender.name, markers.get(i).getTitle());
            String miles = offender.distance + " miles";
            assertEquals(offender.offense.isEmpty() ? miles : offender.offense + " - " + miles,
                         markers.get(i).getSnippet());
        }
        View mapView = activity.findViewById(R.id.mapView);
        assertTrue(mapView.getWidth() > 0);
        // Every marker projects inside the map view's bounds, so after the search all 25 results
        // are on screen; the width check above ensures the view has been laid out, since a
        // zero-sized view would make this bounds check meaningless.
        for (Marker marker : markers) {
            PointF point = ReflectionHelpers.callInstanceMethod(map(activity), "toScreen",
                ReflectionHelpers.ClassParameter.from(LatLng.class, marker.getPosition()));
            assertTrue(point.x >= 0 && point.x <= mapView.getWidth() && point.y >= 0 && point.y <= mapView.getHeight());
        }

        // The list adapter holds the same 25 results in the same order, and its first card names
        // the nearest.
        ListView list = activity.mOffenderListView;
        assertEquals(25, list.getAdapter().getCount());
        OffenderItemView card = (OffenderItemView) list.getAdapter().getView(0, null, list);
        assertEquals(results.get(0).name, ((TextView) card.findViewById(R.id.name)).getText().toString());
    }

    @Test public void distancesAreMilesFromTheSearchCentreInAscendingOrder() throws Exception {
        Offender far = new Offender();
        far.lat = 1;
        Offender near = new Offender();
        near.lat = 0.5;
        List<Offender> offenders = new ArrayList<>(Arrays.asList(far, near));
        // Far is 1 degree of latitude north of the centre and near is half a degree; sorting puts
        // near first, and one degree comes out as exactly 69.09 miles, since the zero tolerance
        // requires that exact double.
        MainActivity.calcDistanceAndSort(0, 0, offenders);
        assertEquals(Arrays.asList(near, far), offenders);
        assertEquals(69.09, far.distance, 0);
    }

    @Test public void emptyFailedAndOfflineSearchesAreReported() throws Exception {
        // Three phases, each in a newly launched activity: first, a search at NOWHERE finds
        // nothing and says so in a snackbar.
        final MainActivity empty = searchNearby(NOWHERE);
        waitUntil(() -> snackbar(empty) != null);
        assertEquals(empty.getString(R.string.no_offenders_found_in_search), snackbar(empty).toString());

        // With the server stopped, the request fails and the snackbar starts with "Search Failed:
        // ".
        mServer.stop(0);
        final MainActivity failed = searchNearby(TOWN);
        waitUntil(() -> snackbar(failed) != null);
        assertTrue(snackbar(failed).toString().startsWith("Search Failed: "));

        ConnectivityManager connectivity = (ConnectivityManager) failed.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the offline message is there at once without waiting, and no
        // request reaches the server, so the count is unchanged.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int searches = searchCount();
        MainActivity offline = searchNearby(TOWN);
        assertEquals(offline.getString(R.string.network_connection_required), snackbar(offline).toString());
        assertEquals(searches, searchCount());
    }

    @Test public void loadMoreAppendsPagesFromTheSameCentreUpToTheUpgradeLimit() throws Exception {
        installStore();
        final MainActivity activity = searchNearby(TOWN);
        waitUntil(() -> activity.mResults.size() == 25);
        View loadMore = activity.findViewById(R.id.load_more);
        // The camera moves to NOWHERE and the server stops, so this load-more fails with a
        // snackbar; the pages loaded afterwards are still within range of TOWN, which shows that
        // more pages use the first search's centre and not the camera's.
        map(activity).animateCamera(CameraUpdateFactory.newLatLngZoom(NOWHERE, 12));
        mServer.stop(0);
        loadMore.performClick();
        waitUntil(() -> snackbar(activity) != null);
        // Restarted into mServer so that @After stops the server that is now running.
        mServer = SearchServer.start();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // An offline load-more is refused; neither it nor the failed attempt advances the page,
        // since the next successful click brings the total to exactly 50.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        loadMore.performClick();
        idle();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Three more pages give 50, 75 and then 100 results, and the load-more view stays visible
        // before each click.
        for (int size = 50; size <= 100; size += 25) {
            assertEquals(View.VISIBLE, loadMore.getVisibility());
            loadMore.performClick();
            final int expected = size;
            waitUntil(() -> activity.mResults.size() == expected);
        }
        // 100 distinct image URLs show that no page repeated another, and each result has its own
        // marker.
        HashSet<String> distinct = new HashSet<>();
        for (Offender offender : activity.mResults) {
            distinct.add(offender.imageUrl);
        }
        assertEquals(100, distinct.size());
        assertEquals(100, markers(activity).size());

        // A fifth page is refused with the upgrade dialog; accepting it opens PRO_URL, closes the
        // dialog and keeps the 100 results.
        loadMore.performClick();
        idle();
        AlertDialog upgrade = latestDialog();
        assertEquals(activity.getString(R.string.upgrade_feature_title), title(upgrade).toString());
        upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(BuildConfig.PRO_URL, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(upgrade.isShowing());
        assertEquals(100, activity.mResults.size());

        // A new nearby search replaces the loaded pages with a single page of 25.
        clickMenu(activity, R.id.menu_nearby);
        waitUntil(() -> activity.mResults.size() == 25);
    }

    @Test public void aMarkersInfoWindowOrAListCardOpensTheOffendersPage() throws Exception {
        final MainActivity activity = searchNearby(TOWN);
        waitUntil(() -> activity.mResults.size() == 25);
        ViewGroup mapView = (ViewGroup) activity.findViewById(R.id.mapView);
        List<Marker> markers = markers(activity);
        float radius = ReflectionHelpers.<Float>getStaticField(GoogleMap.class, "MARKER_TOUCH_RADIUS")
                       * activity.getResources().getDisplayMetrics().density;
        PointF[] points = new PointF[markers.size()];
        int tapped = -1;
        // Finds the first marker i that lies on screen within the touch radius of an earlier
        // marker without coinciding with it. The loop stops as soon as one is found, so later
        // entries of points stay null. Tapping such a marker checks that the nearest marker wins
        // among overlapping ones. Index 0 has no earlier marker, so a hit is always greater than
        // zero.
        for (int i = 0; i < markers.size() && tapped < 0; i++) {
            points[i] = ReflectionHelpers.callInstanceMethod(map(activity), "toScreen",
                ReflectionHelpers.ClassParameter.from(LatLng.class, markers.get(i).getPosition()));
            for (int j = 0; j < i; j++) {
                double apart = Math.hypot(points[i].x - points[j].x, points[i].y - points[j].y);
                tapped = apart > 0 && apart <= radius ? i : tapped;
            }
        }
        assertTrue(tapped > 0);
        tap(mapView, points[tapped].x, points[tapped].y);
        View window = mapView.getChildAt(mapView.getChildCount() - 1);
        assertEquals(activity.mResults.get(tapped).name, ((TextView) window.findViewById(R.id.name)).getText().toString());
        // The offender's image arrives after the window is shown, so it is awaited before the
        // click.
        waitUntil(() -> ((ImageView) window.findViewById(R.id.image)).getDrawable() != null);
        // Clicking the window starts the page activity with the offender's HTML in the "data"
        // extra.
        window.performClick();
        idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.mResults.get(tapped).generateHtml(), page.getStringExtra("data"));

        clickMenu(activity, R.id.menu_list_mode);
        ListView list = activity.mOffenderListView;
        // In list mode, clicking the fourth card opens the same kind of page for result 3.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        idle();
        page = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.mResults.get(3).generateHtml(), page.getStringExtra("data"));

        // The page shows a progress bar and hides the web view until loading finishes, then swaps
        // them; the home button finishes the activity.
        WebViewActivity detail = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(View.VISIBLE, detail.mProgressBar.getVisibility());
        assertEquals(View.INVISIBLE, detail.mWebView.getVisibility());
        assertEquals(page.getStringExtra("data"), shadowOf(detail.mWebView).getLastLoadDataWithBaseURL().data);
        shadowOf(detail.mWebView).getWebViewClient().onPageFinished(detail.mWebView, null);
        assertEquals(View.GONE, detail.mProgressBar.getVisibility());
        assertEquals(View.VISIBLE, detail.mWebView.getVisibility());
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test public void afterATurnATappedCardOpensItsPageOnce() throws Exception {
        grantLocation();
        // The activity is recreated before searching, and a card click must then start exactly one
        // activity, so a second start would leave a non-null next intent.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        map(activity).animateCamera(CameraUpdateFactory.newLatLngZoom(TOWN, 12));
        clickMenu(activity, R.id.menu_nearby);
        waitUntil(() -> activity.mResults.size() == 25);
        clickMenu(activity, R.id.menu_list_mode);
        ListView list = activity.mOffenderListView;
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
        assertEquals(activity.mResults.get(0).generateHtml(), shadowOf(activity).getNextStartedActivity().getStringExtra("data"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test public void searchesViewsAndPurchasesReachAnalytics() throws Exception {
        MainActivity activity = launch();
        installStore();
        List<AnswersEvent> events = Answers.getInstance().getEvents();
        int from = events.size();
        clickMenu(activity, R.id.menu_nearby);
        clickMenu(activity, R.id.menu_search_by_tap);
        View mapView = activity.findViewById(R.id.mapView);
        tap(mapView, 1, 1);
        // Feeds one address straight to the match dialog, skipping the geocoder.
        activity.displayAddresses(Collections.singletonList(address(TOWN, "1 Main St")));
        latestDialog().getListView().performItemClick(null, 0, 0);
        Offender offender = new Offender();
        offender.name = "Alex Example";
        activity.mRxBus.send(new ViewEvent(offender));
        clickMenu(activity, R.id.menu_upgrade);
        assertEquals("[SearchEvent{type=current_view}, SearchEvent{}, SearchEvent{type=tap}, SearchEvent{},"
                     + " SearchEvent{type=address}, SearchEvent{}, ContentViewEvent{contentName=Alex Example},"
                     + " PurchaseEvent{}]", events.subList(from, events.size()).toString());
    }
}
