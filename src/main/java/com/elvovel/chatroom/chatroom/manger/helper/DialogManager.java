/*
 * Shows the room's dialog fragments through the FragmentManager given to the constructor, keeping
 * one cached instance per dialog in fields. Most show methods create the dialog on first use,
 * return early or dismiss when it is already on screen, push parameters, then call show, so
 * repeated taps reuse one fragment. showGiftMsgSet and showRankList build a new instance on each
 * call instead. The user card and rank dialogs share state: showUserCard closes whatever rank
 * dialog showRankList last stored, and onActivityResult forwards results to the cached user card.
 * release() drops cached references whose fragments still have a context, so the next show call
 * builds fresh ones.
 */
package com.elvovel.chatroom.chatroom.manger.helper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.chatroom.manger.constant.RoomConstants;
import com.elvovel.chatroom.chatroom.manger.dialog.CommonListDialog;
import com.elvovel.chatroom.chatroom.manger.dialog.GiftHistoryListDialog;
import com.elvovel.chatroom.chatroom.manger.dialog.GiftMsgSetDialog;
import com.elvovel.chatroom.chatroom.manger.dialog.MagicDialog;
import com.elvovel.chatroom.chatroom.manger.dialog.RankListFragmentDialog;
import com.elvovel.chatroom.chatroom.manger.dialog.ToolsMoreDialog;
import com.elvovel.chatroom.chatroom.manger.dialog.TopicDialog;
import com.elvovel.chatroom.chatroom.manger.dialog.TreasureBoxListDialog;
import com.elvovel.chatroom.chatroom.manger.dialog.UserCardDialog;
import com.elvovel.chatroom.chatroom.music.dialog.AddMusicDialog;
import com.elvovel.chatroom.chatroom.music.dialog.MusicPlayDialog;
import com.elvovel.chatroom.common.util.ActivityCleaner;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;
import com.elvovel.chatroom.fragment.PrivateMsgChatFragment;

public class DialogManager {

    /**
     * Every show call adds its fragment through this manager, and the user card methods also flush
     * its pending transactions.
     */
    private FragmentManager fragmentManager;

    // 各种对话框实例
    private CommonListDialog commonListDialog;
    /**
     * Each cached dialog is null until its show method first runs and can be reset to null by
     * release().
     */
    private ToolsMoreDialog toolsMoreDialog;
    private GiftHistoryListDialog giftHistoryDialog;
    private UserCardDialog userCardDialog;
    private GiftMsgSetDialog giftMsgSetDialog;
    private AddMusicDialog addMusicDialog;
    private MusicPlayDialog musicPlayDialog;
    private TopicDialog topicDialog;
    private MagicDialog magicDialog;
    private TreasureBoxListDialog treasureBoxDialog;

    // 功能相关对话框
    private RankListFragmentDialog currentRankDialog;
    /**
     * This field is package-private. showRankList points it at the same instance as
     * currentRankDialog, but release() clears only currentRankDialog, so this field keeps the last
     * rank dialog.
     */
    RankListFragmentDialog rankListDialog;
    /**
     * showPrivateChat reuses this fragment on every call, and release() does not clear it.
     */
    private PrivateMsgChatFragment privateChatFragment;

    public DialogManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    // ========== 对话框显示方法 ==========

    /**
     * 显示礼物历史记录对话框
     */
    public void showGiftHistory() {
        if (giftHistoryDialog == null) {
            giftHistoryDialog = new GiftHistoryListDialog();
        }
        // getDialog() stays null until the fragment has created its Dialog, so this early return
        // only fires once the dialog exists and is visible. It stops a second show() of an already
        // added fragment, which FragmentManager rejects with IllegalStateException.
        if (giftHistoryDialog.getDialog() != null && giftHistoryDialog.getDialog().isShowing()) {
            return;
        }
        giftHistoryDialog.show(fragmentManager, null);
    }

    /**
     * 显示房间更多功能对话框
     */
    public void showToolsMore(int userRole) {
        if (toolsMoreDialog == null) {
            toolsMoreDialog = new ToolsMoreDialog();
        }
        if (toolsMoreDialog.getDialog() != null && toolsMoreDialog.getDialog().isShowing()) {
            return;
        }
        // The role is pushed on every call before show, so the dialog uses the caller's current
        // role rather than the one from its first showing.
        toolsMoreDialog.setUserType(userRole);
        toolsMoreDialog.show(fragmentManager, null);
    }

    /**
     * 显示通用列表对话框
     */
    public void showCommonList(int listType, int userRole) {
        if (commonListDialog == null) {
            commonListDialog = new CommonListDialog();
        }
        if (commonListDialog.getDialog() != null && commonListDialog.getDialog().isShowing()) {
            return;
        }
        commonListDialog.setListTypeAndRole(listType, userRole);
        // This second guard covers the gap after show() is committed but before the Dialog exists,
        // when getDialog() is still null and the isShowing check above cannot catch a double tap.
        if (!commonListDialog.isAdded() && !commonListDialog.isVisible() && !commonListDialog.isRemoving()) {
            commonListDialog.show(fragmentManager, null);
        }
    }

