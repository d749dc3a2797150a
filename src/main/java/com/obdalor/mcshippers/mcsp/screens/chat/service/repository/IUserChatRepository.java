/*
 * Contract for chat data lookups, each returning a MutableLiveData meant to carry an AjaxResult,
 * so callers observe rather than wait; every method may throw a checked Exception.
 */
package com.obdalor.mcshippers.mcsp.screens.chat.service.repository;

import androidx.lifecycle.MutableLiveData;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.ChatUserData;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.ChatUsersData;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.UserChatData;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.UserChatDto;

public interface IUserChatRepository {
    MutableLiveData<AjaxResult<ChatUsersData>> getChatUsers() throws Exception;

    MutableLiveData<AjaxResult<UserChatData>> getUserChat(UserChatDto userChatDto) throws Exception ;

    MutableLiveData<AjaxResult<ChatUserData>> getChatUser(long shipmentId,int type) throws Exception;

}
