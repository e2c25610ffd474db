/*
 * Shows the signed-in user's message list with pull-to-refresh and paging, and lets the user reply
 * to a message or mark all messages read. The page field drives loadMessages: page 1 replaces the
 * adapter data and higher pages append to it, and onRefresh, onLoadMore and the two EventBus
 * handlers set page before each load. Replying takes two steps: a tv_reply tap stores
 * selectedPosition, replyToUnid and replyToFid and opens a shared CommentDialog, whose submit
 * returns through onSubmit to sendComment, which reads that stored state. Login state from
 * MyApplication decides whether a load runs or a login prompt is shown instead.
 */
package com.elvovel.chatroom.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.MessageAdapter;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.entity.CommentData;
import com.elvovel.chatroom.entity.MessageList;
import com.elvovel.chatroom.entity.event.LoginSuccessEvent;
import com.elvovel.chatroom.entity.event.MessageEvent;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.LoginChecker;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.widget.EmptyView;
import com.elvovel.chatroom.widget.SpaceItemDecoration;
import com.elvovel.chatroom.widget.StateView;
import com.elvovel.chatroom.widget.dialog.BindMobileDialog;
import com.elvovel.chatroom.widget.dialog.CommentDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends HeaderActivity implements CommentDialog.OnSubmitListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fl_container)
    LinearLayout mFrameLayout;

    /**
     * Next page to request; it is reset to 1 for every full reload, raised before a load-more and
     * lowered again if that load fails.
     */
    private int page = 1;
    private CommentDialog commentDialog;
    private MessageAdapter adapter;
    /**
     * Index into the adapter data of the message being replied to; set on a tv_reply tap and read
     * later in sendComment.
     */
    private int selectedPosition;
    /**
     * unid of the author being replied to; together with replyToFid it decides whether the post
     * carries a reply parameter.
     */
    private String replyToUnid;

    private String replyToFid;

    /**
     * Fetches the current page using the shared request params plus page. Both callbacks first
     * switch the state view back to content; on success, page 1 replaces the list and ends the
     * refresh, later pages append and end the load-more, and HenpiUtil then sets the load-more
     * state from hasNextPage.
     */
    private void loadMessages() {
        Map<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("page", String.valueOf(page));
        BaseTask<MessageList> task = new BaseTask<>(mContext, RServices.get(mContext).getMessageList(params));
        task.handleErrorResponse(new BaseTask.ResponseErrorListener<MessageList>() {
            @Override
            public void onFail(String errorMsg) {
                mStateView.showContent();
                // A failed first page swaps in the empty view with a retry; a failed later page
                // undoes the page++ from onLoadMore, so failing page 3 leaves page at 2 and the
                // next attempt asks for page 3 again.
                if (page == 1) {
                    initHeader();
                } else {
                    page--;
                    mSmartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(MessageList response) {
                mStateView.showContent();
                if (page == 1) {
                    adapter.setNewData(response.list);
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    adapter.addData(response.list);
                    mSmartRefreshLayout.finishLoadMore();
                }
                HenpiUtil.getInstance().setRefreshState(mSmartRefreshLayout, response.hasNextPage);
            }
        });
    }

    /**
     * Posts the text typed in the dialog as a reply to the message at selectedPosition, so that
     * field must already hold a valid index; when adapter is null nothing is sent.
     */
    private void sendComment(String comment) {
        if (adapter != null) {
            MessageList.ListBean bean = adapter.getData().get(selectedPosition);
            String type = null;
            // Maps the message's numeric type to a request code: 1 to dz, 2 to zxb, 3 to scj, 4 to
            // yyb; any other value leaves type null.
            switch (bean.type) {
                case 1:
                    type = "dz";
                    break;
                case 2:
                    type = "zxb";
                    break;
                case 3:
                    type = "scj";
                    break;
                case 4:
                    type = "yyb";
                    break;
            }
            Map<String, String> params = HttpParams.getRequestNetHashMap(mContext);
            params.put("zid", bean.mainid);
            params.put("fid", bean.plid);
            params.put("content", comment);
            params.put("type", type);
            // The reply parameter is added only when there is a reply target whose fid is not "0":
            // fid "0" posts without it and later shows the second toast, while fid "12" adds it
            // and shows the first toast.
            if (replyToUnid != null && !"0".equals(replyToFid)) {
                params.put("reply", replyToUnid);
            }
            BaseTask<CommentData> task = new BaseTask<>(mContext, RServices.get(mContext).postComment(params));
            task.handleErrorResponse(new BaseTask.ResponseErrorListener<CommentData>() {
                @Override
                public void onFail(String errorMsg) {
                    showErrorToast(errorMsg);
                    if (commentDialog != null) {
                        commentDialog.dismiss();
                    }
                }

                @Override
                public void onSuccess(CommentData response) {
                    // A response without pl shows no toast and leaves the dialog open.
                    if (response == null || response.pl == null) {
                        return;
                    }
                    if (replyToUnid != null && !"0".equals(replyToFid)) {
                        showSuccessToast("回复成功");
                    } else {
                        showSuccessToast("评论成功");
                    }
                    if (commentDialog != null) {
                        commentDialog.clearContent();
                        commentDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Asks the server to mark every message read; only code "200" counts as success, after which
     * the list reloads from page 1 to show the new state.
     */
    private void markAllRead() {
        Map<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        BaseTask<BaseEntity> task = new BaseTask<BaseEntity>(mContext, RServices.get(mContext).readAllMsg(params), true);
        task.handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                if (baseEntity.getCode().equals("200")) {
                    showSuccessToast("已读成功");
                    page = 1;
                    loadMessages();
                } else {
                    showErrorToast(baseEntity.getMessage());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                showErrorToast(errorMsg);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for LoginSuccessEvent and MessageEvent; the matching unregister is in
        // onDestroy.
        registerEventBus(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    /**
     * Runs on the main thread after a login event: when signed in it reloads from page 1 behind
     * the loading view, otherwise it shows the login prompt whose retry opens LoginActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent event) {
        if (MyApplication.isLoggedIn()) {
            page = 1;
            mStateView.showLoading();
            loadMessages();
        } else {
            mStateView.showEmpty(new StateView.RetryListener() {
                @Override
                public void onRetry() {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }, "登录才能查看消息哦~");
        }
    }


    /**
     * Swaps in the no_data_center empty layout with a retry that shows loading and reloads page 1;
     * loadMessages calls this when the first page fails.
     */
    public void initHeader() {
        mStateView.setEmptyResource(R.layout.no_data_center);
        mStateView.showEmpty(new StateView.RetryListener() {
            @Override
            public void onRetry() {
                mStateView.showLoading();
                page = 1;
                loadMessages();
            }
        });
    }

    @Override
    protected void setupHeader(TextView headerText, ImageView headerBack, ImageView headerRight) {
        headerText.setText("评论");
        // Adds a text button to the rl_header_50 layout, reusing headerRight's layout params so
        // that it takes the same slot; its click requires login before markAllRead runs.
        TextView readView = new TextView(mContext);
        readView.setText("全部已读");
        readView.setGravity(Gravity.CENTER);
        // 0xFFFF6864 is an opaque ARGB colour, and setTextSize(15) is measured in sp.
        readView.setTextColor(0xFFFF6864);
        readView.setTextSize(15);
        readView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginChecker.checkLogin((Activity) mContext)) {
                    return;
                }
                markAllRead();
            }
        });
        ViewGroup parent = (ViewGroup) findViewById(R.id.rl_header_50);
        parent.addView(readView, headerRight.getLayoutParams());
    }

    @Override
    public void onSubmit(String comment) {
        sendComment(comment);
    }

    /**
     * autoRefresh plays the refresh animation and calls onRefresh, which loads page 1; signed-out
     * users see the login prompt instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshMsg(MessageEvent event) {
        if (MyApplication.isLoggedIn()) {
            page = 1;
            mSmartRefreshLayout.autoRefresh();
        } else {
            mStateView.showEmpty(new StateView.RetryListener() {
                @Override
                public void onRetry() {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }, "登录才能查看消息哦~");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_message;
    }

    @Override
    protected void init() {

        MobclickAgent.onEvent(mContext, "message_init", "消息初始化");
        // mStateView must be injected before any load, because both loadMessages callbacks use it.
        mStateView = StateView.inject(mFrameLayout);
        if (!MyApplication.isLoggedIn()) {
            mStateView.showEmpty(new StateView.RetryListener() {
                @Override
                public void onRetry() {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }, "登录才能查看消息哦~");
        } else {
            mStateView.showLoading();
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Starts with no data; the first successful page-1 load fills it through setNewData.
        adapter = new MessageAdapter(null);
        mRecycler.setAdapter(adapter);
        adapter.setEmptyView(new EmptyView(mContext, "暂无消息"));
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // Handles taps on child views inside a row: the avatar opens that user's PersonActivity
        // unless it is the current user, and tv_reply opens the reply dialog once several checks
        // pass.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MessageList.ListBean bean = MessageActivity.this.adapter.getData().get(position);
                if (!LoginChecker.checkLogin((Activity) mContext)) {
                    return;
                }
                if (view.getId() == R.id.iv_pic) {
                    if (!bean.unid.equals(MyApplication.getUserUnid())) {
                        Intent intent = new Intent(mContext, PersonActivity.class);
                        intent.putExtra("OTHER_USER_ID", bean.unid);
                        mContext.startActivity(intent);
                    }
                } else if (view.getId() == R.id.tv_reply) {
                    // Deleted messages stop here with an error toast, and users whose shouji is
                    // "0" get BindMobileDialog instead of the reply dialog.
                    if ("yes".equals(bean.isdel)) {
                        showErrorToast("该评论已经被删除啦~");
                        return;
                    }
                    if ("0".equals(MyApplication.getUserInfo().shouji)) {
                        new BindMobileDialog().show(getSupportFragmentManager(), null);
                        return;
                    }
                    selectedPosition = position;
                    // One CommentDialog is created on first use and reused for every reply; only
                    // its hint and the stored reply target change from tap to tap.
                    if (commentDialog == null) {
                        commentDialog = new CommentDialog(mContext);
                        commentDialog.setOnSubmitListener(MessageActivity.this);
                    }
                    commentDialog.setHint("回复" + bean.nickname + ":");
                    replyToUnid = bean.unid;
                    replyToFid = bean.fid;
                    commentDialog.show();
                }
            }
        });
        // Signed-out users send no request here; the list is loaded later by LoginSuccess.
        if (MyApplication.isLoggedIn()) {
            loadMessages();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadMessages();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is raised before the request, and loadMessages lowers it again if the request
        // fails.
        page++;
        loadMessages();
    }

}
