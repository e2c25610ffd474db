/*
 * Shows a list of recharge packages fetched from the server and lets the user pay for one with
 * Alipay or WeChat Pay. onCreate inflates the layout, requests the list and wires up the ListView.
 * Every network reply reaches the UI through dataHandler, where code 0 carries the package list
 * and code 1 carries a message to toast. Tapping a row opens a chooser, createOrder asks the
 * server for an order of the chosen kind, and the reply is routed to startAlipay or
 * launchWechatPay. An Alipay result comes back through payHandler, and a status of 9000 leads to
 * confirmOrder, which fetches the new balance and stores it in MyApplication's user info.
 */
package com.elvovel.chatroom.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.RechargeAdapter;
import com.elvovel.chatroom.base.BaseActivity;
import com.elvovel.chatroom.entity.BaseDataEntity;
import com.elvovel.chatroom.entity.BaseListEntity;
import com.elvovel.chatroom.entity.RechargeEntity;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.WechatData;
import com.elvovel.chatroom.http.HttpVolleyRequest;
import com.elvovel.chatroom.pay.PayResult;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.util.UrlParamUtil;
import com.elvovel.chatroom.widget.dialog.ChooserDialog;
import com.elvovel.chatroom.widget.dialog.DialogClickListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RechargeListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backIv;
    private TextView titleTv;
    private TextView discTv;
    private ListView listView;
    /**
     * Shared by reference with the adapter, so dataHandler refills it in place with clear and
     * addAll rather than replacing it; the row index from a click indexes this list in
     * createOrder.
     */
    private ArrayList<RechargeEntity> rechargeList = new ArrayList<>();
    private RechargeAdapter adapter;

    /**
     * The code that startAlipay sets and payHandler checks; a message with any other code is
     * ignored.
     */
    private static final int PAY_RESULT_WHAT = 1;

    /**
     * Text shown in discTv once the list arrives. loadRechargeList overwrites it with the server's
     * title when one is sent; otherwise this text stays.
     */
    private String defaultTitle = "1元可兑换10皮蛋";

    /**
     * Receives the payV2 result map from the payment thread, so the follow-up runs on the main
     * thread, where this activity and its handler are created.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_RESULT_WHAT: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        confirmOrder();
                    } else {
                        ToastUtil.showSuccessNotice(RechargeListActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Code 0 means obj is the list of RechargeEntity to show, and code 1 means obj is a String to
     * toast. Returning false lets the Handler's own handleMessage run too, and that does nothing
     * here.
     */
    private Handler dataHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0: {
                    rechargeList.clear();
                    List<RechargeEntity> dataArray = (List<RechargeEntity>)message.obj;
                    rechargeList.addAll(dataArray);
                    // Messages are queued, so this runs after onCreate has finished and initViews
                    // has created the adapter; the null checks keep a stray message harmless
                    // anyway.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    if (discTv != null) {
                        discTv.setText(defaultTitle);
                    }
                    break;
                }
                case 1: {
                    String msg = (String)message.obj;
                    ToastUtil.showSuccessNotice(RechargeListActivity.this, msg);
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    });

    private void initViews() {
        backIv = findViewById(R.id.titleleft_iv);
        backIv.setOnClickListener(this);
        titleTv = findViewById(R.id.tv_title);
        titleTv.setText("充值");
        discTv = findViewById(R.id.tv_disc);
        listView = findViewById(R.id.listview);
        // The adapter holds rechargeList itself, which is why dataHandler only mutates that list
        // and then calls notifyDataSetChanged.
        adapter = new RechargeAdapter(this, R.layout.row_recharge, rechargeList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showPayChooser(position);
            }
        });
    }

    /**
     * position is captured by both listeners: the first button creates an order with ptype alipay,
     * the second with ptype wxpay.
     */
    private void showPayChooser(final int position) {
        ChooserDialog.show(mActivity, "支付宝支付", "微信支付", new DialogClickListener() {
            @Override
            public void onClick() {
                createOrder("alipay", position);
            }
        }, new DialogClickListener() {
            @Override
            public void onClick() {
                createOrder("wxpay", position);
            }
        });
    }

    /**
     * Hands a server-prepared order to the WeChat app. Only prepayid, noncestr, timestamp and sign
     * come from wxdata; the app id, partner id and package value are fixed here. The request is
     * sent only after the WeChat app is found and the app id is registered. The outcome of this
     * payment does not pass through payHandler.
     */
    private void launchWechatPay(final WechatData wxdata) {
        if (wxdata == null) {
            ToastUtil.showSuccessNotice(this, "获取订单失败！");
            return;
        }
        final String WechatId = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(this, WechatId);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showSuccessNotice(this, "微信未安装");
            return;
        }
        api.registerApp(WechatId);

        PayReq req = new PayReq();
        req.appId = WechatId;
        req.partnerId = "1234567";
        req.prepayId = wxdata.prepayid;
        req.nonceStr = wxdata.noncestr;
        req.timeStamp = wxdata.timestamp;
        req.packageValue = "Sign=WXPay";
        req.sign = wxdata.sign;
        api.sendReq(req);
    }

    /**
     * Asks the server to create an order for the package at position. The TreeMap keeps parameters
     * sorted by key, so the body holds id then ptype, for example {id=<package id>, ptype=wxpay}.
     * A position past the end, such as 5 in a list of 5, returns without a request.
     */
    private void createOrder(String payType, int position) {
        if (rechargeList == null || position >= rechargeList.size()) {
            return;
        }
        Map<String, String> params = new TreeMap<>();
        String orderUrl = "https://api.app.example:9443/pay/orderpay";
        params.put("ptype", payType);
        params.put("id", rechargeList.get(position).id);
        new HttpVolleyRequest<BaseDataEntity>(this).HttpVolleyRequestPost(orderUrl, params, BaseDataEntity.class, new Response.Listener<BaseDataEntity>() {
            @Override
            public void onResponse(BaseDataEntity response) {
                // ret "0" is success; any other ret sends the server's msg to dataHandler as a
                // toast. The order's own paytype, not the argument, picks the payment route, and a
                // missing order or alidata ends silently.
                if (response.ret.equals("0")) {
                    if (response.data.order == null) {
                        return;
                    }
                    if ("alipay".equals(response.data.order.getPaytype())) {
                        if (response.data.order.alidata != null) {
                            startAlipay(response.data.order.alidata);
                        }
                    } else if ("wxpay".equals(response.data.order.getPaytype())) {
                        launchWechatPay(response.data.order.getWxdata());
                    }
                } else {
                    Message message = dataHandler.obtainMessage();
                    message.what = 1;
                    message.obj = response.msg;
                    dataHandler.sendMessage(message);
                }
            }
        }, null);
    }

    /**
     * Runs after Alipay reports 9000. On ret "0" it copies only the money field from the reply
     * into the cached UserInfo and writes it back. Either a success text or the server's error
     * text is then shown through dataHandler code 1.
     */
    private void confirmOrder() {
        TreeMap<String, String> params = new TreeMap<>();
        String url = "https://api.app.example:9443/pay/order_callback";
        new HttpVolleyRequest<BaseDataEntity>(this).HttpVolleyRequestPost(url, params, BaseDataEntity.class, new Response.Listener<BaseDataEntity>() {
            @Override
            public void onResponse(BaseDataEntity response) {
                if ("0".equals(response.ret)) {
                    UserInfo userinfo = MyApplication.getUserInfo();
                    userinfo.money = response.data.userinfo.money;
                    MyApplication.setUserInfo(userinfo);
                    Message msg = dataHandler.obtainMessage();
                    msg.what = 1;
                    msg.obj = "支付成功";
                    dataHandler.sendMessage(msg);
                } else {
                    Message msg = dataHandler.obtainMessage();
                    msg.what = 1;
                    msg.obj = response.msg;
                    dataHandler.sendMessage(msg);
                }
            }
        }, null);
    }

    /**
     * Fetches the package list with an empty query map. A reply with ret "0" but a null or empty
     * list returns early, so the list, the title and discTv stay as they were and nothing is
     * shown.
     */
    private void loadRechargeList() {
        TreeMap<String, String> parameters = new TreeMap<>();
        String url = UrlParamUtil.appendQueryParams("https://api.app.example:9443/pay/recharge_list", parameters);
        new HttpVolleyRequest<BaseListEntity<RechargeEntity>>(this).HttpVolleyRequestGet(url, BaseListEntity.class, RechargeEntity.class, new Response.Listener<BaseListEntity<RechargeEntity>>() {
            @Override
            public void onResponse(BaseListEntity<RechargeEntity> response) {
                if (response.ret.equals("0")) {
                    if (response.data.list == null || response.data.list.size() <= 0) {
                        return;
                    }
                    // The title has to be set before the message is sent, because dataHandler
                    // reads defaultTitle when it handles code 0.
                    if (response.data.title != null) {
                        defaultTitle = response.data.title;
                    }
                    Message message = dataHandler.obtainMessage();
                    message.what = 0;
                    message.obj = response.data.list;
                    dataHandler.sendMessage(message);
                } else {
                    Message message = dataHandler.obtainMessage();
                    message.what = 1;
                    message.obj = response.msg;
                    dataHandler.sendMessage(message);
                }
            }
        }, null);
    }

    /**
     * 支付
     */
    public void startAlipay(final String orderInfo) {
        // payV2 waits for the payment flow to finish and returns its result map. It therefore runs
        // on a new thread, and its result is posted to payHandler instead of being handled here.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeListActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.titleleft_iv) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // The request goes out before initViews runs. This works because its result reaches the
        // views only through a queued dataHandler message.
        loadRechargeList();
        initViews();
    }
}
