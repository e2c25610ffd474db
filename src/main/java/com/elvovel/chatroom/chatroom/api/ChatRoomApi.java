/*
 * Declares the chat room's HTTP calls for Retrofit. Each method maps to a POST under "room/" and
 * returns a Call that sends nothing until the caller executes or enqueues it. Most methods send a
 * URL-encoded form whose last field is signstr. getWallets sends payChannel alone and
 * getPayChannels sends no fields. The remaining methods pass a body that the caller builds: a Map,
 * a MultipartBody or a RequestBody. Most replies are read into BaseModel<T>, and four are read
 * straight into another type.
 */
package com.elvovel.chatroom.chatroom.api;

import com.elvovel.chatroom.http.BaseModel;
import com.elvovel.chatroom.entity.AliPayBean;
import com.elvovel.chatroom.entity.FreeBlanceInfo;
import com.elvovel.chatroom.entity.GiftData;
import com.elvovel.chatroom.entity.MatchVoiceListInfo;
import com.elvovel.chatroom.entity.MyBagGiftData;
import com.elvovel.chatroom.entity.PageDataClass;
import com.elvovel.chatroom.entity.PayChannelData;
import com.elvovel.chatroom.entity.RoomBackgroundListInfo;
import com.elvovel.chatroom.entity.ShopData;
import com.elvovel.chatroom.entity.ToleBean;
import com.elvovel.chatroom.entity.TreasureBoxListInfo;
import com.elvovel.chatroom.entity.VoiceSmapleConext;
import com.elvovel.chatroom.entity.WalletEntity;
import com.elvovel.chatroom.entity.WechatData;
import com.elvovel.chatroom.entity.WechatSmallData;
import com.elvovel.chatroom.entity.chatroom.BagGiftData;
import com.elvovel.chatroom.entity.chatroom.ChatRoomData;
import com.elvovel.chatroom.entity.chatroom.Emoj;
import com.elvovel.chatroom.entity.chatroom.GiftEventBean;
import com.elvovel.chatroom.entity.chatroom.GiftHistoryData;
import com.elvovel.chatroom.entity.chatroom.GiftListData;
import com.elvovel.chatroom.entity.chatroom.PoolBean;
import com.elvovel.chatroom.entity.chatroom.PoolData;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;
import com.elvovel.chatroom.entity.chatroom.UserData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The room API (RServices.getRequest, RServicesUpload.getRequest): form POSTs to "room/" + the
 * method's name. The form fields carry the keys of the map that each caller signs; a parameter
 * map goes as a form through RServices.FormMapConverterFactory.
 */
public interface ChatRoomApi {

    /**
     * Retrofit URL-encodes every form value and leaves out any field whose value is null. A null
     * adminUID here sends the request without that key, so the signed map has to agree with what
     * is actually sent.
     */
    @FormUrlEncoded
    @POST("room/addRoomAdmin")
    Call<BaseModel<ChatRoomData>> addRoomAdmin(@Field("roomId") String roomId, @Field("userId") String userId, @Field("adminUID") String adminUID, @Field("signstr") String signstr);

