/*
 * Lists the user's recent one-to-one chat sessions from the NIM SDK, and shows the session whose
 * from-account is "10000" in a separate header instead of as a list row. A full load runs on
 * start, on pull-to-refresh and on login. It clears recentContacts, queries the recent sessions,
 * and then queries each session's messages so the first message's remote extension can replace the
 * session's extension before the session is appended. The SDK observer registered in initData
 * handles changed sessions by moving them to the top of the same shared list. A tap opens a chat
 * either in a PrivateMsgChatFragment dialog or through HenpiUtil, depending on dialogMode; a long
 * press deletes a session and its history.
 */
package com.elvovel.chatroom.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.PrivateChatListAdapter;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.entity.event.AttenEvent;
import com.elvovel.chatroom.entity.event.ClickPrivateMsgItemEvent;
import com.elvovel.chatroom.entity.event.LoginSuccessEvent;
import com.elvovel.chatroom.entity.event.StartWindowEvent;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.widget.RecyclerViewNoBugLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One fragment serves two layouts. In normal mode it shows the system-notice header above the
 * list; in dialog mode it has no header and opens chats as a child dialog.
 */
public class MessageChildFragment extends BaseLoadingFragment {

    @BindView(R.id.rv_message)
    RecyclerView mRecycler;
    @BindView(R.id.message_child_empty_rl)
    RelativeLayout mEmptyRL;
    @BindView(R.id.private_msg_list_smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Holds the last "10000" session seen by a load or observer pass. It is only assigned, never
     * cleared, so it keeps the old session when a later pass finds none.
     */
    RecentContact noticeContact;
    private RelativeLayout systemMessageLayout;// 系统通知的lay
    private TextView systemNumText;// 系统通知的红点
    private TextView systemTitleText;// 系统通知的标题
    private TextView systemTipText;// 系统通知的提示文字 类型 content
    private TextView systemTimeText;// 系统通知最后消息时间 time

    /**
     * Built over recentContacts in initData. Callbacks change that list and then push the change
     * with notifyDataSetChanged or setNewData.
     */
    PrivateChatListAdapter adapter;
    List<RecentContact> recentContacts = new ArrayList<>();

    /**
     * Handler() binds to the looper of the thread that creates the fragment; insertRecentContact
     * posts its final setNewData through it.
     */
    private Handler handler = new Handler();
    /**
     * Read in initData to decide whether the header is added, so setDialogMode has to be called
     * before initData for the header choice to take effect.
     */
    boolean dialogMode = false;

    int totalUnreadCount;

    /**
     * Created lazily on the first item tap in dialog mode and reused for later taps;
     * onActivityResult forwards results to it.
     */
    PrivateMsgChatFragment privateChatFragment;

    public int systemIndex = -1;// 系统通知在会话列表中的位置，没有时为 -1
    /**
     * SDK callback for sessions that changed. It is registered in initData and removed in
     * onDestroy.
     */
    Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> rContacts) {
            // Null or empty batches change nothing: the header, list and unread total stay as they
            // were.
            if (rContacts == null || rContacts.size() <= 0) {
                return;
            }
            for (int i = 0; i < rContacts.size(); i++) {
                Map<String, Object> extentionKey = rContacts.get(i).getExtension();// 获取扩展的参数
                // Sessions already tagged "userEnjoyNotification" in their current extension are
                // skipped entirely, including the unread refresh below.
                if (extentionKey != null && extentionKey.containsKey("type")
                        && "userEnjoyNotification".equals(extentionKey.get("type")
                        .toString())) {
                    continue;
                }
                // Here the value is the SDK total across all sessions, as in loadRecentContacts.
                // The query callbacks read whichever value is current to
                // build StartWindowEvent(totalUnreadCount <= 0).
                MessageChildFragment.this.totalUnreadCount = NIMClient.getService(
                        MsgService.class).getTotalUnreadCount();
                // Reset on every kept session, so systemIndex equals i only during the "10000"
                // session's own iteration; any other session passes -1. For [A, 10000, B], A gets
                // -1, the system session gets 1, and B gets -1 again.
                systemIndex = -1;
                // 系统通知要单独写出来
                if ("10000"
                        .equals(rContacts.get(i).getFromAccount())) {
                    systemIndex = i;
                    noticeContact = rContacts.get(i);

                    // The red dot is hidden when the unread count is 0 and shows the exact count
                    // otherwise.
                    systemNumText.setVisibility(rContacts.get(i).getUnreadCount() == 0 ? View.GONE
                            : View.VISIBLE);// 小红点展示
                    systemNumText.setText(rContacts.get(i).getUnreadCount() + "");// 小红点展示的数字
                    systemTitleText.setText(rContacts.get(i).getFromNick());// 系统通知/聊天室消息
                    systemTipText.setText(rContacts.get(i).getContent());// 系统通知信息的提示语
                    systemTimeText.setText("" + TimeUtil.getTimeShowString(rContacts.get(i).getTime(), true));// 时间

                    // A non-negative position makes insertRecentContact leave the list alone and
                    // only check for a head-image notice, so the system session never becomes a
                    // row.
                    insertRecentContact(rContacts.get(i),
                            i == (rContacts.size() - 1), systemIndex);// 查询最近消息并插入到列表顶部
                } else {
                    // isLatest is true only for the last session in the batch, so only its query
                    // callback reposts setNewData once the list has been reordered.
                    insertRecentContact(rContacts.get(i),
                            i == (rContacts.size() - 1), systemIndex);// 查询最近消息并插入到列表顶部
                    // Runs at once with the list as it was before the query callback moves this
                    // session to the top. The reorder appears only after the last session's
                    // callback calls setNewData, or after another refresh of the adapter.
                    adapter.setNewData(recentContacts);
                    mEmptyRL.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_child;
    }

    /**
     * Logging in reloads the list from the SDK. Any other login state empties the shared list and
     * refreshes the adapter so no rows from the previous account remain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginAndLogout(final LoginSuccessEvent event) {
        if (MyApplication.isLoggedIn()) {
            loadRecentContacts();
        } else {
            if (recentContacts != null) {
                recentContacts.clear();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Has to be called before initData runs; after that, only the tap behaviour changes, because
     * the header decision has already been made.
     */
    public void setDialogMode(boolean dialogMode) {
        this.dialogMode = dialogMode;
    }

    /**
     * Order matters here. The header views are looked up before any load can write to them, the
     * adapter exists before callbacks notify it, and the initial load is issued before the
     * observer is registered.
     */
    @Override
    protected void initData() {
        //设置系统通知头布局
        View view = getLayoutInflater().inflate(
                R.layout.activity_message_headview, null);
        // MATCH_PARENT sizing for the inflated header, which has no parent when it is inflated.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        systemMessageLayout = (RelativeLayout) view
                .findViewById(R.id.rl_system_message);
        systemNumText = (TextView) view.findViewById(R.id.tv_system_num);
        systemTitleText = (TextView) view.findViewById(R.id.sys_message_tv);
        systemTipText = (TextView) view.findViewById(R.id.sys_message_tip_tv);
        systemTimeText = (TextView) view.findViewById(R.id.tv_system_time);

        mRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(activity,
                RecyclerView.VERTICAL, false));
        adapter = new PrivateChatListAdapter(R.layout.item_private_chat_list,
                recentContacts);
        // In dialog mode the header is never attached, but loads and the observer still fill its
        // text views off-screen.
        if (!dialogMode) {
            adapter.addHeaderView(view);
        }
        mRecycler.setAdapter(adapter);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view,
                                          int position) {
                // Each tap reads the tapped session's id, extension, nick and from-account from
                // the adapter item at the reported position.
                String accountId = ((RecentContact) adapter
                        .getItem(position)).getContactId();
                String avatar = "";
                Map<String, Object> extentionKey = ((RecentContact) adapter
                        .getItem(position)).getExtension();// 获取扩展的参数
                String from_nike_name = ((RecentContact) adapter
                        .getItem(position)).getFromNick();// 原生聊户的名字
                String from_account = ((RecentContact) adapter
                        .getItem(position)).getFromAccount();// 获取聊聊账号
                // 默认值为网易原生的昵称
                String accoutName = from_nike_name;
                // The peer's display data is taken from different keys depending on who sent the
                // last message. If someone else sent it, the sender_user_* keys describe the peer;
                // if the current user sent it, the recever_user_* keys do.
                if (extentionKey != null) { // 包含特殊扩展字段
                    if (!MyApplication.getUserId().equals(from_account)) {// 不是自己
                        if (extentionKey.containsKey("sender_user_nikeName")) {// 不是我发的消息修改名字信息
                            accoutName = extentionKey.get("sender_user_nikeName")
                                    .toString();
                        }
                        if (extentionKey.containsKey("sender_user_avatar")) {// 不是我发的消息修改头像信息
                            avatar = extentionKey.get("sender_user_avatar")
                                    .toString();
                        }
                    } else {// 自己给对方发消息
                        if (extentionKey.containsKey("recever_user_nikeName")) {// 是我发的消息修改名字信息
                            accoutName = extentionKey.get("recever_user_nikeName")
                                    .toString();
                        }
                        if (extentionKey.containsKey("recever_user_avatar")) {// 是我发的消息修改头像信息
                            avatar = extentionKey.get("recever_user_avatar")
                                    .toString();
                        }
                    }
                }
                if ("".equals(avatar)) {
                    avatar = "";
                }
                if ("".equals(accoutName)) {
                    accoutName = "";
                }
                // Dialog mode shows the chat as a child DialogFragment and does not post
                // ClickPrivateMsgItemEvent.
                if (dialogMode) {
                    if (privateChatFragment == null) {
                        privateChatFragment = new PrivateMsgChatFragment();
                    }
                    // Any dialog still showing from an earlier tap is dismissed before the peer is
                    // switched.
                    if (privateChatFragment.getDialog() != null
                            && privateChatFragment.getDialog().isShowing()) {
                        privateChatFragment.dismiss();
                    }
                    if (privateChatFragment != null
                            && privateChatFragment.getDialog() != null
                            && privateChatFragment.getDialog().isShowing()) {
                        privateChatFragment.getDialog().dismiss();
                    }
                    // Showing is skipped while the fragment is still added, visible or being
                    // removed, because adding an already-added fragment throws
                    // IllegalStateException. In that case a tap that only dismissed the old dialog
                    // opens nothing.
                    if (!privateChatFragment.isAdded()
                            && !privateChatFragment.isVisible()
                            && !privateChatFragment.isRemoving()) {
                        // 打开一个聊聊对话框
                        privateChatFragment.setPeerInfo(accountId, accoutName + "", avatar
                                + "");// 聊户账号
                        privateChatFragment.show(getChildFragmentManager(),
                                "PrivateMsgChatFragment");
                    }
                } else {
                    // 点击事件进行页面跳转，聊聊聊户id 昵称，用户头像
                    HenpiUtil.getInstance().openPrivateChat(activity, accountId,
                            accoutName + "", avatar + "");
                    EventBus.getDefault().post(new ClickPrivateMsgItemEvent());
                }
            }
        });

        mRecycler.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter,
                                              View view, final int position) {
                final RecentContact r = (RecentContact) adapter.getItem(position);
                // The adapter position is passed along and is later used directly for
                // adapter.remove.
                showDeleteDialog(r, position);
            }
        });
        // The full load fills the list, and the observer then keeps it current with changed
        // sessions.
        loadRecentContacts();
        observeRecentContacts(true);
        // Opens the chat for account "10000" under a fixed title. The red dot is hidden locally
        // without touching the SDK unread count.
        systemMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                systemNumText.setVisibility(View.GONE);
                // 点击系统通知进行页面跳转，聊聊聊户id 昵称，用户头像
                HenpiUtil.getInstance().openPrivateChat(activity, "10000",
                        "系统通知", "");
                EventBus.getDefault().post(new ClickPrivateMsgItemEvent());
            }
        });
        initRefreshListener();
    }

    /**
     * 初始化刷新监听
     */
    private void initRefreshListener() {
        // Pull-to-refresh repeats the full load. finishRefresh is called from the load callback
        // and again from each query callback that adds a row.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadRecentContacts();
            }
        });
    }

    /**
     * 加载 获取历史会话
     */
    private void loadRecentContacts() {
        // The list is emptied before the query is sent, but the adapter is not notified until a
        // per-session callback runs, so the old rows stay on screen until then.
        if (recentContacts != null) {
            recentContacts.clear();
        }
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper() {
                    @Override
                    public void onResult(int code, Object result, Throwable exception) {
                        List<RecentContact> recents = (List<RecentContact>) result;
                        // The empty view is shown only in dialog mode; in normal mode the header
                        // stays visible above an empty list.
                        if (recents == null || recents.size() <= 0) {// 没有历史会话
                            if (isDialogMode()) {
                                mEmptyRL.setVisibility(View.VISIBLE);
                            }
                        } else {
                            for (int i = 0; i < recents.size(); i++) {
                                Map<String, Object> extentionKey = recents.get(i).getExtension();// 获取扩展的参数
                                if (extentionKey != null && extentionKey.containsKey("type")
                                        && "userEnjoyNotification".equals(extentionKey.get("type")
                                        .toString())) {
                                    continue;
                                }
                                // Same per-iteration reset as in the observer, so only the "10000"
                                // session passes its own index to addRecentContact.
                                systemIndex = -1;
                                // 所有会话的未读总数
                                totalUnreadCount = NIMClient.getService(
                                        MsgService.class).getTotalUnreadCount();
                                // 系统通知要单独写出来
                                if ("10000"
                                        .equals(recents.get(i)
                                                .getFromAccount())) {
                                    systemIndex = i;
                                    noticeContact = recents.get(systemIndex);

                                    systemNumText.setVisibility(recents.get(i).getUnreadCount() == 0 ? View.GONE
                                            : View.VISIBLE);// 小红点展示
                                    systemNumText.setText(String.valueOf(recents.get(i)
                                            .getUnreadCount()));// 小红点展示的数字
                                    // Here the header title comes from a string resource, whereas
                                    // the observer path uses the session's from-nick.
                                    systemTitleText.setText(getResources().getString(
                                            R.string.system_message));// 系统通知/聊天室消息
                                    systemTipText.setText(String.valueOf(recents.get(systemIndex)
                                            .getContent()));// 系统通知信息的提示语
                                    systemTimeText.setText(String.valueOf(TimeUtil
                                            .getTimeShowString(recents.get(systemIndex).getTime(),
                                                    true)));// 时间
                                }
                                // Every kept session is appended, including the system one, which
                                // is removed again in the callback. The final order depends on the
                                // order in which the message queries complete, not on the order of
                                // the recents.
                                addRecentContact(recents.get(i),
                                        i == (recents.size() - 1), systemIndex);// 查询最近消息并加入列表
                            }
                            // Hidden as soon as at least one session exists, even if every session
                            // is later filtered out in the callbacks.
                            mEmptyRL.setVisibility(View.GONE);
                        }
                        // Ends the refresh spinner without waiting for the per-session queries.
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFailed(int code) {
                        // The null check guards against the views having been unbound by the time
                        // the SDK fails.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * 查询会话的最近一条消息，取其扩展字段后把会话加入列表
     *
     * @param recentContact 会话
     * @param isLatest      是否为最后一条
     * @param position      系统通知的位置，没有时为 -1
     */
    private void addRecentContact(final RecentContact recentContact,
                                  final boolean isLatest, final int position) {
        // The anchor is an empty P2P message for this contact with time 0; up to 10 messages are
        // queried in the QUERY_OLD direction. The first element of the result is treated as the
        // session's latest message.
        IMMessage anchor = MessageBuilder.createEmptyMessage(
                recentContact.getContactId(), SessionTypeEnum.P2P, 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor,
                QueryDirectionEnum.QUERY_OLD, 10, false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result,
                                         Throwable exception) {
                        // Sessions whose query returns no messages are never added to the list.
                        if (result != null && result.size() > 0) {
                            // Overwrites the session's own extension, so the row and the tap
                            // handler read the remote extension of that first message.
                            recentContact.setExtension(result.get(0)
                                    .getRemoteExtension());// 使用最近一条消息的扩展字段
                            // Only when the user setting chatNotification is 0 are sessions whose
                            // message is tagged "userEnjoyNotification" dropped; with any other
                            // value they are kept as rows.
                            if (MyApplication.getUserInfo().chatNotification == 0) {// 0 屏蔽该通知
                                Map<String, Object> extentionKey = recentContact
                                        .getExtension();// 获取扩展的参数
                                if (extentionKey != null
                                        && extentionKey.containsKey("type")
                                        && "userEnjoyNotification"
                                        .equals(extentionKey.get("type")
                                                .toString())) {
                                    return;
                                }
                            }
                            recentContacts.add(recentContact);
                            // The system session is appended and then removed at once, so it
                            // appears only in the header. Its message is checked for a head-image
                            // notice, which is broadcast as an AttenEvent.
                            if (position != -1) {// 找到了要修改位置的某一条
                                LogUtil2.d("Marlow", "NotiPosition +" + position);
                                Map<String, Object> remoteExtension = result
                                        .get(0).getRemoteExtension();
                                if (remoteExtension != null
                                        && remoteExtension
                                        .containsKey("type")
                                        && "headImageNotification"
                                        .equals(remoteExtension.get(
                                                "type").toString())) {
                                    EventBus.getDefault().post(
                                            new AttenEvent());// 修改头像的广播
                                }
                                if (recentContacts != null) {
                                    recentContacts.remove(recentContact);
                                }
                            }
                            // Every callback that adds a row refreshes the view, because callbacks
                            // can finish in any order. runOnUiThread is skipped once the fragment
                            // is detached.
                            if (getActivity() != null) {
                                // notifyDataSetChanged runs on the UI thread and is skipped once
                                // the fragment has no activity.
                                getActivity().runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                if (smartRefreshLayout != null) {
                                                    smartRefreshLayout.finishRefresh();
                                                }
                                                if (adapter != null) {
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                        });
                            }
                            // Reports whether the unread total stored by the load loop is zero or
                            // less.
                            EventBus.getDefault().post(
                                    new StartWindowEvent(totalUnreadCount <= 0));// 消息数的修改
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // On failure the session is simply left out of the list.
                        LogUtil2.d("message fail " + code);
                        super.onFailed(code);
                    }
                });
    }

    private void showDeleteDialog(final RecentContact r, final int position) {
        // A one-item dialog with an empty title; the single item deletes the session.
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
        customAlertDialog.setTitle("");
        customAlertDialog.addItem(
                getString(R.string.main_msg_list_delete_chatting),
                new CustomAlertDialog.onSeparateItemClickListener() {
                    @Override
                    public void onClick() {
                        // Removes the session from the SDK's recent list and clears its local chat
                        // history.
                        NIMClient.getService(MsgService.class)
                                .deleteRecentContact(r);
                        // 删除和这个人的所有消息
                        NIMClient.getService(MsgService.class).clearChattingHistory(
                                r.getContactId(), r.getSessionType());

                        // Removes the row at the long-pressed position without reloading from the
                        // SDK.
                        adapter.remove(position);
                        // The empty view is shown only when the adapter reports no items, the
                        // fragment is in dialog mode, and the system-notice tip text is empty; in
                        // every other case it is hidden.
                        if (adapter.getItemCount() == 0) {
                            if (isDialogMode() && (systemTipText != null && systemTipText.getText() != null)
                                    && "".equals(systemTipText.getText().toString())) {
                                mEmptyRL.setVisibility(View.VISIBLE);
                            } else {
                                mEmptyRL.setVisibility(View.GONE);
                            }
                        } else {
                            mEmptyRL.setVisibility(View.GONE);
                        }
                    }
                });
        customAlertDialog.show();
    }

    private boolean isDialogMode() {
        return dialogMode;
    }

    /**
     * 查询会话的最近一条消息，把会话移到列表顶部
     */
    private void insertRecentContact(final RecentContact recentContact,
                                     final boolean isLatest, final int position) {
        // Uses the same anchor and 10-message query as addRecentContact, but the result moves the
        // session instead of appending it.
        IMMessage anchor = MessageBuilder.createEmptyMessage(
                recentContact.getContactId(), SessionTypeEnum.P2P, 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor,
                QueryDirectionEnum.QUERY_OLD, 10, false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result,
                                         Throwable exception) {
                        // 非系统通知的会话
                        if (result != null && result.size() > 0 && position == -1) {
                            recentContact.setExtension(result.get(0)
                                    .getRemoteExtension());
                            if (MyApplication.getUserInfo().chatNotification == 0) {// 0 屏蔽该通知
                                Map<String, Object> extentionKey = recentContact
                                        .getExtension();// 获取扩展的参数
                                if (extentionKey != null
                                        && extentionKey.containsKey("type")
                                        && "userEnjoyNotification"
                                        .equals(extentionKey.get("type")
                                                .toString())) {
                                    return;
                                }
                            }
                            LogUtil2.d("Marlow", "======1======");
                            // Removes every existing entry with the same contact id; i-- re-checks
                            // the element that shifted into slot i. For [X, A, Y] and contact A, A
                            // at index 1 is removed, Y is then checked at index 1, and the later
                            // add gives [A, X, Y].
                            for (int i = 0; i < recentContacts.size(); i++) {
                                if (recentContact.getContactId()
                                        .equals(recentContacts.get(i)
                                                .getContactId())) {
                                    if (i < recentContacts.size()) {
                                        recentContacts.remove(i);
                                        i--;
                                    }
                                }
                            }
                            recentContacts.add(0, recentContact);
                            // Only the last session of an observer batch posts setNewData, through
                            // the handler, so the adapter takes the final order once.
                            if (isLatest) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtil2.d("Marlow", "======2======");
                                        adapter.setNewData(recentContacts);
                                    }
                                });
                            }
                            // Uses the unread total set by the observer or by load, whichever ran
                            // last.
                            EventBus.getDefault().post(
                                    new StartWindowEvent(totalUnreadCount <= 0));// 消息数的修改
                        } else {
                            // A system session with messages is checked only for a head-image
                            // notice, and the unread state is then rebroadcast.
                            if (result != null && result.size() > 0) {
                                LogUtil2.d("Marlow", "====== --------- ======");
                                Map<String, Object> remoteExtension = result.get(
                                        0).getRemoteExtension();
                                if (remoteExtension != null
                                        && remoteExtension.containsKey("type")
                                        && "headImageNotification"
                                        .equals(remoteExtension.get("type")
                                                .toString())) {
                                    EventBus.getDefault().post(
                                            new AttenEvent());// 修改头像的广播
                                }
                                EventBus.getDefault().post(
                                        new StartWindowEvent(totalUnreadCount <= 0));// 消息数的修改
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // A failed query leaves the list unchanged apart from the setNewData the
                        // observer has already issued.
                        super.onFailed(code);
                        LogUtil2.d(" queryMessageList ex " + code);
                    }
                });
    }

    // 转发给私聊对话框处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped and are not forwarded.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Only request codes 1001 and 1002 are passed to the chat dialog, and only if one has
            // been created.
            case 1001:
            case 1002:
                if (privateChatFragment != null) {
                    privateChatFragment.handleActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Paired with unregister(this) in onDestroy.
        register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregister(this);
        // Removes the observer that initData registered, so SDK callbacks stop reaching this
        // fragment's views.
        observeRecentContacts(false);
    }

    /**
     * 注册或注销最近会话的观察者
     * @param register true 为注册
     */
    private void observeRecentContacts(boolean register) {
        // One method both adds and removes the observer; the boolean selects which.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(
                recentContactObserver, register);
    }
}
