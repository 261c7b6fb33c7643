/*
 * Runs the offender search screen. It takes a search center from the first location update, a map
 * tap, the map's current center or a geocoded address, then asks the search service for one page
 * of results on a background thread. Results are sorted by distance from that center before they
 * reach the main thread, where they are shown on a map and in a list, with pages after the first
 * appended. mPage, mLastLat and mLastLon tie paging together: a next-page bus event increments the
 * page and repeats the last search unless the result cap is reached, and a failed request steps
 * the page back. Every subscription is kept so onDestroy can cancel them.
 */
package com.jallalix.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.jallalix.BuildConfig;
import com.jallalix.R;
import com.jallalix.JallaLixApplication;
import com.jallalix.api.SearchService;
import com.jallalix.api.data.Offender;
import com.jallalix.api.data.SearchResponse;
import com.jallalix.messaging.LocationEvent;
import com.jallalix.messaging.MoreResultsAvailableEvent;
import com.jallalix.messaging.NextPageEvent;
import com.jallalix.messaging.ViewEvent;
import com.jallalix.ui.view.OffenderListView;
import com.jallalix.ui.view.OffenderMapView;
import com.jallalix.utils.FabricUtils;
import com.jallalix.utils.HelpUtils;
import com.jallalix.utils.SharedPreferenceSaver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Main search activity for finding offenders in the area.
 */
public class MainActivity extends BaseAdActivity implements GoogleMap.OnMapClickListener {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult matches on it.
     */
    private static final int REQUEST_FINE_LOCATION = 100;

    @BindView(R.id.offender_map_view) OffenderMapView mOffenderMapView;

    @BindView(R.id.offender_list_view) OffenderListView mOffenderListView;

    /**
     * Created in onPostCreate and then used from the background thread in geocoderObservable.
     */
    Geocoder mGeocoder;

    @Inject SearchService mSearchService;

    @Inject SharedPreferences mSharedPreferences;

    @Inject SharedPreferenceSaver mSharedPreferenceSaver;

    private LatLng mLocation;

    /**
     * All results shown so far across pages; cleared when page 0 arrives and compared with
     * numFound to decide whether more exist.
     */
    List<Offender> mResults = new ArrayList<>();

    /**
     * True while the map is shown; onPrepareOptionsMenu uses it to show only the menu item that
     * switches to the other view.
     */
    boolean mMapMode = true;

    /**
     * Holds the bus subscription and every search and geocoder subscription; none are removed
     * until onDestroy unsubscribes them all.
     */
    private List<Subscription> mSubscriptions = new ArrayList<>();

    /**
     * Zero-based page index; the request offset is mPage times mResultsPerPage, so page 2 starts
     * at result 50.
     */
    private int mPage = 0;

    private int mResultsPerPage = 25;

    /**
     * Sent unchanged to the search service as the search radius.
     */
    private int mRadius = 10;

    /**
     * One-shot flag: set from the menu, consumed by the next map click, cleared by the cancel
     * item.
     */
    private boolean mSearchByTap;

    /**
     * Center of the most recent search, reused by loadNextPage so that later pages cover the same
     * spot.
     */
    private double mLastLat;
    private double mLastLon;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before showEulaIfUnsigned, which reads the injected preferences.
        JallaLixApplication.get(this).getComponent().inject(this);

        setContentView(R.layout.activity_main);