    /**
     * 处理 Fragment Activity 结果
     * 请求码 1001、1002 的成功结果转交给用户名片对话框
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is the value of Activity.RESULT_OK. Only successful results for requests 1001 and
        // 1002 reach the user card; others, and any result that arrives before a card was ever
        // created, are dropped.
        if (resultCode == -1) {
            switch (requestCode) {
                case 1001:
                case 1002:
                    if (userCardDialog != null) {
                        userCardDialog.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 显示魔法表情对话框
     */
    public void showMagicDialog(int emojiId, int giftCount, String recipientUnid, String recipientNickname) {
        if (magicDialog == null) {
            magicDialog = new MagicDialog();
        }
        // The grid size and arguments are set before the isShowing check, so a call made while the
        // dialog is open still changes the instance's state even though it returns without
        // showing.
        magicDialog.setGridSize(emojiId, giftCount);

        Bundle arguments = new Bundle();
        // recipientUnid goes under "WANGYI_ROOM_ID" and recipientNickname under ROOM_ID_KEY
        // ("ROOM_ID"). The dialog has to read the values back under these same keys.
        arguments.putString("WANGYI_ROOM_ID", recipientUnid);
        arguments.putString(RoomConstants.ROOM_ID_KEY, recipientNickname);
        magicDialog.setArguments(arguments);

        if (magicDialog.getDialog() != null && magicDialog.getDialog().isShowing()) {
            return;
        }
        if (!magicDialog.isAdded() && !magicDialog.isVisible() && !magicDialog.isRemoving()) {
            magicDialog.show(fragmentManager, null);
        }
    }

    /**
     * 显示私聊对话框
     * Show private chat dialog
     *
     * @param userBean 接收者用户信息 Recipient user information
     */
    public void showPrivateChat(RoomUserBean userBean) {
        String recipientUnid = userBean.uid;
        String recipientNickname = userBean.nickname;
        MyApplication.getUserId();
        // The user's headimage is passed as the third peer value to setPeerInfo.
        String senderUnidLegacy = userBean.headimage;

        if (privateChatFragment == null) {
            privateChatFragment = new PrivateMsgChatFragment();
        }
        privateChatFragment.setPeerInfo(recipientUnid, recipientNickname, senderUnidLegacy);

        if (!privateChatFragment.isAdded() && !privateChatFragment.isVisible() && !privateChatFragment.isRemoving()) {
            // Unlike the other dialogs, this one is added with a fixed tag, so it can be looked up
            // in the FragmentManager by that name.
            privateChatFragment.show(fragmentManager, "PrivateMsgChatFragment");
        }
    }

    /**
     * 显示用户名片对话框
     * Show user card dialog
     */
    public void showUserCard(String userId, int userType, boolean csn) {
        // If the click gate refuses, the method returns before touching any dialog, so an open
        // card stays as it is.
        if (!ActivityCleaner.isClickAllowed(300)) return;

        if (userCardDialog == null) {
            userCardDialog = new UserCardDialog();
        }
        // dismiss() only schedules the fragment's removal. Running the pending transactions here
        // makes isAdded() false before the guard below; without it, the same instance would still
        // count as added, and show would be skipped.
        if (userCardDialog.getDialog() != null && userCardDialog.getDialog().isShowing()) {
            userCardDialog.dismiss();
            fragmentManager.executePendingTransactions();
        }
        // The rank dialog's Dialog is closed directly so the card does not open on top of the
        // ranking list. This uses currentRankDialog, the instance showRankList created last.
        if (currentRankDialog != null && currentRankDialog.getDialog() != null && currentRankDialog.getDialog().isShowing()) {
            currentRankDialog.getDialog().dismiss();
        }
        // x and y are passed as -1, which makes this call the same as showUserCardAt(userId,
        // userType, csn, -1, -1).
        userCardDialog.setUserInfo(userId, userType, csn,-1,-1);

        if (!userCardDialog.isAdded() && !userCardDialog.isVisible() && !userCardDialog.isRemoving()) {
            userCardDialog.show(fragmentManager, null);
        }
    }

    /**
     * Same sequence as showUserCard, including the click gate, the dismiss-and-flush step and
     * closing the rank dialog, but hands real screen coordinates to setUserInfo.
     */
    public void showUserCardAt(String userId, int userType, boolean csn, int x, int y) {
        if (!ActivityCleaner.isClickAllowed(300)) return;

        if (userCardDialog == null) {
            userCardDialog = new UserCardDialog();
        }
        if (userCardDialog.getDialog() != null && userCardDialog.getDialog().isShowing()) {
            userCardDialog.dismiss();
            fragmentManager.executePendingTransactions();
        }
        if (currentRankDialog != null && currentRankDialog.getDialog() != null && currentRankDialog.getDialog().isShowing()) {
            currentRankDialog.getDialog().dismiss();
        }
        userCardDialog.setUserInfo(userId, userType, csn, x, y);
        if (!userCardDialog.isAdded() && !userCardDialog.isVisible() && !userCardDialog.isRemoving()) {
            userCardDialog.show(fragmentManager, null);
        }
    }

