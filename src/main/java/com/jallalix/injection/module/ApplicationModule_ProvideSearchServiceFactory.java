/*
 * Supplies SearchService instances for Dagger by calling ApplicationModule.provideSearchService
 * with an OkHttpClient drawn from its provider on every get call. The constructor and the static
 * create method only capture the module and the provider. Nothing is cached here, so each get call
 * asks the module again.
 */
package com.jallalix.injection.module;

import com.jallalix.api.SearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideSearchServiceFactory implements Factory<SearchService> {
  private final ApplicationModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvideSearchServiceFactory(ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SearchService get() {
    // A null from the module fails here with a NullPointerException carrying the message below,
    // instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideSearchService(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchService> create(ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApplicationModule_ProvideSearchServiceFactory(module, okHttpClientProvider);
  }
}
