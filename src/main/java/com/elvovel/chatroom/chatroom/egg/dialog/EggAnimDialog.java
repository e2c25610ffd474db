/*
 * Bottom-anchored egg-smashing dialog in which props are spent to open eggs. A click calls
 * openBoxes, which sends a signed open request and starts the SVGA smash animation right away. The
 * response updates the prop count, the single-gift icon URL and the gift list. The animation
 * callback shows the gift icon at frame 20, restores the egg picture when it ends and, in auto
 * mode, starts the next single open. The flags svgaPlaying and requesting allow only one round at
 * a time. Navigation buttons are forwarded to the EggDialogListener. The prop count also arrives
 * through EventBus PropAmountEvent.
 */
package com.elvovel.chatroom.chatroom.egg.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.GlideApp;
import com.netease.nim.uikit.common.ToastHelper;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.OpenBoxAdapter;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.chatroom.event.DialogClosedEvent;
import com.elvovel.chatroom.chatroom.event.PropAmountEvent;
import com.elvovel.chatroom.entity.GiftData;
import com.elvovel.chatroom.entity.chatroom.BagGiftData;
import com.elvovel.chatroom.entity.chatroom.PoolData;
import com.elvovel.chatroom.entity.chatroom.TurnableData;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

// 炸击蛋动画效果弹框
public class EggAnimDialog extends BaseDialogFragment {

