/*
 * Handles game results and tole dialogs for a room screen through the roomActivity supplied by
 * BaseChatRoomManager. onGameResult copies a result message onto the matching mic seat and
 * refreshes that row. showGameMessage turns an emoji id and result index into a chat line posted
 * two seconds later. showTole and showToleList share one lazily created ToleDialog. dismissTole
 * drops that reference and removes any pending dismissTask from the shared handler.
 */
package com.elvovel.chatroom.chatroom.game;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.elvovel.chatroom.attachment.GameResultBean;
import com.elvovel.chatroom.chatroom.game.dialog.ToleDialog;
import com.elvovel.chatroom.chatroom.manger.helper.BaseChatRoomManager;
import com.elvovel.chatroom.entity.ChatRoomBean;
import com.elvovel.chatroom.entity.ToleBean;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;

import java.util.ArrayList;
import java.util.List;

public class RoomGameManager extends BaseChatRoomManager {

    private GameAnimListener animListener;
    private SVGAImageView svgaView;
    private Handler handler = new Handler();
    private Runnable dismissTask;

    private Context context;
    private FragmentManager fragmentManager;
    private ToleDialog toleDialog;

    public RoomGameManager(Activity activity, FragmentManager fragmentManager) {
        super(activity);
        this.context = activity;
        this.fragmentManager = fragmentManager;

    }

    /**
     * The dialog is not dismissed here, only forgotten, so the next showTole or showToleList
     * creates a new instance.
     */
    public void dismissTole() {
        if (toleDialog != null) {
            toleDialog = null;
        }
        if (dismissTask != null) {
            handler.removeCallbacks(dismissTask);
        }
    }

    public void onGameResult(GameResultBean bean) {
        GameResultBean.SenderInfo senderInfo = bean.sender;
        int index = bean.magicEmId;
        int result1 = bean.resultOne;
        int result2 = bean.resultTwo;
        int result3 = bean.resultThree;
        String giftUrl = bean.iconGifUrl;
        String gameType = bean.gameType;
        // A result without a sender id cannot be matched to a seat and is ignored.
        if (senderInfo == null || senderInfo.userId == null) {
            return;
        }
        String uid = senderInfo.userId;
        List<RoomUserBean> data = roomActivity.magicMicAdapter.getData();
        // Linear search by uid. Only the first matching seat is updated, and a uid not on any seat
        // changes nothing.
        for (int i = 0; i < data.size(); i++) {
            if (uid.equals(data.get(i).uid)) {
                data.get(i).magicEmId = index;
                data.get(i).resultOne = result1;
                data.get(i).resultTwo = result2;
                data.get(i).resultThree = result3;
                data.get(i).iconGiftUrl = giftUrl;
                data.get(i).gameType = gameType;
                // Rebinding only position i redraws that seat without refreshing the whole list.
                roomActivity.magicMicAdapter.notifyItemChanged(i);
                break;
            }
        }
    }


    /**
     * Carries the result message for the Lottie view on roomActivity. setMessage must be called
     * before onAnimationCancel runs, since that method reads message without a null check.
     */
    private class GameAnimListener implements Animator.AnimatorListener {
        private GameResultBean message;

        public GameResultBean getMessage() {
            return message;
        }

        public void setMessage(GameResultBean message) {
            this.message = message;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            roomActivity.mLottieAnimationView.cancelAnimation();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // A result of -1 hides the view at once. Otherwise the result image is loaded by name;
            // for example, id 27 and result 3 give magic_emoji_27_result_3. Ids from 27 up also
            // post a chat line, and one second later the view is hidden.
            if (message.result != -1) {
                roomActivity.mLottieAnimationView.setImageBitmap(roomActivity.loadMipmapByName("magic_emoji_" + message.magicEmId + "_result_" + message.result));
                if (message.magicEmId >= 27) {
                    showGameMessage("房主", message.result, message.magicEmId);
                }

                roomActivity.mLottieAnimationView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (roomActivity.mLottieAnimationView != null) {
                            roomActivity.mLottieAnimationView.setVisibility(View.GONE);
                        }
                        // Resetting magicEmId to 0 happens only after the result image has been
                        // visible for that second.
                        message.magicEmId = 0;
                    }
                }, 1000);

            } else {
                if (roomActivity.mLottieAnimationView != null) {
                    roomActivity.mLottieAnimationView.setVisibility(View.GONE);
                }
                message.magicEmId = 0;
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }


    public void showGameMessage(String sendName, int result0, int emoji) {
        StringBuilder sb = new StringBuilder();
        sb.append(sendName + ":");
        String result = "";
        // Example: emoji 27 with result 3 gives "房主:四点". A result outside a mapped range, or any
        // emoji other than 27 to 29, leaves result empty, so only the sender and colon are shown.
        if (emoji == 27) {
            switch (result0) {
                case 0:
                    result = "一点";
                    break;
                case 1:
                    result = "二点";
                    break;
                case 2:
                    result = "三点";
                    break;
                case 3:
                    result = "四点";
                    break;
                case 4:
                    result = "五点";
                    break;
                case 5:
                    result = "六点";
                    break;
            }
        } else if (emoji == 28) {
            // For emoji 28 every result other than 0 and 1 counts as 石头.
            result = result0 == 0 ? "布" : result0 == 1 ? "剪刀" : "石头";
        } else if (emoji == 29) {
            switch (result0) {
                case 0:
                    result = "一号签";
                    break;
                case 1:
                    result = "二号签";
                    break;
                case 2:
                    result = "三号签";
                    break;
                case 3:
                    result = "四号签";
                    break;
                case 4:
                    result = "五号签";
                    break;
                case 5:
                    result = "六号签";
                    break;
                case 6:
                    result = "七号签";
                    break;
                case 7:
                    result = "八号签";
                    break;
                case 8:
                    result = "九号签";
                    break;
            }
        }
        sb.append(result);
        ChatRoomBean chatRoomBean = new ChatRoomBean();
        chatRoomBean.type = 4;
        chatRoomBean.content = sb.toString();
        // The line is added after 2000 ms, then the list scrolls to the new last item.
        roomActivity.mRecyclerChat.postDelayed(new Runnable() {
            @Override
            public void run() {
                roomActivity.chatAdapter.addMessage(chatRoomBean);
                roomActivity.mRecyclerChat.smoothScrollToPosition(roomActivity.chatAdapter.getData().size() - 1);
            }
        }, 2000);
    }


    public void showTole(String tipText, String money) {
        // One instance is created on first use and reused by both show methods until dismissTole
        // clears it.
        if (toleDialog == null) {
            toleDialog = new ToleDialog();
        }
        // A request that arrives while the dialog is visible is dropped, not queued, and the
        // visible dialog keeps its old content.
        if (toleDialog.getDialog() != null && toleDialog.getDialog().isShowing()) {
            return;
        }
        toleDialog.setTole(tipText, money);
        toleDialog.show(fragmentManager, null);
    }

    public void showToleList(String tipText, ArrayList<ToleBean> toleBeanList, String money) {
        if (toleDialog == null) {
            toleDialog = new ToleDialog();
        }
        if (toleDialog.getDialog() != null && toleDialog.getDialog().isShowing()) {
            return;
        }
        toleDialog.setToleList(tipText, toleBeanList, money);
        toleDialog.show(fragmentManager, null);
    }
}
