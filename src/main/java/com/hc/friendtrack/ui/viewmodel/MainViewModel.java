package com.hc.friendtrack.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hc.friendtrack.net.DataResponse;
import com.hc.friendtrack.net.RetrofitClient;
import com.hc.friendtrack.net.res.CheckSendFriendRes;
import com.hc.friendtrack.net.res.GetWeatherRes;
import com.hc.friendtrack.net.res.IsCityFreeRes;
import com.hc.friendtrack.net.res.QueryFriendRes;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * ViewModel for the main screen. Each method starts one backend call via call(), which subscribes
 * on the io scheduler and posts the reply to one public LiveData. A network error becomes a failed
 * DataResponse carrying the exception message, so observers read success and message the same way
 * in both cases. addLocation is the exception: it sends and drops the result.
 */
public class MainViewModel extends ViewModel {
    public final MutableLiveData<DataResponse<IsCityFreeRes>> cityFreeLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<CheckSendFriendRes>> checkSendFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<Object>> addFriendLiveData = new MutableLiveData<>();
    /**
     * Shared by dealFriendLocationRequest and requestFriendLocation, so an observer cannot tell
     * from the value which call it answers.
     */
    public final MutableLiveData<DataResponse<Object>> dealFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<QueryFriendRes>> queryFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<GetWeatherRes>> getweatherLiveData = new MutableLiveData<>();

    public void queryFriend(int pageNum, int pageSize) {
        call(RetrofitClient.getApi().queryFriend(pageNum, pageSize), queryFriendLiveData);
    }

    public void checkSendFriendRequest(String friendUsername) {
        call(RetrofitClient.getApi().checkSendFriendRequest(friendUsername), checkSendFriendLiveData);
    }

    public void addFriend(String friendUsername) {
        call(RetrofitClient.getApi().addFriend(friendUsername), addFriendLiveData);
    }

    public void dealFriendLocationRequest(String friendName, String status) {
        call(RetrofitClient.getApi().dealFriendLocationRequest(friendName, status), dealFriendLiveData);
    }

    public void requestFriendLocation(String friendName) {
        // Shares dealFriendLiveData with dealFriendLocationRequest.
        call(RetrofitClient.getApi().requestFriendLocation(friendName), dealFriendLiveData);
    }

    public void isCityFree(String cityName) {
        call(RetrofitClient.getApi().isCityFree(cityName), cityFreeLiveData);
    }

    public void queryWeather(Context context, String city) {
        // Only the city is sent; the result goes to getweatherLiveData.
        call(RetrofitClient.getApi().queryWeather(city), getweatherLiveData);
    }

    /**
     * Errors are swallowed by the empty handler so that a failed upload cannot reach RxJava's
     * global error handler.
     */
    public void addLocation(String lat, String lon, String address) {
        // 结果无人关注
        RetrofitClient.getApi().addLocation(lat, lon, address)
                .subscribeOn(Schedulers.io())
                .subscribe(res -> { }, e -> { });
    }

    /** 在 io 线程调用后台，把结果（或失败信息）投递给 liveData；FriendViewModel 也用它 */
    static <T> void call(Observable<DataResponse<T>> observable, MutableLiveData<DataResponse<T>> liveData) {
        // postValue is needed because the callbacks run on an io thread. If two replies arrive
        // before the main thread runs, only the last one is delivered. e.getMessage() can be null,
        // so a failed response can carry a null message.
        observable.subscribeOn(Schedulers.io())
                .subscribe(liveData::postValue, e -> liveData.postValue(DataResponse.error(e.getMessage())));
    }
}
