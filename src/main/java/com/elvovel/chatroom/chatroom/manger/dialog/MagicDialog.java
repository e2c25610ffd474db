/*
 * A bottom-anchored dialog that shows an emoji list in pages of eight, one EmoFragment per page in
 * a ViewPager, with a row of dot indicators. initData reads the room ids from the arguments, then
 * loadCachedEmojis shows the list cached as JSON under "MAGIC_BEAN" if there is one, and in both
 * cases asks the server for a fresh list. A successful response rebuilds the pages and overwrites
 * the cache. The dialog is registered with EventBus from onCreate to onDestroy, closes itself on a
 * MagicEvent, and on destroy stores the current page in MyApplication's countT and posts a
 * DialogClosedEvent.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.FragmentTabPagerAdapter;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.chatroom.event.DialogClosedEvent;
import com.elvovel.chatroom.chatroom.gift.fragment.EmoFragment;
import com.elvovel.chatroom.entity.chatroom.Emoj;
import com.elvovel.chatroom.entity.chatroom.EmojList;
import com.elvovel.chatroom.entity.event.MagicEvent;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MagicDialog extends BaseDialogFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.buble_dot_container)
    LinearLayout indicatorInside;


    /**
     * Grid size handed to every EmoFragment; both stay 0 until setGridSize is called.
     */
    private int columnCount, rowCount;
    private String wangyiRoomId;
    /**
     * Rebuilt by each setEmojis call; every entry holds at most eight emojis.
     */
    private List<EmojList> pages = new ArrayList<>();
    private List<Emoj> emojList;
    private List<ImageView> indicatorDots;
    private FragmentTabPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private String roomId;

    /**
     * Index of the dot shown as selected, used by onPageSelected to switch the previous dot back
     * to unselected.
     */
    private int currentPage = 0;

    private Context context;

    @Override
    protected int getLayoutRes() {
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.fragment_emoji_layout;
    }

    /**
     * Only stores the values; pages already built keep their old grid size until setEmojis runs
     * again.
     */
    public void setGridSize(int mCulumCount, int mRowCount) {
        this.columnCount = mCulumCount;
        this.rowCount = mRowCount;
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        // getArguments() must not be null here; a missing key leaves the id null, and that null is
        // passed on to the request and the fragments.
        wangyiRoomId = this.getArguments().getString("WANGYI_ROOM_ID");
        roomId = this.getArguments().getString("ROOM_ID");
        loadCachedEmojis();
    }


    /**
     * Splits the list into pages of eight and rebuilds the pager. For example, 19 emojis give 19 /
     * 8 = 2.375, rounded up to 3 pages holding items 0 to 7, 8 to 15 and 16 to 18. A null or empty
     * list gives no pages, and setupPager still runs with the empty list.
     */
    public void setEmojis(List<Emoj> emoji) {
        this.emojList = emoji;
        pages.clear();
        if (emoji != null && emoji.size() > 0) {
            float count = 1.0f * emoji.size() / 8;
            int pageCount = (int) Math.ceil(count);
            for (int i = 0; i < pageCount; i++) {
                EmojList jinzhi = new EmojList();
                jinzhi.list = new ArrayList<>();
                if (emoji != null && emoji.size() > 0)
                    for (int m = i * 8; m < emoji.size(); m++) {
                        jinzhi.list.add(emoji.get(m));
                        if (jinzhi.list.size() == 8) {
                            break;
                        }
                    }
                pages.add(jinzhi);
            }

        }
        setupPager(pages);
    }

    /**
     * With one page or none, nothing changes: the container keeps its current visibility and any
     * dots it already shows.
     */
    private void updateIndicators(int totalPage) {
        if (totalPage > 1) {
            indicatorInside.setVisibility(View.VISIBLE);
            indicatorInside.removeAllViews();
            indicatorDots.clear();
            for (int i = 0; i < totalPage; i++) {
                ImageView dotView = new ImageView(getContext());
                dotView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // These sizes are in pixels: each dot is 20 by 10 with 10 on each side.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 10);
                layoutParams.leftMargin = 10;
                layoutParams.rightMargin = 10;
                dotView.setImageResource(i == 0 ? R.drawable.icon_act_select : R.drawable.icon_act_unselect);
                indicatorDots.add(dotView);
                indicatorInside.addView(dotView, layoutParams);

            }
        }
    }

    /**
     * The signed parameter map carries the roomId as well as the path argument. On success the
     * list is shown and cached; on failure the server's message is shown as a notice.
     */
    private void loadEmojis(String roomId) {
        Map tempMap = HttpParams.getRequestNetHashMap(getContext());
        tempMap.put("roomId", roomId);
        new HttpTask<>(getContext(), RServices.getRequest(getContext()).getMagicEmojiList(roomId, RequestParamBuilder.getInstance().buildSignedParams(context, tempMap))).handleErroResponse(new HttpTask.ResponseErroListener() {

            public void onSuccess(ArrayList<Emoj> list) {
                // A null result leaves the pages on screen and the cached JSON as they were.
                if (list == null) return;
                emojList = list;
                setEmojis(emojList);
                EmojList emoLIst = new EmojList();
                emoLIst.list = list;
                Gson gson = new Gson();
                String item = gson.toJson(emoLIst);
                // Stored in the same EmojList shape that loadCachedEmojis parses back.
                SharedPrefsManager.getInstance().putString("MAGIC_BEAN", item);

            }

            @Override
            public void onSuccess(Object data) {
                onSuccess((ArrayList<Emoj>) data);
            }

            @Override
            public void onFail(String message) {
                ToastUtil.showSuccessNotice(MagicDialog.this.getContext(), message);
            }
        });


    }

    /**
     * The cached list is only for a quick first display; the network request is sent whether or
     * not the cache exists or parses, and a parse error in the JSON is handled in the catch.
     */
    private void loadCachedEmojis() {
        try {
            Gson gson = new Gson();
            String jinzhiStr = SharedPrefsManager.getInstance().getString("MAGIC_BEAN");
            if (!TextUtils.isEmpty(jinzhiStr)) {
                EmojList jinzhis = gson.fromJson(jinzhiStr, EmojList.class);
                if (jinzhis.list != null && jinzhis.list.size() > 0) {
                    setEmojis(jinzhis.list);
                }
            }
            loadEmojis(roomId);
        } catch (Exception ex) {
            // 如果自定义表情加载失败，直接加载网络请求
            loadEmojis(roomId);
        }
    }

    private void setupPager(List<EmojList> pages) {
        // Each call builds a new fragment list and a new adapter, so the pages always match the
        // list that was passed in.
        fragments = new ArrayList<>();
        if (indicatorDots == null) {
            indicatorDots = new ArrayList<>();
        }

        if (pages != null) {
            for (int i = 0; i < pages.size(); i++) {
                EmoFragment emojOneFragment = new EmoFragment();
                emojOneFragment.setParams(columnCount, rowCount, wangyiRoomId, roomId);
                emojOneFragment.setEmojiList(pages.get(i).list);
                fragments.add(emojOneFragment);
            }
        }
        try {
            pagerAdapter = new FragmentTabPagerAdapter(getChildFragmentManager(), fragments);
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.addOnPageChangeListener(this);
            updateIndicators(pages.size());
            // Restore the last viewed page if it is still in range
            if (MyApplication.getInstance().countT >= 0 && MyApplication.getInstance().countT <= pages.size() - 1) {
                mViewPager.setCurrentItem(MyApplication.getInstance().countT);
            }
        } catch (Exception ex) {
            dismiss();
        }


    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stores the page so the next MagicDialog can restore it in setupPager.
        MyApplication.getInstance().countT = mViewPager.getCurrentItem();
        EventBus.getDefault().post(new DialogClosedEvent());
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // With a single page no dots exist, so page changes do nothing here.
        if (indicatorDots == null || indicatorDots.size() <= 0) return;
        if (position >= indicatorDots.size()) return;
        indicatorDots.get(position).setImageResource(R.drawable.icon_act_select);
        if (currentPage != position) {
            indicatorDots.get(currentPage).setImageResource(R.drawable.icon_act_unselect);
            currentPage = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Any MagicEvent posted while this dialog is registered closes it on the main thread, which
     * leads to onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMagicEmoji(MagicEvent magic) {
        dismiss();
    }
}
