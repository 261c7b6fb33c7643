/*
 * Fills a MainActivity's event bus, shared preferences, preference saver and search service fields
 * from four providers. The constructor, or create, stores the providers once. Each injectMembers
 * call then asks every provider for a value and writes it straight into the activity's fields.
 * Each static inject method sets one field from a given provider without building an injector.
 */
package com.jallalix.ui;

import android.content.SharedPreferences;

import com.jallalix.api.SearchService;
import com.jallalix.messaging.RxBus;
import com.jallalix.utils.SharedPreferenceSaver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<RxBus> mRxBusProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  private final Provider<SharedPreferenceSaver> mSharedPreferenceSaverProvider;

  private final Provider<SearchService> mSearchServiceProvider;

  public MainActivity_MembersInjector(
      Provider<RxBus> mRxBusProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<SharedPreferenceSaver> mSharedPreferenceSaverProvider,
      Provider<SearchService> mSearchServiceProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails with a NullPointerException at the first injectMembers call.
    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    assert mSharedPreferenceSaverProvider != null;
    this.mSharedPreferenceSaverProvider = mSharedPreferenceSaverProvider;
    assert mSearchServiceProvider != null;
    this.mSearchServiceProvider = mSearchServiceProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<RxBus> mRxBusProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider,
      Provider<SharedPreferenceSaver> mSharedPreferenceSaverProvider,
      Provider<SearchService> mSearchServiceProvider) {
    return new MainActivity_MembersInjector(
        mRxBusProvider,
        mSharedPreferencesProvider,
        mSharedPreferenceSaverProvider,
        mSearchServiceProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order, each by a fresh get(). Whether the activity shares an
    // instance with other objects depends on the provider, not on this class.
    instance.mRxBus = mRxBusProvider.get();
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
    instance.mSharedPreferenceSaver = mSharedPreferenceSaverProvider.get();
    instance.mSearchService = mSearchServiceProvider.get();
  }

  /**
   * Unlike injectMembers, these methods do not check instance for null, so a null activity throws
   * when its field is written.
   */
  public static void injectMSharedPreferences(
      MainActivity instance, Provider<SharedPreferences> mSharedPreferencesProvider) {
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }

  public static void injectMSharedPreferenceSaver(
      MainActivity instance, Provider<SharedPreferenceSaver> mSharedPreferenceSaverProvider) {
    instance.mSharedPreferenceSaver = mSharedPreferenceSaverProvider.get();
  }

  public static void injectMSearchService(
      MainActivity instance, Provider<SearchService> mSearchServiceProvider) {
    instance.mSearchService = mSearchServiceProvider.get();
  }
}
