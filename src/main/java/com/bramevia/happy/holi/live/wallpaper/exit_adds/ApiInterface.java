/*
 * Retrofit endpoint that GETs aptads.txt relative to the configured base URL and converts the body
 * into an ExitAddsResponsePojo.
 */
package com.bramevia.happy.holi.live.wallpaper.exit_adds;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiInterface {

    @GET("aptads.txt")
    Call<ExitAddsResponsePojo> getJSON();
}
