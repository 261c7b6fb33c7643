/*
 * Supplies OffenderListView's event bus field from a provider. create or the constructor keeps the
 * provider, and injectMembers writes a fresh provider value into the view on each call.
 */
package com.jallalix.ui.view;

import com.jallalix.messaging.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OffenderListView_MembersInjector implements MembersInjector<OffenderListView> {
  private final Provider<RxBus> mRxBusProvider;

  public OffenderListView_MembersInjector(Provider<RxBus> mRxBusProvider) {
    // This check runs only with assertions enabled; otherwise a null provider fails at the first
    // injection.
    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<OffenderListView> create(Provider<RxBus> mRxBusProvider) {
    return new OffenderListView_MembersInjector(mRxBusProvider);
  }

  @Override
  public void injectMembers(OffenderListView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRxBus = mRxBusProvider.get();
  }

  /**
   * Sets the field directly without checking instance for null.
   */
  public static void injectMRxBus(OffenderListView instance, Provider<RxBus> mRxBusProvider) {
    instance.mRxBus = mRxBusProvider.get();
  }
}
