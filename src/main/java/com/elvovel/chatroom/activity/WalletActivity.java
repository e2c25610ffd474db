/*
 * Runs the wallet screen: it shows the user's balance and earnings, starts recharge payments
 * through the Alipay SDK or the WeChat SDK, and sends exchange and withdrawal taps through a
 * second-password check before opening a web page. A click sets operationType, and the network
 * callbacks that follow read that field to decide which page or dialog comes next. Alipay runs on
 * a worker thread and posts its result map to payHandler on the main thread, which refreshes the
 * balance on success. The balance and earnings are reloaded in each onResume, and the pay channel
 * URL is loaded once in init.
 */
package com.elvovel.chatroom.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.netease.nim.uikit.common.ToastHelper;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.WalletAdapter;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.chatroom.Activity.RoomActivity;
import com.elvovel.chatroom.entity.OrderEntity;
import com.elvovel.chatroom.entity.PayChannel;
import com.elvovel.chatroom.entity.PlaceOrderInfo;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.UserInfoEntity;
import com.elvovel.chatroom.entity.WalletEntity;
import com.elvovel.chatroom.entity.WalletToken;
import com.elvovel.chatroom.entity.WechatData;
import com.elvovel.chatroom.http.BaseModel;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.pay.PayResult;
import com.elvovel.chatroom.util.LoginChecker;
import com.elvovel.chatroom.util.NetworkUtils;
import com.elvovel.chatroom.util.RapidTapGuard;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.StateView;
import com.elvovel.chatroom.widget.dialog.ChooserDialog;
import com.elvovel.chatroom.widget.dialog.ConfirmDialog;
import com.elvovel.chatroom.widget.dialog.DialogClickListener;
import com.statusbar.immersion.StatusBarHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WalletActivity extends BaseGiftActivity implements TextWatcher, View.OnFocusChangeListener {
    /**
     * The message code the Alipay worker thread posts and payHandler switches on; sender and
     * receiver must use the same value or the result is dropped.
     */
    private static final int PAY_RESULT_MSG = 1;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.earnings_tv)
    TextView mEarniingTv;
    @BindView(R.id.paopao_total_tv)
    TextView mPaopaoTv;
    @BindView(R.id.et_coin)
    EditText mEtCoin;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_percentage)
    TextView mTvPercentage;
    @BindView(R.id.ll_tx)
    LinearLayout mLlTx;
    @BindView(R.id.tv_exchange)
    TextView mTvExchange;
    @BindView(R.id.earnings)
    TextView mTvEarnings;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_recharge_agreement)
    TextView mTvAgreement;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    private WalletEntity walletEntity;
    private WalletEntity.UserinfoBean userInfoBean;
    private WalletAdapter adapter;
    private String payChannelUrl;
    private int pageSize = 10;

    private boolean fromChatRoom;
    private boolean fromChatRoomGame;
    /**
     * Holds the failure code from the most recent second-password check.
     */
    private int errorCode = 0;
    /**
     * Which action started the password flow: -1 until a click sets it, 0 for the bill, 1 for
     * exchange, 2 for withdraw. Callbacks read it when the response arrives, so a later tap
     * overwrites it before an earlier response is handled.
     */
    private int operationType = -1;


    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * 支付回调
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_RESULT_MSG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the new balance is fetched from the server, not worked out
                        // locally.
                        refreshUserMoney();
                    } else {
                        showErrorToast("支付失败");
                    }
                    break;
            }
        }
    };

    /**
     * 检查二级密码
     */
    public void checkSecondPassword2() {
        // Asks the server about the user's second password. Success goes to
        // handleSecondPasswordCheck. On failure only code 207 is acted on; any other failure is
        // silent.
        Map<String, Object> arrayMap = HttpParams.getRequestNetArrayMap(mContext);
        arrayMap.put("userId", MyApplication.getUserId());
        // The signature is computed after userId is put, so it covers that parameter; anything
        // added after this line would not be signed.
        arrayMap.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, arrayMap));
        new HttpTask<>(mContext, RServices.get(mContext).checkSecondPassword(arrayMap)).
                handleCodeResponse(new HttpTask.ResponseCodeListener<BaseModel>() {

                    @Override
                    public void onSuccess(BaseModel obj) {
                        handleSecondPasswordCheck(obj);
                    }

                    @Override
                    public void onFail(String msg, int erroCode) {
                        errorCode = erroCode;
                        // With code 207, an exchange or withdraw tap (operationType 1 or 2) checks
                        // the stored "second_password" preference. Any other operationType goes
                        // straight to the settings screen.
                        if (errorCode == 207) {
                            if (operationType == 1 || operationType == 2) {
                                // When the preference is 1, the exchange page opens without a
                                // wallet token, even when the tap was a withdrawal. Otherwise the
                                // user is asked to confirm before going to the settings screen.
                                if (1 == SharedPrefsManager.getInstance().getInt("second_password")) {
                                    Intent it = new Intent(mContext, WebViewActivity.class)
                                            .putExtra("webUrl", "https://h5.wallet.example:9445/#/exchange")
                                            .putExtra("right", "兑换记录");
                                    startActivity(it);
                                } else {
                                    ConfirmDialog.showSetPasswordTip((Activity) mContext, new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            startActivity(new Intent(mContext, SecondPsdSettingActivity.class));
                                        }
                                    });
                                }
                            } else {
                                startActivity(new Intent(mContext, SecondPsdSettingActivity.class));
                            }
                        }
                    }
                });
    }

    /**
     * 检查支付密码
     */
    private void handleSecondPasswordCheck(BaseModel obj) {

        // The response body is not read. Exchange and withdraw ask for the password, and every
        // other operationType opens the password change screen.
        if (operationType == 1 || operationType == 2) {
            ConfirmDialog.showPasswordDialog((Activity) mContext, new ConfirmDialog.OnPasswordInputListener() {
                @Override
                public void onPasswordInput(String text) {
                    // The typed password goes to the server for checking, and only a token that
                    // comes back opens the wallet page.
                    verifySecondPassword(text);
                }
            });
        } else {
            startActivity(new Intent(mContext, SecondPsdChangeActivity.class));
        }
    }

    /**
     * 验证支付密码
     */
    public void verifySecondPassword(String password) {
        // Unlike checkSecondPassword2, no userId is added, so the signature covers the base
        // parameters plus the password.
        Map<String, Object> arrayMap = HttpParams.getRequestNetArrayMap(mContext);
        arrayMap.put("password", password);
        arrayMap.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, arrayMap));

        new HttpTask<>(mContext, RServices.get(mContext).toCheckConfirmPassword(arrayMap)).handleCodeResponse(new HttpTask.ResponseCodeListener<WalletToken>() {
            @Override
            public void onSuccess(WalletToken response) {
                handleWalletToken(response);
            }

            @Override
            public void onFail(String msg, int erroCode) {
                // Any failure, such as a wrong password, only shows the server's message, and the
                // dialog flow ends there.
                ToastUtil.showContextToast(mContext, msg);
            }
        });
    }

    /**
     * 处理钱包操作
     */
    private void handleWalletToken(WalletToken response) {
        // A null token ends the flow quietly, with no page and no message.
        if (response == null) {
            return;
        }
        // For an operationType other than 1 or 2, the intent carries only the token and no webUrl
        // or title.
        Intent it = new Intent(mContext, WebViewActivity.class);
        it.putExtra("walletToken", response.walletToken);
        if (1 == operationType) {
            it.putExtra("webUrl", "https://h5.wallet.example:9445/#/exchange");
            it.putExtra("title", "兑换");
            it.putExtra("right", "兑换记录");
            it.putExtra("walletToken", response.walletToken);
        } else if (2 == operationType) {
            it.putExtra("webUrl", "https://h5.wallet.example:9445//#/withdraw");
            it.putExtra("title", "提现");
            it.putExtra("right", "提现记录");
            it.putExtra("walletToken", response.walletToken);
        }
        startActivity(it);
    }

    /**
     * 检查提现通道
     */
    public void checkWithdrawChannel() {

        // Checks the withdrawal channel. This uses the error-only listener, so a failure gives
        // just a message and no code, unlike the password check.
        new HttpTask<>(mContext, RServices.get(mContext).checkChannel()).handleErroResponse(new HttpTask.ResponseErroListener<BaseModel>() {

            @Override
            public void onSuccess(BaseModel obj) {
                handleChannelCheck(obj);
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showContextToast(mContext, msg);
            }
        });
    }

    /**
     * 检查提现渠道
     */
    private void handleChannelCheck(BaseModel obj) {
        // Users whose stored preference is 1 go straight to the withdraw page without a token.
        // Everyone else goes through the password check, with operationType still 2 from the
        // click.
        if (1 == SharedPrefsManager.getInstance().getInt("second_password")) {
            startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("webUrl", "https://h5.wallet.example:9445//#/withdraw")
                    .putExtra("right", "提现记录"));
        } else {
            checkSecondPassword2();
        }
    }

    /**
     * 微信支付
     */
    private void startWechatPay(WechatData wechatData) {
        // A null order body means the server gave no WeChat parameters, so the user sees an error
        // and no request is sent.
        if (wechatData == null) {
            showErrorToast("获取订单失败！");
            return;
        }
        // The API object is tied to the app id that came with this order, and it is registered
        // under that same id before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, wechatData.appid);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showSuccessNotice(this, "微信未安装");
            return;
        }
        api.registerApp(wechatData.appid);
        PayReq request = new PayReq();
        request.appId = wechatData.appid;
        request.partnerId = wechatData.partnerid;
        request.prepayId = wechatData.prepayid;
        request.nonceStr = wechatData.noncestr;
        request.timeStamp = wechatData.timestamp;
        // A fixed package value, while every other field is copied from the server's order data.
        request.packageValue = "Sign=WXPay";
        request.sign = wechatData.sign;
        // The return value of sendReq is not checked, so a request the SDK refuses gives no
        // message here.
        api.sendReq(request);
    }

    /**
     * 获取订单数据
     */
    private void requestOrder(String payType, String id) {
        // Orders the recharge item given by id with the chosen pay type, "alipay" or "wxpay",
        // which handleOrder later matches against.
        Map<String, Object> arrayMap = HttpParams.getRequestNetArrayMap(this);
        arrayMap.put("ptype", payType);
        arrayMap.put("id", id);

        new BaseTask<>(mContext, RServices.get(mContext).getOrder(arrayMap)).handleErrorResponse(new BaseTask.ResponseErrorListener<OrderEntity>() {

            @Override
            public void onSuccess(OrderEntity response) {
                handleOrder(response);
            }

            @Override
            public void onFail(String msg) {
                showErrorToast(msg);
            }
        });
    }

    /**
     * 处理订单 获取相关参数 拉起支付
     */
    private void handleOrder(OrderEntity response) {
        // A missing order, or a pay type that is neither "alipay" nor "wxpay", is ignored without
        // any message.
        if (response != null && response.order != null) {
            PlaceOrderInfo orderInfo = response.order;
            if ("alipay".equals(orderInfo.getPaytype())) {
                payWithAlipay(orderInfo.alidata);
            } else if ("wxpay".equals(orderInfo.getPaytype())) {
                startWechatPay(orderInfo.getWxdata());
            }
        }
    }

    /**
     * 调起支付宝支付，结果交给payHandler处理
     */
    public void payWithAlipay(final String orderInfo) {
        // payV2 blocks until the payment UI finishes, so it runs on a new thread. The second
        // argument asks the SDK to show its loading UI.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(WalletActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // The result map travels in msg.obj, and payHandler casts it back to a Map.
                Message msg = new Message();
                msg.what = PAY_RESULT_MSG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 刷新用户金额
     */
    private void refreshUserMoney() {
        // No signature is added here; the default request parameters alone are sent.
        Map<String, Object> arrayMap = HttpParams.getRequestNetArrayMap(mContext);
        new BaseTask<>(mContext, RServices.get(mContext).getPayBackInfo(arrayMap)).handleErrorResponse(new BaseTask.ResponseErrorListener<UserInfoEntity>() {

            @Override
            public void onSuccess(UserInfoEntity obj) {
                handleUserInfoEntity(obj);
            }

            @Override
            public void onFail(String msg) {
                showErrorToast(msg);
            }
        });
    }

    /**
     * 处理用户信息实体
     */
    private void handleUserInfoEntity(UserInfoEntity obj) {
        // Updates only the money field of the app-wide user info and stores the object back, so
        // other screens see the new balance.
        if (obj != null && obj.userinfo != null) {
            UserInfo userInfo = MyApplication.getUserInfo();
            userInfo.money = obj.userinfo.money;
            MyApplication.setUserInfo(userInfo);

            // The response may arrive after the views are unbound, so the view is checked before
            // it is written to.
            if (mTvTotal != null) {
                mTvTotal.setText(obj.userinfo.money);
            }
        }
    }

    @Override
    protected void init() {
        StatusBarHelper.with(this)
                .statusBarDarkFont(true).init();

        // Both flags are read once here and used only in onBackPressed to decide where back leads.
        fromChatRoom = getIntent().getBooleanExtra("IS_FROM_CHAT_ROOM", false);
        fromChatRoomGame = getIntent().getBooleanExtra("IS_FROM_CHAT_ROOM_GAME", false);

        // Views are set up before loadPayChannel, which only fills payChannelUrl and touches no
        // view.
        initViews();
        loadPayChannel();
    }

    private void initViews() {
        // The state view wraps the scroll view, and mStateView is presumably a field of the base
        // class.
        mStateView = StateView.inject(mScrollView);
        // setFlags replaces the paint's existing flags with underline alone instead of adding it
        // to them.
        mTvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mEtCoin.addTextChangedListener(this);
        mEtCoin.setOnFocusChangeListener(this);
    }

    /**
     * 初始化充值列表，点击条目选择支付方式
     */
    private void initRecycler() {
        // Tapping a recharge row opens a chooser, and each option orders that row's id with its
        // own pay type.
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so the list scrolls along with the outer
        // NestedScrollView.
        mRecycler.setNestedScrollingEnabled(false);
        // The adapter starts with no data, so the list stays empty until data is set on it.
        adapter = new WalletAdapter(R.layout.item_wallet, null, this);
        mRecycler.setAdapter(adapter);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's data at the tapped position and must be a
                // WalletEntity.ListBean.
                final WalletEntity.ListBean item = (WalletEntity.ListBean) adapter.getData().get(position);
                ChooserDialog.show(mActivity, "支付宝支付", "微信支付", new DialogClickListener() {
                    @Override
                    public void onClick() {
                        requestOrder("alipay", item.id);
                    }
                }, new DialogClickListener() {
                    @Override
                    public void onClick() {
                        requestOrder("wxpay", item.id);
                    }
                });
            }
        });
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // Both userId and uid hold the same id, and both are put before signing so the signature
        // covers them.
        Map<String, Object> arrayMap = HttpParams.getRequestNetArrayMap(mContext);
        arrayMap.put("userId", MyApplication.getUserId());
        arrayMap.put("uid", MyApplication.getUserId());
        arrayMap.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, arrayMap));
        new BaseTask<>(mContext, RServices.get(mContext).getUserInfoMine(arrayMap)).handleErrorResponse(new BaseTask.ResponseErrorListener<UserInfo>() {

            @Override
            public void onSuccess(UserInfo category) {
                handleUserInfo(category);
            }

            // A failure leaves the old balance and earnings on screen with no message.
            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * 处理用户信息
     */
    private void handleUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            if (userInfo.balance != null) {
                if (mPaopaoTv != null)
                    mPaopaoTv.setText("" + userInfo.balance);
            }
            // Earnings are rounded down to a whole number. "12.7" floors to 12.0 and shows "12",
            // and "-1.5" shows "-2". Null or "0.0" shows "0". Text that will not parse leaves the
            // old value on screen.
            if (userInfo.earnings != null && !"0.0".equals(userInfo.earnings)) {
                double floor = 0;
                try {
                    floor = Math.floor(Double.parseDouble(userInfo.earnings));
                    if (mEarniingTv != null)
                        mEarniingTv.setText("" + (int) floor);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                if (mEarniingTv != null)
                    mEarniingTv.setText("0");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the event bus; onDestroy unregisters it from the default
        // EventBus.
        registerEventBus(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume refreshes the balance and earnings each time the user returns from
        // a recharge, exchange or web page.
        loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from the chat room, back starts RoomActivity again instead of
        // popping the stack. If it was opened from the room game, the application flag
        // fromRoomGame is set first.
        if (fromChatRoom) {
            if (fromChatRoomGame) {
                MyApplication.getInstance().fromRoomGame = true;
            }
            startActivity(new Intent(mContext, RoomActivity.class));
            overridePendingTransition(R.anim.anim_close_enter, R.anim.anim_slide_out);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wallet;
    }


    @OnClick({R.id.header_back, R.id.tv_recharge_agreement, R.id.tv_money, R.id.rl_withdraw
            , R.id.rechage_yingfu_tv, R.id.cash_money_tv, R.id.exchange_yingfu_tv, R.id.tv_bill})
    public void onViewClicked(View view) {
        // Cases that return handle everything themselves. Cases that break have set intent, which
        // is started at the end. default returns, so a null intent is never started.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_bill:
                // Bill goes through the password check with operationType 0, which leads to the
                // change screen or the settings screen.
                operationType = 0;
                checkSecondPassword2();
                return;
            case R.id.cash_money_tv:
                // When getYounthPassword returns a non-empty string, withdrawal is refused with a
                // toast, and exchange and recharge below are refused the same way.
                if (!MyApplication.getInstance().getYounthPassword().equals("")) {
                    ToastUtil.showActivityToast(this, "青少年模式不可提现");
                    return;
                }
                operationType = 2;
                // A rapid repeat tap or no network makes the tap do nothing, with no message.
                if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext)) {
                    // Only authState 2 may withdraw; any other value gets the toast that the
                    // account is not verified.
                    if (MyApplication.getUserInfo().authState == 2) {
                        checkWithdrawChannel();
                    } else {
                        ToastHelper.showToastLong(mContext, "未实名制认证，无法提现");
                    }
                }
                return;
            case R.id.rechage_yingfu_tv:
                if (!MyApplication.getInstance().getYounthPassword().equals("")) {
                    ToastUtil.showActivityToast(this, "青少年模式不可充值");
                    return;
                }
                intent = new Intent(WalletActivity.this, RechargeActivity.class);
                break;
            case R.id.exchange_yingfu_tv:
                if (!MyApplication.getInstance().getYounthPassword().equals("")) {
                    ToastUtil.showActivityToast(this, "青少年模式不可兑换");
                    return;
                }
                if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext)) {
                    operationType = 1;
                    checkSecondPassword2();
                }
                return;
            case R.id.header_back:
                onBackPressed();
                return;
            case R.id.tv_money:
                // This opens the chat room package's WebViewActivity with the "url" key, while the
                // other pages use "webUrl".
                intent = new Intent(this, com.elvovel.chatroom.chatroom.Activity.WebViewActivity.class);
                intent.putExtra("url", "https://h5.wallet.example:9445//profitDetailed.html");
                break;
            case R.id.tv_recharge_agreement:
                // With no wallet data, or no user info in it, the agreement tap does nothing.
                if (walletEntity == null || walletEntity.userinfo == null) return;
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webUrl", walletEntity.userinfo.xieyi);
                break;
            case R.id.rl_withdraw:
                if (!LoginChecker.checkLogin((Activity) mContext)) {
                    return;
                }
                // A shouji value of "0" shows the bind-phone dialog. Any other value opens
                // myprofit_url in an outside viewer if it is set.
                if (!"0".equals(MyApplication.getUserInfo().shouji)) {
                    if (walletEntity != null && walletEntity.myprofit_url != null) {
                        Uri uri = Uri.parse(walletEntity.myprofit_url);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                } else {
                    ConfirmDialog.show((Activity) mContext, "您还没有绑定手机号，请先绑定手机号", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(mContext, BindMobileActivity.class));
                        }
                    });
                }
                return;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


    /**
     * 加载支付通道
     */
    public void loadPayChannel() {
        // Loads the pay channel. A failure is ignored, so payChannelUrl keeps its earlier value,
        // null at first.
        Map<String, Object> arrayMap = HttpParams.getRequestNetArrayMap(mContext);
        arrayMap.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, arrayMap));
        new HttpTask<>(mContext, RServices.get(mContext).getPayChannel(arrayMap)).handleErroResponse(new HttpTask.ResponseErroListener<PayChannel>() {


            @Override
            public void onSuccess(PayChannel response) {
                handlePayChannel(response);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    private void handlePayChannel(PayChannel response) {
        // A null response or null URL leaves the field as it was.
        if (response != null && response.getUrl() != null) {
            payChannelUrl = response.getUrl();
        }
    }

    /**
     * 判断触摸点是否在EditText之外
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch falls outside its
        // bounds in window coordinates. The bounds are strict, so a touch exactly on an edge
        // counts as outside. With left 40, top 300, width 200 and height 50, a touch at (100, 400)
        // is outside because 400 is not below 350.
        boolean flag = false;
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                flag = false;
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 点击输入框外部时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden once per tap and not on each move
        // event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // v cannot be null here, because the check above returns true only for an
                // EditText.
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The event always goes on to super, so the tap still reaches the view under it after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(event);
    }
}
