/*
 * Shows the emoji packages as a three-column grid that the user can pull to refresh. initHeader
 * fetches the list and fills the adapter. A tap on a package that needs payment checks login, then
 * compares the user's balance with the price. If the balance is too low, it offers to open
 * recharge. Otherwise it asks to confirm and then buys. After a purchase or a default-emoji
 * update, initHeader runs again so the grid shows the server's current state.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.EmojiListAdapter;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.entity.EmojiPackageEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.LoginChecker;
import com.elvovel.chatroom.widget.dialog.ConfirmDialog;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EmojiPackageActivity extends HeaderActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created with no data; its contents come only from initHeader's successful responses.
     */
    private EmojiListAdapter emojiAdapter;

    /**
     * Must run before initHeader, because initHeader's success callback writes into emojiAdapter.
     */
    private void initViews() {
        swipeRefreshLayout.setOnRefreshListener(this);
        emojiAdapter = new EmojiListAdapter(R.layout.item_emoji_list, null);
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecycler.setAdapter(emojiAdapter);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<EmojiPackageEntity.ListBean> favs = adapter.getData();
                // A tap that arrives while the adapter holds no data does nothing, so
                // get(position) is never reached on an empty list.
                if (favs == null || favs.size() <= 0) {
                    return;
                }
                final EmojiPackageEntity.ListBean item = favs.get(position);
                // Only items whose getIsneedsf is exactly "yes" react to a tap; any other value,
                // or null, makes the tap do nothing.
                if (item.getIsneedsf() != null && item.getIsneedsf().equals("yes")) {
                    // If checkLogin returns false, nothing further happens; the balance is not
                    // read and no dialog is shown.
                    if (!LoginChecker.checkLogin(mActivity))
                        return;
                    // Both strings are parsed as ints, so a non-numeric value throws
                    // NumberFormatException here. For example, a balance of "5" and a getSfbi of
                    // "10" gives 5 < 10, which leads to the recharge prompt; "10" and "10" leads
                    // to the purchase confirmation.
                    if (Integer.parseInt(MyApplication.getUserInfo().money) < Integer.parseInt(item.getSfbi())) {
                        ConfirmDialog.show(EmojiPackageActivity.this, "您的皮蛋不够了，要充值吗？", new ConfirmDialog.ConfirmListener() {

                            @Override
                            public void onConfirm() {
                                mContext.startActivity(new Intent(mContext, RechargeListActivity.class));
                            }
                        });
                    } else {
                        ConfirmDialog.show(EmojiPackageActivity.this, "确认购买表情包吗？", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The purchase starts only after the user confirms; dismissing the
                                // dialog sends nothing.
                                buyEmoji(item.getId());
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * Sends the package id as "etid". Whether it succeeds or fails, the list is reloaded, so the
     * grid never keeps stale state.
     */
    private void buyEmoji(String etid) {
        Map<String, String> map = new TreeMap<>();
        map.put("etid", etid);
        new BaseTask<>(this, RServices.get(this).buyFace(map)).handleResponse(new BaseTask.ResponseListener<String>() {
            @Override
            public void onSuccess(String obj) {
                initHeader();
            }

            @Override
            public void onFail() {
                initHeader();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_emoji_package;
    }

    @Override
    protected void init() {
        initViews();
        // Called after initViews, so the adapter exists before the first response arrives.
        initHeader();
    }

    @Override
    protected void setupHeader(TextView title, ImageView leftAction, ImageView rightAction) {
        title.setText("表情包");
    }

    /**
     * Fetches the package list with no parameters. Only a successful response replaces the data;
     * either outcome stops the refresh indicator.
     */
    public void initHeader() {
        TreeMap<String, String> map = new TreeMap<>();
        new BaseTask<>(this, RServices.get(this).getFaceType(map)).handleResponse(new BaseTask.ResponseListener<EmojiPackageEntity>() {

            @Override
            public void onSuccess(EmojiPackageEntity obj) {
                // Replaces the whole list rather than appending, so each pull-to-refresh shows
                // only the latest server list.
                emojiAdapter.setNewData(obj.getList());
                // The null check guards the case where the binding has already been cleared when
                // the response arrives.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onFail() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Sends the chosen type as "mr_biaoqing" through updateUserInfo, then reloads the package list
     * whatever the outcome.
     */
    public void setEmoji(String type) {
        Map<String, String> map = new TreeMap<>();
        map.put("mr_biaoqing", type);
        new BaseTask<>(mContext, RServices.get(mContext).updateUserInfo(map)).handleResponse(new BaseTask.ResponseListener<String>() {
            @Override
            public void onSuccess(String obj) {
                initHeader();
            }

            @Override
            public void onFail() {
                initHeader();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh simply re-runs initHeader, whose callbacks stop the spinner.
        initHeader();
    }
}
