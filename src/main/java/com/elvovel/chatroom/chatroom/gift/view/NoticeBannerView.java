/*
 * Shows a notice banner that slides in from the left, holds, slides out and then reports
 * completion; a tap on it joins the gift's room. showNotice sets the total line from the model's
 * amount. When the enter slide ends, setMessage puts in the model's content and sizes the text
 * view to its measured width. If the text is wider than its container, setMessage scrolls it left
 * so that its end comes into view.
 */
package com.elvovel.chatroom.chatroom.gift.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.gift.animation.AnimatorHelper;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.entity.GiftModel;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.widget.base.BaseAnimView;

public class NoticeBannerView extends BaseAnimView {
    private RelativeLayout noticeLayout;
    private LinearLayout textContainer;
    private TextView totalText;
    private TextView msgText;
    private com.elvovel.chatroom.chatroom.gift.animation.AnimEndCallback listener;
    /**
     * Screen width in pixels, fetched on the first showNotice. It serves as both the off-screen
     * start position and the exit target.
     */
    private int screenWidth;


    public NoticeBannerView(Context context) {
        super(context);
    }

    public NoticeBannerView(Context context, int defStyleRes) {
        super(context, defStyleRes);
    }

    public NoticeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoticeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoticeBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns the pixel width the text needs: its paint width plus left and right padding,
     * truncated to an int, or 0 for empty text. For example, 412.6 px of text with 8 px of padding
     * on each side gives 428.
     */
    private int measureTextWidth(String text) {
        if (!StringUtils.isEmpty(text)) {
            float w = msgText.getPaint().measureText(text);
            w = w + msgText.getPaddingLeft() + msgText.getPaddingRight();
            return (int) w;
        }
        return 0;
    }

    /**
     * Width of the text container, which is 0 until it has been laid out.
     */
    private int getSuperTanMuBlockWidth() {
        return textContainer.getWidth();
    }

    @Override
    protected void initViews() {
        noticeLayout = (RelativeLayout) findViewById(R.id.notice_layout);
        textContainer = (LinearLayout) findViewById(R.id.notice_layout_text);
        msgText = (TextView) findViewById(R.id.tv_msg);
        totalText = (TextView) findViewById(R.id.tv_total);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.view_global_notice_anim;
    }

    public void showNotice(com.elvovel.chatroom.chatroom.gift.animation.AnimEndCallback listener, final GiftModel model, final Context context) {
        // A null context skips the whole banner, so the callback is never called.
        if (context != null) {
            if (screenWidth == 0)
                screenWidth = MyApplication.getScreenWidth(context);
            totalText.setText("价值" + model.getAmount() +"萌币，大家一起去围观");
            ObjectAnimator in = AnimatorHelper.translateX(noticeLayout, -screenWidth, 0, 400, new OvershootInterpolator());
            ObjectAnimator out = AnimatorHelper.translateX(noticeLayout, 0, -screenWidth, 400, new OvershootInterpolator());
            out.setStartDelay(4000);
            in.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    noticeLayout.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The content is set only when the 400 ms enter slide has finished. setMessage
                    // therefore compares against the container as it stands with the banner in
                    // place.
                    setMessage(model.getContent());
                }
            });
            out.addListener(new AnimatorListenerAdapter() {// 监听动画退出过程
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Reports completion once the exit slide, which waits 4000 ms before starting,
                    // has finished.
                    listener.onAnimEnd();
                }
            });
            AnimatorHelper.playBefore(in, out).start();
            noticeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Joins with plain joinRoom and only the room id, unlike the gift banner.
                    RoomApi.getInstance().joinRoom(context, model.getRoomId());
                }
            });
        }
    }

    public void setMessage(String text) {
        // Returns without doing anything before initViews has found the text view.
        if (msgText == null) {
            return;
        }
        msgText.setText(text);
        int w = measureTextWidth(text);
        LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) msgText.getLayoutParams();
        // Sizing the view to the exact text width lets it reach past the container, which the
        // scroll below depends on.
        l.width = w;
        msgText.setLayoutParams(l);
        // Scroll the text left when it is wider than its container
        if (w > getSuperTanMuBlockWidth() && getSuperTanMuBlockWidth() > 0) {
            // Moves the text from 0 to the container width minus the text width over 2000 ms, and
            // setFillAfter keeps it there. With a 300 px container and 500 px of text it ends at
            // -200, which lines the text's right end up with the container's right edge. A
            // container width of 0 skips the scroll.
            TranslateAnimation ta = new TranslateAnimation(0, getSuperTanMuBlockWidth() - w, 0, 0);
            ta.setDuration(2000);
            ta.setFillAfter(true);
            ta.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    msgText.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {


                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            msgText.startAnimation(ta);
        }
    }
}
