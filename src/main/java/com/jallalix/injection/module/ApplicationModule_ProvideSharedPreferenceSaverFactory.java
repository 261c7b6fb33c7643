/*
 * Supplies SharedPreferenceSaver instances for Dagger by calling
 * ApplicationModule.provideSharedPreferenceSaver on every get, with no caching in this class. The
 * module is checked only by an assert, which runs only when assertions are enabled.
 */
package com.jallalix.injection.module;

import com.jallalix.utils.SharedPreferenceSaver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSharedPreferenceSaverFactory implements Factory<SharedPreferenceSaver> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSharedPreferenceSaverFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferenceSaver get() {
    // Preconditions.checkNotNull turns a null from the module into a NullPointerException with the
    // given message.
    return Preconditions.checkNotNull(
        module.provideSharedPreferenceSaver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferenceSaver> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSharedPreferenceSaverFactory(module);
  }
}
