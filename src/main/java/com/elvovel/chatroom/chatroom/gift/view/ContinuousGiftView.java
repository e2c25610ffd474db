/*
 * Runs a timed overlay for sending gifts again and again. startSending shows it, posts
 * AnimEvent(true) and starts progressTicker, which lowers the countdown bar from 190 by one step
 * every 50 ms until it reaches 0. At 0 it hides the view through stopSending and posts
 * AnimEvent(false). Each tap on the big button or one of the four preset buttons resets the bar,
 * highlights the matching icon and forwards the count to the GiftSendDialog. The chosen count
 * lives in the static MyApplication.roomState, which initViews and startSending read back to
 * restore the highlight.
 */
package com.elvovel.chatroom.chatroom.gift.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.gift.dialog.GiftSendDialog;
import com.elvovel.chatroom.entity.event.AnimEvent;
import com.elvovel.chatroom.widget.base.BaseAnimView;

import org.greenrobot.eventbus.EventBus;

public class ContinuousGiftView extends BaseAnimView implements View.OnClickListener {
    private RelativeLayout rootView;
    private ImageView icon66;
    private ImageView icon520;
    private ImageView icon1314;
    private ImageView iconAllIn;
    private RelativeLayout bigSendLayout;//点击发送的layout
    private RelativeLayout sendGift66Layout;
    private RelativeLayout sendGift520Layout;
    private RelativeLayout sendGift1314Layout;
    private RelativeLayout sendGiftAllInLayout;
    /**
     * Receives sendGift calls from onClick. Only the GiftSendDialog constructor assigns it, so a
     * view built through the two AttributeSet constructors updates its selection but sends
     * nothing.
     */
    private GiftSendDialog sendListener;
    /**
     * True between startSending and stopSending. progressTicker checks it, so a tick that is
     * already queued when it turns false does nothing.
     */
    private boolean sending = false;
    /**
     * Count the big button sends. It starts at 1, setGiftNum and every onClick change it, and the
     * big button replaces it with MyApplication.roomState whenever that is nonzero.
     */
    private int selectedCount = 1;
    private TextView countdownText;
    private ContinuousSendProgressBar progressBar;
    private ScaleAnimation clickAnimation;
    private Handler handler = new Handler(); // 进度条逻辑;

