/*
 * Dagger injector that sets BaseActivity.mRxBus from its provider. injectMembers rejects a null
 * instance with a NullPointerException, then fetches a value from the provider on each call. The
 * static injectMRxBus makes the same assignment without the null check.
 */
package com.jallalix.ui;

import com.jallalix.messaging.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<RxBus> mRxBusProvider;

  public BaseActivity_MembersInjector(Provider<RxBus> mRxBusProvider) {
    assert mRxBusProvider != null;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<RxBus> mRxBusProvider) {
    return new BaseActivity_MembersInjector(mRxBusProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRxBus = mRxBusProvider.get();
  }

  public static void injectMRxBus(BaseActivity instance, Provider<RxBus> mRxBusProvider) {
    instance.mRxBus = mRxBusProvider.get();
  }
}