    @BindView(R.id.svgaFullScreen)
    SVGAImageView svgaImageView;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_open_close)
    TextView tvOpenClose;
    @BindView(R.id.iv_play_auto)
    ImageView ivAuto;
    @BindView(R.id.iv_play_one)
    ImageView playOne;
    @BindView(R.id.iv_play_ten)
    ImageView playTen;
    @BindView(R.id.iv_play_hun)
    ImageView playHun;
    @BindView(R.id.egg_pic)
    ImageView eggPic;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.rl_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.tv_prop)
    TextView tvProp;
    @BindView(R.id.iv_paly_introl)
    ImageView ivIntrol;
    @BindView(R.id.iv_all_rank)
    ImageView allRank;
    @BindView(R.id.iv_rank)
    ImageView ivRank;
    @BindView(R.id.iv_set)
    ImageView ivSet;

    /**
     * Navigation, buying and gift display go through this listener; set in setPoolData.
     */
    private EggDialogListener listener;
    /**
     * Type 1 opens page 3 and type 2 opens page 7 as the introduction; other values open nothing.
     */
    private int type;//蛋的类型，决定打开的说明页面
    private String animName = "gold_egg";
    private String poolId;//奖池ID
    private long balance;//额度
    private int propAmount;//道具数量
    private boolean autoOpening;//是否自动砸开
    private List<GiftData.ListBean> giftList;
    /**
     * Size of the current round; deliverResults uses it to tell single opens from multi-opens.
     */
    private int count;//爆破次数
    private PoolData poolData;
    /**
     * Together with requesting, makes openBoxes ignore calls until the current round's animation
     * has finished.
     */
    private boolean svgaPlaying;//svga正在播放
    private boolean requesting;//正在请求
    private SVGAParser svgaParser;//svga解码器
    private ObjectAnimator fadeInAnimator;//icon出现
    private ObjectAnimator pulseAnimator;//弹性
    private ObjectAnimator fadeOutAnimator;//消失
    /**
     * Reset to empty by each openBoxes call. A nonempty value comes only from a successful single
     * open that returned exactly one gift, and showGiftIcon skips the icon while it is empty.
     */
    private String giftIconUrl;//仅单次请求时使用
    private List<TurnableData> turnableList = null;//转盘数据
    private OpenBoxAdapter boxAdapter;
    private String totalPrize;
    private Context context;

    @Override
    protected int getLayoutRes() {
        // Besides returning the layout, applies the centerAnim window animation, so getDialog()
        // must already be non-null here.
        getDialog().getWindow().setWindowAnimations(R.style.centerAnim);
        return R.layout.dialog_egg_anim;
    }

    /**
     * Must be called before the dialog is shown: initData reads poolData.list.get(0).list, so
     * poolData needs at least one entry.
     */
    public void setPoolData(int type, String poolId, long balance, int propAmount, EggDialogListener listener, PoolData poolData) {
        this.type = type;
        this.poolId = poolId;
        this.balance = balance;
        this.propAmount = propAmount;
        this.listener = listener;
        this.poolData = poolData;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Copies the turntable entries of the first pool entry into a new list shown by the
        // horizontal adapter.
        turnableList = new ArrayList<>();
        turnableList.addAll(poolData.list.get(0).list);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        boxAdapter = new OpenBoxAdapter(turnableList);
        mRecyclerView.setAdapter(boxAdapter);
        // Asset name handed to SVGAParser.parse in loadSvga.
        animName = "gold_egg";

        setSvgaCallback();
        tvProp.setText(String.valueOf(propAmount));
    }

    private void setSvgaCallback() {

        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onStep(int fram, double percent) {
                //播放到第20帧时显示礼物图标
                if (fram == 20) {
                    // Matches only the exact frame index 20, so the icon appears mid-animation,
                    // and only if the open response has already set giftIconUrl by then.
                    showGiftIcon();
                }
            }

            @Override
            public void onFinished() {
                //播放结束，恢复状态，自动模式下继续砸蛋
                svgaPlaying = false;
                requesting = false;
                if (svgaImageView != null) {
                    svgaImageView.setImageDrawable(null);
                    svgaImageView.setVisibility(View.GONE);
                    svgaImageView.clearAnimation();
                }
                if (eggPic != null) {
                    eggPic.setVisibility(View.VISIBLE);
                }
                // Auto mode chains single opens. Example: with 2 props left and responses lowering
                // the count, finishes trigger openBoxes(1) until the server reports 0, then auto
                // mode stops.
                if (autoOpening) {
                    if (propAmount > 0) {
                        openBoxes(1);
                    } else {
                        stopAuto();
                        autoOpening = false;
                    }
                }
            }

            @Override
            public void onRepeat() {

            }
        });
    }

    private void showGiftIcon() {
        // Skips multi-opens and any round whose response has not yet supplied an icon.
        if (giftIconUrl.isEmpty() || getContext() == null) {
            return;
        }
        // Falls back to icon_gift when loading fails, then runs the fade-in, pulse and fade-out
        // sequence on the icon.
        GlideApp.with(getContext()).load(giftIconUrl).dontAnimate().error(R.mipmap.icon_gift).into(ivGift);
        playFadeSequence(ivGift, 700);

    }

    private void loadSvga(int count) {
        if (svgaParser == null) {
            // The parser is built once and kept for later rounds.
            svgaParser = new SVGAParser(Objects.requireNonNull(getContext()));
        }
        svgaParser.parse(animName, new SVGAParser.ParseCallback() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {

                // Swaps the static egg picture for the animation view.
                if (eggPic != null ) {
                    eggPic.setVisibility(View.GONE);
                }
                svgaPlaying = true;

                if (svgaImageView != null) {
                    svgaImageView.setVisibility(View.VISIBLE);
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    // A single loop, so onFinished fires once per round and ends the round.
                    svgaImageView.setLoops(1);
                    svgaImageView.startAnimation();//开始播放
                }
            }

            @Override
            public void onError() {
                // Only requesting is cleared because svgaPlaying was never set, which unblocks the
                // next open.
                requesting = false;
            }
        });
    }

    /**
     * Alpha 0 to 1 over 300 ms.
     */
    private ObjectAnimator createFadeIn(View target) {
        ObjectAnimator animator = null;
        animator = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat("alpha", 0, 1)
        ).setDuration(300);
        return animator;

    }

    /**
     * Scales down, up past full size, down again and settles at 1 over 700 ms.
     */
    private ObjectAnimator createPulse(View target) {
        ObjectAnimator animator = null;
        animator = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.1f, 0.9f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.1f, 0.9f, 1f)
        ).setDuration(700);
        return animator;
    }

    /**
     * Alpha 1 to 0 over 1000 ms.
     */
    private ObjectAnimator createFadeOut(View target) {
        ObjectAnimator animator = null;
        animator = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat("alpha", 1, 0)
        ).setDuration(1000);
        return animator;
    }

    /**
     * Returns early for a null target or negative times.
     */
    public void playFadeSequence(final View target, int times) {
        if (target == null || times < 0) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // The three animators are cached and bound to the first target passed in; resetState
        // cancels and clears them so the next call rebuilds them.
        if (fadeInAnimator == null) {
            fadeInAnimator = createFadeIn(target);
        }
        if (pulseAnimator == null) {
            pulseAnimator = createPulse(target);
        }
        if (fadeOutAnimator == null) {
            fadeOutAnimator = createFadeOut(target);
        }
        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Makes the target visible when the fade-in starts, so the rising alpha is seen.
                target.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        // The order is fade-in, then pulse, then fade-out: 300 + 700 + 1000 = 2000 ms.
        animatorSet.play(fadeInAnimator).before(pulseAnimator);
        animatorSet.play(fadeOutAnimator).after(pulseAnimator);
        animatorSet.start();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the layout manager and the signed request parameters.
        this.context = context;
    }

    @OnClick({R.id.tv_open_close, R.id.iv_play_auto, R.id.iv_play_one, R.id.iv_play_ten, R.id.iv_play_hun,
            R.id.iv_buy, R.id.iv_paly_introl, R.id.iv_set, R.id.iv_all_rank, R.id.iv_rank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_open_close:
            case R.id.iv_play_auto:
                // Auto mode needs at least one prop to start, but stopping also goes through this
                // check.
                if (propAmount <= 0) {
                    if (getContext() != null) {
                        ToastUtil.showSuccessNotice(getContext(), "道具数量不足");
                    }
                    return;
                }
                if (!autoOpening) {
                    ivAuto.setImageResource(R.drawable.icon_play_stop);
                    tvOpenClose.setText(getResources().getString(R.string.stop_open));
                    // openBoxes only starts an asynchronous round, so autoOpening is already true
                    // when onFinished fires and chains the next open.
                    openBoxes(1);
                    autoOpening = true;
                } else {
                    ivAuto.setImageResource(R.drawable.icon_play_auto);
                    tvOpenClose.setText(getResources().getString(R.string.start_open));
                    stopAuto();
                    autoOpening = false;
                }
                break;
            case R.id.iv_play_one:
                // Single, ten and hundred opens check the local count against 1, 10 and 100. They
                // are refused while auto mode runs.
                if (propAmount <= 0) {
                    if (getContext() != null) {
                        ToastUtil.showSuccessNotice(getContext(), "道具数量不足");
                    }
                    return;
                }
                if (!autoOpening) {
                    openBoxes(1);
                } else {
                    if (getContext() != null) {
                        ToastHelper.showToast(getContext(), "请先停止自动砸蛋");
                    }
                }
                break;
            case R.id.iv_play_ten:
                if (propAmount < 10) {
                    if (getContext() != null) {
                        ToastUtil.showSuccessNotice(getContext(), "道具数量不足");
                    }
                    return;
                }
                if (!autoOpening) {
                    openBoxes(10);
                } else {
                    if (getContext() != null) {
                        ToastHelper.showToast(getContext(), "请先停止自动砸蛋");
                    }
                }
                break;
            case R.id.iv_play_hun:
                if (propAmount < 100) {
                    if (getContext() != null) {
                        ToastUtil.showSuccessNotice(getContext(), "道具数量不足");
                    }
                    return;
                }
                if (!autoOpening) {
                    openBoxes(100);
                } else {
                    if (getContext() != null) {
                        ToastHelper.showToast(getContext(), "请先停止自动砸蛋");
                    }
                }
                break;
            case R.id.iv_buy:
                if (listener != null) {
                    listener.showPoolBuy(type, poolId, balance, poolData);
                }
                break;
            case R.id.iv_set:
                // Page 5 is mapped by the controller to the settings dialog rather than a web
                // page.
                listener.openPage(5, poolId);
                break;
            case R.id.iv_all_rank:
                if (listener != null)
                    listener.openPage(6, poolId);
                break;
            case R.id.iv_rank:
                if (listener != null)
                    listener.openPage(4, poolId);
                break;
            case R.id.iv_paly_introl:
                if (type == 1 && listener != null) {
                    listener.openPage(3, poolId);
                } else if (type == 2 && listener != null) {
                    listener.openPage(7, poolId);
                }
                break;
        }
    }

    private void stopAuto() {
        // Only clears the flag, so the round in progress still finishes.
        autoOpening = false;
    }

    private void resetState() {
        autoOpening = false;
        svgaPlaying = false;
        requesting = false;
        // Restores the auto button and label, clears the animation view and shows the egg picture
        // again.
        ivAuto.setImageResource(R.drawable.icon_play_auto);
        tvOpenClose.setText(getResources().getString(R.string.start_open));
        if (svgaImageView != null) {
            svgaImageView.setImageDrawable(null);
            svgaImageView.setVisibility(View.GONE);
            svgaImageView.clearAnimation();
        }
        if (eggPic != null) {
            eggPic.setVisibility(View.VISIBLE);
        }
        // Cancelling and nulling the animators makes playFadeSequence create them anew.
        if (fadeInAnimator != null) {
            fadeInAnimator.cancel();
            fadeInAnimator = null;
        }
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
            fadeOutAnimator = null;
        }
    }

    /*
     * 传入爆破次数
     * */
    public void openBoxes(final int number) {

        // Ignores the call while a request or animation of an earlier round is in progress.
        if (svgaPlaying || requesting) {
            return;
        }

        requesting = true;
        // Reset so showGiftIcon stays idle unless this round's response supplies a single icon.
        giftIconUrl = "";//清除单次链接
        count = number;
        giftList = new ArrayList<>();


        if (getContext() != null) {

            // The TreeMap gives buildSignedParams the keys in sorted order. The same values are
            // also passed to openBox as separate arguments, with the user ID used for both userId
            // and bizId.
            Map<String, String> params = new TreeMap<>();
            params.put("roomId", MyApplication.getInstance().getRoomMode());
            params.put("poolId", "" + poolId);
            params.put("userId", MyApplication.getUserId());
            params.put("bizId", MyApplication.getUserId());
            params.put("number", "" + number);

            new HttpTask<BagGiftData>(getContext(), RServices.getRequest(getContext()).openBox(MyApplication.getInstance().
                    getRoomMode(), poolId, MyApplication.getUserId(),
                    MyApplication.getUserId(), number, RequestParamBuilder.getInstance().buildSignedParams(context, params)))
                    .handleErroResponse(new HttpTask.ResponseErroListener<BagGiftData>() {
                        @Override
                        public void onSuccess(BagGiftData data) {
                            // The prop count comes from the server response, not from a local
                            // subtraction.
                            propAmount = data.propAmount;
                            totalPrize = data.totolPrize;
                            tvProp.setText(String.valueOf(propAmount));
                            // Only a one-egg open with exactly one gift sets the icon URL, which
                            // the animation shows at frame 20.
                            if (number == 1) {
                                if (data.list != null && data.list.size() == 1) {
                                    giftIconUrl = data.list.get(0).iconUrl;
                                }
                            }
                            giftList = data.list;
                            deliverResults();
                        }

                        @Override
                        public void onFail(String msg) {
                            // On failure auto mode stops and both flags are cleared, so a new open
                            // can start.
                            resetState();
                            if (getContext() != null)
                                ToastUtil.showSuccessNotice(getContext(), msg);
                        }
                    });

            try {
                // The animation parse starts about 100 ms after the request is sent, without
                // waiting for the response.
                Thread.sleep(100);
            } catch (Exception e) {
            }
            loadSvga(number);
        }
    }

    //多次砸蛋时把获得的礼物交给监听器展示
    private void deliverResults() {
        //单抽不会弹出礼物对话框
        if (count <= 1) {
            // Single opens show only the animated icon. Example: openBoxes(10) with a nonempty
            // list reaches showGiftList; openBoxes(1) returns here.
            return;
        }
        if (giftList != null) {
            if (giftList.size() > 0) {
                if (listener != null) {
                    listener.showGiftList(giftList, totalPrize);
                }
                // Cleared after handing off so the same list is not shown twice.
                giftList = null;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for PropAmountEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Stops auto mode and animators, then calls closeDialog(1) so the controller dismisses
        // this instance and drops it, and posts DialogClosedEvent.
        resetState();
        if (listener != null) {
            listener.closeDialog(1);
        }
        super.onDestroy();
        EventBus.getDefault().post(new DialogClosedEvent());
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Full-width window at the bottom with no dimming and a transparent background.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.0f;
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        win.setAttributes(params);
    }

    /**
     * Delivered on the main thread, so the label can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProp(PropAmountEvent event) {

        this.propAmount = event.amount;
        tvProp.setText(String.valueOf(propAmount));
    }
}
