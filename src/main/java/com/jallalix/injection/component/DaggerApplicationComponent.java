/*
 * Wires ApplicationModule into injectors. initialize turns each provides method into a Provider,
 * wraps the @Singleton ones in DoubleCheck, and hands those Providers to the MembersInjectors for
 * MainActivity and the three views. The Builder is the only way to create the component, and it
 * needs a module before build(). Each inject call then copies values from the shared Providers
 * into the target's @Inject fields. So every injected RxBus, OkHttpClient, SearchService and
 * Picasso is the same object, while Application, SharedPreferences and SharedPreferenceSaver are
 * asked of the module again on each injection.
 */
package com.jallalix.injection.component;

import android.app.Application;
import android.content.SharedPreferences;

import com.jallalix.api.SearchService;
import com.jallalix.injection.module.ApplicationModule;
import com.jallalix.injection.module.ApplicationModule_ProvideApplicationFactory;
import com.jallalix.injection.module.ApplicationModule_ProvideOkHttpClientFactory;
import com.jallalix.injection.module.ApplicationModule_ProvidePicassoFactory;
import com.jallalix.injection.module.ApplicationModule_ProvideRxBusFactory;
import com.jallalix.injection.module.ApplicationModule_ProvideSearchServiceFactory;
import com.jallalix.injection.module.ApplicationModule_ProvideSharedPreferenceSaverFactory;
import com.jallalix.injection.module.ApplicationModule_ProvideSharedPreferencesFactory;
import com.jallalix.messaging.RxBus;
import com.jallalix.ui.MainActivity;
import com.jallalix.ui.MainActivity_MembersInjector;
import com.jallalix.ui.view.OffenderItemView;
import com.jallalix.ui.view.OffenderItemView_MembersInjector;
import com.jallalix.ui.view.OffenderListView;
import com.jallalix.ui.view.OffenderListView_MembersInjector;
import com.jallalix.ui.view.OffenderMapView;
import com.jallalix.ui.view.OffenderMapView_MembersInjector;
import com.jallalix.utils.SharedPreferenceSaver;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Singleton bindings are wrapped in DoubleCheck, so the component hands out one instance of each.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Application> provideApplicationProvider;

  private Provider<RxBus> provideRxBusProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<SharedPreferenceSaver> provideSharedPreferenceSaverProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<SearchService> provideSearchServiceProvider;

  private Provider<Picasso> providePicassoProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<OffenderListView> offenderListViewMembersInjector;

  private MembersInjector<OffenderMapView> offenderMapViewMembersInjector;

  private MembersInjector<OffenderItemView> offenderItemViewMembersInjector;

  private DaggerApplicationComponent(Builder builder) {
    // A Java assert, checked only when assertions are enabled; build() already passes a non-null
    // builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideApplicationProvider =
        ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule);
    // DoubleCheck caches the first get() result, so MainActivity, OffenderListView and
    // OffenderMapView share one RxBus; without it each would get its own bus and events would not
    // reach the other views.
    this.provideRxBusProvider =
        DoubleCheck.provider(ApplicationModule_ProvideRxBusFactory.create(builder.applicationModule));
    this.provideSharedPreferencesProvider =
        ApplicationModule_ProvideSharedPreferencesFactory.create(builder.applicationModule);
    // Not wrapped, so each MainActivity injection receives a fresh SharedPreferenceSaver.
    this.provideSharedPreferenceSaverProvider =
        ApplicationModule_ProvideSharedPreferenceSaverFactory.create(builder.applicationModule);
    // Must be assigned before the SearchService provider, which takes it as an argument; reading
    // the still-null field there would pass null into that factory.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideOkHttpClientFactory.create(builder.applicationModule));
    this.provideSearchServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSearchServiceFactory.create(
                builder.applicationModule, provideOkHttpClientProvider));
    this.providePicassoProvider =
        DoubleCheck.provider(ApplicationModule_ProvidePicassoFactory.create(builder.applicationModule));
    // Built after all providers because create() captures the Provider references as they stand at
    // this moment.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            provideRxBusProvider,
            provideSharedPreferencesProvider,
            provideSharedPreferenceSaverProvider,
            provideSearchServiceProvider);
    this.offenderListViewMembersInjector =
        OffenderListView_MembersInjector.create(provideRxBusProvider);
    this.offenderMapViewMembersInjector =
        OffenderMapView_MembersInjector.create(providePicassoProvider, provideRxBusProvider);
    this.offenderItemViewMembersInjector =
        OffenderItemView_MembersInjector.create(providePicassoProvider);
  }

  @Override
  public Application application() {
    return provideApplicationProvider.get();
  }

  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OffenderListView view) {
    offenderListViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(OffenderMapView view) {
    offenderMapViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(OffenderItemView view) {
    offenderItemViewMembersInjector.injectMembers(view);
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // Fails fast with IllegalStateException naming the module class, rather than letting a null
      // module reach the factories.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull rejects null with NullPointerException at this call, so build() sees null
      // only when this setter was never called.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
