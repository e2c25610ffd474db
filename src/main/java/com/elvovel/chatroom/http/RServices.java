/*
 * Declares every main-API endpoint as a Retrofit method and keeps the factories that build the
 * clients behind them. get and getRequest work out the base URL, with the system setting first.
 * When the cached service was made for another base, they build a new one through
 * Clients.retrofit; either way they return the cached service. The two services have separate
 * cache slots, OkHttp clients and connection pools. Request bodies pass through
 * FormMapConverterFactory, and answers through the scalars factory or, for bean types, the Gson
 * factory.
 */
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
import com.elvovel.chatroom.union.entity.UnionRoomDataBean;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's main API. {@link #get(Context)} hands out this interface and
 * {@link #getRequest(Context)} the room API, each built once per base URL.
 * Every call is a POST to "api/" + its name with the caller's parameter map as a url-encoded
 * form; the answer is the BaseEntity/BaseModel envelope (or the bean itself) that the caller's
 * task unwraps.
 */
public interface RServices {

    /** The base URL setting: the system property, else the app's own host. */
    String BASE_URL_PROPERTY = "chatroom.api.baseUrl";
    /**
     * Retrofit rejects a base URL whose path does not end in '/', and GsonRequest.onBackend
     * appends paths straight after the base, so this value and any value of the setting need the
     * trailing slash.
     */
    String DEFAULT_BASE_URL = "https://api.service.example:9443/";

    /**
     * Used by getRequest; get(Context) reaches the same value by passing this default to
     * get(String).
     */
    static String baseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    /**
     * Works out its base exactly as get(String) does with the default host, so both return the
     * same cached instance while the setting is unchanged.
     */
    static RServices get(Context ctx) {
        return get(DEFAULT_BASE_URL);
    }

    /**
     * The service on the host given (FloatBigWindow passes the app's host), unless the setting
     * names another. A service is built once per base URL.
     */
    static RServices get(String url) {
        // The setting overrides the url argument. Only the last base is remembered, so get(A),
        // get(B), get(A) builds three services, each with a new OkHttpClient. A null url with the
        // setting unset throws NullPointerException.
        String base = System.getProperty(BASE_URL_PROPERTY, url);
        if (Clients.api == null || !base.equals(Clients.apiUrl)) {
            Clients.api = Clients.retrofit(base).create(RServices.class);
            Clients.apiUrl = base;
        }
        return Clients.api;
    }

    /**
     * Always uses baseUrl(). The room service has its own cache slot, so it never reuses the main
     * service's Retrofit, even on the same base.
     */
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
        /**
         * Paired fields: a service is reused only while its recorded URL equals the current base,
         * and a changed base replaces both the service and its URL.
         */
        static RServices api;
        static String apiUrl;
        static ChatRoomApi room;
        static String roomUrl;

        private Clients() {
        }

        /**
         * Builds a fresh OkHttpClient on each call, so services on different bases, or built at
         * different times, share no connections.
         */
        static Retrofit retrofit(String baseUrl) {
            // As in RServicesUpload: the logger discards every message.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor((message) -> {
            });
            // At BODY level the interceptor copies each request body and buffers each response
            // body; with the silent logger nothing is printed. Added first, it runs outside
            // HeaderInterceptor and sees each request before the session headers are added.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // 15 s to connect and 30 s for each read or write. Retry on connection failure is
            // OkHttp's default, set here explicitly.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .addInterceptor(new HeaderInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
            // Factories are asked in order, and the first non-null converter wins. A raw Map body
            // goes to FormMapConverterFactory, String and primitive answers go to the scalars
            // factory, and every other answer goes to the Gson factory, which accepts any type and
            // so must stay last.
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(new FormMapConverterFactory())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(CustomGsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
    }

    /**
     * Sends a parameter map as a url-encoded form (Retrofit's own @FieldMap takes no map whose
     * value type the callers vary: Map, Map&lt;String, String&gt;, Map&lt;String, Object&gt;).
     * Entries with a null value are left out.
     */
    final class FormMapConverterFactory extends Converter.Factory {
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            if (type != Map.class) {
                return null;
            }
            return (Converter<Map, RequestBody>) map -> {
                FormBody.Builder form = new FormBody.Builder();
                // Keys and values go through String.valueOf, so 5 becomes "5" and true becomes
                // "true". Entries are added in the map's own iteration order.
                for (Object o : map.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    // E.g. {a=1, b=null} sends just a=1. A null key is not covered by this check
                    // and becomes the text "null".
                    if (entry.getValue() != null) {
                        form.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                    }
                }
                // An empty or all-null map still yields a body: an empty form.
                return form.build();
            };
        }
    }

    @POST("api/AddFavorite")
    Call<BaseEntity<List<String>>> AddFavorite(@Body Map params);

    /**
     * Raw BaseEntity: with no type argument, Gson reads data as a plain Object, so numbers arrive
     * as Double (5 becomes 5.0) and objects as maps.
     */
    @POST("api/AddMusicToFavorite")
    Call<BaseEntity> AddMusicToFavorite(@Body Map params);

    @POST("api/CheckinitFavorite")
    Call<BaseEntity> CheckinitFavorite(@Body Map params);

    @POST("api/DelFav")
    Call<BaseEntity> DelFav(@Body Map params);

    @POST("api/DelMusic")
    Call<BaseEntity> DelMusic(@Body Map params);

    @POST("api/achievement")
    Call<BaseEntity<EreyDay>> achievement(@Body Map params);

    @POST("api/addAtten")
    Call<BaseEntity> addAtten(@Body Map params);

    /**
     * The login-type calls (bindPhone, loginThird, postLogin, postQQLogin, postWXLogin) share
     * BaseEntity<LoginResponse>.
     */
    @POST("api/bindPhone")
    Call<BaseEntity<LoginResponse>> bindPhone(@Body Map params);

    @POST("api/bindPhoneMsgSend")
    Call<BaseEntity> bindPhoneMsgSend(@Body Map params);

    @POST("api/bindWeChat")
    Call<BaseEntity<UserInfo>> bindWeChat(@Body Map params);

    @POST("api/buyFace")
    Call<BaseEntity<String>> buyFace(@Body Map params);

    @POST("api/cancelAtten")
    Call<BaseEntity> cancelAtten(@Body Map params);

    @POST("api/cancelCollect")
    Call<BaseEntity> cancelCollect(@Body Map params);

    @POST("api/cancelCollectVoice")
    Call<BaseEntity> cancelCollectVoice(@Body Map params);

    @POST("api/checkChannel")
    Call<BaseModel<BaseModel>> checkChannel();

    @POST("api/checkSecondPassword")
    Call<BaseModel<BaseModel>> checkSecondPassword(@Body Map params);

    /**
     * BaseEntity<BaseEntity>: the outer envelope's data is parsed as a second envelope with a
     * string code, whose own data stays a plain Object.
     */
    @POST("api/clearMySongList")
    Call<BaseEntity<BaseEntity>> clearMySongList(@Body Map params);

    @POST("api/deleteAccountSms")
    Call<BaseEntity> deleteAccountSms(@Body Map params);

    @POST("api/deleteMySong")
    Call<BaseEntity<Object>> deleteMySong(@Body Map params);

    @POST("api/deleteUser")
    Call<BaseEntity<String>> deleteUser(@Body Map params);

    @POST("api/deleteUserPics")
    Call<BaseEntity<String>> deleteUserPics(@Body Map params);

    @POST("api/delteRoomVoice")
    Call<BaseEntity<BaseEntity>> delteRoomVoice(@Body Map params);

    @POST("api/editPassWord")
    Call<BaseEntity<String>> editPassWord(@Body Map params);

    @POST("api/ereytask")
    Call<BaseEntity<EreyDay>> ereytask(@Body Map params);

    @POST("api/getAddSongPkgList")
    Call<BaseEntity<AddSongPkgListBean>> getAddSongPkgList(@Body Map params);

    @POST("api/getAttenList")
    Call<BaseEntity<AttenListInfo>> getAttenList(@Body Map params);

    @POST("api/getBindPhoneMsgCode")
    Call<BaseEntity> getBindPhoneMsgCode(@Body Map params);

    @POST("api/getBuyPropHeadOrSit")
    Call<BaseEntity<BuyPropBean>> getBuyPropHeadOrSit(@Body Map params);

    @POST("api/getCanEnterRoom")
    Call<BaseEntity<CanEnterRoomBean>> getCanEnterRoom(@Body Map params);

    @POST("api/getCancelPropHeadOrSit")
    Call<BaseEntity<BuyPropBean>> getCancelPropHeadOrSit(@Body Map params);

    /**
     * The twelve rank calls differ only in path: charm or consume, each over the day, week and
     * month and over the previous day, week and month. All of them are parsed into RoomRankData.
     */
    @POST("api/getCharmDayRank")
    Call<BaseEntity<RoomRankData>> getCharmDayRank(@Body Map params);

    @POST("api/getCharmLastDayRank")
    Call<BaseEntity<RoomRankData>> getCharmLastDayRank(@Body Map params);

    @POST("api/getCharmLastMonthRank")
    Call<BaseEntity<RoomRankData>> getCharmLastMonthRank(@Body Map params);

    @POST("api/getCharmLastWeekRank")
    Call<BaseEntity<RoomRankData>> getCharmLastWeekRank(@Body Map params);

    @POST("api/getCharmMonthRank")
    Call<BaseEntity<RoomRankData>> getCharmMonthRank(@Body Map params);

    @POST("api/getCharmWeekRank")
    Call<BaseEntity<RoomRankData>> getCharmWeekRank(@Body Map params);

    @POST("api/getChatRoomSwitch")
    Call<BaseEntity<ChatRoomSwitchBean>> getChatRoomSwitch(@Body Map params);

    /**
     * A bare bean: Gson fills ImReleationInfo from the top-level JSON object, so envelope fields
     * are read only if the bean declares them.
     */
    @POST("api/getCheckRelation")
    Call<ImReleationInfo> getCheckRelation(@Body Map params);

    @POST("api/getConsumeDayRank")
    Call<BaseEntity<RoomRankData>> getConsumeDayRank(@Body Map params);

    @POST("api/getConsumeLastDayRank")
    Call<BaseEntity<RoomRankData>> getConsumeLastDayRank(@Body Map params);

    @POST("api/getConsumeLastMonthRank")
    Call<BaseEntity<RoomRankData>> getConsumeLastMonthRank(@Body Map params);

    @POST("api/getConsumeLastWeekRank")
    Call<BaseEntity<RoomRankData>> getConsumeLastWeekRank(@Body Map params);

    @POST("api/getConsumeMonthRank")
    Call<BaseEntity<RoomRankData>> getConsumeMonthRank(@Body Map params);

    @POST("api/getConsumeWeekRank")
    Call<BaseEntity<RoomRankData>> getConsumeWeekRank(@Body Map params);

    @POST("api/getFaceType")
    Call<BaseEntity<EmojiPackageEntity>> getFaceType(@Body Map params);

    @POST("api/getFansList")
    Call<BaseEntity<AttenListInfo>> getFansList(@Body Map params);

    @POST("api/getFloatList")
    Call<BaseEntity<FloatInfo>> getFloatList(@Body Map params);

    @POST("api/getFloatMusicList")
    Call<BaseEntity<FloatMusicListInfo>> getFloatMusicList(@Body Map params);

    @POST("api/getHomeChannelList")
    Call<BaseEntity<HomeChannelListBean>> getHomeChannelList(@Body Map params);

    @POST("api/getHomeRecommend")
    Call<BaseEntity<HomeRecommendEntity>> getHomeRecommend(@Body Map params);

    @POST("api/getHostDanmuList")
    Call<HotDanmuListInfo> getHostDanmuList(@Body Map params);

    /**
     * getInRoom and getMyRoom both answer with RoomData.
     */
    @POST("api/getInRoom")
    Call<BaseEntity<RoomData>> getInRoom(@Body Map params);

    @POST("api/getInterest")
    Call<BaseEntity<String>> getInterest(@Body Map params);

    @POST("api/getMagicBoxAndInviteCode")
    Call<BaseEntity<MagicBoxAndInviteCodeBean>> getMagicBoxAndInviteCode(@Body Map params);

    @POST("api/getMessageList")
    Call<BaseEntity<MessageList>> getMessageList(@Body Map params);

    @POST("api/getMyGifts")
    Call<BaseEntity<MyGiftData>> getMyGifts(@Body Map params);

    @POST("api/getMyPropHeadOrSitList")
    Call<BaseEntity<PropMineBean>> getMyPropHeadOrSitList(@Body Map params);

    @POST("api/getMyRoom")
    Call<BaseEntity<RoomData>> getMyRoom(@Body Map params);

    @POST("api/getMySongList")
    Call<BaseEntity<SongListDetailBean>> getMySongList(@Body Map params);

    @POST("api/getMyUnion")
    Call<BaseEntity<MyUnionBean>> getMyUnion(@Body Map params);

    @POST("api/getOrder")
    Call<BaseEntity<OrderEntity>> getOrder(@Body Map params);

    @POST("api/getPartyList")
    Call<BaseEntity<PartyInfoBean>> getPartyList(@Body Map params);

    @POST("api/getPayBackInfo")
    Call<BaseEntity<UserInfoEntity>> getPayBackInfo(@Body Map params);

    /**
     * A numeric-code BaseModel rather than BaseEntity, unlike the calls around it, so it belongs
     * with the tasks that unwrap BaseModel.
     */
    @POST("api/getPayChannel")
    Call<BaseModel<PayChannel>> getPayChannel(@Body Map params);

    @POST("api/getPersonIllList")
    Call<PersoIllBean> getPersonIllList(@Body Map params);

    @POST("api/getPraiseList")
    Call<BaseEntity<PraiseEntity>> getPraiseList(@Body Map params);

    @POST("api/getPropHeadOrSitList")
    Call<BaseEntity<PropHeadAndSitBean>> getPropHeadOrSitList(@Body Map params);

    @POST("api/getPropRecord")
    Call<BaseEntity<PropRecordBean>> getPropRecord(@Body Map params);

    @POST("api/getReportTypeList")
    Call<ReportInfo> getReportTypeList(@Body Map params);

    @POST("api/getRewardList")
    Call<BaseEntity<RewardListInfo>> getRewardList(@Body Map params);

    @POST("api/getRewardRecordList")
    Call<BaseEntity<RewardRecordInfo>> getRewardRecordList(@Body Map params);

    @POST("api/getRoomListSearch")
    Call<SearchRoomListBean> getRoomListSearch(@Body Map params);

    @POST("api/getRoomMarks")
    Call<BaseEntity<RoomMarksBean>> getRoomMarks(@Body Map params);

    @POST("api/getSeekType")
    Call<BaseEntity<SeekTypeEntity>> getSeekType(@Body Map params);

    @POST("api/getShareData")
    Call<BaseEntity<ShareData>> getShareData(@Body Map params);

    @POST("api/getSongListDetail")
    Call<BaseEntity<SongListDetailBean>> getSongListDetail(@Body Map params);

    @POST("api/getStrategy")
    Call<BaseEntity<StrategyInfo>> getStrategy(@Body Map params);

    @POST("api/getSystemMessage")
    Call<BaseEntity<SystemMessageEntity>> getSystemMessage(@Body Map params);

    @POST("api/getTreasureBoxList")
    Call<TreasureBoxResultInfo> getTreasureBoxList(@Body Map params);

    @POST("api/getUnionInfo")
    Call<BaseEntity<UnionInfoData>> getUnionInfo(@Body Map params);

    /**
     * The union lists nest a type argument. The Gson factory's TypeToken keeps it, so data becomes
     * a UnionListBean with UnionListDataBean elements.
     */
    @POST("api/getUnionList")
    Call<BaseEntity<UnionListBean<UnionListDataBean>>> getUnionList(@Body Map params);

    @POST("api/getUnionRoomList")
    Call<BaseEntity<UnionRoomBean<UnionRoomDataBean>>> getUnionRoomList(@Body Map params);

    @POST("api/getUnionUserList")
    Call<BaseEntity<UnionMemberBean<UnionMemberDataBean>>> getUnionUserList(@Body Map params);

    @POST("api/getUpdateInfo")
    Call<UpdateVerInfo> getUpdateInfo(@Body Map params);

    @POST("api/getUsePropHeadOrSit")
    Call<BaseEntity<BuyPropBean>> getUsePropHeadOrSit(@Body Map params);

    @POST("api/getUserInfo")
    Call<BaseEntity<UserInfoEntity>> getUserInfo(@Body Map params);

    @POST("api/getUserInfoMine")
    Call<BaseEntity<UserInfo>> getUserInfoMine(@Body Map params);

    @POST("api/getUserListSearch")
    Call<SearchUserListBean> getUserListSearch(@Body Map params);

    @POST("api/getUserSearch")
    Call<SearchInfoBean> getUserSearch(@Body Map params);

    @POST("api/getVivoSwitch")
    Call<BaseEntity<VivoBean>> getVivoSwitch(@Body Map params);

    @POST("api/getVoicePackage")
    Call<BaseEntity<MyVoicePackageEntity>> getVoicePackage(@Body Map params);

    @POST("api/getachievement")
    Call<BaseEntity<AchievementEntity>> getachievement(@Body Map params);

    @POST("api/goToroom")
    Call<GoFollowInfn> goToroom(@Body Map params);

    @POST("api/initFavorite")
    Call<BaseEntity<Object>> initFavorite(@Body Map params);

    @POST("api/joinUnion")
    Call<BaseEntity<String>> joinUnion(@Body Map params);

    @POST("api/kickUserOut")
    Call<BaseEntity<MyBaseEntity>> kickUserOut(@Body Map params);

    @POST("api/loginThird")
    Call<BaseEntity<LoginResponse>> loginThird(@Body Map params);

    @POST("api/onChecktPasswordUserInfo")
    Call<BaseEntity<String>> onChecktPasswordUserInfo(@Body Map params);

    @POST("api/onLoginOut")
    Call<BaseEntity<String>> onLoginOut(@Body Map params);

    @POST("api/onMicSuccess")
    Call<BaseEntity> onMicSuccess(@Body Map params);

    @POST("api/onPushHotChat")
    Call<HotChatBean> onPushHotChat(@Body Map params);

    @POST("api/postComment")
    Call<BaseEntity<CommentData>> postComment(@Body Map params);

    @POST("api/postForgetSmssend")
    Call<BaseEntity> postForgetSmssend(@Body Map params);

    @POST("api/postLogin")
    Call<BaseEntity<LoginResponse>> postLogin(@Body Map params);

    @POST("api/postQQLogin")
    Call<BaseEntity<LoginResponse>> postQQLogin(@Body Map params);

    /**
     * Registration answers with UserInfo, not the LoginResponse of the login calls.
     */
    @POST("api/postReg")
    Call<BaseEntity<UserInfo>> postReg(@Body Map params);

    @POST("api/postShareCount")
    Call<BaseEntity<String>> postShareCount(@Body Map params);

    @POST("api/postSmssend")
    Call<BaseEntity> postSmssend(@Body Map params);

    @POST("api/postWXLogin")
    Call<BaseEntity<LoginResponse>> postWXLogin(@Body Map params);

    @POST("api/quitUnion")
    Call<BaseEntity<String>> quitUnion(@Body Map params);

    @POST("api/readAllMsg")
    Call<BaseEntity> readAllMsg(@Body Map params);

    /**
     * Answers with UserInfoEntity, as getPayBackInfo and getUserInfo do.
     */
    @POST("api/reward")
    Call<BaseEntity<UserInfoEntity>> reward(@Body Map params);

    @POST("api/scanOrcoed")
    Call<BaseEntity> scanOrcoed(@Body Map params);

    @POST("api/scrambleSeat")
    Call<BaseEntity> scrambleSeat(@Body Map params);

    @POST("api/searchRoom")
    Call<BaseEntity<SearchRoomBean>> searchRoom(@Body Map params);

    @POST("api/setChatNotification")
    Call<BaseEntity<BaseEntity>> setChatNotification(@Body Map params);

    /**
     * Reading and writing the same list answer in different bare beans: getPersonIllList gives
     * PersoIllBean, and this call gives PersonTsBean.
     */
    @POST("api/setPersonIllList")
    Call<PersonTsBean> setPersonIllList(@Body Map params);

    /**
     * setSecondPassword, checkSecondPassword and updateSecondPassword share the
     * BaseModel<BaseModel> shape, as does checkChannel.
     */
    @POST("api/setSecondPassword")
    Call<BaseModel<BaseModel>> setSecondPassword(@Body Map params);

    @POST("api/setUserForgetPasswrod")
    Call<BaseEntity> setUserForgetPasswrod(@Body Map params);

    @POST("api/setUserInfoPasswrod")
    Call<BaseEntity<String>> setUserInfoPasswrod(@Body Map params);

    @POST("api/suggestHelp")
    Call<BaseEntity<String>> suggestHelp(@Body Map params);

    @POST("api/thirdSkip")
    Call<BaseEntity<ThirdStates>> thirdSkip(@Body Map params);

    /**
     * The wallet token comes in a numeric-code envelope; like the other BaseModel calls, it is
     * unwrapped apart from the BaseEntity ones.
     */
    @POST("api/toCheckConfirmPassword")
    Call<BaseModel<WalletToken>> toCheckConfirmPassword(@Body Map params);

    @POST("api/unbindWeChat")
    Call<BaseEntity<UserInfo>> unbindWeChat(@Body Map params);

    /**
     * data is a JSON array of strings, parsed into an ArrayList.
     */
    @POST("api/unionKeySearch")
    Call<BaseEntity<ArrayList<String>>> unionKeySearch(@Body Map params);

    @POST("api/updateEditNickName")
    Call<BaseEntity<String>> updateEditNickName(@Body Map params);

    @POST("api/updateSecondPassword")
    Call<BaseModel<BaseModel>> updateSecondPassword(@Body Map params);

    @POST("api/updateSexBirth")
    Call<BaseEntity<String>> updateSexBirth(@Body Map params);

    @POST("api/updateTopic")
    Call<BaseEntity<String>> updateTopic(@Body Map params);

    @POST("api/updateUserInfo")
    Call<BaseEntity<String>> updateUserInfo(@Body Map params);

    @POST("api/updateUserSex")
    Call<BaseEntity<String>> updateUserSex(@Body Map params);

    @POST("api/updateUserSign")
    Call<BaseEntity<String>> updateUserSign(@Body Map params);

    /**
     * Answers in the same BaseEntity<BaseEntity> shape as clearMySongList, delteRoomVoice and
     * setChatNotification.
     */
    @POST("api/uploadSongToMyList")
    Call<BaseEntity<BaseEntity>> uploadSongToMyList(@Body Map params);
}
