/*
 * Declares the Retrofit calls behind the chat screens: a list of chat users, one user's chat
 * history, and the chat user tied to a shipment. Each method only builds a Call that wraps the
 * reply in AjaxResult; UserChatRepository creates the proxy and enqueues the call.
 */
package com.obdalor.mcshippers.mcsp.screens.chat.service.endpoint;

import com.obdalor.mcshippers.mcsp.common.model.AjaxResult;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.ChatUserData;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.ChatUsersData;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.UserChatData;
import com.obdalor.mcshippers.mcsp.screens.chat.service.model.UserChatDto;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UserChatAPIInterface {

    /**
     * Relative with no leading slash, so Retrofit appends it to the path of the client's base URL.
     */
    String PATH = "Chat/UserChat/";

    @GET(PATH + "GetChatUsers")
    Call<AjaxResult<ChatUsersData>> getChatUsers(@Header("type") int type);

    @POST(PATH + "GetUserChat")
    Call<AjaxResult<UserChatData>> getUserChat(@Body UserChatDto userChatDto);

    @GET(PATH + "GetChatUser")
    Call<AjaxResult<ChatUserData>> getChatUser(@Header("ShipmentID") long shipmentId,
                                               @Header("ChatUserType") int chatUserType);

}