    /**
     * int fields go out as their decimal text: a position of 3 becomes position=3 in the body.
     */
    @FormUrlEncoded
    @POST("room/assignGuestMic")
    Call<BaseModel<ChatRoomData>> assignGuestMic(@Field("roomId") String roomId, @Field("userId") String userId, @Field("guestId") String guestId, @Field("position") int position, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/banLogin")
    Call<BaseModel<ChatRoomData>> banLogin(@Field("roomId") String roomId, @Field("userId") String userId, @Field("uid") String uid, @Field("timeModel") String timeModel, @Field("signstr") String signstr);

    /**
     * unblockUser sends the same three fields, userId, focus and signstr, to its own path.
     */
    @FormUrlEncoded
    @POST("room/blockUser")
    Call<BaseModel<ChatRoomData>> blockUser(@Field("userId") String userId, @Field("focus") String focus, @Field("signstr") String signstr);

    /**
     * Has the same six fields as openBox, in the same order, but the reply is read as PoolBean
     * rather than BagGiftData. The two calls cannot be swapped by their callers.
     */
    @FormUrlEncoded
    @POST("room/buyEggGift")
    Call<BaseModel<PoolBean>> buyEggGift(@Field("roomId") String roomId, @Field("poolId") String poolId, @Field("userId") String userId, @Field("bizId") String bizId, @Field("number") int number, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/buyProp")
    Call<BaseModel<ShopData>> buyProp(@Field("propId") String propId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/buyProps")
    Call<BaseModel<ShopData>> buyProps(@Field("id") String id, @Field("type") int type, @Field("signstr") String signstr);

    /**
     * The form key is spelled backgroupId. That exact key is what the server receives.
     */
    @FormUrlEncoded
    @POST("room/changeRoomBackground")
    Call<BaseModel<BaseModel>> changeRoomBackground(@Field("roomId") String roomId, @Field("backgroupId") String backgroupId, @Field("signstr") String signstr);

    /**
     * uids travels as one string field, so a caller with several ids must join them before the
     * call.
     */
    @FormUrlEncoded
    @POST("room/clearCharmValue")
    Call<BaseModel<ChatRoomData>> clearCharmValue(@Field("roomId") String roomId, @Field("userId") String userId, @Field("type") int type, @Field("uids") String uids, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/clearGuestMic")
    Call<BaseModel<ChatRoomData>> clearGuestMic(@Field("roomId") String roomId, @Field("userId") String userId, @Field("guestId") String guestId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/clearMicPosition")
    Call<BaseModel<ChatRoomData>> clearMicPosition(@Field("roomId") String roomId, @Field("userId") String userId, @Field("position") int position, @Field("signstr") String signstr);

    /**
     * The reply is read as GiftListData, the same type that getGiftList returns.
     */
    @FormUrlEncoded
    @POST("room/clearMicQueue")
    Call<BaseModel<GiftListData>> clearMicQueue(@Field("roomId") String roomId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/clearMicSeat")
    Call<BaseModel<ChatRoomData>> clearMicSeat(@Field("roomId") String roomId, @Field("userId") String userId, @Field("guestId") String guestId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/closeRoom")
    Call<BaseModel<ChatRoomData>> closeRoom(@Field("roomId") String roomId, @Field("userId") String userId, @Field("day") String day, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/dequeueMic")
    Call<BaseModel<ChatRoomData>> dequeueMic(@Field("roomId") String roomId, @Field("userId") String userId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/followUser")
    Call<BaseModel<ChatRoomData>> followUser(@Field("focus") String focus, @Field("userId") String userId, @Field("signstr") String signstr);

    /**
     * getActiveUsers, getMicUsers, getOnlineUsers, getRoomUserList and getRoomUsers all send
     * roomId and signstr and read an ArrayList<RoomUserBean>. They differ only in their path.
     */
    @FormUrlEncoded
    @POST("room/getActiveUsers")
    Call<BaseModel<ArrayList<RoomUserBean>>> getActiveUsers(@Field("roomId") String roomId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getAlipayOrder")
    Call<BaseModel<AliPayBean>> getAlipayOrder(@Field("amount") String amount, @Field("userId") String userId, @Field("signstr") String signstr);

    /**
     * pagenum and pagesize page the results here, as they do in getPageData, getShopData,
     * getShopProps, getPropsList and getTreasureBoxList. What number the first page has is left to
     * the server and the callers.
     */
    @FormUrlEncoded
    @POST("room/getGiftHistory")
    Call<BaseModel<GiftHistoryData>> getGiftHistory(@Field("roomId") String roomId, @Field("pagenum") int pagenum, @Field("pagesize") int pagesize, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getGiftList")
    Call<BaseModel<GiftListData>> getGiftList(@Field("roomId") String roomId, @Field("userId") String userId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getMagicEmojiList")
    Call<BaseModel<ArrayList<Emoj>>> getMagicEmojiList(@Field("roomId") String roomId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getMicUsers")
    Call<BaseModel<ArrayList<RoomUserBean>>> getMicUsers(@Field("roomId") String roomId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getMyGiftBag")
    Call<BaseModel<MyBagGiftData>> getMyGiftBag(@Field("userId") String userId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getOnlineUsers")
    Call<BaseModel<ArrayList<RoomUserBean>>> getOnlineUsers(@Field("roomId") String roomId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getPageData")
    Call<BaseModel<PageDataClass>> getPageData(@Field("roomId") String roomId, @Field("pagenum") int pagenum, @Field("pagesize") int pagesize, @Field("signstr") String signstr);

    @POST("room/getPayChannels")
    Call<BaseModel<ArrayList<PayChannelData>>> getPayChannels();

    @FormUrlEncoded
    @POST("room/getPoolInfo")
    Call<BaseModel<PoolData>> getPoolInfo(@Field("roomId") String roomId, @Field("userId") String userId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getPropsList")
    Call<BaseModel<ShopData>> getPropsList(@Field("pagenum") int pagenum, @Field("pagesize") int pagesize, @Field("classify") String classify, @Field("signstr") String signstr);

    /**
     * The reply is parsed into RoomBackgroundListInfo itself, not into BaseModel, so handling
     * written for the BaseModel wrapper does not apply. The same holds for getTreasureBoxList,
     * getVoiceSampleTexts and getMatchVoiceList.
     */
    @FormUrlEncoded
    @POST("room/getRoomBackgrounds")
    Call<RoomBackgroundListInfo> getRoomBackgrounds(@Field("roomId") String roomId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getRoomDetail")
    Call<BaseModel<ChatRoomData>> getRoomDetail(@Field("roomId") String roomId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getRoomInfo")
    Call<BaseModel<ChatRoomData>> getRoomInfo(@Field("roomId") String roomId, @Field("signstr") String signstr);

    /**
     * Reads a List<ChatRoomData>, one entry per member, where the user calls read RoomUserBean.
     */
    @FormUrlEncoded
    @POST("room/getRoomMembers")
    Call<BaseModel<List<ChatRoomData>>> getRoomMembers(@Field("roomId") String roomId, @Field("userId") String userId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getRoomUserInfo")
    Call<BaseModel<RoomUserBean>> getRoomUserInfo(@Field("roomId") String roomId, @Field("userId") String userId, @Field("uid") String uid, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getRoomUserList")
    Call<BaseModel<ArrayList<RoomUserBean>>> getRoomUserList(@Field("roomId") String roomId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getRoomUsers")
    Call<BaseModel<ArrayList<RoomUserBean>>> getRoomUsers(@Field("roomId") String roomId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getRoomUsersByUser")
    Call<BaseModel<ArrayList<RoomUserBean>>> getRoomUsersByUser(@Field("roomId") String roomId, @Field("userId") String userId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getShopData")
    Call<BaseModel<ShopData>> getShopData(@Field("pagenum") int pagenum, @Field("pagesize") int pagesize, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getShopProps")
    Call<BaseModel<ShopData>> getShopProps(@Field("pagenum") int pagenum, @Field("pagesize") int pagesize, @Field("classify") String classify, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getTarotResult")
    Call<BaseModel<ArrayList<ToleBean>>> getTarotResult(@Field("roomId") String roomId, @Field("userId") String userId, @Field("eid") String eid, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getTreasureBoxList")
    Call<TreasureBoxListInfo> getTreasureBoxList(@Field("roomId") String roomId, @Field("userId") String userId, @Field("pagenum") int pagenum, @Field("pagesize") int pagesize, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getUserDetail")
    Call<BaseModel<UserData>> getUserDetail(@Field("roomId") String roomId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getUserProfile")
    Call<BaseModel<UserData>> getUserProfile(@Field("id") String id, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getVoiceSampleTexts")
    Call<VoiceSmapleConext> getVoiceSampleTexts(@Field("signstr") String signstr);

    /**
     * The one form call without signstr: its body is payChannel=<n> and nothing else.
     */
    @FormUrlEncoded
    @POST("room/getWallets")
    Call<BaseModel<ArrayList<WalletEntity.ListBean>>> getWallets(@Field("payChannel") int payChannel);

    @FormUrlEncoded
    @POST("room/getWechatOrder")
    Call<BaseModel<WechatData>> getWechatOrder(@Field("amount") String amount, @Field("userId") String userId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/getWechatSmallOrder")
    Call<BaseModel<WechatSmallData>> getWechatSmallOrder(@Field("amount") String amount, @Field("signstr") String signstr);

    /**
     * roomPwd is URL-encoded like any form value, so characters such as & or = in it reach the
     * server intact. A null roomPwd drops the field.
     */
    @FormUrlEncoded
    @POST("room/joinRoom")
    Call<BaseModel<ChatRoomData>> joinRoom(@Field("roomId") String roomId, @Field("userId") String userId, @Field("roomPwd") String roomPwd, @Field("firstJoin") String firstJoin, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/kickUser")
    Call<BaseModel<ChatRoomData>> kickUser(@Field("roomId") String roomId, @Field("userId") String userId, @Field("guestId") String guestId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/leaveMic")
    Call<BaseModel<ChatRoomData>> leaveMic(@Field("roomId") String roomId, @Field("userId") String userId, @Field("position") int position, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/muteGuest")
    Call<BaseModel<ChatRoomData>> muteGuest(@Field("roomId") String roomId, @Field("userId") String userId, @Field("guestId") String guestId, @Field("timeModel") String timeModel, @Field("type") int type, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/openBox")
    Call<BaseModel<BagGiftData>> openBox(@Field("roomId") String roomId, @Field("poolId") String poolId, @Field("userId") String userId, @Field("bizId") String bizId, @Field("number") int number, @Field("signstr") String signstr);

    /**
     * The path is room/p, not the method's name. Its fields match sendPrivateMessage exactly, and
     * the reply data is an untyped Object.
     */
    @FormUrlEncoded
    @POST("room/p")
    Call<BaseModel<Object>> checkWord(@Field("word") String word, @Field("type") String type, @Field("toUid") String toUid, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/playEffect")
    Call<BaseModel<ChatRoomData>> playEffect(@Field("roomId") String roomId, @Field("userId") String userId, @Field("eid") String eid, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/previewEffect")
    Call<BaseModel<ChatRoomData>> previewEffect(@Field("roomId") String roomId, @Field("userId") String userId, @Field("eid") String eid, @Field("signstr") String signstr);

    /**
     * Not form-encoded: the MultipartBody is sent as it is, with its own multipart content type
     * and boundary, so the caller assembles every part.
     */
    @POST("room/publishVoice")
    Call<BaseModel<BaseModel>> publishVoice(@Body MultipartBody body);

    /**
     * The path is room/q, and the reply is MatchVoiceListInfo rather than BaseModel.
     */
    @FormUrlEncoded
    @POST("room/q")
    Call<MatchVoiceListInfo> getMatchVoiceList(@Field("sex") String sex, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/queueForMic")
    Call<BaseModel<ChatRoomData>> queueForMic(@Field("roomId") String roomId, @Field("userId") String userId, @Field("signstr") String signstr);

    /**
     * The path is room/r, and the reply data is FreeBlanceInfo.
     */
    @FormUrlEncoded
    @POST("room/r")
    Call<BaseModel<FreeBlanceInfo>> checkVoiceBalance(@Field("voiceId") String voiceId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/refreshRoomInfo")
    Call<BaseModel<ChatRoomData>> refreshRoomInfo(@Field("roomId") String roomId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/releaseMic")
    Call<BaseModel<ChatRoomData>> releaseMic(@Field("roomId") String roomId, @Field("userId") String userId, @Field("position") int position, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/releaseMicSeat")
    Call<BaseModel<ChatRoomData>> releaseMicSeat(@Field("roomId") String roomId, @Field("userId") String userId, @Field("guestId") String guestId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/removeRoomAdmin")
    Call<BaseModel<ChatRoomData>> removeRoomAdmin(@Field("roomId") String roomId, @Field("userId") String userId, @Field("adminUID") String adminUID, @Field("signstr") String signstr);

    /**
     * room/s here and room/t for unfollowMatchUser take focus and signstr only. followUser and
     * unfollowUser also send userId.
     */
    @FormUrlEncoded
    @POST("room/s")
    Call<BaseModel<BaseModel>> followMatchUser(@Field("focus") String focus, @Field("signstr") String signstr);

    /**
     * giftId is a long and goes out as its decimal text. toUids carries every receiver in one
     * string, with number and type sent as separate int fields.
     */
    @FormUrlEncoded
    @POST("room/sendGift")
    Call<BaseModel<GiftEventBean>> sendGift(@Field("roomId") String roomId, @Field("giftId") long giftId, @Field("number") int number, @Field("toUids") String toUids, @Field("bizId") String bizId, @Field("userId") String userId, @Field("type") int type, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/sendPrivateMessage")
    Call<BaseModel<Object>> sendPrivateMessage(@Field("word") String word, @Field("type") String type, @Field("toUid") String toUid, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/setAccountBanTime")
    Call<BaseModel<ChatRoomData>> setAccountBanTime(@Field("userId") String userId, @Field("uid") String uid, @Field("timeModel") String timeModel, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/setGuestMute")
    Call<BaseModel<ChatRoomData>> setGuestMute(@Field("roomId") String roomId, @Field("userId") String userId, @Field("guestId") String guestId, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/setGuestTimeLimit")
    Call<BaseModel<ChatRoomData>> setGuestTimeLimit(@Field("roomId") String roomId, @Field("userId") String userId, @Field("guestId") String guestId, @Field("timeModel") String timeModel, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/setMicSeat")
    Call<BaseModel<ChatRoomData>> setMicSeat(@Field("roomId") String roomId, @Field("userId") String userId, @Field("position") int position, @Field("signstr") String signstr);

    /**
     * The whole request is a raw Map, so the caller supplies its keys, values and signature.
     * setRoomOpenState and setRoomPrivateState work the same way.
     */
    @POST("room/setRoomLockState")
    Call<BaseModel<Object>> setRoomLockState(@Body Map params);

    @POST("room/setRoomOpenState")
    Call<BaseModel<Object>> setRoomOpenState(@Body Map params);

    @POST("room/setRoomPrivateState")
    Call<BaseModel<Object>> setRoomPrivateState(@Body Map params);

    /**
     * Reports a user state but reads its reply as a list of GiftData.ListBean.
     */
    @FormUrlEncoded
    @POST("room/setUserState")
    Call<BaseModel<List<GiftData.ListBean>>> setUserState(@Field("userId") String userId, @Field("state") int state, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/stopMicMusic")
    Call<BaseModel<ChatRoomData>> stopMicMusic(@Field("roomId") String roomId, @Field("userId") String userId, @Field("guestId") String guestId, @Field("signstr") String signstr);

    /**
     * The reply is a raw BaseModel with no type argument, so its data reaches callers untyped.
     */
    @FormUrlEncoded
    @POST("room/t")
    Call<BaseModel> unfollowMatchUser(@Field("focus") String focus, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/unblockUser")
    Call<BaseModel<ChatRoomData>> unblockUser(@Field("userId") String userId, @Field("focus") String focus, @Field("signstr") String signstr);

    @FormUrlEncoded
    @POST("room/unfollowUser")
    Call<BaseModel<ChatRoomData>> unfollowUser(@Field("focus") String focus, @Field("userId") String userId, @Field("signstr") String signstr);

    /**
     * Multipart, like publishVoice: the caller builds all the parts, and no form fields are added
     * here.
     */
    @POST("room/updateRoomInfo")
    Call<BaseModel<ChatRoomData>> updateRoomInfo(@Body MultipartBody body);

    /**
     * A plain RequestBody, whose content type is whatever the caller created it with.
     */
    @POST("room/uploadFile")
    Call<BaseModel<ChatRoomData>> uploadFile(@Body RequestBody body);

    /**
     * A multipart upload whose reply data is read as a String.
     */
    @POST("room/uploadRealNamePics")
    Call<BaseModel<String>> uploadRealNamePics(@Body MultipartBody body);
}
