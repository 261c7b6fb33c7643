/*
 * Dagger members injector for OffenderMapView. It keeps providers for Picasso and RxBus, and
 * injectMembers asks each provider for an instance and writes it into the view's package-visible
 * fields. The static helpers each set a single field from a given provider.
 */
package com.jallalix.ui.view;

import com.jallalix.messaging.RxBus;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OffenderMapView_MembersInjector implements MembersInjector<OffenderMapView> {

  private final Provider<Picasso> mPicassoProvider;

  private final Provider<RxBus> mRxBusProvider;

  public OffenderMapView_MembersInjector(
      Provider<Picasso> mPicassoProvider, Provider<RxBus> mRxBusProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // when injectMembers calls it.
    assert mPicassoProvider != null;
    this.mPicassoProvider = mPicassoProvider;
    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
  }

  @Override
  public void injectMembers(OffenderMapView instance) {
    // A null view is rejected with NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPicasso = mPicassoProvider.get();
    instance.mRxBus = mRxBusProvider.get();
  }

  public static MembersInjector<OffenderMapView> create(
      Provider<Picasso> mPicassoProvider, Provider<RxBus> mRxBusProvider) {
    return new OffenderMapView_MembersInjector(mPicassoProvider, mRxBusProvider);
  }

  public static void injectMPicasso(OffenderMapView instance, Provider<Picasso> mPicassoProvider) {
    instance.mPicasso = mPicassoProvider.get();
  }

  public static void injectMRxBus(OffenderMapView instance, Provider<RxBus> mRxBusProvider) {
    instance.mRxBus = mRxBusProvider.get();
  }
}
