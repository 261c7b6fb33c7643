/*
 * Builds the app's one dependency component in onCreate and lets any Context reach it through
 * get(), so screens and views can call get(context).getComponent().inject(this).
 */
package com.jallalix;

import android.app.Application;
import android.content.Context;

import com.jallalix.injection.component.ApplicationComponent;
import com.jallalix.injection.component.DaggerApplicationComponent;
import com.jallalix.injection.module.ApplicationModule;

/**
 * Holds the one component that every screen and view is injected from.
 */
public class JallaLixApplication extends Application {

    private ApplicationComponent mComponent;

    public static JallaLixApplication get(Context context) {
        // Works only when the application context is a JallaLixApplication; any other class makes
        // this cast throw ClassCastException.
        return (JallaLixApplication) context.getApplicationContext();
    }

    @Override public void onCreate() {
        super.onCreate();
        mComponent = DaggerApplicationComponent.builder()
            .applicationModule(new ApplicationModule(this))
            .build();
    }

    public ApplicationComponent getComponent() {
        return mComponent;
    }
}
