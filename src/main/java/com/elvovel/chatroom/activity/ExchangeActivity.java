/*
 * Shows a two-column grid of exchange options with exactly one item selected at a time. The items
 * are built locally in initData as five identical entries. initViews wires taps to selectItem,
 * which clears every flag, sets the tapped one and redraws. requestOrder and refreshBalance send
 * parameterised requests and show a toast on failure. refreshBalance copies only the returned
 * money into the stored user info. The header's cancel button closes the screen.
 */
package com.elvovel.chatroom.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.statusbar.helper.StatusBarHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.WalletExchangeAdapter;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.entity.OrderEntity;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.UserInfoEntity;
import com.elvovel.chatroom.entity.WalletEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExchangeActivity extends BaseGiftActivity {

    /**
     * The loop in initData counts from 1, so the value 1 marks the first item built, which sits at
     * index 0 of exchangeItems.
     */
    private static final int DEFAULT_POSITION = 1;

    private static final int MAX_COUNT = 3;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private WalletExchangeAdapter exchangeAdapter;

    private WalletEntity.UserinfoBean userInfo;
    private ProgressDialog progressDialog;

    /**
     * The same list instance is handed to the adapter, so selectItem's in-place flag changes are
     * what the adapter draws.
     */
    List<WalletEntity.ListBean> exchangeItems = new ArrayList<>();

    /**
     * Sends ptype and id with the common request parameters. A successful response is ignored; on
     * failure the message is shown as a toast.
     */
    private void requestOrder(String ptype, String id) {
        Map<String, String> map = HttpParams.getRequestNetArrayMap(this);
        map.put("ptype", ptype);
        map.put("id", id);
        new BaseTask<>(mContext, RServices.get(mContext).getOrder(map)).handleErrorResponse(new BaseTask.ResponseErrorListener<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity obj) {
            }

            @Override
            public void onFail(String msg) {
                showErrorToast(msg);
            }
        });
    }

    private void initData() {
        // Runs for i = 1 through 5, giving five items with the same title. Only the one built when
        // i equals DEFAULT_POSITION starts selected.
        for (int i = 1; i < 6; i++) {
            WalletEntity.ListBean bean = new WalletEntity.ListBean();
            bean.title = "20 蓝音符";
            if (i == DEFAULT_POSITION) {
                bean.is_select = true;
            } else {
                bean.is_select = false;
            }

            exchangeItems.add(bean);
        }

    }

    /**
     * On success it overwrites only money in the stored user info and saves it back; a null
     * response or userinfo leaves the stored info untouched.
     */
    private void refreshBalance() {
        Map<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
        new BaseTask<>(mContext, RServices.get(mContext).getPayBackInfo(map)).handleErrorResponse(new BaseTask.ResponseErrorListener<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity response) {
                if (response != null && response.userinfo != null) {
                    UserInfo userInfo = MyApplication.getUserInfo();
                    userInfo.money = response.userinfo.money;
                    MyApplication.setUserInfo(userInfo);
                }
            }

            @Override
            public void onFail(String msg) {
                showErrorToast(msg);
            }
        });
    }

    private void showProgress() {
        // The dialog is created once and then reused; it can be cancelled by the user.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("正在提交...");
            progressDialog.setCancelable(true);
        }
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    public void initViews() {
        initData();
        // GridLayoutManager extends LinearLayoutManager, so this is a vertical grid with two
        // columns.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setNestedScrollingEnabled(false);
        exchangeAdapter = new WalletExchangeAdapter(R.layout.wallet_exchange_item, exchangeItems, this);
        mRecycler.setAdapter(exchangeAdapter);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<WalletEntity.ListBean> items = adapter.getData();
                WalletEntity.ListBean item = items.get(position);
                selectItem(position);
            }
        });
    }

    /**
     * Keeps a single selection: every flag is cleared, then one is set, and the whole list is
     * redrawn. For example, tapping index 3 after index 0 leaves only index 3 selected. A position
     * outside the list throws IndexOutOfBoundsException.
     */
    public void selectItem(int position) {
        for (int i = 0; i < exchangeItems.size(); i++) {
            exchangeItems.get(i).is_select = false;
        }
        exchangeItems.get(position).is_select = true;
        exchangeAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_exchange_yinfu;
    }

    @Override
    protected void init() {
        headerTvText.setText("蓝音符兑换");
        // The save button is hidden here, so its StrategyActivity branch cannot be reached from
        // the visible header.
        tvSave.setVisibility(View.GONE);

        initViews();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.with(this).statusBarDarkFont(true).navigationBarDarkFont(true).init();

        // Binds the annotated fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_save, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                startActivity(new Intent(mContext, StrategyActivity.class));
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

}
