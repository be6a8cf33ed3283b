/*
 * Retrofit description of the backend calls, with paths relative to the base URL that
 * RetrofitClient sets. GET calls send their arguments as query parameters, and POST calls send
 * them as form fields. Each call returns an RxJava Observable of DataResponse. The request runs
 * only when something subscribes, which MainViewModel and FriendViewModel do on the io scheduler.
 */
package com.hc.friendtrack.net;

import com.hc.friendtrack.net.res.CheckSendFriendRes;
import com.hc.friendtrack.net.res.FriendLastLocationRes;
import com.hc.friendtrack.net.res.GetWeatherRes;
import com.hc.friendtrack.net.res.IsCityFreeRes;
import com.hc.friendtrack.net.res.QueryFriendRes;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    @GET("friend/query")
    Observable<DataResponse<QueryFriendRes>> queryFriend(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("friend/checkSend")
    Observable<DataResponse<CheckSendFriendRes>> checkSendFriendRequest(@Query("friendUsername") String friendUsername);

    @FormUrlEncoded
    @POST("friend/add")
    Observable<DataResponse<Object>> addFriend(@Field("friendUsername") String friendUsername);

    @FormUrlEncoded
    @POST("friend/requestLocation")
    Observable<DataResponse<Object>> requestFriendLocation(@Field("friendUsername") String friendUsername);

    @FormUrlEncoded
    @POST("friend/dealLocationRequest")
    Observable<DataResponse<Object>> dealFriendLocationRequest(@Field("friendUsername") String friendUsername,
                                                               @Field("status") String status);

    @FormUrlEncoded
    @POST("friend/delete")
    Observable<DataResponse<Object>> deleteFriend(@Field("id") long id, @Field("friendRequestId") long friendRequestId);

    @GET("location/recent")
    Observable<DataResponse<FriendLastLocationRes>> findRecentLocationRecord(@Query("friendUsername") String friendUsername);

    @FormUrlEncoded
    @POST("location/add")
    Observable<DataResponse<Object>> addLocation(@Field("lat") String lat, @Field("lon") String lon,
                                                 @Field("address") String address);

    @GET("config/cityCharge")
    Observable<DataResponse<IsCityFreeRes>> isCityFree(@Query("cityName") String cityName);

    @GET("weather/now")
    Observable<DataResponse<GetWeatherRes>> queryWeather(@Query("city") String city);
}
