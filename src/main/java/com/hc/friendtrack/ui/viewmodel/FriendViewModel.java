/*
 * ViewModel for a friend's detail screen. It fetches the friend's most recent location and deletes
 * the friend through the shared MainViewModel.call helper. Each result, or a failure turned into
 * DataResponse.error, arrives in its own LiveData for the screen to observe.
 */
package com.hc.friendtrack.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hc.friendtrack.net.DataResponse;
import com.hc.friendtrack.net.RetrofitClient;
import com.hc.friendtrack.net.res.FriendLastLocationRes;

public class FriendViewModel extends ViewModel {
    public final MutableLiveData<DataResponse<FriendLastLocationRes>> findFriendLocationLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<Object>> deleteFriendLiveData = new MutableLiveData<>();

    public void findRecentLocationRecord(String username) {
        // The call is sent on the io thread; the result arrives later in
        // findFriendLocationLiveData, not as a return value.
        MainViewModel.call(RetrofitClient.getApi().findRecentLocationRecord(username), findFriendLocationLiveData);
    }

    public void deleteFriend(long id, long friendRequestId) {
        MainViewModel.call(RetrofitClient.getApi().deleteFriend(id, friendRequestId), deleteFriendLiveData);
    }
}