    /**
     * 显示宝箱列表对话框
     * Show treasure box list dialog
     */
    public void showTreasureBoxList() {
        if (treasureBoxDialog == null) {
            treasureBoxDialog = new TreasureBoxListDialog();
        }
        if (treasureBoxDialog.getDialog() != null && treasureBoxDialog.getDialog().isShowing()) {
            return;
        }
        treasureBoxDialog.show(fragmentManager, null);
    }

    /**
     * 显示话题对话框
     * Show topic dialog
     */
    public void showTopicDialog(int countdownSeconds, int roomUserId, String currentUserId, String roomTopic) {
        if (topicDialog == null) {
            topicDialog = new TopicDialog();
        }
        // Unlike most show methods, an open topic dialog is dismissed and shown again, so the new
        // countdown, ids and topic from setParams take effect.
        if (topicDialog.getDialog() != null && topicDialog.getDialog().isShowing()) {
            topicDialog.dismiss();
        }
        topicDialog.setParams(countdownSeconds, roomUserId, currentUserId, roomTopic);
        topicDialog.show(fragmentManager, null);
    }

    /**
     * 显示礼物消息设置对话框
     * Show gift message settings dialog
     */
    public void showGiftMsgSet() {
        // A fresh fragment is built on each call. Its getDialog() is still null, so the check
        // below falls through to show.
        giftMsgSetDialog = new GiftMsgSetDialog();
        if (giftMsgSetDialog.getDialog() != null && giftMsgSetDialog.getDialog().isShowing()) {
            return;
        }
        giftMsgSetDialog.show(fragmentManager, null);
    }

    /**
     * 显示添加音乐对话框
     * Show add music dialog
     */
    public void showAddMusic() {
        if (addMusicDialog == null) {
            addMusicDialog = new AddMusicDialog();
        }
        if (addMusicDialog.getDialog() != null && addMusicDialog.getDialog().isShowing()) {
            return;
        }
        addMusicDialog.show(fragmentManager, null);
    }

    /**
     * 显示音乐播放对话框
     * Show music player dialog
     */
    public void showMusicPlay() {
        if (musicPlayDialog == null) {
            musicPlayDialog = new MusicPlayDialog();
        }
        if (musicPlayDialog.getDialog() != null && musicPlayDialog.getDialog().isShowing()) {
            return;
        }
        musicPlayDialog.show(fragmentManager, null);
    }

    /**
     * 显示排行榜列表对话框
     * Show ranking list dialog
     */
    public void showRankList() {
        // The previous rank dialog is closed through rankListDialog before both fields are pointed
        // at a new instance.
        if (rankListDialog != null && rankListDialog.getDialog() != null && rankListDialog.getDialog().isShowing()) {
            rankListDialog.dismiss();
        }

        currentRankDialog = new RankListFragmentDialog();
        rankListDialog = currentRankDialog;

        if (currentRankDialog.getDialog() != null && currentRankDialog.getDialog().isShowing()) {
            currentRankDialog.dismiss();
        }
        currentRankDialog.show(fragmentManager, null);
    }

    /**
     * 释放已关联上下文的对话框引用
     * Release references to dialogs that still have a context
     */
    public void release() {
        // A reference is cleared only when getContext() is non-null, that is while the fragment is
        // attached to a host. Detached instances keep their references and are reused by the next
        // show call.
        if (toolsMoreDialog != null && toolsMoreDialog.getContext() != null) {
            toolsMoreDialog = null;
        }
        if (commonListDialog != null && commonListDialog.getContext() != null) {
            commonListDialog = null;
        }
        if (giftHistoryDialog != null && giftHistoryDialog.getContext() != null) {
            giftHistoryDialog = null;
        }
        if (userCardDialog != null && userCardDialog.getContext() != null) {
            userCardDialog = null;
        }
        if (giftMsgSetDialog != null && giftMsgSetDialog.getContext() != null) {
            giftMsgSetDialog = null;
        }
        if (addMusicDialog != null && addMusicDialog.getContext() != null) {
            addMusicDialog = null;
        }
        if (musicPlayDialog != null && musicPlayDialog.getContext() != null) {
            musicPlayDialog = null;
        }
        if (topicDialog != null && topicDialog.getContext() != null) {
            topicDialog = null;
        }
        if (currentRankDialog != null && currentRankDialog.getContext() != null) {
            currentRankDialog = null;
        }
        if (magicDialog != null && magicDialog.getContext() != null) {
            magicDialog = null;
        }
        if (treasureBoxDialog != null && treasureBoxDialog.getContext() != null) {
            treasureBoxDialog = null;
        }
    }
}
