/*
 * A carousel of room activity entries. setData keeps only ActionBeans of type 1 or 2 and gives
 * each a fixed icon. It then configures and starts a Banner with those icons and rebuilds a row of
 * dot indicators, one per icon. Tapping a slide posts an ActionClickEvent carrying that entry's
 * type on EventBus. Page changes move the selected dot. The banner and dot container come from
 * initViews' binding and must be bound before setData is called.
 */
package com.elvovel.chatroom.chatroom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.chatroom.event.ActionClickEvent;
import com.elvovel.chatroom.entity.chatroom.ActionBean;
import com.elvovel.chatroom.util.RoundedCornersTransform;
import com.elvovel.chatroom.widget.base.BaseAnimView;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GameActView extends BaseAnimView implements ViewPager.OnPageChangeListener {
    /**
     * Only the one-argument constructor sets this field. The corner transform and the new
     * indicator images are built with getContext() instead.
     */
    private Context context;
    /**
     * actions and iconResIds are filled together, so index i in one matches index i in the other.
     */
    private ArrayList<ActionBean> actions;
    private List<Integer> iconResIds;
    private List<ImageView> indicatorViews;
    /**
     * Index of the dot currently shown as selected; reset to 0 whenever the indicators are
     * rebuilt.
     */
    private int currentPosition= 0;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.buble_dot_container)
    LinearLayout indicatorInside;

    public GameActView(Context context) {
        super(context);
        this.context = context;
    }

    public GameActView(Context context, int defaultResId) {
        super(context, defaultResId);
    }

    public GameActView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameActView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GameActView(Context context, AttributeSet attrs, int defStyleAttr, int defaultReId) {
        super(context, attrs, defStyleAttr, defaultReId);
    }

    @SuppressLint("CheckResult")
    private void initBanner() {
        banner.setBannerStyle(1);
        //设置图片加载器
        RequestOptions requestOptions = new RequestOptions();
        // optionalTransform rounds the corners where Glide can transform the loaded resource and
        // skips the transform otherwise, instead of failing.
        requestOptions.optionalTransform(new RoundedCornersTransform(getContext(), 5.0F, RoundedCornersTransform.CornerType.ALL));
        banner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // path is each element of iconResIds, an Integer resource id, which Glide loads as
                // a drawable.
                Glide.with(context)
                        .load(path)
                        .apply(requestOptions)
                        .into(imageView);
            }
        });
        //设置图片点击事件
        banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner position indexes actions directly. Only actions of types 1 and 2 are
                // kept, and each adds one icon, so positions match.
                EventBus.getDefault().post(new ActionClickEvent(actions.get(position).type));
            }
        });
        //设置图片集合
        banner.setImages(iconResIds);
        banner.setBannerAnimation(com.youth.banner.Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(4000);
        banner.setIndicatorGravity(6);
        banner.setBannerStyle(0);
        banner.start();
        // Registered after start, so page selections drive the dot indicators through
        // onPageSelected.
        banner.setOnPageChangeListener(this);
    }


    private void setActions(ArrayList<ActionBean> beans) {
        // The lists are created lazily once and reused by later setData calls.
        if (actions == null) {
            actions = new ArrayList<>();
        }
        if (iconResIds == null) {
            iconResIds = new ArrayList<>();
        }
        if (indicatorViews == null) {
            indicatorViews = new ArrayList<>();
        }
        // A null or empty list keeps the previous entries, which on the first call means none.
        // Example: beans of types 1, 3, 2 give actions [b0, b2] and icons [gold box, turn action];
        // type 3 is dropped.
        if (beans != null && beans.size() > 0) {
            actions.clear();
            iconResIds.clear();
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).type == 1) {
                    actions.add(beans.get(i));
                    iconResIds.add(R.mipmap.icon_gold_box);
                } else if (beans.get(i).type == 2) {
                    actions.add(beans.get(i));
                    iconResIds.add(R.drawable.icon_turn_action);
                }

            }
        }
    }

    /**
     * 初始化指示器
     */
    private void initIndicators() {
        // indicatorViews is created in setActions, so this must run after it, as setData does.
        indicatorViews.clear();
        indicatorInside.removeAllViews();
        currentPosition = 0;
        // Dots appear only for two or more icons; for example, three icons give three dots with
        // the first selected, while one icon hides the row.
        if (iconResIds != null && iconResIds.size() > 1) {
            indicatorInside.setVisibility(VISIBLE);
            for (int i = 0; i < iconResIds.size(); i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each dot is 20 by 10 pixels with 10-pixel margins on both sides.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 10);
                params.leftMargin = 10;
                params.rightMargin = 10;
                imageView.setImageResource(i == 0 ? R.drawable.icon_act_select : R.drawable.icon_act_unselect);
                indicatorViews.add(imageView);
                indicatorInside.addView(imageView, params);
            }
        } else {
            indicatorInside.setVisibility(GONE);
        }
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    public void setData(ArrayList<ActionBean> beans) {
       // Order matters: setActions fills the lists, initBanner reads iconResIds, and
       // initIndicators needs indicatorViews to exist.
       setActions(beans);
        initBanner();
        initIndicators();
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.view_room_act;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // The new dot is highlighted first, then the previous one is cleared if it differs.
        // Example: moving from 0 to 2 selects dot 2, unselects dot 0 and sets currentPosition to
        // 2.
        indicatorViews.get(position).setImageResource(R.drawable.icon_act_select);
        if (currentPosition != position) {
            indicatorViews.get(currentPosition).setImageResource(R.drawable.icon_act_unselect);
            currentPosition = position;
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
