/*
 * Declares a Retrofit GET on /search that sends location as pt, radius as d, plus rows and start,
 * and emits a SearchResponse Observable.
 */
package com.jallalix.api;

import com.jallalix.api.data.SearchResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface SearchService {
    @GET("/search")
    Observable<SearchResponse> getOffenders(
            @Query("pt") String location,
            @Query("d") int radius,
            @Query("rows") int rows,
            @Query("start") int start);
}
