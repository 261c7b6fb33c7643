/*
 * Adapts providePicasso() to a Provider. The component caches it through DoubleCheck, so one
 * Picasso serves OffenderMapView and OffenderItemView, and a null result is rejected with
 * NullPointerException.
 */
package com.jallalix.injection.module;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePicassoFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Picasso get() {
    return Preconditions.checkNotNull(
        module.providePicasso(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(ApplicationModule module) {
    return new ApplicationModule_ProvidePicassoFactory(module);
  }
}
