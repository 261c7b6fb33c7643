/*
 * Supplies OffenderItemView's Picasso field from a provider. The view's constructor triggers it
 * through the application component, and injectMembers writes a fresh provider value each time.
 */
package com.jallalix.ui.view;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OffenderItemView_MembersInjector implements MembersInjector<OffenderItemView> {
  private final Provider<Picasso> mPicassoProvider;

  public OffenderItemView_MembersInjector(Provider<Picasso> mPicassoProvider) {
    // This check runs only with assertions enabled; otherwise a null provider fails at the first
    // injection.
    assert mPicassoProvider != null;
    this.mPicassoProvider = mPicassoProvider;
  }

  public static MembersInjector<OffenderItemView> create(Provider<Picasso> mPicassoProvider) {
    return new OffenderItemView_MembersInjector(mPicassoProvider);
  }

  @Override
  public void injectMembers(OffenderItemView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPicasso = mPicassoProvider.get();
  }

  /**
   * Skips the null check on instance that injectMembers performs.
   */
  public static void injectMPicasso(OffenderItemView instance, Provider<Picasso> mPicassoProvider) {
    instance.mPicasso = mPicassoProvider.get();
  }
}
