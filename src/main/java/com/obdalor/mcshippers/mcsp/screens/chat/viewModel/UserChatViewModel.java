/*
 * Holds the three chat data streams (user list, single chat user, user chat) for the chat screens
 * and fetches each one from the UserChatRepository singleton. Each set method replaces its field
 * with whatever the repository returns, and the matching get method hands that reference back. A
 * get returns null until its set has run, so callers must call the set method first and attach
 * observers to the object returned afterwards. Exceptions from the repository pass straight to the
 * caller.
 */
package com.obdalor.mcshippers.mcsp.screens.chat.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.ChatUserData;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.ChatUsersData;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.UserChatData;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.UserChatDto;
import com.obdalor.mcshippers.mcsp.screens.chat.service.repository.UserChatRepository;

public class UserChatViewModel extends AndroidViewModel {

    private MutableLiveData<AjaxResult<ChatUsersData>> chatUsersObservable;
    private MutableLiveData<AjaxResult<ChatUserData>> chatUserObservable;
    private MutableLiveData<AjaxResult<UserChatData>> userChatObservable;

    public UserChatViewModel(@NonNull Application application) {
        super(application);
    }

    public void setChatUsersObservable() throws Exception {
        chatUsersObservable = UserChatRepository.getInstance().getChatUsers();
    }

    public MutableLiveData<AjaxResult<ChatUsersData>> getChatUsersObservable() {
        return chatUsersObservable;
    }

    public void setChatUserObservable(long userId, int toAdmin) throws Exception {
        chatUserObservable = UserChatRepository.getInstance().getChatUser(userId, toAdmin);
    }

    public void setUserChatObservable(UserChatDto userChatDto) throws Exception {
        userChatObservable = UserChatRepository.getInstance().getUserChat(userChatDto);
    }

    public MutableLiveData<AjaxResult<UserChatData>> getUserChatObservable() {
        return userChatObservable;
    }

    public MutableLiveData<AjaxResult<ChatUserData>> getChatUserObservable() {
        return chatUserObservable;
    }
}
