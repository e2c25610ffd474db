/*
 * Shows a four-column grid of magic emoji. A tap builds a GameResultBean from the tapped Emoj,
 * draws a random result for game types, and announces it both locally and to the chat room.
 * setParams and setEmojiList must be called before initData runs, because the click handler and
 * buildExtension read userType, position, roomId and emojiList. Locally, a MagicEvent is posted
 * through EventBus at once, then a ChatEvent with the result, held back by a fixed delay when the
 * user is on the mic. For plain emoji and the morra, dice, slot1 and slot3 games, the tap ends by
 * sending an empty NIM chatroom text message whose extension, built by buildExtension, carries the
 * sender and the results stored on the Emoj.
 */
package com.elvovel.chatroom.chatroom.gift.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.attachment.GameResultBean;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.chatroom.Emoj;
import com.elvovel.chatroom.entity.event.ChatEvent;
import com.elvovel.chatroom.entity.event.MagicEvent;
import com.elvovel.chatroom.entity.event.ToleEvent;
import com.elvovel.chatroom.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 神秘表情
 */
public class EmoFragment extends BaseLoadingFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * userType is sent as the sender type. The click handler overwrites it with 2 when the user is
     * host, and that value stays for later clicks and for buildExtension. position is the value
     * from setParams and goes into the message extension, while the GameResultBean gets the tapped
     * grid index plus one.
     */
    private int userType, position;
    private List<Emoj> emojiList;
    private EmoFragment.MagicEmojiAdapter adapter;

    private String roomId, sourceTag;

    public void setParams(int userType, int position, String roomId, String sourceTag) {
        this.userType = userType;
        this.position = position;
        this.roomId = roomId;
        this.sourceTag = sourceTag;
    }

    public void setEmojiList(List<Emoj> emojiList) {
        this.emojiList = emojiList;
    }

    /**
     * Built with the no-argument constructor, so the delayed result posts run on the looper of the
     * thread that constructs the fragment.
     */
    private Handler handler3 = new Handler();

    @Override
    protected void initData() {

        // Keeps the click handler's emojiList.get calls and setNewData working when setEmojiList
        // was never called or was given null.
        if (emojiList == null)
            emojiList = new ArrayList<>();

        mRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        // Constructed with no data; the grid is filled by setNewData at the end of this method.
        adapter = new EmoFragment.MagicEmojiAdapter(null);

        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
             
                // Tarot games need the mic: off the mic a toast is shown and nothing is posted or
                // sent.
                if (emojiList.get(position).getGameType() != null && (emojiList.get(position).getGameType().equals("tarot3") || emojiList.get(position).getGameType().equals("tarot5")) && !MyApplication.getInstance().onMic) {
                    ToastUtil.showContextToast(getContext(), "只有麦上才能使用");
                    return;
                }
                GameResultBean gameResultBean=new GameResultBean();
                GameResultBean.SenderInfo senderInfo = new GameResultBean.SenderInfo();
                // Being host overrides whatever userType setParams supplied, and the override
                // stays in the field.
                if (MyApplication.getInstance().isHost){
                    userType = 2;
                }
                senderInfo.nickname = MyApplication.getUserInfo().nickname;
                senderInfo.userId = MyApplication.getUserUnid();
                senderInfo.headimage = MyApplication.getUserInfo().getImgphoto();
                senderInfo.userType = userType;
                gameResultBean.sender=senderInfo;
                // The grid index is zero-based, so the first emoji is reported as position 1.
                gameResultBean.position=position+1;
                gameResultBean.iconGifUrl=emojiList.get(position).getIconGifUrl();
                gameResultBean.gameType=emojiList.get(position).getGameType();
                gameResultBean.randomMin=emojiList.get(position).getRandomMin();
                gameResultBean.randomMax=emojiList.get(position).getRandomMax();
                gameResultBean.eid=emojiList.get(position).getEid();
                //如果不符合条件的其它表情包
                if (gameResultBean.gameType==null||gameResultBean.gameType.equals("")){
                    // An emoji with no game type posts the MagicEvent and a ChatEvent with its
                    // static icon URL and type 2. It then falls through to send the chatroom
                    // message.
                    EventBus.getDefault().post(new MagicEvent(gameResultBean));
                    EventBus.getDefault().post(new ChatEvent(emojiList.get(position).getIconUrl(), 2));

                }else {
                    switch (emojiList.get(position).getGameType()) {
                        case "morra":
                            //石头剪刀布
                            int choose_num = new Random().nextInt(3) + 1;
                            //赋值
                            gameResultBean.resultOne = choose_num;
                            // The result is also written to the Emoj because buildExtension reads
                            // resultOne to resultThree from it when the message is sent after the
                            // switch. nextInt(3)+1 gives 1, 2 or 3.
                            emojiList.get(position).resultOne = choose_num;
                            EventBus.getDefault().post(new MagicEvent(gameResultBean));
                            //判定麦序
                            if (MyApplication.getInstance().onMic){
                                // On the mic, the result ChatEvent follows the MagicEvent after
                                // 1700 ms; off the mic it is posted at once.
                                handler3.postDelayed(() -> postMorraEvent(choose_num), 1700);
                            }else {
                                postMorraEvent(choose_num);
                            }
                            break;
                        case "tarot3":
                        case "tarot5":
                            //拼手气
                            EventBus.getDefault().post(new MagicEvent(gameResultBean));
                            // Tarot posts the MagicEvent and a ToleEvent with the emoji id and
                            // game type, then returns. No random result is drawn and no chatroom
                            // message is sent from here.
                            EventBus.getDefault().post(new ToleEvent(gameResultBean.eid,gameResultBean.gameType));
                            return;
                        case "dice":
                            //骰子
                            int choose_num1 = new Random().nextInt(6) + 1;
                            //赋值
                            gameResultBean.resultOne = choose_num1;
                            // nextInt(6)+1 gives 1 to 6; on the mic the result follows after 1000
                            // ms.
                            emojiList.get(position).resultOne = choose_num1;
                            EventBus.getDefault().post(new MagicEvent(gameResultBean));
                            //判定麦序
                            if (MyApplication.getInstance().onMic){
                                handler3.postDelayed(() -> postDiceEvent(choose_num1), 1000);
                            }else {
                                postDiceEvent(choose_num1);
                            }
                            break;
                        case "slot1":
                            //单个数字水果机
                            int randomNum;
                            // The Emoj's range is used only when min >= 0, max > 0 and max > min.
                            // nextInt(max+1-min)+min then covers min to max inclusive: min 2, max
                            // 5 gives nextInt(4)+2, one of 2 to 5. Otherwise the result is 0 to 9.
                            if(gameResultBean.randomMin>=0&&gameResultBean.randomMax>0&&gameResultBean.randomMax>gameResultBean.randomMin) {
                                randomNum=new Random().nextInt(gameResultBean.randomMax+1-gameResultBean.randomMin)+gameResultBean.randomMin;
                            }else {
                                randomNum=new Random().nextInt(10);
                            }
                            //赋值
                            gameResultBean.resultOne = randomNum;
                            emojiList.get(position).resultOne = randomNum;
                            EventBus.getDefault().post(new MagicEvent(gameResultBean));
                            //判定麦序
                            if (MyApplication.getInstance().onMic){
                                handler3.postDelayed(() -> postSlot1Event(randomNum), 1200);
                            }else {
                                postSlot1Event(randomNum);
                            }
                            break;
                        case "slot3":
                            //三个数字水果机
                            //基于手机的随机数
                            int n1;
                            int n2;
                            int n3;
                            // Same range rule as slot1, drawn three times independently, so the
                            // three numbers can repeat.
                            if(gameResultBean.randomMin>=0&&gameResultBean.randomMax>0&&gameResultBean.randomMax>gameResultBean.randomMin) {
                                n1=new Random().nextInt(gameResultBean.randomMax+1-gameResultBean.randomMin)+gameResultBean.randomMin;
                                n2=new Random().nextInt(gameResultBean.randomMax+1-gameResultBean.randomMin)+gameResultBean.randomMin;
                                n3=new Random().nextInt(gameResultBean.randomMax+1-gameResultBean.randomMin)+gameResultBean.randomMin;
                            }else {
                                n1=new Random().nextInt(10);
                                n2=new Random().nextInt(10);
                                n3=new Random().nextInt(10);
                            }
                            //赋值
                            gameResultBean.resultOne = n1;
                            gameResultBean.resultTwo = n2;
                            gameResultBean.resultThree = n3;
                            emojiList.get(position).resultOne = n1;
                            emojiList.get(position).resultTwo = n2;
                            emojiList.get(position).resultThree = n3;
                            EventBus.getDefault().post(new MagicEvent(gameResultBean));
                            //判定麦序
                            if (MyApplication.getInstance().onMic){
                                // All three values travel in one ChatEvent, after 1200 ms when on
                                // the mic.
                                handler3.postDelayed(() -> postSlot3Event(n1,n2,n3), 1200);
                            }else {
                                postSlot3Event(n1,n2,n3);
                            }
                            break;
                        default:
                            // A game type outside the handled set returns before anything is
                            // posted or sent.
                            return;
                    }
                }
                // The text is empty; the notification content is carried in the remote extension
                // under the action magicEmojiNotification.
                ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, "");
                chatRoomMessage.setRemoteExtension(buildExtension("magicEmojiNotification", emojiList.get(position)));
                NIMClient.getService(ChatRoomService.class).sendMessage(chatRoomMessage, false);
            }
        });

        // The adapter receives the emojiList object itself, so click positions index the same list
        // the handler reads from.
        adapter.setNewData(emojiList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_emoj_detail_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregister(this);
    }

    /**
     * Renders each Emoj as its icon, loaded with Glide without animation, plus its title. convert
     * casts every item to Emoj, so the adapter must hold only Emoj objects.
     */
    private class MagicEmojiAdapter extends CZBaseQucikAdapter {

        public MagicEmojiAdapter(List<Emoj> data) {
            super(R.layout.item_magic_emoji, data);
        }

        protected void bindEmoj(BaseViewHolder helper, Emoj item) {
            GlideApp.with(mContext).load(item.getIconUrl()).dontAnimate().into((ImageView) helper.getView(R.id.iv_magic_emoji));
            helper.setText(R.id.tv_name, item.getTitle());
        }


        @Override
        protected void convert(BaseViewHolder helper, Object object) {
            bindEmoj(helper, (Emoj) object);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Holds the current user's profile fields from MyApplication, the userType and position
     * fields, and the emoji's icon, gif URL (under faceSvgaUrl) and game type. It also holds the
     * results last stored on the Emoj. Integer.parseInt throws NumberFormatException when the
     * user's level is not a decimal integer string.
     */
    private Map<String, Object> buildExtension(String actionString, Emoj emoj) {
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", MyApplication.getUserInfo().nickname);
        map.put("userId", MyApplication.getUserUnid());
        map.put("headimage", MyApplication.getUserInfo().headImage);
        map.put("level", Integer.parseInt(MyApplication.getUserInfo().level));
        map.put("sex", MyApplication.getUserInfo().sex);
        map.put("userType", userType);
        map.put("iconUrl", emoj.getIconUrl());
        map.put("action", actionString);

        map.put("faceSvgaUrl", emoj.getIconGifUrl());
        map.put("gameType", emoj.getGameType());
        map.put("position", position);
        map.put("resultOne",emoj.resultOne);
        map.put("resultTwo",emoj.resultTwo);
        map.put("resultThree",emoj.resultThree);

        // strutNumber is added only when it is non-null, non-empty and not the literal text
        // "null"; otherwise the key is absent.
        if (MyApplication.getUserInfo().strutNumber != null && !MyApplication.getUserInfo().strutNumber.equals("") && !MyApplication.getUserInfo().strutNumber.equals("null")
        )
            map.put("strutNumber", "" + MyApplication.getUserInfo().strutNumber);
        return map;
    }

    /**
     * Morra and dice results both use ChatEvent type 3, slot1 uses 4 and slot3 uses 5. Each event
     * has empty content, with the game type and results set as fields.
     */
    private void postMorraEvent(int resultOne) {
        ChatEvent event = new ChatEvent("", 3);
        event.gameType = "morra";
        event.resultOne = resultOne;
        EventBus.getDefault().post(event);
    }

    private void postDiceEvent(int resultOne) {
        ChatEvent event = new ChatEvent("", 3);
        event.gameType = "dice";
        event.resultOne = resultOne;
        EventBus.getDefault().post(event);
    }

    private void postSlot1Event(int resultOne) {
        ChatEvent event = new ChatEvent("", 4);
        event.gameType = "slot1";
        event.resultOne = resultOne;
        EventBus.getDefault().post(event);
    }

    private void postSlot3Event(int resultOne, int resultTwo, int resultThree) {
        ChatEvent event = new ChatEvent("", 5);
        event.gameType = "slot3";
        event.resultOne = resultOne;
        event.resultTwo = resultTwo;
        event.resultThree = resultThree;
        EventBus.getDefault().post(event);
    }
}
