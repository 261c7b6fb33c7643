/*
 * Serves as the base for the app's activities, wiring a toolbar and a shared menu and shielding
 * several framework calls from crashes. View binding happens in onPostCreate, so a subclass must
 * have set its layout by then; the bound toolbar then becomes the action bar, and onDestroy
 * releases the binding. Every menu gets the base items: Up finishes the activity and the about
 * entry shows a dialog. Outgoing activity starts are checked against the package manager first. A
 * warning dialog appears when nothing can handle the intent or when a Play Store launch fails.
 * Menu key events are always reported as handled.
 */
package com.jallalix.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jallalix.R;
import com.jallalix.messaging.RxBus;
import com.jallalix.utils.HelpUtils;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Package-private so the binder in this package can assign it; null until onPostCreate and
     * again after onDestroy unbinds.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Filled by BaseActivity_MembersInjector; package-private for the same reason.
     */
    @Inject
    RxBus mRxBus;

    private Unbinder mBinder;

    /**
     * Any Throwable from the support library is swallowed here, so a failure never stops
     * onPostCreate.
     */
    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        try {
            super.setSupportActionBar(toolbar);
        } catch (Throwable t) {
            //no-op
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            //no-op
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Binding must come before setSupportActionBar, since mToolbar is null until ButterKnife
        // assigns it.
        mBinder = ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls mToolbar; the unbinder throws if it is called a
        // second time.
        mBinder.unbind();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_base, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_help_about:
                HelpUtils.showAboutDialog(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Resolution is checked first, so an intent that no activity can handle shows the warning
        // dialog instead of reaching the framework. Example: a market link with no store app
        // installed resolves to an empty list, isIntentAvailable returns false, and the dialog
        // appears.
        boolean isIntentAvailable = isIntentAvailable(this, intent);
        if (isIntentAvailable) {
            try {
                super.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                // Only a failed launch of the Play services store page gets the dialog; other
                // launch exceptions are dropped silently.
                if (Intent.ACTION_VIEW.equalsIgnoreCase(intent.getAction())
                        && "market://details?id=com.google.android.gms".equalsIgnoreCase(intent.getDataString())) {
                    showGooglePlayServicesRequiredDialog();
                }
            }
        } else {
            // intent not available
            showGooglePlayServicesRequiredDialog();
        }
    }

    private void showGooglePlayServicesRequiredDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_warning)
                .setMessage(R.string.message_warning_gps_required)
                .create()
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The menu key is always reported as handled; a NullPointerException from the framework is
        // logged instead of thrown.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            try {
                super.onKeyDown(keyCode, event);
            } catch (NullPointerException e) {
                Timber.e(e, "onKeyDown");
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            try {
                super.onKeyUp(keyCode, event);
            } catch (NullPointerException npe) {
                // If the framework throws on menu key up, the options menu is opened directly
                // instead.
                openOptionsMenu();
            }
            handled = true;
        } else {
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    /**
     * Returns true when queryIntentActivities with MATCH_DEFAULT_ONLY finds at least one activity,
     * so only activities that accept the default category count.
     */
    private static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        boolean ret = false;
        try {
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list.size() > 0) {
                ret = true;
            }
        } catch (Exception e) {
            // Android reported some error, act as if we had no results
            ret = false;
        }
        return ret;
    }

}
