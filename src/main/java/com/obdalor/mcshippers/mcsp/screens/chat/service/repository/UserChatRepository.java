/*
 * Fetches chat data over Retrofit and exposes each reply as LiveData. Every method makes a fresh
 * MutableLiveData, builds the UserChatAPIInterface proxy from APIClient.getClient(), enqueues the
 * call asynchronously and returns the LiveData at once, before any reply. A value can only arrive
 * through the callback that getGenericCallback builds around that LiveData. One instance is shared
 * through getInstance.
 */
package com.obdalor.mcshippers.mcsp.screens.chat.service.repository;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.common.repository.BaseRepository;
import com.obdalor.mcshippers.mcsp.screens.chat.service.endpoint.UserChatAPIInterface;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.ChatUserData;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.ChatUsersData;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.UserChatData;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.UserChatDto;
import com.obdalor.mcshippers.mcsp.webservice.APIClient;

public class UserChatRepository extends BaseRepository implements IUserChatRepository {

    private static UserChatRepository userChatRepository;

    /**
     * Created on the first call and returned unchanged by every later call.
     */
    public static UserChatRepository getInstance() {
        if (userChatRepository == null) {
            userChatRepository = new UserChatRepository();
        }
        return userChatRepository;
    }



    @Override
    public MutableLiveData<AjaxResult<ChatUsersData>> getChatUsers() throws Exception {
        MutableLiveData<AjaxResult<ChatUsersData>> data = new MutableLiveData<>();
        // Always sends 2 as the type header, so callers of this method cannot choose another type.
        APIClient.getClient().create(UserChatAPIInterface.class)
                .getChatUsers(2).enqueue(getGenericCallback(data));
        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<UserChatData>> getUserChat(UserChatDto userChatDto) throws Exception {
        MutableLiveData<AjaxResult<UserChatData>> data = new MutableLiveData<>();
        APIClient.getClient().create(UserChatAPIInterface.class)
                .getUserChat(userChatDto).enqueue(getGenericCallback(data));
        return data;
    }

    @Override
    public MutableLiveData<AjaxResult<ChatUserData>> getChatUser(long shipmentId, int chatUserType) throws Exception {
        MutableLiveData<AjaxResult<ChatUserData>> data = new MutableLiveData<>();
        // Argument order matches the interface: shipmentId goes to the ShipmentID header and
        // chatUserType to ChatUserType.
        APIClient.getClient().create(UserChatAPIInterface.class)
                .getChatUser(shipmentId,chatUserType).enqueue(getGenericCallback(data));
        return data;
    }
}
