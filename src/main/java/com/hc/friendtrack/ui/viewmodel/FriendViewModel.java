package com.hc.friendtrack.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hc.friendtrack.net.DataResponse;
import com.hc.friendtrack.net.RetrofitClient;
import com.hc.friendtrack.net.res.FriendLastLocationRes;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class FriendViewModel extends ViewModel {
    public final MutableLiveData<DataResponse<FriendLastLocationRes>> findFriendLocationLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<Object>> deleteFriendLiveData = new MutableLiveData<>();

    public void findRecentLocationRecord(String username) {
        call(RetrofitClient.getApi().findRecentLocationRecord(username), findFriendLocationLiveData);
    }

    public void deleteFriend(long id, long friendRequestId) {
        call(RetrofitClient.getApi().deleteFriend(id, friendRequestId), deleteFriendLiveData);
    }

    private static <T> void call(Observable<DataResponse<T>> observable, MutableLiveData<DataResponse<T>> liveData) {
        observable.subscribeOn(Schedulers.io())
                .subscribe(liveData::postValue, e -> liveData.postValue(DataResponse.error(e.getMessage())));
    }
}
