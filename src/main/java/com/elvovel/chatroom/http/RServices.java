package com.elvovel.chatroom.http;

import android.content.Context;

import com.elvovel.chatroom.chatroom.api.ChatRoomApi;
import com.elvovel.chatroom.entity.AchievementEntity;
import com.elvovel.chatroom.entity.AddSongPkgListBean;
import com.elvovel.chatroom.entity.AttenListInfo;
import com.elvovel.chatroom.entity.BuyPropBean;
import com.elvovel.chatroom.entity.CanEnterRoomBean;
import com.elvovel.chatroom.entity.ChatRoomSwitchBean;
import com.elvovel.chatroom.entity.CommentData;
import com.elvovel.chatroom.entity.EmojiPackageEntity;
import com.elvovel.chatroom.entity.EreyDay;
import com.elvovel.chatroom.entity.FloatInfo;
import com.elvovel.chatroom.entity.FloatMusicListInfo;
import com.elvovel.chatroom.entity.GoFollowInfn;
import com.elvovel.chatroom.entity.HomeChannelListBean;
import com.elvovel.chatroom.entity.HomeRecommendEntity;
import com.elvovel.chatroom.entity.HotChatBean;
import com.elvovel.chatroom.entity.HotDanmuListInfo;
import com.elvovel.chatroom.entity.ImReleationInfo;
import com.elvovel.chatroom.entity.LoginResponse;
import com.elvovel.chatroom.entity.MagicBoxAndInviteCodeBean;
import com.elvovel.chatroom.entity.MessageList;
import com.elvovel.chatroom.entity.MyBaseEntity;
import com.elvovel.chatroom.entity.MyGiftData;
import com.elvovel.chatroom.entity.MyVoicePackageEntity;
import com.elvovel.chatroom.entity.OrderEntity;
import com.elvovel.chatroom.entity.PartyInfoBean;
import com.elvovel.chatroom.entity.PayChannel;
import com.elvovel.chatroom.entity.PersoIllBean;
import com.elvovel.chatroom.entity.PersonTsBean;
import com.elvovel.chatroom.entity.PraiseEntity;
import com.elvovel.chatroom.entity.PropHeadAndSitBean;
import com.elvovel.chatroom.entity.PropMineBean;
import com.elvovel.chatroom.entity.PropRecordBean;
import com.elvovel.chatroom.entity.ReportInfo;
import com.elvovel.chatroom.entity.RewardListInfo;
import com.elvovel.chatroom.entity.RewardRecordInfo;
import com.elvovel.chatroom.entity.RoomMarksBean;
import com.elvovel.chatroom.entity.RoomRankData;
import com.elvovel.chatroom.entity.SearchInfoBean;
import com.elvovel.chatroom.entity.SearchRoomBean;
import com.elvovel.chatroom.entity.SearchRoomListBean;
import com.elvovel.chatroom.entity.SearchUserListBean;
import com.elvovel.chatroom.entity.SeekTypeEntity;
import com.elvovel.chatroom.entity.ShareData;
import com.elvovel.chatroom.entity.SongListDetailBean;
import com.elvovel.chatroom.entity.StrategyInfo;
import com.elvovel.chatroom.entity.SystemMessageEntity;
import com.elvovel.chatroom.entity.ThirdStates;
import com.elvovel.chatroom.entity.TreasureBoxResultInfo;
import com.elvovel.chatroom.entity.UpdateVerInfo;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.UserInfoEntity;
import com.elvovel.chatroom.entity.VivoBean;
import com.elvovel.chatroom.entity.WalletToken;
import com.elvovel.chatroom.entity.chatroom.RoomData;
import com.elvovel.chatroom.union.entity.MyUnionBean;
import com.elvovel.chatroom.union.entity.UnionInfoData;
import com.elvovel.chatroom.union.entity.UnionListBean;
import com.elvovel.chatroom.union.entity.UnionListDataBean;
import com.elvovel.chatroom.union.entity.UnionMemberBean;
import com.elvovel.chatroom.union.entity.UnionMemberDataBean;
import com.elvovel.chatroom.union.entity.UnionRoomBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's main API. {@link #get(Context)} hands out this interface and
 * {@link #getRequest(Context)} the room API, each built once per base URL.
 * Every call is a form POST to "api/" + its name; the answer is the BaseEntity/BaseModel
 * envelope (or the bean itself) that the caller's task unwraps.
 */
public interface RServices {

    /** The base URL setting: the system property, else the app's own host. */
    String BASE_URL_PROPERTY = "chatroom.api.baseUrl";
    String DEFAULT_BASE_URL = "https://api.service.example:9443/";

    static String baseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    static RServices get(Context ctx) {
        return get(DEFAULT_BASE_URL);
    }

    /**
     * The service on the host given (FloatBigWindow passes the app's host), unless the setting
     * names another. A service is built once per base URL.
     */
    static RServices get(String url) {
        String base = System.getProperty(BASE_URL_PROPERTY, url);
        if (Clients.api == null || !base.equals(Clients.apiUrl)) {
            Clients.api = Clients.retrofit(base).create(RServices.class);
            Clients.apiUrl = base;
        }
        return Clients.api;
    }

    static ChatRoomApi getRequest(Context ctx) {
        String base = baseUrl();
        if (Clients.room == null || !base.equals(Clients.roomUrl)) {
            Clients.room = Clients.retrofit(base).create(ChatRoomApi.class);
            Clients.roomUrl = base;
        }
        return Clients.room;
    }

    /** The services built so far, and the Retrofit they come from. */
    final class Clients {
        static RServices api;
        static String apiUrl;
        static ChatRoomApi room;
        static String roomUrl;

        private Clients() {
        }

        static Retrofit retrofit(String baseUrl) {
            // As in RServicesUpload: the logger discards every message.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor((message) -> {
            });
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .addInterceptor(new HeaderInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(CustomGsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
    }

    @FormUrlEncoded
    @POST("api/AddFavorite")
    Call<BaseEntity<List<String>>> AddFavorite(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/AddMusicToFavorite")
    Call<BaseEntity> AddMusicToFavorite(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/CheckinitFavorite")
    Call<BaseEntity> CheckinitFavorite(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/DelFav")
    Call<BaseEntity> DelFav(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/DelMusic")
    Call<BaseEntity> DelMusic(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/achievement")
    Call<BaseEntity<EreyDay>> achievement(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/addAtten")
    Call<BaseEntity> addAtten(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/bindPhone")
    Call<BaseEntity<LoginResponse>> bindPhone(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/bindPhoneMsgSend")
    Call<BaseEntity> bindPhoneMsgSend(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/bindWeChat")
    Call<BaseEntity<UserInfo>> bindWeChat(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/buyFace")
    Call<BaseEntity<String>> buyFace(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/cancelAtten")
    Call<BaseEntity> cancelAtten(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/cancelCollect")
    Call<BaseEntity> cancelCollect(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/cancelCollectVoice")
    Call<BaseEntity> cancelCollectVoice(@FieldMap Map<String, ?> params);

    @POST("api/checkChannel")
    Call<BaseModel<BaseModel>> checkChannel();

    @FormUrlEncoded
    @POST("api/checkSecondPassword")
    Call<BaseModel<BaseModel>> checkSecondPassword(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/clearMySongList")
    Call<BaseEntity<BaseEntity>> clearMySongList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/deleteAccountSms")
    Call<BaseEntity> deleteAccountSms(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/deleteMySong")
    Call<BaseEntity<Object>> deleteMySong(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/deleteUser")
    Call<BaseEntity<String>> deleteUser(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/deleteUserPics")
    Call<BaseEntity<String>> deleteUserPics(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/delteRoomVoice")
    Call<BaseEntity<BaseEntity>> delteRoomVoice(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/editPassWord")
    Call<BaseEntity<String>> editPassWord(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/ereytask")
    Call<BaseEntity<EreyDay>> ereytask(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getAddSongPkgList")
    Call<BaseEntity<AddSongPkgListBean>> getAddSongPkgList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getAttenList")
    Call<BaseEntity<AttenListInfo>> getAttenList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getBindPhoneMsgCode")
    Call<BaseEntity> getBindPhoneMsgCode(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getBuyPropHeadOrSit")
    Call<BaseEntity<BuyPropBean>> getBuyPropHeadOrSit(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getCanEnterRoom")
    Call<BaseEntity<CanEnterRoomBean>> getCanEnterRoom(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getCancelPropHeadOrSit")
    Call<BaseEntity<BuyPropBean>> getCancelPropHeadOrSit(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getCharmDayRank")
    Call<BaseEntity<RoomRankData>> getCharmDayRank(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getCharmLastDayRank")
    Call<BaseEntity<RoomRankData>> getCharmLastDayRank(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getCharmLastMonthRank")
    Call<BaseEntity<RoomRankData>> getCharmLastMonthRank(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getCharmLastWeekRank")
    Call<BaseEntity<RoomRankData>> getCharmLastWeekRank(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getCharmMonthRank")
    Call<BaseEntity<RoomRankData>> getCharmMonthRank(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getCharmWeekRank")
    Call<BaseEntity<RoomRankData>> getCharmWeekRank(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getChatRoomSwitch")
    Call<BaseEntity<ChatRoomSwitchBean>> getChatRoomSwitch(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getCheckRelation")
    Call<ImReleationInfo> getCheckRelation(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getConsumeDayRank")
    Call<BaseEntity<RoomRankData>> getConsumeDayRank(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getConsumeLastDayRank")
    Call<BaseEntity<RoomRankData>> getConsumeLastDayRank(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getConsumeLastMonthRank")
    Call<BaseEntity<RoomRankData>> getConsumeLastMonthRank(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getConsumeLastWeekRank")
    Call<BaseEntity<RoomRankData>> getConsumeLastWeekRank(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getConsumeMonthRank")
    Call<BaseEntity<RoomRankData>> getConsumeMonthRank(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getConsumeWeekRank")
    Call<BaseEntity<RoomRankData>> getConsumeWeekRank(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getFaceType")
    Call<BaseEntity<EmojiPackageEntity>> getFaceType(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getFansList")
    Call<BaseEntity<AttenListInfo>> getFansList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getFloatList")
    Call<BaseEntity<FloatInfo>> getFloatList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getFloatMusicList")
    Call<BaseEntity<FloatMusicListInfo>> getFloatMusicList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getHomeChannelList")
    Call<BaseEntity<HomeChannelListBean>> getHomeChannelList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getHomeRecommend")
    Call<BaseEntity<HomeRecommendEntity>> getHomeRecommend(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getHostDanmuList")
    Call<HotDanmuListInfo> getHostDanmuList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getInRoom")
    Call<BaseEntity<RoomData>> getInRoom(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getInterest")
    Call<BaseEntity<String>> getInterest(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getMagicBoxAndInviteCode")
    Call<BaseEntity<MagicBoxAndInviteCodeBean>> getMagicBoxAndInviteCode(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getMessageList")
    Call<BaseEntity<MessageList>> getMessageList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getMyGifts")
    Call<BaseEntity<MyGiftData>> getMyGifts(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getMyPropHeadOrSitList")
    Call<BaseEntity<PropMineBean>> getMyPropHeadOrSitList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getMyRoom")
    Call<BaseEntity<RoomData>> getMyRoom(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getMySongList")
    Call<BaseEntity<SongListDetailBean>> getMySongList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getMyUnion")
    Call<BaseEntity<MyUnionBean>> getMyUnion(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getOrder")
    Call<BaseEntity<OrderEntity>> getOrder(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getPartyList")
    Call<BaseEntity<PartyInfoBean>> getPartyList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getPayBackInfo")
    Call<BaseEntity<UserInfoEntity>> getPayBackInfo(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getPayChannel")
    Call<BaseModel<PayChannel>> getPayChannel(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getPersonIllList")
    Call<PersoIllBean> getPersonIllList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getPraiseList")
    Call<BaseEntity<PraiseEntity>> getPraiseList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getPropHeadOrSitList")
    Call<BaseEntity<PropHeadAndSitBean>> getPropHeadOrSitList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getPropRecord")
    Call<BaseEntity<PropRecordBean>> getPropRecord(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getReportTypeList")
    Call<ReportInfo> getReportTypeList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getRewardList")
    Call<BaseEntity<RewardListInfo>> getRewardList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getRewardRecordList")
    Call<BaseEntity<RewardRecordInfo>> getRewardRecordList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getRoomListSearch")
    Call<SearchRoomListBean> getRoomListSearch(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getRoomMarks")
    Call<BaseEntity<RoomMarksBean>> getRoomMarks(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getSeekType")
    Call<BaseEntity<SeekTypeEntity>> getSeekType(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getShareData")
    Call<BaseEntity<ShareData>> getShareData(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getSongListDetail")
    Call<BaseEntity<SongListDetailBean>> getSongListDetail(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getStrategy")
    Call<BaseEntity<StrategyInfo>> getStrategy(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getSystemMessage")
    Call<BaseEntity<SystemMessageEntity>> getSystemMessage(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getTreasureBoxList")
    Call<TreasureBoxResultInfo> getTreasureBoxList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getUnionInfo")
    Call<BaseEntity<UnionInfoData>> getUnionInfo(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getUnionList")
    Call<BaseEntity<UnionListBean<UnionListDataBean>>> getUnionList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getUnionRoomList")
    Call<BaseEntity<UnionRoomBean>> getUnionRoomList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getUnionUserList")
    Call<BaseEntity<UnionMemberBean<UnionMemberDataBean>>> getUnionUserList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getUpdateInfo")
    Call<UpdateVerInfo> getUpdateInfo(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getUsePropHeadOrSit")
    Call<BaseEntity<BuyPropBean>> getUsePropHeadOrSit(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getUserInfo")
    Call<BaseEntity<UserInfo>> getUserInfo(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getUserInfoMine")
    Call<BaseEntity<UserInfo>> getUserInfoMine(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getUserListSearch")
    Call<SearchUserListBean> getUserListSearch(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getUserSearch")
    Call<SearchInfoBean> getUserSearch(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getVivoSwitch")
    Call<BaseEntity<VivoBean>> getVivoSwitch(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getVoicePackage")
    Call<BaseEntity<MyVoicePackageEntity>> getVoicePackage(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/getachievement")
    Call<BaseEntity<AchievementEntity>> getachievement(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/goToroom")
    Call<GoFollowInfn> goToroom(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/initFavorite")
    Call<BaseEntity<Object>> initFavorite(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/joinUnion")
    Call<BaseEntity<String>> joinUnion(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/kickUserOut")
    Call<BaseEntity<MyBaseEntity>> kickUserOut(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/loginThird")
    Call<BaseEntity<LoginResponse>> loginThird(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/onChecktPasswordUserInfo")
    Call<BaseEntity<String>> onChecktPasswordUserInfo(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/onLoginOut")
    Call<BaseEntity<String>> onLoginOut(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/onMicSuccess")
    Call<BaseEntity> onMicSuccess(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/onPushHotChat")
    Call<HotChatBean> onPushHotChat(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/postComment")
    Call<BaseEntity<CommentData>> postComment(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/postForgetSmssend")
    Call<BaseEntity> postForgetSmssend(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/postLogin")
    Call<BaseEntity<LoginResponse>> postLogin(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/postQQLogin")
    Call<BaseEntity<LoginResponse>> postQQLogin(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/postReg")
    Call<BaseEntity<UserInfo>> postReg(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/postShareCount")
    Call<BaseEntity<String>> postShareCount(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/postSmssend")
    Call<BaseEntity> postSmssend(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/postWXLogin")
    Call<BaseEntity<LoginResponse>> postWXLogin(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/quitUnion")
    Call<BaseEntity<String>> quitUnion(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/readAllMsg")
    Call<BaseEntity> readAllMsg(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/reward")
    Call<BaseEntity<UserInfoEntity>> reward(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/scanOrcoed")
    Call<BaseEntity> scanOrcoed(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/scrambleSeat")
    Call<BaseEntity> scrambleSeat(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/searchRoom")
    Call<BaseEntity<SearchRoomBean>> searchRoom(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/setChatNotification")
    Call<BaseEntity<BaseEntity>> setChatNotification(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/setPersonIllList")
    Call<PersonTsBean> setPersonIllList(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/setSecondPassword")
    Call<BaseModel<BaseModel>> setSecondPassword(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/setUserForgetPasswrod")
    Call<BaseEntity> setUserForgetPasswrod(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/setUserInfoPasswrod")
    Call<BaseEntity<String>> setUserInfoPasswrod(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/suggestHelp")
    Call<BaseEntity<String>> suggestHelp(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/thirdSkip")
    Call<BaseEntity<ThirdStates>> thirdSkip(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/toCheckConfirmPassword")
    Call<BaseModel<WalletToken>> toCheckConfirmPassword(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/unbindWeChat")
    Call<BaseEntity<UserInfo>> unbindWeChat(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/unionKeySearch")
    Call<BaseEntity<ArrayList<String>>> unionKeySearch(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/updateEditNickName")
    Call<BaseEntity<String>> updateEditNickName(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/updateSecondPassword")
    Call<BaseModel<BaseModel>> updateSecondPassword(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/updateSexBirth")
    Call<BaseEntity<String>> updateSexBirth(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/updateTopic")
    Call<BaseEntity<String>> updateTopic(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/updateUserInfo")
    Call<BaseEntity<String>> updateUserInfo(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/updateUserSex")
    Call<BaseEntity<String>> updateUserSex(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/updateUserSign")
    Call<BaseEntity<String>> updateUserSign(@FieldMap Map<String, ?> params);

    @FormUrlEncoded
    @POST("api/uploadSongToMyList")
    Call<BaseEntity<BaseEntity>> uploadSongToMyList(@FieldMap Map<String, ?> params);
}
