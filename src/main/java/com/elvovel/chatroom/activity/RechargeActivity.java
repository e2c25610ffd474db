/*
 * Runs the wallet recharge screen: it fetches the server's list of payment channels and shows a
 * row for each one. It then fetches the amount tiles for the chosen channel, and on confirm sends
 * the chosen amount down one of three kinds of path. These are an SDK flow (Alipay app pay, WeChat
 * app pay or a WeChat mini program), an in-page WebView load, or an external VIEW intent. The
 * fields payChannel, selectedAmount, channelList and walletList carry the user's choices between
 * these steps, so channels must load before the URL-based flows can find their entry. The balance
 * is refreshed on resume, after an Alipay result of success and on a PaySuccessEvent.
 */
package com.elvovel.chatroom.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.statusbar.helper.StatusBarHelper;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.WalletAdapter;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.chatroom.Activity.WebViewActivity;
import com.elvovel.chatroom.entity.AliPayBean;
import com.elvovel.chatroom.entity.OrderEntity;
import com.elvovel.chatroom.entity.PayChannelData;
import com.elvovel.chatroom.entity.PlaceOrderInfo;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.UserInfoEntity;
import com.elvovel.chatroom.entity.WalletEntity;
import com.elvovel.chatroom.entity.WechatData;
import com.elvovel.chatroom.entity.WechatSmallData;
import com.elvovel.chatroom.entity.event.PaySuccessEvent;
import com.elvovel.chatroom.common.util.ActivityCleaner;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.pay.AesUtils;
import com.elvovel.chatroom.pay.PayResult;
import com.elvovel.chatroom.AppConfig;
import com.elvovel.chatroom.util.DigestUtils;
import com.elvovel.chatroom.util.NetworkUtils;
import com.elvovel.chatroom.util.RapidTapGuard;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseGiftActivity {
    /**
     * The what code that payWithAlipay's worker thread puts on the Message it posts to payHandler;
     * handleMessage only reacts to this value.
     */
    private static final int MSG_PAY_RESULT = 1;
    /**
     * Has the same value (3) as channelAlipayH5, so startH5PayByChannel and openPayApp treat a
     * check against this constant and a check against channelAlipayH5 as the same case.
     */
    private static final int CHANNEL_ALIPAY_H5_ALT = 3;
    private ProgressDialog progressDialog;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_rechage_yinfu;
    }

    @BindView(R.id.back_iv)
    ImageView ivBack;
    @BindView(R.id.userinfo_money)
    TextView userinfo_money;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.iv_ali_pay)
    ImageView ivAliPay;
    @BindView(R.id.ll_ali_pay)
    LinearLayout llAliPay;
    @BindView(R.id.iv_wechat_pay)
    ImageView ivWechatPay;
    @BindView(R.id.pay_other)
    TextView vipOtherBtn;
    @BindView(R.id.pay_vip)
    TextView vipPayBtn;
    @BindView(R.id.ll_wechat_pay)
    LinearLayout llWeChatPay;
    @BindView(R.id.ll_pay_other)
    LinearLayout llOtherPay;
    @BindView(R.id.iv_pay_other)
    ImageView ivOtherPay;
    @BindView(R.id.ll_pay_vip)
    LinearLayout llVipPay;
    @BindView(R.id.iv_pay_vip)
    ImageView ivVipPay;
    @BindView(R.id.iv_wechat_pay_h5)
    ImageView ivWeChatH5Pay;
    @BindView(R.id.ll_wechat_pay_h5)
    LinearLayout llWeChatH5Pay;
    @BindView(R.id.ll_ali_pay_h5)
    LinearLayout llAliPayH5;
    @BindView(R.id.iv_ali_pay_h5)
    ImageView ivAliPayH5;
    @BindView(R.id.ll_wechat_small_pay)
    LinearLayout llWechatSmallPay;
    @BindView(R.id.iv_wechat_small_pay)
    ImageView ivWeChatSmallPay;
    @BindView(R.id.fr_header)
    FrameLayout frHeader;
    /**
     * Holds the amount string of the selected wallet tile; "0" means nothing is selected, and both
     * the confirm handler and showWalletList test for that exact string.
     */
    private String selectedAmount = "0"; // 选择的充值金额
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Receives the channel code of the first entry in the server list while showPayChannels runs,
     * and picks which row is preselected.
     */
    private int currentChannel;
    /**
     * Channel codes as the server sends them in PayChannelData.channel; the switch statements and
     * the confirm dispatch compare against these numbers.
     */
    private final int channelAlipay = 1;
    private final int channelWechat = 2;
    private final int channelWechatH5 = 6;
    private final int channelOther = 4;
    private final int channelVip = 5;
    private final int channelAlipayH5 = 3;
    private final int channelWechatSmall = 13;
    /**
     * The channel used for confirm and sent to getWallets; 0 means no channel chosen, which makes
     * confirm show a "choose payment method" toast.
     */
    private int payChannel = 0;
    /**
     * The server's channel list, replaced in loadPayChannels; openPayApp and startH5PayByChannel
     * search it by channel code to find the url of the matching entry.
     */
    private ArrayList<PayChannelData> channelList = new ArrayList<>();
    /**
     * The amount tiles for the current channel; loadWallets replaces the reference, and
     * selectWallet and showWalletList change the is_select flags in place.
     */
    private List<WalletEntity.ListBean> walletList = new ArrayList<>();
    private WalletAdapter walletAdapter;

    /**
     * Starts WeChat app payment from a server-signed order: it sets up the SDK with the order's
     * appid, checks that WeChat is installed, then sends a PayReq built field by field from the
     * order. A null order only shows an error toast.
     */
    private void startWechatPay(WechatData wd) {
        if (wd == null) {
            showErrorToast("获取订单失败！");
            return;
        }
        // Stored globally because requestWechatSmallOrder later creates its IWXAPI with
        // AppConfig.wxAppId, so that flow uses the appid last set here.
        AppConfig.wxAppId = wd.appid;
        IWXAPI api = WXAPIFactory.createWXAPI(this, wd.appid);
        // Returns before registerApp or sendReq if WeChat is missing, so no request leaves the
        // device.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showSuccessNotice(this, "微信未安装");
            return;
        }
        api.registerApp(wd.appid);
        PayReq request = new PayReq();
        request.appId = wd.appid;
        request.partnerId = wd.partnerid;
        request.prepayId = wd.prepayid;
        request.nonceStr = wd.noncestr;
        request.timeStamp = wd.timestamp;
        // The fixed package string the WeChat SDK expects for app payments; every other field
        // comes from the server's signed order.
        request.packageValue = "Sign=WXPay";
        request.sign = wd.sign;
        api.sendReq(request);
    }


    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    // msg.obj is the Map that PayTask.payV2 returned; the unchecked cast holds
                    // only because MSG_PAY_RESULT is posted solely by payWithAlipay.
                    PayResult pay = new PayResult((Map<String, String>) msg.obj);
                    pay.getResult();
                    // Only a resultStatus of "9000" triggers a balance refresh; any other status,
                    // cancellation included, shows the failure toast.
                    if (TextUtils.equals(pay.getResultStatus(), "9000")) {
                        refreshUserBalance();
                    } else {
                        showErrorToast("支付失败");
                    }
                    break;
            }
        }
    };

    /**
     * 处理订单
     */
    private void placeOrder(String ptype, String orderId) {
        ToastUtil.showActivityToast(this, ptype + "支付方式");
        Map<String, Object> mapParams = HttpParams.getRequestNetArrayMap(this);
        mapParams.put("ptype", ptype);
        mapParams.put("id", orderId);
        BaseTask<OrderEntity> aliPayTask = new BaseTask<>(mContext, RServices.get(mContext).getOrder(mapParams));
        aliPayTask.handleErrorResponse(new BaseTask.ResponseErrorListener<OrderEntity>() {
            @Override
            public void onFail(String msg) {
                showErrorToast(msg);
            }

            @Override
            public void onSuccess(OrderEntity orderEntity) {
                if (null == orderEntity || orderEntity.order == null) {
                    return;
                }
                PlaceOrderInfo orderInfo = orderEntity.order;
                if ("alipay".equals(orderInfo.getPaytype())) {
                    payWithAlipay(orderInfo.alidata);
                } else if ("wxpay".equals(orderInfo.getPaytype())) {
                    startWechatPay(orderInfo.getWxdata());
                }
            }
        });
    }

    /**
     * Rebuilds the channel rows from a fresh server list: it hides every row, preselects the first
     * entry, then for each entry loads its icon and shows its row with a click handler. A null or
     * empty list leaves all rows hidden, and loadWallets still runs at the end.
     */
    private void showPayChannels(ArrayList<PayChannelData> channelList) {
        // Each row starts GONE, so only channels in the current list become visible; the null
        // checks cover views that the layout may not contain.
        if (llAliPay != null) {
            llAliPay.setVisibility(View.GONE);
        }
        if (llAliPayH5 != null) {
            llAliPayH5.setVisibility(View.GONE);
        }
        if (llWeChatPay != null) {
            llWeChatPay.setVisibility(View.GONE);
        }
        if (llWeChatH5Pay != null) {
            llWeChatH5Pay.setVisibility(View.GONE);
        }
        if (llOtherPay != null) {
            llOtherPay.setVisibility(View.GONE);
        }
        if (llWechatSmallPay != null) {
            llWechatSmallPay.setVisibility(View.GONE);
        }
        if (channelList != null && channelList.size() > 0) {
            for (int i = 0; i < channelList.size(); i++) {
                // Reads entry 0 on every pass, so each iteration highlights the first entry's row
                // and sets payChannel to its code before the per-entry branch runs.
                currentChannel = channelList.get(0).channel;
                switch (currentChannel) {
                    case channelAlipay:
                        payChannel = channelAlipay;
                        llAliPay.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_choose_pay_style_bg));
                        break;
                    case channelWechat:
                        payChannel = channelWechat;
                        llWeChatPay.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_choose_pay_style_bg));
                        break;
                    case channelWechatH5:
                        payChannel = channelWechatH5;
                        llWeChatH5Pay.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_choose_pay_style_bg));
                        break;
                    case channelAlipayH5:
                        payChannel = channelAlipayH5;
                        llAliPayH5.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_choose_pay_style_bg));
                        break;
                    case channelWechatSmall:
                        payChannel = channelWechatSmall;
                        llWechatSmallPay.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_choose_pay_style_bg));
                        break;
                }
                // The Alipay, Alipay H5 and mini-program branches also assign payChannel, so the
                // final value is whichever assignment ran last. For example, with channels [1, 2]
                // the switch sets 1, entry 1 sets 1 again, and entry 2 leaves it, so the result is
                // 1.
                if (channelList.get(i).channel == channelAlipay) {
                    payChannel = channelAlipay;
                    GlideApp.with(mContext)
                            .load(channelList.get(i).iconUrl)
                            .dontAnimate()
                            .error(R.drawable.ali_pay_icon)
                            .into(ivAliPay);
                    llAliPay.setVisibility(View.VISIBLE);
                    // On each row click the same three steps run: record the channel, reset every
                    // row to the unselected background and highlight this one, then reload the
                    // amount tiles, because getWallets is keyed by payChannel.
                    llAliPay.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            payChannel = channelAlipay;
                            resetPayChannelStyles();
                            llAliPay.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_choose_pay_style_bg));
                            loadWallets();
                        }
                    });
                } else if (channelList.get(i).channel == channelWechat) {
                    llWeChatPay.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext)
                            .load(channelList.get(i).iconUrl)
                            .dontAnimate()
                            .error(R.drawable.wechat_pay_icon)
                            .into(ivWechatPay);
                    llWeChatPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            payChannel = channelWechat;
                            resetPayChannelStyles();
                            llWeChatPay
                                    .setBackgroundDrawable(getResources()
                                            .getDrawable(R.drawable.shape_choose_pay_style_bg));
                            loadWallets();
                        }
                    });
                } else if (channelList.get(i).channel == channelWechatH5) {
                    llWeChatH5Pay.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext)
                            .load(channelList.get(i).iconUrl)
                            .dontAnimate()
                            .error(R.drawable.wechat_pay_icon)
                            .into(ivWeChatH5Pay);
                    llWeChatH5Pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            payChannel = channelWechatH5;
                            resetPayChannelStyles();
                            llWeChatH5Pay
                                    .setBackgroundDrawable(getResources()
                                            .getDrawable(R.drawable.shape_choose_pay_style_bg));
                            loadWallets();
                        }
                    });
                } else if (channelList.get(i).channel == channelOther) {
                    llOtherPay.setVisibility(View.VISIBLE);
                    vipOtherBtn.setText(channelList.get(i).name);
                    GlideApp.with(mContext)
                            .load(channelList.get(i).iconUrl)
                            .dontAnimate()
                            .error(R.drawable.icon_pay_other)
                            .into(ivOtherPay);
                    llOtherPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            payChannel = channelOther;
                            resetPayChannelStyles();
                            llOtherPay
                                    .setBackgroundDrawable(getResources()
                                            .getDrawable(R.drawable.shape_choose_pay_style_bg));
                            loadWallets();
                        }
                    });
                } else if (channelList.get(i).channel == channelVip) {
                    // For the VIP entry this only sets the label text and icon; it changes neither
                    // visibility nor click handling here.
                    vipPayBtn.setText(channelList.get(i).name);
                    GlideApp.with(mContext)
                            .load(channelList.get(i).iconUrl)
                            .dontAnimate()
                            .error(R.drawable.pay_vip)
                            .into(ivVipPay);

                } else if (channelList.get(i).channel == channelAlipayH5) {
                    payChannel = channelAlipayH5;
                    GlideApp.with(mContext)
                            .load(channelList.get(i).iconUrl)
                            .dontAnimate()
                            .error(R.drawable.ali_pay_icon)
                            .into(ivAliPayH5);
                    llAliPayH5.setVisibility(View.VISIBLE);
                    // Unlike the Alipay and WeChat rows, this row is highlighted as soon as its
                    // entry is seen, not just when it is the first entry.
                    llAliPayH5.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_choose_pay_style_bg));
                    llAliPayH5.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            payChannel = channelAlipayH5;
                            resetPayChannelStyles();
                            llAliPayH5.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_choose_pay_style_bg));
                            loadWallets();
                        }
                    });
                } else if (channelList.get(i).channel == channelWechatSmall) {
                    payChannel = channelWechatSmall;
                    GlideApp.with(mContext)
                            .load(channelList.get(i).iconUrl)
                            .dontAnimate()
                            .error(R.drawable.wechat_pay_icon)
                            .into(ivWeChatSmallPay);
                    llWechatSmallPay.setVisibility(View.VISIBLE);
                    // Highlighted as soon as its entry is seen, as with the Alipay H5 row, so more
                    // than one row can show the selected background after a single pass.
                    llWechatSmallPay.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_choose_pay_style_bg));
                    llWechatSmallPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            payChannel = channelWechatSmall;
                            resetPayChannelStyles();
                            llWechatSmallPay.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_choose_pay_style_bg));
                            loadWallets();
                        }
                    });
                }
            }
        }
        // Runs once the rows are set up, using whatever payChannel holds by then (0 if the list
        // was empty).
        loadWallets();
    }



    /**
     * Tests whether any installed activity resolves an alipays scheme URI; the confirm handler
     * uses this to block both Alipay paths when none does.
     */
    public static boolean isAlipayInstalled(Context ctx)
    {
        String uri = "alipays://platformapi/startApp";
        Uri aliPayUri = Uri.parse(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, aliPayUri);
        return intent.resolveActivity(ctx.getPackageManager()) != null;
    }

    /**
     * Looks up the first channelList entry with this code and, if the rapid-tap guard and network
     * check pass, opens its url in the embedded WebView. Only code 3 gets loaded; the loop stops
     * at the first match even when the guard blocks.
     */
    private void startH5PayByChannel(int channelNo)
    {
        if (channelList == null || channelList.size() <= 0)
        {
            return;
        }

        for (int i = 0; i < channelList.size(); i++)
        {
            if (channelList.get(i).channel == channelNo)
            {
                // A rapid second tap or no network makes this a silent no-op; no toast tells the
                // user why.
                if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext)) {

                    String url = channelList.get(i).url;

                    if (channelNo == CHANNEL_ALIPAY_H5_ALT)
                    {
                        // Adds the shared URL parameters from ActivityCleaner.getUrlParams() and
                        // the selected amount, e.g. url + params + "&amount=50" when
                        // selectedAmount is "50".
                        url = channelList.get(i).url + ActivityCleaner.getUrlParams() + "&amount=" + selectedAmount;
                        loadWebPage(url);
                    }
                }
                break;
            }
        }
    }
    /**
     * Hands a channel's url to whatever app handles ACTION_VIEW, usually a browser, after the same
     * lookup and guards as startH5PayByChannel. It serves the WeChat H5, other and VIP channels
     * from the confirm handler.
     */
    private void openPayApp(int channelNo)
    {
        if (channelList == null || channelList.size() <= 0)
        {
            return;
        }
        for (int i = 0; i < channelList.size(); i++)
        {
            if (channelList.get(i).channel == channelNo)
            {
                if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext)) {

                    Intent intent = new Intent();
                    String actionType = "android.intent.action.VIEW";
                    intent.setAction(actionType);
                    String url = channelList.get(i).url;
                    String payUrl = channelList.get(i).url;

                    // Only the WeChat H5 channel and code 3 carry the amount in the URL; the other
                    // channels get just the shared parameters.
                    if (channelNo == channelWechatH5 || channelNo == CHANNEL_ALIPAY_H5_ALT) {
                        payUrl += (ActivityCleaner.getUrlParams() + "&amount=" + selectedAmount);
                    } else {
                        payUrl += ActivityCleaner.getUrlParams();
                    }
                    // The fallback URL is used only when the built string is exactly empty.
                    if (payUrl.equals("")) {
                        payUrl = "https://h5.recharge.example:9445//#/recharge";
                    }

                    Uri uriUrl = Uri.parse(payUrl);
                    intent.setData(uriUrl);
                    startActivity(intent);
                }
                break;
            }
        }
    }
    /**
     * Fetches the channel list once from init; success replaces channelList and rebuilds the rows,
     * while failure only shows the server's message.
     */
    private void loadPayChannels() {
        HttpTask<ArrayList<PayChannelData>> task = new HttpTask<ArrayList<PayChannelData>>(mContext,
                RServices.getRequest(mContext).getPayChannels());
        task.handleErroResponse(new HttpTask.ResponseErroListener<ArrayList<PayChannelData>>() {
            @Override
            public void onSuccess(ArrayList<PayChannelData> datas) {
                // Empties the old list object before the field is pointed at the new server list.
                channelList.clear();
                channelList = datas;
                showPayChannels(datas);
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(mContext, msg);
            }
        });
    }


    /**
     * 生成预支付订单
     */
    private void requestAlipayOrder() {
        // 支付宝支付参数
        Map<String, String> params = new TreeMap<>();
        // TreeMap keeps the keys sorted ("amount" before "userId"), so buildSignedParams gets them
        // in a stable order.
        params.put("amount", "" + selectedAmount);   // 金额
        params.put("userId", MyApplication.getUserId());

        // The signature is sent next to the same amount and userId, so the values passed to
        // getAlipayOrder must match those in params.
        String signStr = RequestParamBuilder.getInstance().buildSignedParams(mContext, params);
        HttpTask<AliPayBean> task = new HttpTask<AliPayBean>(mContext,
                RServices.getRequest(mContext).getAlipayOrder(selectedAmount, MyApplication.getUserId(),
                        signStr));
        task.handleErroResponse(new HttpTask.ResponseErroListener<AliPayBean>() {
            @Override
            public void onSuccess(AliPayBean aliPayBean) {
                // The order comes back encrypted in arg2, with arg1 feeding the key; if either is
                // missing, the method returns without a message.
                if (aliPayBean == null || aliPayBean.arg1 == null || aliPayBean.arg2 == null) {
                    return;
                }
                // The AES key is the first 16 characters of a digest over a fixed prefix, the
                // current API token and arg1; substring throws if the digest is shorter than 16
                // characters.
                String aesKey = DigestUtils.digest("YOUR_KEY_SALT" + MyApplication.getApiToken() + aliPayBean.arg1).substring(0, 16);
                // arg2 is hex-encoded ciphertext; the decrypted string is passed unchanged as the
                // Alipay order info.
                String orderInfo = AesUtils.decryptFromHex(aliPayBean.arg2, aesKey, "YOUR_AES_IV_HERE");
                payWithAlipay(orderInfo);
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(mContext, msg);
            }
        });
    }


    /**
     * Runs the Alipay SDK on a new thread, because PayTask.payV2 blocks until the user finishes or
     * leaves the Alipay flow, then posts the result map to payHandler for handling on the main
     * thread.
     */
    public void payWithAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                // The second argument asks the SDK to show its own loading indicator while it
                // calls out.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // Only what and obj are set; payHandler depends on obj being this result map.
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);

        payThread.start();
    }

    /**
     * Requests a WeChat app-pay order for selectedAmount with the same sorted, signed parameters
     * as the Alipay order, then passes the reply to startWechatPay, which also handles a null
     * reply.
     */
    private void requestWechatOrder() {
        // 微信支付参数
        Map<String, String> params = new TreeMap<>();
        params.put("amount", "" + selectedAmount);   // 金额
        params.put("userId", MyApplication.getUserId());

        String signStr = RequestParamBuilder.getInstance().buildSignedParams(mContext, params);
        HttpTask<WechatData> task = new HttpTask<WechatData>(mContext,
                RServices.getRequest(mContext).getWechatOrder(selectedAmount, MyApplication.getUserId(),
                        signStr));
        task.handleErroResponse(new HttpTask.ResponseErroListener<WechatData>() {
            @Override
            public void onSuccess(WechatData wechatData) {
                startWechatPay(wechatData);
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(mContext, msg);
            }
        });
    }
    /**
     * Requests mini-program launch data for the selected amount, signing only the amount, then
     * opens the mini program through the WeChat SDK. A null reply does nothing.
     */
    private void requestWechatSmallOrder() {
        Map<String, String> mParams = new TreeMap<>();
        mParams.put("amount", selectedAmount);
        HttpTask<WechatSmallData> task = new HttpTask<WechatSmallData>(mContext,
                RServices.getRequest(mContext).getWechatSmallOrder(selectedAmount,
                        RequestParamBuilder.getInstance().buildSignedParams(mContext, mParams)));
        task.handleErroResponse(new HttpTask.ResponseErroListener<WechatSmallData>() {
            @Override
            public void onSuccess(WechatSmallData data) {
                if (data != null) {
                    // Uses the appid from AppConfig, which startWechatPay overwrites, not a value
                    // from this response.
                    IWXAPI api = WXAPIFactory.createWXAPI(RechargeActivity.this, AppConfig.wxAppId);
                    if (!api.isWXAppInstalled()) {
                        ToastUtil.showSuccessNotice(RechargeActivity.this, "微信未安装");
                        return;
                    }
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = data.userName; // 填小程序原始id
                    // Adds "&imei=" plus the device id to the server path, so the server path is
                    // expected to carry a query string already.
                    req.path = data.path + "&imei=" + MyApplication.getInstance().getDeviceId(); //拉起小程序页面的可带参路径
                    req.miniprogramType = 0;// 正式版
                    api.sendReq(req);
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(mContext, msg);
            }
        });
    }

    private void fetchPayBackInfo() {

        Map<String, Object> mapParams = HttpParams.getRequestNetArrayMap(mContext);
        BaseTask<UserInfoEntity> aliPayTask = new BaseTask<>(mContext, RServices.get(mContext).getPayBackInfo(mapParams));
        aliPayTask.handleErrorResponse(new BaseTask.ResponseErrorListener<UserInfoEntity>() {

            @Override
            public void onSuccess(UserInfoEntity entity) {
                if (entity != null && entity.userinfo != null) {
                    UserInfo ui = MyApplication.getUserInfo();
                    ui.money = entity.userinfo.money;
                    MyApplication.setUserInfo(ui);
                }
            }

            @Override
            public void onFail(String msg) {
                showErrorToast(msg);
            }
        });
    }

    /**
     * Sets up the screen after binding: it starts the channel request, styles the header, shows
     * the record link and fills the balance and nickname from the cached UserInfo until
     * refreshUserBalance returns.
     */
    @Override
    protected void init() {
        StatusBarHelper.with(this)
                .darkFont(true)
                .apply();
        // Asynchronous; the header and user fields below are filled before any channel row
        // appears.
        loadPayChannels();
        frHeader.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        ivBack.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
        headerTvText.setText(getResources().getString(R.string.mb_recharge));
        headerTvText.setTextColor(getResources().getColor(R.color.color_333));
        if (tvSave != null) {
            tvSave.setVisibility(View.VISIBLE);
            tvSave.setText(getResources().getString(R.string.record));
        }
        userinfo_money.setText(MyApplication.getUserInfo().balance);
        mUserName.setText(MyApplication.getUserInfo().nickname);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showLoading4() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("正在提交...");
            progressDialog.setCancelable(true);
        }
        progressDialog.show();
    }

    private void hideLoading() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning from an external payment app, browser or WebView activity lands here, so the
     * balance is refetched each time the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshUserBalance();
    }

    /**
     * Handles the four bound buttons; confirm checks an amount is chosen and a throttle allows the
     * click, then sends the request down the path for payChannel.
     */
    @OnClick({R.id.tv_confirm, R.id.tv_save, R.id.tv_cancel, R.id.tv_recharge_agreement})
    public void onViewClicked(View view) {
        Intent mIntent;
        switch (view.getId()) {
            case R.id.tv_confirm:
                // "0" is the sentinel from the field default and from showWalletList when the old
                // amount is missing from a new tile list.
                if (selectedAmount.equals("0")) {
                    ToastUtil.showActivityToast(this, "请选择充值金额");
                    return;
                }
                // Taps inside the allowed interval are dropped silently, so one order request is
                // sent per burst of taps.
                if (!ActivityCleaner.isClickAllowed(1000)) {
                    return;
                }
                String msg = "";
                // SDK flows first ask the server for an order; the H5 and app paths only build a
                // URL from channelList, so they do nothing until the channel list has loaded.
                if (payChannel == 0) {
                    msg = "请选择支付方式";
                    ToastUtil.showActivityToast(this, msg);
                } else if (payChannel == channelWechatSmall) {
                    requestWechatSmallOrder();
                } else if (payChannel == channelWechat) {
                    requestWechatOrder();
                } else if (payChannel == channelAlipay) {
                    // Both Alipay paths need the Alipay app to resolve the alipays URI; otherwise
                    // only an install toast is shown.
                    if (isAlipayInstalled(this)) {
                        requestAlipayOrder();
                    } else {
                        msg = "请安装支付宝";
                        ToastUtil.showActivityToast(this, msg);
                    }
                } else if (payChannel == channelAlipayH5) {
                    if (isAlipayInstalled(this)) {
                        startH5PayByChannel(channelAlipayH5);
                    } else {
                        msg = "请安装支付宝";
                        ToastUtil.showActivityToast(this, msg);
                    }
                } else if (payChannel == channelWechatH5) {
                    openPayApp(channelWechatH5);
                } else if (payChannel == channelOther) {
                    openPayApp(channelOther);
                } else if (payChannel == channelVip) {
                    openPayApp(channelVip);
                }
                break;
            // tv_save shows the "record" label set in init and opens the recharge history page in
            // WebViewActivity.
            case R.id.tv_save:
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("url",
                        "https://h5.recharge.example:9445//rechargeRecord.html");
                startActivity(mIntent);
                break;

            case R.id.tv_cancel:
                finish();
                break;

            case R.id.tv_recharge_agreement:
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("url",
                        "https://h5.recharge.example:9445//recharge_agreement.html");
                mIntent.putExtra("fromRoom", false);
                startActivity(mIntent);
                break;
        }
    }

    /**
     * 刷新用户余额
     */
    private void refreshUserBalance() {
        // Sends userId and uid with the same value, then adds the signature to the same map.
        Map<String, Object> mParams = HttpParams.getRequestNetArrayMap(mContext);
        mParams.put("userId", MyApplication.getUserId());
        mParams.put("uid", MyApplication.getUserId());
        // The signature is computed before "signstr" is put in, so it covers only the base
        // parameters and the two user ids.
        String signStr = RequestParamBuilder.getInstance().buildSignedParams(mContext, mParams);
        mParams.put("signstr", signStr);
        BaseTask<UserInfo> task = new BaseTask<>(mContext, RServices.get
                (mContext).getUserInfoMine(mParams));
        task.handleErrorResponse(new BaseTask.ResponseErrorListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo entity) {
                if (entity != null) {
                    // The label is only updated when a balance came back and the view is still
                    // bound.
                    if (entity.balance != null && userinfo_money != null) {
                        userinfo_money.setText(entity.balance + "");
                    }
                    // Writes the new balance back to the shared UserInfo, so later screens and
                    // init read the refreshed value; a null balance is stored too.
                    UserInfo myInfo = MyApplication.getUserInfo();
                    myInfo.balance = entity.balance;
                    MyApplication.setUserInfo(myInfo);
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * 显示钱包列表
     */
    public void showWalletList() {
        // A fresh two-column vertical grid manager is set on every call, including reloads after a
        // channel switch.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecycler != null) {
            mRecycler.setLayoutManager(gridLayoutManager);
            mRecycler.setNestedScrollingEnabled(false);
        }
        // The first call creates the adapter over the current list and wires item taps to
        // selectWallet; later calls reuse it and only swap its data.
        if (null == walletAdapter) {
            walletAdapter = new WalletAdapter(R.layout.item_wallet, walletList, this);
            if (mRecycler != null) {
                mRecycler.setAdapter(walletAdapter);
                mRecycler.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        selectWallet(position);
                    }
                });
            }
        } else {
            // Keeps the user's amount if the new list has a tile with the same amount string. For
            // example, "30" stays selected if a tile's amount is "30", and otherwise
            // selectedAmount goes back to "0" so confirm asks again.
            if (walletList != null) {
                boolean hasSelect = false;
                for (int i = 0; i < walletList.size(); i++) {
                    if (selectedAmount.equals(walletList.get(i).amount)) {
                        walletList.get(i).is_select = true;
                        hasSelect = true;
                        break;
                    }
                }
                if (!hasSelect) {
                    selectedAmount = "0";
                }
            }
            walletAdapter.setNewData(walletList);
        }
    }

    /**
     * 选择钱包
     */
    public void selectWallet(int position) {
        // Clears every is_select flag before setting the tapped one, so at most one tile shows as
        // selected; the position comes from the adapter and must be within walletList.
        for (int i = 0; i < walletList.size(); i++) {
            walletList.get(i).is_select = false;
        }
        walletList.get(position).is_select = true;
        selectedAmount = walletList.get(position).amount;
        String paopao = walletList.get(position).paopao;
        walletAdapter.notifyDataSetChanged();
    }

    /**
     * 加载钱包列表
     */
    private void loadWallets() {
        // Requests the amount tiles for the current payChannel; each channel click and the end of
        // showPayChannels call this, so the tiles follow the channel choice.
        HttpTask<ArrayList<WalletEntity.ListBean>> task = new HttpTask<>(mContext,
                RServices.getRequest(mContext).getWallets(payChannel));
        task.handleErroResponse(new HttpTask.ResponseErroListener<ArrayList<WalletEntity.ListBean>>() {
            @Override
            public void onSuccess(ArrayList<WalletEntity.ListBean> datas) {
                // Replaces the list reference instead of copying into it, so showWalletList's
                // setNewData hands the adapter the new list.
                walletList = datas;
                showWalletList();
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showSuccessNotice(mContext, msg);
            }
        });
    }

    /**
     * 重置所有支付渠道按钮状态
     */
    public void resetPayChannelStyles() {
        // Puts the unselected background on all seven channel rows, VIP included; callers then
        // highlight the one they chose. Each row must be bound, since there are no null checks.
        llAliPay.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_color_8_bg));
        llWeChatPay.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_color_8_bg));
        llWeChatH5Pay.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_color_8_bg));
        llVipPay.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_color_8_bg));
        llOtherPay.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_color_8_bg));
        llAliPayH5.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_color_8_bg));
        llWechatSmallPay.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_color_8_bg));
    }

    /**
     * With sticky = true, a PaySuccessEvent posted before this subscriber registers is still
     * delivered once it does, so a WeChat payment that finishes while the screen is away still
     * leads to a balance refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onWxPaySuccess(PaySuccessEvent event) {
        refreshUserBalance();
    }

    /**
     * 加载页面
     */
    public void loadWebPage(String urlPath) {
        // 0 is fully transparent, so the layout behind the WebView shows through while the page
        // loads.
        webView.setBackgroundColor(0); // 设置背景色
        final Activity current = RechargeActivity.this;
        // The client keeps every navigation inside this WebView or hands it to Alipay; its return
        // value of true means the WebView never loads a URL on its own.
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                // Alipay scheme links go to the Alipay app through a VIEW intent; if starting it
                // throws, a dialog offers the download page instead.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {//支付宝支付
                    try {
                        current.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        //未安装支付宝客户端，提示用户下载
                        new android.app.AlertDialog.Builder(current)
                                .setMessage("未检测到⽀付宝客户端，请安装后重试。")
                                .setPositiveButton("⽴即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Opens the public Alipay download page in whatever app
                                        // handles VIEW for https links.
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        current.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    return true;
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                }
                // Any other scheme is consumed without loading, so links of other schemes go
                // nowhere.
                return true;
            }
        });

        // The pay page needs JavaScript and DOM storage to run; LOAD_NO_CACHE makes each load
        // fetch fresh order content.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);          //设置可以访问文件
        settings.setBuiltInZoomControls(true);      //设置支持缩放
        settings.setCacheMode(settings.LOAD_NO_CACHE);              //设置WebView缓存
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);       //设置定位启用
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(urlPath);
    }
}
