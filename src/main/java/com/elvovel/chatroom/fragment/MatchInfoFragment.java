/*
 * Shows a swipeable stack of voice cards fetched from the server for one chosen sex, plays the top
 * card's audio through one shared MediaPlayer, and lets the user follow (right swipe), unfollow
 * (left swipe), report, open a profile or join a linked room. The list starts as one blank
 * placeholder bean; refreshVoices resets it, loadVoiceList replaces it with the reversed server
 * list, and delayed handler message 1 then calls playLastVoice. Every automatic play goes through
 * playVoiceAfterBalanceCheck, which asks the server for balances before calling playVoice. The
 * flags visibleToUser, isResumed, isPlaceholderMode and currentPosition, set by lifecycle
 * callbacks and swipes, decide whether a load keeps or replaces the cards and whether audio may
 * start.
 */
package com.elvovel.chatroom.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.ManualRealNameAgreementActivity;
import com.elvovel.chatroom.activity.PersonActivity;
import com.elvovel.chatroom.activity.RecordingActivity;
import com.elvovel.chatroom.activity.ReportRoomActivity;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.entity.FreeBlanceInfo;
import com.elvovel.chatroom.entity.GoFollowInfn;
import com.elvovel.chatroom.entity.MatchVoiceListInfo;
import com.elvovel.chatroom.entity.UserInfo;
import com.elvovel.chatroom.entity.event.DanmuSHowEvent;
import com.elvovel.chatroom.http.BaseModel;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.ImageLoader2;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.NetworkUtils;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.util.RapidTapGuard;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.widget.WaveWaterView;
import com.elvovel.chatroom.widget.cardvoice.CardSwipeCallback;
import com.elvovel.chatroom.widget.cardvoice.OverLayCardLayoutManager;
import com.elvovel.chatroom.widget.dialog.TwoButtonDialog;
import com.elvovel.chatroom.widget.dialog.ConfirmDialog;
import com.elvovel.chatroom.widget.dialog.PasswordDialog;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @类名：MatchInfoFragment
 * @功能描述：匹配
 */

