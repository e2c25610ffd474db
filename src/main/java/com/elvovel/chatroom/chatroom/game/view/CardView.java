/*
 * Shows one playing card as an image view drawn by CardFlipRenderer, able to flip from back to
 * front. bindCard picks the front image by suit and rank, converts the dp size to pixels, builds a
 * new renderer set to 180 or 0 degrees, and registers a listener on a ValueAnimator running from
 * 180 to 0 over one second. Each animated value goes to the current renderer and asks for a
 * redraw. onDraw then passes the bounds and the back image id to the renderer. Callers start the
 * flip through getAnimator.
 */
package com.elvovel.chatroom.chatroom.game.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.elvovel.chatroom.R;

import java.util.ArrayList;
import java.util.List;

public class CardView extends AppCompatImageView {

    private int[] suits = new int[] { 1, 2, 3, 4 };
    private int[] ranks = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13 };
    private int[] cardResIds = new int[] {
            R.drawable.car_1, R.drawable.car_2, R.drawable.car_3, R.drawable.car_4,
            R.drawable.car_5, R.drawable.car_6, R.drawable.car_7, R.drawable.car_8,
            R.drawable.car_9, R.drawable.car_10, R.drawable.car_11, R.drawable.car_12,
            R.drawable.car_13, R.drawable.car_14, R.drawable.car_15, R.drawable.car_16,
            R.drawable.car_17, R.drawable.car_18, R.drawable.car_19, R.drawable.car_20,
            R.drawable.car_21, R.drawable.car_22, R.drawable.car_23, R.drawable.car_24,
            R.drawable.car_25, R.drawable.car_26, R.drawable.car_27, R.drawable.car_28,
            R.drawable.car_29, R.drawable.car_30, R.drawable.car_31, R.drawable.car_32,
            R.drawable.car_33, R.drawable.car_34, R.drawable.car_35, R.drawable.car_36,
            R.drawable.car_37, R.drawable.car_38, R.drawable.car_39, R.drawable.car_40,
            R.drawable.car_41, R.drawable.car_42, R.drawable.car_43, R.drawable.car_44,
            R.drawable.car_45, R.drawable.car_46, R.drawable.car_47, R.drawable.car_48,
            R.drawable.car_49, R.drawable.car_50, R.drawable.car_51, R.drawable.car_52
    };

    private int backgroundResId,// 背景图ID
            cardWidth,// 整个卡片宽度
            cardHeight;// 整个卡片高度
    private int topMargin;// 上边距
    private int bottomMargin;// 底边距
    private CardFlipRenderer drawer;// 绘制卡片的工具类
    private Resources resources;
    private Context context;
    private ValueAnimator animator;// 动画
    private int defaultLevel = 1;
    private CardAnimatorListener animatorListener;

    Rect bounds;//画板范围

    private List<String> tags = new ArrayList<>();
    private List<InfoItem> infoList = new ArrayList<>();
    private List<CardFlipRenderer> drawers = new ArrayList<>();

    /**
     * This constructor and the three-argument one bind no card, so drawer stays null and onDraw
     * draws nothing until bindCard is called.
     */
    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Binds suit 1, rank 1 at size 0 and level 0, so the card starts on its back but gets no
        // bounds and is not drawn until bindCard supplies a non-zero size.
        bindCard(context, 1, 1, 0, 0, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * postInvalidate lets the redraw be requested off the UI thread; the renderer applies the new
     * angle on the next onDraw.
     */
    private void updateFlipAngle(Float flipAngle) {
        drawer.setRotation(flipAngle);
        postInvalidate();
    }

    /**
     * width and height are in dp and both margins are a fixed 10dp; context must already be set,
     * which bindCard does before calling this.
     */
    protected void initSize(int width, int height) {
        this.backgroundResId = R.drawable.car_bg;
        this.cardWidth = DensityUtil.dpToPx(context, width);
        this.cardHeight = DensityUtil.dpToPx(context, height);
        topMargin = DensityUtil.dpToPx(context, 10);
        bottomMargin = DensityUtil.dpToPx(context, 10);
    }

    /**
     * 绑定扑克牌到绘制工具
     */
    public void bindCard(Context context, int suit, int rank, int width, int heigth, int level) {
        this.context = context;
        this.resources = context.getResources();

        // Hook for subclasses, run before the size and renderer are set.
        onCardBound(suit, rank);
        initSize(width, heigth);

        // Suit 1 to 4 and rank 1 to 13 map to indexes 0 to 51; for example suit 2, rank 1 gives
        // 13, which is car_14. Values outside these ranges throw ArrayIndexOutOfBoundsException.
        drawer = new CardFlipRenderer(resources, cardResIds[(suit - 1) * 13 + rank - 1]);
        drawer.setRotation(level == 0 ? 180 : 0);//level为0时显示背面

        //animator 特效
        if (animator==null) {
            //反面到正面
            animator = ValueAnimator.ofFloat(180, 0);
            animator.setDuration(1000);
        }

        if (animatorListener==null) {
            animatorListener = new CardAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    updateFlipAngle((Float) animator.getAnimatedValue());// 更新angle的值
                }
            };
        }
        // The same object serves as end listener and update listener; only its update callback
        // does any work here.
        animator.addListener(animatorListener);
        animator.addUpdateListener(animatorListener);
    }

    protected void onCardBound(int suit, int rank) {
    }

    public ValueAnimator getAnimator() {
        return animator;
    }

    public CardAnimatorListener getAnimatorListener() {
        return animatorListener;
    }

    protected int getCardBitmapId() {
        return backgroundResId;
    }

    protected List<InfoItem> getInfoList() {
        return infoList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are built once, on the first draw with a non-zero size, and kept. Example: width
        // 100px, height 140px, margins 10px give Rect(0, 10, 100, 150), which is 140px tall.
        if (bounds == null && cardWidth > 0 && cardHeight > 0) {
            bounds = new Rect(0, topMargin, cardWidth + 0, bottomMargin + cardHeight);
        }
        if (drawer != null && bounds != null) {
            // getCardBitmapId supplies the back image and may be overridden, but the renderer
            // decodes the back only on its first draw.
            drawer.drawCard(canvas, bounds, getCardBitmapId());
        }
    }

    /**
     * 为animator设置自定义的Animator
     *
     * @param animator 自定义的Animator
     */
    protected void setAnimator(ValueAnimator animator) {
        this.animator = animator;
    }

    protected void setAnimatorListener(CardAnimatorListener listener) {
        this.animatorListener = listener;
    }

    /**
     * Joins both listener interfaces so one object can be passed to addListener and
     * addUpdateListener.
     */
    public interface CardAnimatorListener extends ValueAnimator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    }

    public class InfoItem {
        String text;
        int startIndex;
        int endIndex;
    }
}
