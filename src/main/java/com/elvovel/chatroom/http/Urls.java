/*
 * Holds the app's fixed server endpoints and page addresses as interface constants, readable by
 * name from any class. The API entries point to server actions and the h5 entries to web pages.
 * The short query strings at the end are suffixes joined onto image addresses rather than full
 * URLs.
 */
package com.elvovel.chatroom.http;

public interface Urls {

    /**
     * API endpoints on port 9443 of the service host. These strings carry no query part, so any
     * parameters have to be supplied separately.
     */
    String COMMENT_REPORT = "https://api.chatroom-service.example:9443/index/report_pinglun";

    String SHARE_CONTENT = "https://api.chatroom-service.example:9443/voice/share";
    String SKIN_LIST = "https://api.chatroom-service.example:9443/user/pifu";
    String SKIN_PAY = "https://api.chatroom-service.example:9443/user/goumai_pifu";
    String RECHARGE_LIST = "https://api.chatroom-service.example:9443/pay/recharge_list";
    //充值
    String RECHARGE_ORDER = "https://api.chatroom-service.example:9443/pay/orderpay";
    //充值回调
    String PAY_CALLBACK = "https://api.chatroom-service.example:9443/pay/order_callback";
    String SYSTEM_GET = "https://api.chatroom-service.example:9443/user/xitong_xiaoxi";
    String USER_UPDATE_INFO = "https://api.chatroom-service.example:9443/user/get_userinfo";
    /**
     * Pages on a second host. An entry ending in "unid=" leaves the query value empty, so it is
     * only complete once a value is appended right after the equals sign, e.g. COIN_BILL + id.
     */
    String REGISTER = "https://api.voice-portal.example/wap/user.html";
    String COIN_BILL = "https://api.voice-portal.example/dist/index.php?unid=";
    String BINDMOBILE = "http://www.cac.gov.cn/2017-08/25/c_1121541842.htm";

    /**
     * H5 pages on port 9445. Entries after "#/" name a route inside a single web page, while the
     * ".html" entries are separate pages on the same host.
     */
    String url_coral = "https://h5.chatroom-service.example:9445/#/exchange";  //珊瑚兑换
    String url_pay = "https://h5.chatroom-service.example:9445//#/recharge";   //充值--钻石
    String url_cash_money = "https://h5.chatroom-service.example:9445//#/withdraw";  //提现
    String url_about = "https://h5.chatroom-service.example:9445//aboutUs.html";  //关于我们
    String url_recharge_agreement3 = "https://h5.chatroom-service.example:9445//recharge_agreement.html"; //充值协议
    String url_service_agreement = "https://h5.chatroom-service.example:9445//service_agreement.html"; //服务协议
    String url_privacy_agreement = "https://h5.chatroom-service.example:9445//private_agreement.html"; //隐私协议
    String url_white_agreement = "https://h5.chatroom-service.example:9445//agreement2.html";  // 直播主协议

    //等级
    String url_level = "https://h5.chatroom-service.example:9445//level.html"; //等级h5界面
    String url_rechargeRecord = "https://h5.chatroom-service.example:9445//rechargeRecord.html"; //充值记录
    String url_exchangeDetailed = "https://h5.chatroom-service.example:9445//exchangeDetailed.html"; //兑换记录
    String url_profitDetailed = "https://h5.chatroom-service.example:9445//profitDetailed.html";  //收益记录
    String url_withdrawalRecord = "https://h5.chatroom-service.example:9445//withdrawalRecord.html"; //提现记录
    String url_giftHistory = "https://h5.chatroom-service.example:9445//giftHistory.html"; //礼物记录

    /**
     * Support chat page on its own host, outside the port 9445 page set.
     */
    String url_worker_chat = "https://support-chat.example/chat.html"; //客服聊天界面

    /**
     * Game pages for the egg, wheel and box plays; each play, list or record screen has its own
     * address.
     */
    String url_eggs_play = "https://h5.chatroom-service.example:9445//play.html";  //砸蛋界面
    String url_eggs_list = "https://h5.chatroom-service.example:9445//list.html";  //奖池界面
    String url_eggs_history = "https://h5.chatroom-service.example:9445//listhistory.html";  //中奖记录界面
    String url_eggs_stone_play = "https://h5.chatroom-service.example:9445//play2.html";  //碎蛋界面
    String url_turn_play = "https://h5.chatroom-service.example:9445//turnplay.html";  //转盘玩法界面
    String url_turn_rank = "https://h5.chatroom-service.example:9445//turnlist.html";  //转盘排行界面
    String url_turn_history = "https://h5.chatroom-service.example:9445//turnlisthistory.html";  //转盘记录界面
    String url_treasure_play = "https://h5.chatroom-service.example:9445//boxPlay.html";  //幸运宝箱玩法界面
    String MY_MONEY_GRADE_LEVEL = "https://www.voice-portal.example/wap/wealthLevel/index.html?unid=";
    String ABOUT_AGREEMENT_URL = "https://www.voice-portal.example/wap/userAgreement/collection.html";
    String CERTIFICATION_URL = "https://voice-portal.example/3/sf_idcarded.php?unid=";
    String FLOAT_COURSE = "https://www.voice-portal.example/wap/Strategy/Android/Floatingwindow.html";
    String MAGIC_BOX = "https://www.voice-portal.example/wap/magicBox/index.php?unid=";
    String INPUT_MY_CODE = "https://www.voice-portal.example/wap/magicBox/FillCodes.php?unid=";

    /**
     * Image-processing query suffixes that start with "?", so they fit only image addresses with
     * no query of their own. Each asks for a resize to the width after "w_": 300 for the first two
     * and 100 for the last.
     */
    String URL_THUMB_IMAGE = "?x-oss-process=image/resize,w_300";
    String URL_THUMB_IMAGE_240 = "?x-oss-process=image/resize,w_300";
    String URL_THUMB_IMAGE_80 = "?x-oss-process=image/resize,w_100";

}
