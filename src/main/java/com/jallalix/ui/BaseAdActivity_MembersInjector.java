/*
 * Dagger injector for BaseAdActivity that sets the inherited mRxBus field from its provider on
 * each injectMembers call. It throws a NullPointerException for a null instance. The provider
 * itself is checked only by an assert.
 */
package com.jallalix.ui;

import com.jallalix.messaging.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAdActivity_MembersInjector implements MembersInjector<BaseAdActivity> {
  private final Provider<RxBus> mRxBusProvider;

  public BaseAdActivity_MembersInjector(Provider<RxBus> mRxBusProvider) {
    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<BaseAdActivity> create(Provider<RxBus> mRxBusProvider) {
    return new BaseAdActivity_MembersInjector(mRxBusProvider);
  }

  @Override
  public void injectMembers(BaseAdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRxBus = mRxBusProvider.get();
  }
}
