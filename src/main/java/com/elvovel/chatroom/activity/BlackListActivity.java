/*
 * Shows the IM SDK's blacklist as a one-column list and lets each entry be removed. init sets the
 * title, builds the adapter over the shared blackListInfos list and fills it from
 * FriendService.getBlackList, resolving each account through the UI kit's user info provider. A
 * child click in a row asks the SDK to remove that account and drops the row on success;
 * pull-to-refresh clears the list and loads it again.
 */
package com.elvovel.chatroom.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.statusbar.helper.StatusBarHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.BlackListAdapter;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.entity.BlackListInfo;
import com.elvovel.chatroom.entity.HomeChannelListBean;
import com.elvovel.chatroom.widget.dialog.PasswordDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单
 */
public class BlackListActivity extends BaseGiftActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_center_tv)
    TextView titleCenterTv;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;


    PasswordDialog loadingDialog;
    private int pageIndex;
    HomeChannelListBean channelListBean;
    private String keyword = "";

    private BlackListAdapter adapter;
    /**
     * Shared with the adapter by reference: loadBlackList and the removal callback change it
     * directly and then notify the adapter.
     */
    private List<BlackListInfo> blackListInfos = new ArrayList<>();


    @OnClick(R.id.back_iv)
    void onGoBack() {
        finish();
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_recommend_list_layout;
    }

    @Override
    protected void init() {
        StatusBarHelper.with(this).setDarkFont(true).init();
        titleCenterTv.setText(getResources().getString(R.string.room_black_list));
        initRecyclerView();
        loadBlackList();
    }

    private void initRefresh() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (blackListInfos != null) {
                    blackListInfos.clear();
                }
                loadBlackList();
            }
        });

    }

    protected void initRecyclerView() {

        adapter = new BlackListAdapter(R.layout.item_black_list, blackListInfos);
        // A GridLayoutManager with one span lays rows out as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        View emptyView = View.inflate(mContext, R.layout.activity_no_data_empty, null);
        // Load-more is off because the whole blacklist comes back from one local call.
        refreshLayout.setEnableLoadMore(false);
        // The empty view shows whenever blackListInfos has no entries, including when every
        // account was skipped for lacking user info.
        adapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes blackListInfos directly, which works because the adapter was
                // built on this same list.
                final BlackListInfo clickedInfo = blackListInfos.get(position);
                String account=clickedInfo.getAccount();

                // Removal is asynchronous; on success the captured object is removed rather than
                // the position, so the row that was tapped is the one dropped.
                NIMClient.getService(FriendService.class).removeFromBlackList(account).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        ToastHelper.showToast(BlackListActivity.this,"移出黑名单成功");
                        blackListInfos.remove(clickedInfo);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastHelper.showToast(BlackListActivity.this,"移出黑名单失败，错误码："+code);
                    }

                    // Exceptions produce no toast and the row stays in the list.
                    @Override
                    public void onException(Throwable exception) {

                    }
                });

            }

        });

        initRefresh();
    }

    /**
     * Appends to blackListInfos without clearing it, which is why the refresh listener clears
     * first. Accounts whose user info the provider returns as null go to unknownList and get no
     * row.
     */
    public void loadBlackList() {
        List<String> blacks =
                NIMClient.getService(FriendService.class).getBlackList();
        List<String> unknownList = new ArrayList<>();
        for (String account : blacks) {
            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
            if (userInfo == null) {
                unknownList.add(account);
                continue;
            }
            BlackListInfo blackListInfo = new BlackListInfo();
            blackListInfo.setAccount(userInfo.getAccount());
            blackListInfo.setAvator(userInfo.getAvatar());
            blackListInfo.setNickName(userInfo.getName());
            blackListInfos.add(blackListInfo);
        }
        // Ends the pull indicator; this also runs on the first load from init, when no refresh is
        // in progress.
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
    }


}