public class MatchInfoFragment extends BaseLoadingFragment implements SimpleImmersionOwner,
                                                                     PasswordDialog.PasswordDialogListener {
    /**
     * Values for currentFragmentType; only STATE_PAID is tested in this class, where it gates the
     * reload in onResume and the no-more-content toasts in loadVoiceList.
     */
    public static final int STATE_FREE = 1;
    public static final int STATE_PAID = 2;
    public static final int STATE_WAITING = 3;
    /**
     * Static, so it is shared by every instance of this fragment; convert reads it to pick the
     * pause or play icon.
     */
    public static boolean isPlaying = false;
    /**
     * Overwritten by every convert call, so it holds the play icon of whichever card was bound
     * most recently.
     */
    ImageView playIv;
    /**
     * Last non-empty list response; playLastVoice does nothing while this is null and reads the
     * balances from it.
     */
    MatchVoiceListInfo voiceListInfo;
    /**
     * Assigned in convert from each card that shows real data, so it is null until such a card is
     * bound.
     */
    WaveWaterView waveWaterView;
    CardSwipeCallback cardSwipeCallback;
    @BindView(R.id.match_top_rl)
    RelativeLayout matchTopRl;
    @BindView(R.id.match_tip_iv)
    TextView matchTipIv;
    @BindView(R.id.match_add_iv)
    ImageView matchAddIv;
    @BindView(R.id.rg_view)
    RadioGroup rgView;
    @BindView(R.id.layoutTestRv)
    RecyclerView recyclerView;
    PasswordDialog messageHandler;
    /**
     * The same list object is handed to the adapter, so every change here must be followed by an
     * adapter notification before the cards show it.
     */
    private List<MatchVoiceListInfo.DataBean.ListBean> voiceList = new ArrayList<>();
    private com.zhy.adapter.recyclerview.CommonAdapter<MatchVoiceListInfo.DataBean.ListBean> voiceCardAdapter;
    private MediaPlayer mediaPlayer = null;
    /**
     * Stays -1 only until initViews reads the saved choice; afterwards rb_man sets 1 and rb_women
     * sets 0, and the value is sent as the "sex" request parameter.
     */
    private int sexChoice = -1;
    /**
     * Filled from a successful goToRoom response and reused by onPasswordConfirm when the room
     * asks for a password.
     */
    private String roomId = "";
    /**
     * A non-empty value switches every bound card to the empty layout with a refresh button and
     * disables swiping.
     */
    private String emptyTip = "";
    /**
     * Stored before each balance check, so the play button can replay this path after the player
     * has been released.
     */
    private String pendingVoicePath = "";
    /**
     * -1 means no card has been swiped since the last reset or reload; 0 means the swiped card was
     * at position 0, which triggers a full reload instead of a removal.
     */
    private int currentPosition = -1;
    /**
     * When true, a successful loadVoiceList only rebinds the cards it already has and clears this
     * flag, instead of replacing the list.
     */
    private boolean visibleToUser = false;
    /**
     * playVoice returns early while this is false, so no audio starts while the fragment is paused
     * or hidden.
     */
    private boolean isResumed = false;
    /**
     * While true, convert stops after setting the play icon and leaves the rest of the card
     * untouched.
     */
    private boolean isEmptyState = false;
    /**
     * Lets onResume skip its reload the first time, because the first load already runs from
     * loadData through resetState2.
     */
    private boolean isFirstResume = true;
    /**
     * Sum of free and voice balance; when currentPosition is -1 and isFirstPosition is false, a
     * value of 0 or less stops the automatic play.
     */
    private int freeBalance = 0;
    /**
     * Set to STATE_PAID by initViews and later overwritten by DanmuSHowEvent.
     */
    private int currentFragmentType = -1;
    public boolean hasNoMore = false;
    /**
     * True when the last swipe was at position 0; makes playVoiceAfterBalanceCheck play the
     * reloaded top card whatever the balance.
     */
    public boolean isFirstPosition = false;
    /**
     * True while only the placeholder card is shown; play, like and dislike clicks are ignored,
     * swiping is disabled and the muted icons are used.
     */
    public boolean isPlaceholderMode = true;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_match_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        // Registration here pairs with the unregister in onDestroyView; EventBus throws if the
        // same subscriber registers twice, so this must run at most once per view.
        EventBus.getDefault().register(this);
        // initViews ends in resetState2, which starts the first load.
        initViews();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    //播放
    private void playVoice(String url, ImageView playIcon) {
        // Releases any earlier player first, so a new MediaPlayer is created for every play and
        // the listeners below belong to that one.
        stopPlayer();
        // Nothing plays for an empty path or while the fragment is not resumed, even though the
        // earlier player has already been stopped.
        if ("".equals(url) || !isResumed) {
            return;
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Requests a rebind of all cards; their icons are chosen from isPlaying when the
            // rebind runs.
            voiceCardAdapter.notifyDataSetChanged();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once; the audio starts later in onPrepared, so isPlaying is
            // true before any sound is heard.
            mediaPlayer.prepareAsync();
            isPlaying = true;
            playIv.setImageDrawable(activity.getResources().getDrawable(R.drawable.match_pause_icon));
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // stopPlayer may have released and nulled the field before preparation
                    // finished, so a late callback must not start anything.
                    if (mediaPlayer == null)
                        return;
                    try {
                        // Message 3 starts the wave animation on the handler about 1 ms after
                        // playback starts.
                        handler.sendEmptyMessageDelayed(3, 1);
                        mediaPlayer.start();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false makes MediaPlayer call the completion listener next, which
                    // releases the player and resets the cards.
                    isPlaying = false;
                    voiceCardAdapter.notifyDataSetChanged();
                    return false;
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releasing and nulling here makes the next tap on the play button take the
                    // replay branch that uses pendingVoicePath.
                    if (mediaPlayer != null) {
                        try {
                            mediaPlayer.release();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        mediaPlayer = null;
                        isPlaying = false;
                        waveWaterView.setVisibility(View.INVISIBLE);
                        voiceCardAdapter.notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks the server which room the given user is in and, on code 200, stores that id and joins
     * it without a password; failures are silently ignored.
     */
    private void goToRoom(String uid) {
        Map<String, String> map = HttpParams.getRequestNetHashMap(activity);
        map.put("userId", MyApplication.getUserId());
        map.put("uid", uid);
        // The signature is computed before signstr itself is added, so it covers only the other
        // parameters.
        final String signstr = RequestParamBuilder.getInstance().buildSignedParams(activity, map);
        map.put("signstr", signstr);
        new HttpTask<>(activity, RServices.get(activity).goToroom(map))
                .handleNoBaseResponse(new HttpTask.ResponseListener<GoFollowInfn>() {
                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void onSuccess(GoFollowInfn response) {
                        if (response != null && 200 == response.getCode()) {
                            roomId = response.getData();
                            joinRoomWithConfirm("" + response.getData(), "");
                        }

                    }
                });

    }

    private void initViews() {
        // Starts in the paid state so that reloads on resume and the no-more-content toasts are
        // active until an event changes it.
        currentFragmentType = MatchInfoFragment.STATE_PAID;
        // One empty bean gives the adapter a single placeholder card to draw before any data
        // arrives.
        voiceList.add(new MatchVoiceListInfo.DataBean.ListBean());
        initCardAdapter();
        recyclerView.setLayoutManager(new OverLayCardLayoutManager(this.activity));
        cardSwipeCallback = new CardSwipeCallback();
        cardSwipeCallback.setSwipeListener(new CardSwipeCallback.CardSwipeListener() {
            @Override
            public void onCardSwiped(int position, int direction) {
                // Marks the top tip as seen; message 1 shows the tip only while this stored value
                // is 0.
                SharedPrefsManager.getInstance().putInt("match_top_tip", 1);
                currentPosition = position;
                // A right swipe, by gesture or by the love button, follows the card's user; any
                // other direction unfollows.
                if (direction == ItemTouchHelper.RIGHT) {
                    // The user id comes from the swiped card, which is still in the list here.
                    followUser(voiceCardAdapter.getDatas().get(currentPosition).getUid());
                } else {
                    unfollowUser(voiceCardAdapter.getDatas().get(currentPosition).getUid());
                }
                // Position 0 is treated as the last card of the stack: instead of removing it, the
                // list is reloaded, and loadVoiceList removes it and plays the new top card.
                if (currentPosition == 0) {
                    isFirstPosition = true;
                    loadVoiceList();
                } else {
                    isFirstPosition = false;
                    // For example with five cards, swiping position 4 removes it and message 2, 5
                    // ms later, plays item 3, which is now the last card.
                    handler.sendEmptyMessageDelayed(2, 5);
                    cardSwipeCallback.swipeEnabled = true;
                    // Never removes the only remaining element, so the adapter keeps at least one
                    // card.
                    if (voiceList != null && voiceList.size() > 1) {
                        voiceList.remove(currentPosition);
                    }
                }
                voiceCardAdapter.notifyItemRemoved(currentPosition);
                voiceCardAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCardMoved(RecyclerView.ViewHolder viewHolder, float percentage) {
            }
        });
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(cardSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        sexChoice = SharedPrefsManager.getInstance().getIntWithDefault("match_choose_sex", -1);
        // -1 means no choice was ever saved, so the default becomes 0.
        if (-1 == sexChoice)
            sexChoice = 0;

        // Saves the choice and triggers the first load.
        resetState2();
        rgView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkId) {
                // Without a network the radio button still shows the new check, but sexChoice and
                // the cards stay as they were.
                switch (checkId) {
                    case R.id.rb_man:
                        if (NetworkUtils.isNetworkAvailable(activity)) {
                            sexChoice = 1;
                            resetState2();
                        }
                        break;
                    case R.id.rb_women:
                        if (NetworkUtils.isNetworkAvailable(activity)) {
                            sexChoice = 0;
                            resetState2();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * Puts the fragment back into placeholder mode before a reload: currentPosition -1 makes the
     * first autoplay balance-gated, and visibleToUser false makes the next successful load replace
     * the list. The chosen sex is persisted before refreshVoices runs.
     */
    private void resetState2() {
        emptyTip = "";
        isEmptyState = false;
        SharedPrefsManager.getInstance().putInt("match_top_tip", 1);
        SharedPrefsManager.getInstance().putInt("match_choose_sex", sexChoice);
        isPlaceholderMode = true;
        visibleToUser = false;
        hasNoMore = false;
        currentPosition = -1;
        refreshVoices();
    }


    /**
     * Fetches the current user's own profile, with both userId and uid set to that user's id;
     * authState 2 opens recording, any other state shows a dialog whose confirm button opens the
     * real-name page. Failures are ignored.
     */
    private void checkAuthAndRecord() {
        Map<String, String> map = HttpParams.getRequestNetArrayMap(activity);
        map.put("userId", MyApplication.getUserId());
        map.put("uid", MyApplication.getUserId());
        final String signstr = RequestParamBuilder.getInstance().buildSignedParams(activity, map);
        map.put("signstr", signstr);
        new BaseTask<>(activity, RServices.get(activity).getUserInfoMine(map))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<UserInfo>() {

                    @Override
                    public void onFail(String err) {
                    }

                    @Override
                    public void onSuccess(UserInfo response) {
                        if (response != null) {
                            if (2 == response.authState) {
                                startActivity(new Intent(activity, RecordingActivity.class));
                            } else {
                                ConfirmDialog.show(activity, "实名认证后才能发布语音哦～",
                                        "不发了", "去认证", "提示",
                                        new ConfirmDialog.ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                startActivity(new Intent(activity, ManualRealNameAgreementActivity.class));
                                            }
                                        });
                            }
                        }
                    }
                });
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Message 1 is queued by refreshVoices, message 2 plays the card beneath the swiped one,
        // and message 3 starts the wave animation once audio starts.
        switch (msg.what) {
            case 1:
                if (voiceCardAdapter != null)
                    voiceCardAdapter.notifyDataSetChanged();
                if (!isPlaceholderMode)
                    matchTipIv.setVisibility(SharedPrefsManager.getInstance().getInt("match_top_tip") == 0 ? View.VISIBLE : View.GONE);
                // Plays the last card of the list, which is the top card after loadVoiceList
                // reverses it.
                playLastVoice();
                break;
            case 2:
                handler.removeCallbacksAndMessages(2);
                handler.removeCallbacksAndMessages(3);
                // Index example: currentPosition 3 plays item 2, while 0 or -1 both play item 0.
                if (!isPlaceholderMode)
                    playVoiceAfterBalanceCheck(voiceList.get(currentPosition > 0 ? currentPosition - 1 : 0).getVoiceId(), voiceList.get(currentPosition > 0 ? currentPosition - 1 : 0).getVoicePath(), playIv);
                break;
            case 3:
                waveWaterView.setVisibility(View.VISIBLE);
                // A white filled wave over 5000 ms, decelerating through the interpolator.
                waveWaterView.setDuration(5000);
                waveWaterView.setStyle(Paint.Style.FILL);
                waveWaterView.setColor(Color.parseColor("#ffffff"));
                waveWaterView.setInterpolator(new LinearOutSlowInInterpolator());
                waveWaterView.start();
                break;
        }
    }

    @Override
    public void onClick(Dialog dialog, int bt) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayer != null)
            mediaPlayer = null;
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);//隐藏和显示
        if (hidden) {
            visibleToUser = false;
            isResumed = false;
            stopPlayer();
        } else {
            visibleToUser = true;
            isResumed = true;
            loadVoiceList();
            LogUtil2.d("show");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleToUser = false;
        isResumed = false;
        stopPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Later resumes reload only in the paid state, and with visibleToUser true the reload
        // keeps the current cards.
        if (!isFirstResume && MatchInfoFragment.STATE_PAID == currentFragmentType) {
            visibleToUser = true;
            loadVoiceList();
        }
        isFirstResume = false;
    }

    @OnClick({R.id.match_tip_iv, R.id.match_add_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.match_tip_iv:
                // Persists the tip as seen so message 1 keeps it hidden afterwards.
                if (matchTipIv.getVisibility() == View.VISIBLE) {
                    SharedPrefsManager.getInstance().putInt("match_top_tip", 1);
                    matchTipIv.setVisibility(View.GONE);
                }
                break;
            case R.id.match_add_iv: //添加
                // Without braces this condition governs the whole if and else below, so nothing
                // happens on a rapid tap or without a network.
                if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(activity))
                    if (2 == MyApplication.getUserInfo().authState) {
                        startActivity(new Intent(activity, RecordingActivity.class));
                    } else {
                        checkAuthAndRecord();
                    }
                break;
        }
    }

    @Override
    public void onPasswordConfirm(String pwd) {
        // An empty password is ignored and the dialog result is dropped.
        if (!pwd.equals("")) {
            joinRoomWithConfirm(String.valueOf(roomId), pwd);
        }
    }

    //进入房间
    public void joinRoomWithConfirm(String mode, String pwd) {
        // Only when the application flags an activity round and the target differs from its
        // current room mode does the user get a warning dialog; the left button joins, the right
        // one just closes it. In every other case the join happens at once.
        if (MyApplication.inActivityRound && !mode.equals(MyApplication.getInstance().getRoomMode())) {
            final TwoButtonDialog dialog = new TwoButtonDialog();
            dialog.setLeftText("继续");
            dialog.setRightText("取消");
            dialog.setContent("目前你正在本轮活动中，如果你是本轮的手气最差，在你退出后仍会自动送出礼物，确认不看开奖结果退出吗？");
            dialog.show(getChildFragmentManager(), null);
            dialog.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomApi.getInstance().joinRoomAsNew(activity, mode, pwd, "HomeShowFragment");
                    dialog.dismiss();
                }
            });
            dialog.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            RoomApi.getInstance().joinRoomAsNew(activity, mode, pwd, "HomeShowFragment");
        }
    }

    //播放前检查余额
    public void playVoiceAfterBalanceCheck(final String voiceId, String voicePath, ImageView iv) {
        // An empty voice id means the placeholder bean, so nothing is requested.
        if (TextUtils.isEmpty(voiceId)) {
            return;
        }
        Map<String, String> map = new TreeMap<>();
        map.put("voiceId", String.valueOf(voiceId));
        // Saved before the request, so the path is kept even if the balance check fails.
        pendingVoicePath = voicePath;
        new HttpTask<>(activity, RServices.getRequest(activity).checkVoiceBalance(voiceId, RequestParamBuilder.getInstance().buildSignedParams(activity, map)))
                .handleCodeResponse(new HttpTask.ResponseCodeListener<FreeBlanceInfo>() {
                    @Override
                    public void onFail(String msg, int code) {

                    }

                    @Override
                    public void onSuccess(FreeBlanceInfo response) {
                        // Any playing audio is stopped before the outcome is decided, so a
                        // successful check always interrupts the current voice.
                        stopPlayer();
                        if (response != null) {
                            freeBalance = response.getFreeBalance() + response.getVoiceBalance();
                            // Cases: after a swipe at a position above 0 the voice plays whatever
                            // the balance; at a fresh entry (-1) it plays only when the balance is
                            // above 0; at first position it plays at once and plays again from the
                            // start when the balance is above 0. Example: free 0 and voice 0 at -1
                            // plays nothing.
                            if (-1 == currentPosition || isFirstPosition) {
                                //第一次进入或位于第一个位置
                                if (isFirstPosition) {
                                    playVoice(pendingVoicePath, iv);//是第一个播放
                                }
                                if (freeBalance <= 0) {
                                    return;
                                }
                            }
                            playVoice(pendingVoicePath, iv);
                        }

                    }
                });

    }

    @Override
    public void onPasswordCancel(String err) {

    }


    @SuppressLint("ClickableViewAccessibility")
    public void initCardAdapter() {
        // CommonAdapter binds each bean through convert using the card layout, reading the shared
        // voiceList directly.
        voiceCardAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<MatchVoiceListInfo.DataBean.ListBean>(activity, R.layout.item_tantan_card, voiceList) {
            @Override
            protected void convert(final ViewHolder holder, final MatchVoiceListInfo.DataBean.ListBean bean, final int position) {
                final CardView cv = holder.getView(R.id.voice_cardview);
                playIv = holder.getView(R.id.match_player_iv);
                // The join-room area appears only when the card has a non-empty followRoomId.
                if (voiceList.get(position).followRoomId != null && !"".equals(voiceList.get(position).followRoomId))
                    holder.setVisible(R.id.goto_room_rl, true);
                else
                    holder.setVisible(R.id.goto_room_rl, false);
                // Placeholder mode shows the muted icon; otherwise the icon follows the shared
                // isPlaying flag.
                holder.setImageResource(R.id.match_player_iv, isPlaceholderMode ? R.drawable.match_player_normal_icon : isPlaying ? R.drawable.match_pause_icon : R.drawable.match_player_icon);
                if (isEmptyState)//如果是加载中
                    return;
                // Views are reset on every bind because recycled holders keep the visibility left
                // by an earlier card.
                holder.setVisible(R.id.center_empty, false)
                        .setVisible(R.id.btn_refresh_tv, false)
                        .setVisible(R.id.match_report_tv, true)
                        .setVisible(R.id.loading_match_lr, true)
                        .setVisible(R.id.voice_pic_lr, true)
                        .setVisible(R.id.match_player_iv, true)
                        .setVisible(R.id.match_love_iv, true)
                        .setVisible(R.id.match_dislike_iv, true);
                // The placeholder bean has no background, so a local drawable is used.
                if (bean == null || bean.backgroup == null) {
                    holder.setImageResource(R.id.bg_iv, isPlaceholderMode ? R.drawable.bg_match_normal : R.drawable.match_voice_bg);
                } else {
                    // A resize query string is appended to the background URL before loading.
                    GlideApp.with(mContext).load(mDatas.get(position).backgroup + "?x-oss-process=image/resize,w_300").into(((ImageView) holder.itemView.findViewById(R.id.bg_iv)));
                }
                // Empty layout: report and picture areas hidden, muted icons, and a refresh
                // listener that reloads the list from scratch through refreshVoices.
                if (!"".equals(emptyTip)) {
                    holder.setVisible(R.id.match_report_tv, false)
                            .setVisible(R.id.loading_match_lr, true)
                            .setVisible(R.id.voice_pic_lr, false)
                            .setImageResource(R.id.match_love_iv, R.drawable.match_dis_enjoy_icon)
                            .setImageResource(R.id.match_dislike_iv, R.drawable.match_close_normal_icon)
                            .setOnClickListener(R.id.btn_refresh_tv, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext))
                                        refreshVoices();
                                }
                            });
                    cardSwipeCallback.swipeEnabled = false;
                } else {
                    waveWaterView = holder.getView(R.id.wave_water_view);
                    // Swiping is allowed only once real data replaces the placeholder.
                    cardSwipeCallback.swipeEnabled = !isPlaceholderMode;
                    holder.setText(R.id.user_nickname_tv, "" + voiceList.get(position).getNickname())
                            .setText(R.id.user_info_tv, voiceList.get(position).getIntroduction() != null ? voiceList.get(position).getIntroduction() : "")
                            .setVisible(R.id.match_report_tv, !isPlaceholderMode)
                            .setVisible(R.id.loading_match_lr, isPlaceholderMode)
                            .setVisible(R.id.voice_pic_lr, !isPlaceholderMode)
                            .setImageResource(R.id.match_love_iv, isPlaceholderMode ? R.drawable.match_dis_enjoy_icon : R.drawable.match_love_icon)
                            .setImageResource(R.id.match_dislike_iv, isPlaceholderMode ? R.drawable.match_close_normal_icon : R.drawable.match_close_icon);
                    Glide.with(mContext).load(mDatas.get(position).getHeadimage()).into(((ImageView) holder.itemView.findViewById(R.id.user_avator_iv)));
                    holder.setImageResource(R.id.user_sex_iv, 1 == voiceList.get(position).getSex() ? R.drawable.match_man_icon : R.drawable.match_women_icon);
                    // The viewer's own avatar prefers the pending audit image when one is set, and
                    // falls back to the confirmed head image.
                    if (MyApplication.getUserInfo().auditHeadImage != null && !MyApplication.getUserInfo().auditHeadImage.equals(""))
                        ImageLoader2.loadImage(mContext, holder.getView(R.id.user_self_avator_iv), MyApplication.getUserInfo().auditHeadImage, R.drawable.icon_avatar_default);
                    else
                        ImageLoader2.loadImage(mContext, holder.getView(R.id.user_self_avator_iv), MyApplication.getUserInfo().headImage, R.drawable.icon_avatar_default);
                    holder.setOnClickListener(R.id.match_player_iv, new View.OnClickListener() { //播放
                        @Override
                        public void onClick(View v) {
                            if (isPlaceholderMode) {
                                return;
                            }
                            if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext)) {
                                // With a live player the button only toggles pause and resume,
                                // keeping the position in the track.
                                if (mediaPlayer != null) {  // 只暂停和继续
                                    if (isPlaying) {
                                        mediaPlayer.pause();
                                        isPlaying = false;
                                        waveWaterView.setVisibility(View.INVISIBLE);
                                    } else {
                                        mediaPlayer.start();
                                        isPlaying = true;
                                        waveWaterView.setVisibility(View.VISIBLE);
                                    }
                                    notifyDataSetChanged();
                                } else { // 播放器已释放，重新播放
                                    stopPlayer();
                                    // An empty path means no balance check has run yet, so message
                                    // 2 runs one for the card beneath currentPosition.
                                    if ("".equals(pendingVoicePath)) {//刚进入为空重新播放
                                        handler.sendEmptyMessageDelayed(2, 5);
                                    } else {
                                        playVoice(pendingVoicePath, holder.getView(R.id.match_player_iv));
                                    }
                                }
                            }
                        }
                    });

                    holder.setOnClickListener(R.id.match_dislike_iv, new View.OnClickListener() {
                        //不喜欢
                        @Override
                        public void onClick(View v) {
                            if (isPlaceholderMode) {
                                return;
                            }
                            if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext))
                                cardSwipeCallback.swipeLeft(recyclerView);
                        }
                    });

                    holder.setOnClickListener(R.id.match_love_iv, new View.OnClickListener() {
                        //喜欢
                        @Override
                        public void onClick(View v) {
                            if (isPlaceholderMode) {
                                return;
                            }
                            if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext))
                                cardSwipeCallback.swipeRight(recyclerView);
                        }
                    });
                    holder.setOnClickListener(R.id.goto_room_rl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext))
                                goToRoom(voiceList.get(position).getId());
                        }
                    });

                    holder.setOnClickListener(R.id.match_report_tv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext))
                                startActivity(new Intent(getContext(), ReportRoomActivity.class)
                                        .putExtra("FROM_ROOM", false)
                                        .putExtra("PRI_USER_NICKNAME", voiceList.get(position).getNickname())
                                        .putExtra("PRI_USER_ID", voiceList.get(position).getUid())
                                        .putExtra("ROOM_ID", voiceList.get(position).getId()));
                        }
                    });
                    holder.setOnClickListener(R.id.user_avator_iv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!RapidTapGuard.isRapidTap() && NetworkUtils.isNetworkAvailable(mContext))
                                startActivity(new Intent(mContext, PersonActivity.class).putExtra("OTHER_USER_ID", "" + voiceList.get(position).getUid()));
                        }
                    });
                    cv.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // The application-wide flag makes this fire once per process: the
                            // first touch on a real card that cannot be swiped yet schedules
                            // message 2.
                            if (!cardSwipeCallback.swipeEnabled && !isPlaceholderMode && !MyApplication.getInstance().matchTouchPlayed) {
                                MyApplication.getInstance().matchTouchPlayed = true;
                                handler.sendEmptyMessageDelayed(2, 10);
                            }
                            // Returning false leaves the touch to the swipe helper and the card's
                            // click handling.
                            return false;
                        }
                    });
                }

            }


        };
        recyclerView.setAdapter(voiceCardAdapter);
    }

    /**
     * Loads cards for the current sexChoice; the outcome depends on visibleToUser and
     * currentPosition, set by the lifecycle callbacks and swipes.
     */
    public void loadVoiceList() {
        Map<String, String> map = new TreeMap<>();
        map.put("sex", "" + sexChoice);

        new HttpTask<>(activity, RServices.getRequest(activity).getMatchVoiceList("" + sexChoice, RequestParamBuilder.getInstance().buildSignedParams(activity, map)))
                .handleNoBaseResponse(new HttpTask.ResponseListener<MatchVoiceListInfo>() {
                    @Override
                    public void onFail() {
                        // Only the field is set; the cards show the error layout at their next
                        // rebind.
                        emptyTip = "网络出错啦";
                    }

                    @Override
                    public void onSuccess(MatchVoiceListInfo response) {
                        if (response == null || response.getData() == null || response.getData().getList() == null || response.getData().getList().size() <= 0) {
                            // Empty result after the last card was swiped while not visible: the
                            // old card's removal is announced, placeholder mode ends, and in the
                            // paid state a toast says there is no more content.
                            if (!visibleToUser && currentPosition == 0) {//当前隐藏时
                                recyclerView.getAdapter().notifyItemRemoved(currentPosition);
                                recyclerView.getAdapter().notifyDataSetChanged();
                                isPlaceholderMode = false;
                                if (MatchInfoFragment.STATE_PAID != currentFragmentType)
                                    return;
                                ToastUtil.showActivityToast(activity, "没有更多内容了~");
                                return;
                            } else if (visibleToUser) {
                                isPlaceholderMode = false;
                                emptyTip = "";
                                if (MatchInfoFragment.STATE_PAID != currentFragmentType)
                                    return;
                                ToastUtil.showActivityToast(activity, "没有更多内容了~");
                                return;
                            }
                            // Otherwise, in the paid state only, the empty tip switches the cards
                            // to the empty layout at their next rebind.
                            if (MatchInfoFragment.STATE_PAID == currentFragmentType) {
                                emptyTip = "没有更多内容了~";
                                ToastUtil.showActivityToast(activity, "没有更多内容了~");
                            }
                            return;
                        }
                        isEmptyState = false;
                        isPlaceholderMode = false;
                        freeBalance = response.getData().getFreeBalance() + response.getData().getVoiceBalance();//免费余额
                        // Consumes the visible flag: the existing cards are rebound and the
                        // fetched list is discarded.
                        if (visibleToUser) {//可见
                            visibleToUser = false;
                            isPlaceholderMode = false;
                            if (voiceCardAdapter != null) {
                                recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        } else {// 请求数据
                            // The swiped last card is dropped before the refill.
                            if (currentPosition == 0) {
                                cardSwipeCallback.swipeEnabled = true;
                                if (voiceList != null && voiceList.size() > 1) {
                                    voiceList.remove(currentPosition);
                                }
                                recyclerView.getAdapter().notifyItemRemoved(currentPosition);
                            }
                            hasNoMore = false;
                            emptyTip = "";
                            voiceListInfo = response;
                            // No notification follows the refill here; the cards show the new list
                            // at the next rebind, such as message 1 queued by refreshVoices.
                            voiceList.clear();
                            freeBalance = response.getData().getFreeBalance() + response.getData().getVoiceBalance();//免费余额
                            for (int i = 0; i < response.getData().getList().size(); i++) {
                                MatchVoiceListInfo.DataBean.ListBean bean = new MatchVoiceListInfo.DataBean.ListBean();
                                bean = response.getData().getList().get(i);
                                voiceList.add(bean);
                            }
                            // Server order A, B, C becomes C, B, A, so the first server item ends
                            // up last and is the one playLastVoice plays.
                            Collections.reverse(voiceList);//反序
                            // The swiped-last-card path plays the new top card at once;
                            // isFirstPosition stays true, so the balance check plays it whatever
                            // the balance.
                            if (currentPosition == 0) {
                                playLastVoice();
                                currentPosition = -1;//为了-1的时候判断是否都有免费时间
                            }
                        }
                    }
                });
    }

    public void playLastVoice() {
        if (voiceListInfo != null) {
            // Balances are refreshed from the stored response before the check.
            freeBalance = voiceListInfo.getData().getFreeBalance() + voiceListInfo.getData().getVoiceBalance();
            playVoiceAfterBalanceCheck(voiceList.get(voiceList.size() - 1).getVoiceId(), voiceList.get(voiceList.size() - 1).getVoicePath(), playIv);//直接播放最后一个
        }
    }


    /**
     * Resets to one placeholder card, stops audio, starts a load and queues message 1 for 1500 ms
     * later to rebind and autoplay; the message is timed and not tied to the response.
     */
    public void refreshVoices() {
        isPlaying = false;
        if (voiceList != null) {
            voiceList.clear();
            voiceList.add(new MatchVoiceListInfo.DataBean.ListBean());
        }
        if (voiceCardAdapter != null)
            voiceCardAdapter.notifyDataSetChanged();
        if (waveWaterView != null) {
            waveWaterView.setVisibility(View.INVISIBLE);
        }
        stopPlayer();
        loadVoiceList();
        handler.sendEmptyMessageDelayed(1, 1500);
    }

    //关注当前用户
    public void followUser(String uid) {
        // Empty ids, such as on the placeholder bean, send nothing.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Map<String, String> map = new TreeMap<>();
        // Only the focus value is signed; the uid is passed to the call separately.
        map.put("focus", uid);
        new HttpTask<>(activity, RServices.getRequest(activity).followMatchUser(uid, RequestParamBuilder.getInstance().buildSignedParams(activity, map)))
                .handleErroResponse(new HttpTask.ResponseErroListener<BaseModel>() {
                    @Override
                    public void onFail(String err) {
                        // A failure shows the server's error text as a toast; success is silent.
                        ToastUtil.showActivityToast(activity, err);
                    }

                    @Override
                    public void onSuccess(BaseModel response) {

                    }
                });
    }

    //取消用户关注
    public void unfollowUser(String uid) {
        // Unlike followUser, failures are silent here.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Map<String, String> map = new TreeMap<>();
        map.put("focus", uid);

        new HttpTask<>(activity, RServices.getRequest(activity).unfollowMatchUser(uid, RequestParamBuilder.getInstance().buildSignedParams(activity, map)))
                .handleNoBaseResponse(new HttpTask.ResponseListener<BaseModel>() {
                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void onSuccess(BaseModel response) {

                    }
                });
    }

    /**
     * Does nothing when no player exists; otherwise releases it, hides the wave, clears isPlaying
     * and rebinds the cards.
     */
    public void stopPlayer() {
        try {
            if (mediaPlayer != null) {
                // stop is wrapped on its own so release still runs when the player was never
                // prepared or started.
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mediaPlayer.release();
                mediaPlayer = null;
                waveWaterView.setVisibility(View.INVISIBLE);
                isPlaying = false;
                if (voiceCardAdapter != null) {
                    // After the last card was swiped, its removal at position 0 is announced as
                    // well as the full rebind.
                    if (currentPosition == 0) {
                        recyclerView.getAdapter().notifyItemRemoved(currentPosition);
                    }
                    voiceCardAdapter.notifyDataSetChanged();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDanmuFragment(DanmuSHowEvent event) {
        if (event != null) {
            currentFragmentType = event.currentFragment;
        }
    }
}
