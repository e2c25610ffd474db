/*
 * Shows a self-rotating banner of room activity covers with a row of dot indicators under it.
 * `setActions` drives everything: `loadActions` copies the entries into `actions` and `covers`
 * (same order), `initBanner` configures and starts the banner, and `initIndicator` rebuilds the
 * dots. The banner reports page changes back to this view, and `onPageSelected` moves the
 * highlighted dot. A tap on a page looks up the same index in `actions` and acts by its type: 1
 * joins a room, 2 opens a web page, 4 posts an event. `initViews` binds `banner` and
 * `indicatorInside`, which must happen before `setActions` is called.
 */
package com.elvovel.chatroom.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.Activity.WebViewActivity;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.chatroom.event.ActionClickEvent;
import com.elvovel.chatroom.entity.chatroom.ActionBean;
import com.elvovel.chatroom.util.RoundedCornersTransform;
import com.elvovel.chatroom.widget.base.BaseAnimView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class RoomActView extends BaseAnimView implements ViewPager.OnPageChangeListener{

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.buble_dot_container)
    LinearLayout indicatorInside;
    /**
     * Optional room id, passed to the web page only when it is non-null and non-empty.
     */
    private String roomId;
    /**
     * Index of the dot currently drawn as selected; `initIndicator` resets it to 0.
     */
    private int currentPage = 0;
    private ArrayList<ActionBean> actions;
    private List<String> covers;
    private Context context;
    private List<ImageView> dotViews;

    //构造方法
    public RoomActView(Context context) {
        super(context);
        this.context = context;
    }

    public RoomActView(Context context, int themeRedId) {
        super(context, themeRedId);
    }

    public RoomActView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RoomActView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public RoomActView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }



    /**
     * Rebuilds the banner on each `setActions` call. The later `setBannerStyle(0)` replaces the
     * earlier 1 before `start()` runs. Images load through Glide with corners rounded by 5.
     */
    private void initBanner(){
        banner.setBannerStyle(1);
        final RequestOptions options = new RequestOptions();
        options.optionalTransform(new RoundedCornersTransform(context, 5f, RoundedCornersTransform.CornerType.ALL));
        banner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context)
                        .load(path)
                        .apply(options)
                        .into(imageView);
            }
        });

        banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // `position` indexes `actions` directly, which holds because `covers` was built
                // from `actions` in the same order. Types other than 1, 2 and 4 do nothing.
                if (actions.get(position).type == 1) {
                    RoomApi.getInstance().joinRoom(RoomActView.this.context, actions.get(position).refval);
                } else if(actions.get(position).type == 2){
                    // Type 2 treats `refval` as a URL and marks the page as opened from a room.
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", actions.get(position).refval);
                    intent.putExtra("fromRoom", true);
                    if(null != roomId && !roomId.equals("")){
                        intent.putExtra("roomId", roomId);
                    }
                    getContext().startActivity(intent);
                } else if(actions.get(position).type == 4){
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ActionClickEvent(4, actions.get(position).refval));
                }

            }
        });

        //设置图片集合
        banner.setImages(covers);
        //设置banner动画效果
        banner.setBannerAnimation(com.youth.banner.Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(4000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        // 设置显示模式
        banner.setBannerStyle(0);

        banner.start();
        // This view receives the page changes, so the dots follow the banner's current page.
        banner.setOnPageChangeListener(this);
    }

    /**
     * Creates the three lists on first use. A null or empty `acts` leaves the previous `actions`
     * and `covers` unchanged, so the banner shows the last set again. Example: three entries give
     * three cover URLs at indices 0 to 2, and a tap on page 1 reads `actions.get(1)`.
     */
    private void loadActions(ArrayList<ActionBean> acts){
        if (null == actions){
            actions = new ArrayList<>();
        }
        if(null == covers){
            covers = new ArrayList<>();
        }
        if (null == dotViews){
            dotViews = new ArrayList<>();
        }
        if (acts != null && acts.size() > 0){
            actions.clear();
            covers.clear();
            actions.addAll(acts);
            for(int i = 0; i < actions.size(); i ++){
                covers.add(actions.get(i).cover);
            }
        }
    }
    /**
     * Uses `dotViews` without a null check; it works because `setActions` runs `loadActions`
     * first. With zero or one cover the dot row is hidden. Otherwise each dot is 20×10 px with 10
     * px on each side, so one dot takes 40 px of width and three dots take 120 px. Dot 0 starts
     * selected to match page 0.
     */
    private void initIndicator() {
        indicatorInside.removeAllViews();
        dotViews.clear();
        currentPage = 0;
        if (covers == null || covers.size() <= 1) {
            indicatorInside.setVisibility(GONE);
            return;
        }
        indicatorInside.setVisibility(VISIBLE);
        for (int i = 0; i < covers.size(); i++) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    20, 10);
            params.leftMargin = 10;
            params.rightMargin = 10;
            if (i == 0) {
                iv.setImageResource(R.drawable.icon_act_select);
            } else {
                iv.setImageResource(R.drawable.icon_act_unselect);

            }
            dotViews.add(iv);
            indicatorInside.addView(iv, params);
        }
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setActions(ArrayList<ActionBean> acts) {
        loadActions(acts);
        initBanner();
        initIndicator();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.view_room_act;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Ignores page indices with no dot. Example: with `currentPage` 0 and `i` 2, dot 2 is
        // selected, dot 0 is unselected and `currentPage` becomes 2. Selecting the current page
        // again changes nothing.
        if(null != dotViews && dotViews.size() > 0 ){
            if(i >= dotViews.size()){
                return;
            }
            dotViews.get(i).setImageResource(R.drawable.icon_act_select);
            if(currentPage != i){
                dotViews.get(currentPage).setImageResource(R.drawable.icon_act_unselect);
                currentPage = i;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
