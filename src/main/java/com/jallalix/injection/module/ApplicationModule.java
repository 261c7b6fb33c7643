/*
 * Supplies the app's shared objects to the component: the Application given at construction,
 * default SharedPreferences, a preference saver, and @Singleton bus, HTTP client, Picasso and a
 * Retrofit SearchService built on that client.
 */
package com.jallalix.injection.module;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jallalix.BuildConfig;
import com.jallalix.api.SearchService;
import com.jallalix.messaging.RxBus;
import com.jallalix.utils.SharedPreferenceSaver;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApplicationModule {

    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides Application provideApplication() {
        return mApplication;
    }

    @Provides SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mApplication);
    }

    /**
     * Unscoped, so a new saver is made for every injection; the saver holds no fields, so sharing
     * one would not change behaviour.
     */
    @Provides SharedPreferenceSaver provideSharedPreferenceSaver() {
        return new SharedPreferenceSaver();
    }

    @Provides @Singleton RxBus provideRxBus() {
        return new RxBus();
    }

    @Provides @Singleton OkHttpClient provideOkHttpClient() {
        return new OkHttpClient();
    }

    @Provides @Singleton Picasso providePicasso() {
        return new Picasso.Builder(mApplication).build();
    }

    /**
     * Dagger passes in the singleton OkHttpClient, so every API call goes through that one client.
     * Gson parses the bodies, the RxJava adapter lets SearchService methods return RxJava types,
     * and the base URL is fixed by BuildConfig.API_URL.
     */
    @Provides @Singleton SearchService provideSearchService(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
            .baseUrl(BuildConfig.API_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(SearchService.class);
    }
}