    /**
     * One step per 50 ms means a full bar of 190 takes 190 ticks, about 9.5 seconds, to empty with
     * no taps. On 0 it stops sending and posts AnimEvent(false); otherwise it reposts itself.
     */
    private Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (sending) {
                progressBar.setProgress(progressBar.getProgress() - 1);
                if (progressBar.getProgress() == 0) {
                    stopSending();
                    EventBus.getDefault().post(new AnimEvent(false));
                } else
                    handler.postDelayed(this, 50);
            }
        }
    };

    public ContinuousGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContinuousGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ContinuousGiftView(Context context, GiftSendDialog listener) {
        super(context);
        this.sendListener = listener;
    }


    /**
     * 播放按钮点击动画
     *
     * @param target
     */
    private void playClickAnimation(View target) {
        // Stops any scale still running on this view before it starts again.
        target.clearAnimation();
        // A single ScaleAnimation is built lazily and shared by all five buttons. It grows the
        // view from 80% to full size about its centre in 100 ms.
        if (clickAnimation == null) {
            clickAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            clickAnimation.setDuration(100);
            clickAnimation.setFillAfter(false);
        }
        target.startAnimation(clickAnimation);
    }

    private void bindClickListeners() {
        bigSendLayout.setOnClickListener(this);
        sendGift66Layout.setOnClickListener(this);
        sendGift520Layout.setOnClickListener(this);
        sendGift1314Layout.setOnClickListener(this);
        sendGiftAllInLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.room_continues_view;
    }


    @Override
    protected void initViews() {
        rootView = (RelativeLayout) findViewById(R.id.root_view);
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                stopSending();
                EventBus.getDefault().post(new AnimEvent(false));
            }
        });
        sendGift66Layout = (RelativeLayout) findViewById(R.id.rl_sendgift_small_66);
        sendGift520Layout = (RelativeLayout) findViewById(R.id.rl_sendgift_small_520);
        sendGift1314Layout = (RelativeLayout) findViewById(R.id.rl_sendgift_small_1314);
        sendGiftAllInLayout = (RelativeLayout) findViewById(R.id.rl_sendgift_small_all_in);
        icon66 = (ImageView) findViewById(R.id.iv_66);
        icon520 = (ImageView) findViewById(R.id.iv_520);
        icon1314 = (ImageView) findViewById(R.id.iv_1314);
        iconAllIn = (ImageView) findViewById(R.id.iv_all_in);
        bigSendLayout = (RelativeLayout) findViewById(R.id.rl_sendgift_big);
        countdownText = (TextView) findViewById(R.id.tv_sendgift_countdown);
        progressBar = (ContinuousSendProgressBar) findViewById(R.id.csp_giftSend_countdown);

        // Stays hidden until startSending makes it visible.
        setVisibility(GONE);

        bindClickListeners();
        // Restores the highlight from the shared choice; for example, a roomState of 520
        // highlights the 520 icon.
        updateSelection(MyApplication.roomState);
    }

    public void setGiftNum(int num) {
        this.selectedCount = num;
    }

    /**
     * 开始倒计时
     */
    public void startSending() {

        setVisibility(VISIBLE);
        EventBus.getDefault().post(new AnimEvent(true));
        sending = true;
        // The countdown starts from whatever progress the bar holds, which is 190 after
        // stopSending or after a tap.
        handler.postDelayed(progressTicker, 50);
        updateSelection(MyApplication.roomState);
    }

    /**
     * Highlights the icon for 66, 520, 1314 or -1 (the all-in button). Every other value,
     * including 0 and the default count 1, shows all four plain icons.
     */
    public void updateSelection(int num) {
        if (num == 66) {
            icon66.setImageResource(R.drawable.icon_gift_66_select);
            icon520.setImageResource(R.drawable.icon_gift_520);
            icon1314.setImageResource(R.drawable.icon_gift_1314);
            iconAllIn.setImageResource( R.drawable.icon_gift_all_in);
        } else if (num == 520) {
            icon66.setImageResource(R.drawable.icon_gift_66);
            icon520.setImageResource(R.drawable.icon_gift_520_select);
            icon1314.setImageResource(R.drawable.icon_gift_1314);
            iconAllIn.setImageResource( R.drawable.icon_gift_all_in);

        } else if (num == 1314) {
            icon66.setImageResource(R.drawable.icon_gift_66);
            icon520.setImageResource(R.drawable.icon_gift_520);
            icon1314.setImageResource(R.drawable.icon_gift_1314_select);
            iconAllIn.setImageResource( R.drawable.icon_gift_all_in);

        } else if (num == -1) {
            icon66.setImageResource(R.drawable.icon_gift_66);
            icon520.setImageResource(R.drawable.icon_gift_520);
            icon1314.setImageResource(R.drawable.icon_gift_1314);
            iconAllIn.setImageResource(R.drawable.icon_gift_all_in_select);
        } else {
            icon66.setImageResource(R.drawable.icon_gift_66);
            icon520.setImageResource(R.drawable.icon_gift_520);
            icon1314.setImageResource(R.drawable.icon_gift_1314);
            iconAllIn.setImageResource( R.drawable.icon_gift_all_in);
        }
    }

    /**
     * 停止倒计时
     */
    public void stopSending() {
        setVisibility(GONE);
        sending = false;
        // Drops any queued tick. The reset to 190 means the next startSending counts down the full
        // 9.5 seconds.
        handler.removeCallbacks(progressTicker);
        progressBar.setProgress(190);
    }

    /**
     * 取消倒计时的定时器循环
     */
    public void cancelProgressTicker() {
        // Unlike stopSending, this only removes queued ticks; the visibility, the sending flag and
        // the bar stay as they are.
        if (handler != null && progressTicker != null)
            handler.removeCallbacks(progressTicker);
    }

    @Override
    public void onClick(View v) {
        // Stays 0 for a view that is not matched below. That 0 is then written back as the
        // selection and blocks the sendGift call.
        int num = 0;
        switch (v.getId()) {
            case R.id.rl_sendgift_small_66:
                num = 66;
                break;
            case R.id.rl_sendgift_small_520:
                num = 520;
                break;
            case R.id.rl_sendgift_small_1314:
                num = 1314;
                break;
            case R.id.rl_sendgift_small_all_in:
                num = -1;
                break;
            case R.id.rl_sendgift_big:
                // A roomState of 0 means no choice is stored yet, so the current count becomes the
                // shared choice. Otherwise the stored choice wins; for example, a roomState of 520
                // makes the big button send 520.
                if (MyApplication.roomState == 0) {
                    MyApplication.roomState = selectedCount;
                } else {
                    selectedCount = MyApplication.roomState;
                }
                num = selectedCount;
                break;
            default:
                break;
        }
        selectedCount = num;
        updateSelection(selectedCount);
        MyApplication.roomState = selectedCount;
        playClickAnimation(v);
        // Every tap refills the bar, so the overlay stays open as long as taps keep coming within
        // 9.5 seconds of each other.
        progressBar.setProgress(190);
        if (num != 0 && sendListener != null) {
            sendListener.sendGift(num);
        }
    }
}
