/*
 * Defines the singleton Dagger graph built from ApplicationModule. It exposes the Application, and
 * injection for the main activity and for the list, map and item views. Each inject method fills
 * the @Inject fields of the instance passed to it.
 */
package com.jallalix.injection.component;

import android.app.Application;

import com.jallalix.injection.module.ApplicationModule;
import com.jallalix.ui.MainActivity;
import com.jallalix.ui.view.OffenderItemView;
import com.jallalix.ui.view.OffenderListView;
import com.jallalix.ui.view.OffenderMapView;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = { ApplicationModule.class })
public interface ApplicationComponent {

    Application application();

    void inject(MainActivity activity);

    void inject(OffenderListView view);

    void inject(OffenderMapView view);

    void inject(OffenderItemView view);

}