        showEulaIfUnsigned();
    }

    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mGeocoder = new Geocoder(this);

        // Any exception here, such as one from a null action bar, is swallowed so that setup
        // continues.
        try {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } catch (Exception ignore) { }

        // The map view needs the activity's lifecycle calls forwarded to it; this call and the
        // matching onResume, onPause, onSaveInstanceState, onLowMemory and onDestroy overrides do
        // that.
        mOffenderMapView.onCreate(savedInstanceState);

        // Dispatches bus events by type and ignores any other type; the subscription is kept so
        // that onDestroy can end it.
        mSubscriptions.add(mRxBus.toObserverable().subscribe(new Action1<Object>() {
            @Override public void call(Object event) {
                if (event instanceof LocationEvent) {
                    onLocationEvent((LocationEvent) event);
                } else if (event instanceof ViewEvent) {
                    onViewEvent((ViewEvent) event);
                } else if (event instanceof NextPageEvent) {
                    loadNextPage();
                }
            }
        }));

        // My-location is turned on at once only if fine location is already granted; otherwise it
        // waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mOffenderMapView.setMyLocationEnabled(true);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
                    REQUEST_FINE_LOCATION);
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mOffenderMapView.onSaveInstanceState(outState);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
        case REQUEST_FINE_LOCATION:
            mOffenderMapView.setMyLocationEnabled(true);
            break;
        }
    }

    @Override public void onLowMemory() {
        super.onLowMemory();
        mOffenderMapView.onLowMemory();
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Stops bus events and pending geocoder and search results from reaching views after the
        // activity is gone.
        for (Subscription subscription : mSubscriptions) {
            subscription.unsubscribe();
        }

        if (mOffenderMapView != null) {
            mOffenderMapView.onDestroy();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        mOffenderMapView.onPause();
    }

    @Override protected void onResume() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        // A Play services problem the user can resolve shows the system dialog and skips the map's
        // onResume; otherwise, including errors the user cannot resolve, the map resumes.
        if (ConnectionResult.SUCCESS != resultCode && googleApiAvailability.isUserResolvableError(resultCode)) {
            googleApiAvailability.getErrorDialog(this, resultCode, 0).show();
        } else {
            mOffenderMapView.onResume();
        }

        super.onResume();
    }

    /**
     * Search for offenders near the provided latitude and longitude.
     */
    final void search(double lat, double lon) {
        // With showError true, an offline device gets a snackbar and no request is made, and
        // mLastLat and mLastLon keep the earlier center.
        if (!isConnectionAvailable(true)) {
            return;
        }

        mLastLat = lat;
        mLastLon = lon;

        // Work runs on a new thread and results come back on the main thread to mSearchObserver,
        // which every search shares; the page requested is whatever mPage holds at this moment.
        Subscription subscription = searchObservable(lat, lon)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(mSearchObserver);

        mSubscriptions.add(subscription);
    }

    /**
     * Dialog used to show multiple matching addresses.
     */
    final void displayAddresses(final List<Address> addresses) {
        // An empty list, as when the geocoder finds nothing, shows a no-results dialog instead of
        // a list of choices.
        final int size = addresses.size();
        if (size == 0) {
            new AlertDialog.Builder(this)
                .setTitle(R.string.no_results)
                .setMessage(R.string.address_search_failed)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
            return;
        }

        // Each option joins the address lines with a space after each, so a two-line address
        // becomes "line one line two " with a trailing space; an address with no lines gives an
        // empty option.
        String[] options = new String[size];
        for (int i = 0; i < size; i++) {
            StringBuilder builder = new StringBuilder();
            Address address = addresses.get(i);

            // getMaxAddressLineIndex() is the index of the last line, not the line count.
            for (int j = 0; j <= address.getMaxAddressLineIndex(); j++) {
                String line = address.getAddressLine(j);
                // Stops at the first absent line, so no lines after it are joined.
                if (line == null) break;

                builder.append(line);
                builder.append(" ");
            }

            options[i] = builder.toString();
        }

        new AlertDialog.Builder(this)
                .setTitle("Did you mean?")
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // which is an index into options, which was built in the same order as
                        // addresses.
                        Address address = addresses.get(which);

                        // Let user perform the search on the selected location
                        FabricUtils.logEvent(new SearchEvent().putCustomAttribute("type", "address"));
                        search(address.getLatitude(), address.getLongitude());
                    }
                })
                .show();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        // invalidateOptionsMenu in showListView and showMapView makes this run again after each
        // switch.
        menu.findItem(R.id.menu_list_mode).setVisible(mMapMode);
        menu.findItem(R.id.menu_map_mode).setVisible(!mMapMode);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.menu_list_mode:
            showListView();
            break;
        case R.id.menu_map_mode:
            showMapView();
            break;
        // searchByAddress only opens a dialog and the geocoder search runs later, so resetting
        // mPage after the call still comes before that search.
        case R.id.menu_search_address:
            searchByAddress();
            mPage = 0;
            break;
        case R.id.menu_nearby:
            mPage = 0;
            searchByCurrentView();
            break;
        case R.id.menu_about:
            HelpUtils.showAboutDialog(this);
            break;
        case R.id.menu_search_by_tap:
            searchByTap();
            mPage = 0;
            break;
        case R.id.menu_cancel:
            // Cancel only clears a pending tap search; it does not stop a search that is already
            // running.
            mSearchByTap = false;
            break;
        default:
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Enable search by tapping the map.
     */
    private void searchByTap() {
        mSearchByTap = true;
    }

    /**
     * Search using the current view center.
     */
    private void searchByCurrentView() {
        // When getMapCenter gives null, nothing is searched or logged.
        LatLng latLng = mOffenderMapView.getMapCenter();
        if (latLng != null) {
            FabricUtils.logEvent(new SearchEvent().putCustomAttribute("type", "current_view"));
            search(latLng.latitude, latLng.longitude);
        }
    }

    /**
     * Show the list view based on the results.
     */
    private void showListView() {
        mOffenderMapView.setVisibility(View.GONE);
        mOffenderListView.setVisibility(View.VISIBLE);
        mMapMode = false;
        invalidateOptionsMenu();
    }

    /**
     * Show the map view based on the results.
     */
    private void showMapView() {
        mOffenderListView.setVisibility(View.GONE);
        mOffenderMapView.setVisibility(View.VISIBLE);
        mMapMode = true;
        invalidateOptionsMenu();
    }

    /**
     * Update both the map and list.
     */
    public void updateMapAndList(List<Offender> offenders) {
        // Page 0 replaces earlier results and later pages are appended; both views receive the
        // whole accumulated list, not just the new page.
        if (mPage == 0) {
            mResults.clear();
        }
        mResults.addAll(offenders);

        // The snackbar shows for any empty page, including a later page that adds nothing.
        if (offenders.size() == 0) {
            Snackbar.make(findViewById(android.R.id.content), R.string.no_offenders_found_in_search, Snackbar.LENGTH_LONG).show();
        }

        mOffenderListView.update(mResults);
        mOffenderMapView.update(mResults);
    }

    /**
     * Looks up the specified address with the geocoder.
     */
    public void onAddress(String address) {
        // Geocoding runs on a new thread; mGeocoderObserver shows the matches on the main thread.
        Subscription subscription =
            geocoderObservable(address)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mGeocoderObserver);

        mSubscriptions.add(subscription);
    }

    /**
     * Search by address. Shows a dialog containing an EditText for input.
     */
    public void searchByAddress() {
        FrameLayout layoutView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.widget_dialog_textview, null);
        final EditText textView = ButterKnife.findById(layoutView, R.id.dialog_text_view);

        final AlertDialog dialog = new AlertDialog.Builder(this)
            .setTitle(R.string.enter_address)
            .setView(layoutView)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                // Hides the keyboard before starting the lookup; as a dialog button, OK also
                // closes the dialog.
                @Override public void onClick(DialogInterface dialog, int which) {
                    String address = textView.getText().toString();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    onAddress(address);

                }
            })
            .show();

        // Attached after the dialog is built because the listener captures dialog to dismiss it.
        // The keyboard's search action starts the same lookup as OK; any other action returns
        // false so that default handling applies.
        textView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String address = textView.getText().toString();
                    onAddress(address);
                    dialog.dismiss();
                    handled = true;
                }

                return handled;
            }
        });
    }

    /**
     * Stores the latest location and searches around the first one received.
     */
    public void onLocationEvent(LocationEvent locationEvent) {
        // Only the first event triggers a search; later events just replace mLocation.
        boolean first = mLocation == null;

        Location location = locationEvent.location;
        mLocation = new LatLng(location.getLatitude(), location.getLongitude());

        if (first) {
            search(mLocation.latitude, mLocation.longitude);
        }
    }

    @Override public void onMapClick(final LatLng latLng) {
        // Map clicks are ignored unless tap search is armed; the flag is cleared before searching,
        // so one tap gives one search.
        if (mSearchByTap) {
            mSearchByTap = false;
            FabricUtils.logEvent(new SearchEvent().putCustomAttribute("type", "tap"));
            search(latLng.latitude, latLng.longitude);
        }
    }

    /**
     * Observable used to run the geocoder lookup on a background thread.
     */
    private Observable<List<Address>> geocoderObservable(final String address) {
        return Observable.create(new Observable.OnSubscribe<List<Address>>() {
            @Override public void call(Subscriber<? super List<Address>> subscriber) {
                try {
                    // Asks for at most 10 matches; any exception from the geocoder goes to
                    // onError.
                    List<Address> addresses = mGeocoder.getFromLocationName(address, 10);
                    subscriber.onNext(addresses);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Observable used to run the search on a background thread.
     */
    private Observable<SearchResponse> searchObservable(final double latitude, final double longitude) {
        // Logged each time a request is built, next pages included, so a search started from the
        // menu, a tap or an address also logs its own typed event.
        FabricUtils.logEvent(new SearchEvent());

        // The location is sent as "lat,lon" text; with 25 per page, page 0 asks for results 0 to
        // 24 and page 1 for 25 to 49.
        return mSearchService.getOffenders(latitude + "," + longitude, mRadius, mResultsPerPage, mPage * mResultsPerPage)
            .map(new Func1<SearchResponse, SearchResponse>() {
                @Override public SearchResponse call(SearchResponse searchResponse) {
                    // We want to sort, so do this on background thread.
                    calcDistanceAndSort(latitude, longitude, searchResponse.response.docs);
                    // calcDistanceAndSort changes docs in place, so the same response object is
                    // passed on.
                    return searchResponse;
                }
            });
    }

    /**
     * Observer for the geocoder results.
     */
    private Observer<List<Address>> mGeocoderObserver = new Observer<List<Address>>() {
        @Override public void onCompleted() { }

        @Override public void onError(Throwable e) {
            // The observer is shared by all lookups; a failure shows the exception message in a
            // toast.
            Toast.makeText(MainActivity.this, "Address lookup failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override public void onNext(List<Address> addresses) {
            displayAddresses(addresses);
        }
    };

    /**
     * Observer for the search data.
     */
    private Observer<SearchResponse> mSearchObserver = new Observer<SearchResponse>() {
        @Override public void onCompleted() { }

        @Override public void onError(Throwable e) {
            // Undoes the increment from loadNextPage so that a retry asks for the same page; page
            // 0 stays at 0.
            if (mPage > 0) {
                mPage--;
            }
            Snackbar.make(findViewById(android.R.id.content), "Search Failed: " + e.getLocalizedMessage(), Snackbar.LENGTH_LONG).show();
        }

        @Override public void onNext(SearchResponse searchResponse) {
            updateMapAndList(searchResponse.response.docs);

            // Compares everything shown so far with the server's total: with 50 shown and numFound
            // 60 more are available, and with 60 shown none are.
            boolean moreResultsAvailable = mResults.size() < searchResponse.response.numFound;
            mRxBus.send(new MoreResultsAvailableEvent(moreResultsAvailable));
        }
    };

    /**
     * Loads the next page of results, or offers an upgrade once 100 results are shown.
     */
    final void loadNextPage() {
        // The upgrade dialog replaces further paging when the accumulated count equals
        // BuildConfig.MAX_RESULTS.
        if (BuildConfig.MAX_RESULTS == mResults.size()) {
            showUpgradeDialog();
        } else if (isConnectionAvailable(true)) {
            // The page advances only when its request can go out. mSearchObserver steps it back
            // if the request fails, so the next load asks for the same page again.
            mPage++;
            search(mLastLat, mLastLon);
        }
    }

    private void showUpgradeDialog() {
        // Skips the dialog while the activity is finishing; any exception while showing it is
        // swallowed.
        if (!isFinishing()) {
            try {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.upgrade_feature_title)
                        .setMessage(R.string.upgrade_feature_just_restriction)
                        .setPositiveButton(R.string.upgrade_feature_title, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                onUpgrade();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.button_close, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Calculate and sort by distance
     */
    static void calcDistanceAndSort(final double lat, final double lon, List<Offender> offenderDocs) {
        // Sets each offender's distance from the search center, in miles rounded to two places,
        // then sorts the same list in place, nearest first.
        for (Offender offender : offenderDocs) {
            offender.distance = distance(lat, lon, offender.lat, offender.lon);
        }

        // Sort offenders by distance.
        Collections.sort(offenderDocs, new Comparator<Offender>() {
            @Override public int compare(Offender a, Offender b) {
                // Returns -1, 0 or 1 from direct comparisons; a subtracted difference such as 0.4,
                // cast to int, would truncate to 0 and call the two equal.
                return (a.distance == b.distance) ? 0 : (a.distance > b.distance) ? 1 : -1;
            }
        });
    }

    private static double distance(double clat, double clong, double mlat, double mlong) {
        double latitude1 = deg2rad(clat);
        double latitude2 = deg2rad(mlat);
        double longDiff = deg2rad(clong - mlong);
        // Spherical law of cosines: the cosine of the central angle is the product of the latitude
        // sines plus the product of the latitude cosines times the cosine of the longitude
        // difference.
        double distance = Math.sin(latitude1) * Math.sin(latitude2) +
                Math.cos(latitude1) * Math.cos(latitude2) * Math.cos(longDiff);

        // Rounding can push the cosine just above 1 for a point at the centre, where acos gives
        // NaN.
        distance = Math.acos(Math.min(1, distance));
        distance = rad2deg(distance);
        // Degrees times 60 give nautical miles, and times 1.1515 give statute miles; two equator
        // points one degree of longitude apart come to 60 * 1.1515 = 69.09 miles.
        distance = distance * 60 * 1.1515;
        return roundTo2(distance);
    }

    private static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    private static double roundTo2(double n) {
        // Example: 3.14159 becomes 314.159, rounds to 314, and divides back to 3.14.
        return Math.round(n * 100.0) / 100.0;
    }

    public boolean isConnectionAvailable(boolean showError) {
        boolean connectionAvailable = isConnectionAvailable();
        // The snackbar is shown only when offline and asked for; the result is returned either
        // way.
        if (!connectionAvailable && showError) {
            showConnectionError();
        }
        return connectionAvailable;
    }

    void showConnectionError() {
        Snackbar.make(findViewById(android.R.id.content), R.string.network_connection_required, Snackbar.LENGTH_LONG).show();
    }

    /**
     * A connecting network counts as available, not just a connected one.
     */
    boolean isConnectionAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    public void onViewEvent(ViewEvent event) {
        // Show the web view
        Offender offender = event.item;

        // Logs a content-view event named after the offender before opening the detail screen.
        FabricUtils.logEvent(new ContentViewEvent().putContentName(offender.name));

        Intent intent = new Intent(this, WebViewActivity.class);
        // The offender's generated HTML goes under the "data" extra for WebViewActivity to
        // display.
        intent.putExtra("data", offender.generateHtml());
        startActivity(intent);
    }

    /**
     * Shows the Eula if it hasn't been signed.
     */
    private void showEulaIfUnsigned() {
        // A missing key counts as unsigned, so the first launch shows the dialog.
        if (!mSharedPreferences.getBoolean("pref_key_eula_signed", false)) {
            showEulaDialog();
        }
    }

    /**
     * Shows the Eula dialog.
     */
    private void showEulaDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.eula_title)
                .setMessage(R.string.eula_content)
                .setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences.Editor editor = mSharedPreferences.edit();
                        // Once this flag is saved, later launches no longer show the dialog.
                        editor.putBoolean("pref_key_eula_signed", true);
                        mSharedPreferenceSaver.savePreferences(editor, false);
                    }
                })
                .setNegativeButton(R.string.decline, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // Declining closes the activity; the flag stays unset, so the dialog
                        // returns on the next launch.
                        finish();
                    }
                })
                .show();
    }

}
