/*
 * Shows emoji groups as a two-level pager. Each page of the outer pager is one group, and a nested
 * ViewPager inside it splits that group's emojis into pages shown as four-column grids.
 * instantiateItem inflates the page layout, and bindPage attaches a FacePageAdapter and a circle
 * indicator whose dot count comes from countPages. Each inner page gets its slice from
 * getPageItems, which uses the same chunk size of 8 as countPages, so the two must change
 * together. Tapping an emoji posts a FaceImgEvent with its id and url on the default EventBus.
 */
package com.elvovel.chatroom.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.EmojiListEntity;
import com.elvovel.chatroom.entity.event.FaceImgEvent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class EmojiPagerAdapter extends PagerAdapter {

    /**
     * Groups supplied by the caller, one outer page each. The list is stored as given, so changes
     * to it need notifyDataSetChanged.
     */
    private List<EmojiListEntity.ListBean> emojiGroups;

    @Override
    public int getCount() {
        // A null group list gives zero pages instead of failing.
        return emojiGroups == null ? 0 : emojiGroups.size();
    }

    public EmojiPagerAdapter(List<EmojiListEntity.ListBean> emojiGroups) {
        this.emojiGroups = emojiGroups;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Pages are matched by their root view, which is the object instantiateItem returns.
        return view == o;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with the application context and no parent. The view is attached to the
        // container by the addView call below.
        View itemViewRoot = View.inflate(MyApplication.appContext, R.layout.layout_face_viewpager, null);
        ViewPager viewPager = itemViewRoot.findViewById(R.id.view_pager);
        MagicIndicator magicIndicator = itemViewRoot.findViewById(R.id.magic_indicator);
        bindPage(viewPager, magicIndicator, position);
        container.addView(itemViewRoot);
        return itemViewRoot;
    }


    private void bindPage(ViewPager viewPager, MagicIndicator magicIndicator, int position) {
        // position indexes emojiGroups directly, so it must be below getCount.
        List<EmojiListEntity.ListBean.InfoBean> items = emojiGroups.get(position).info;

        // A group whose info is null or empty gets no inner adapter and no indicator navigator.
        if (items != null && items.size() > 0) {

            FacePageAdapter facePageAdapter = new FacePageAdapter(items);
            viewPager.setAdapter(facePageAdapter);

            CircleNavigator circleNavigator = new CircleNavigator(MyApplication.appContext);
            // The dot count equals the inner pager's page count; for example, 20 emojis give 3
            // dots.
            circleNavigator.setCircleCount(countPages(items));// 指示点个数
            circleNavigator.setCircleColor(Color.RED);// 指示点颜色
            // Tapping dot pos moves the inner pager to page pos.
            circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
                @Override
                public void onClick(int pos) {
                    viewPager.setCurrentItem(pos);
                }
            });
            magicIndicator.setNavigator(circleNavigator);

            // Binding keeps the dots in step with swipes on the inner pager.
            ViewPagerHelper.bind(magicIndicator, viewPager);


        }
    }

    /**
     * Returns the emojis for inner page position in chunks of 8, using countPages to tell whether
     * position is the last page. Example with 20 items: countPages gives 3, so page 0 takes
     * indices 0 to 8, page 1 takes 8 to 16, and page 2, the last, takes 16 to 20 and holds 4
     * items.
     */
    public List<EmojiListEntity.ListBean.InfoBean> getPageItems(List<EmojiListEntity.ListBean.InfoBean> items, int position) {
        List<EmojiListEntity.ListBean.InfoBean> itemValues = new ArrayList<EmojiListEntity.ListBean.InfoBean>();
        int count = countPages(items);
        int startIndex, endIndex;
        if (position == 0) {
            if (count == 1) {
                // With a single page, all items are copied into the new list.
                itemValues.addAll(items);
            } else {
                startIndex = 0;
                endIndex = 8;
                // subList returns a view backed by items, not a copy, so the returned list shares
                // the group's contents.
                itemValues = items.subList(startIndex, endIndex);
            }
        } else {
            // The last page runs to the end of the list so a short tail is kept.
            if (count == position + 1) {
                startIndex = position * 8;
                endIndex = items.size();
            } else {
                startIndex = position * 8;
                endIndex = startIndex + 8;
            }
            itemValues = items.subList(startIndex, endIndex);
        }
        return itemValues;
    }

    /**
     * Derives the inner page count from size / 8 with integer division. Examples: 5 items give 0,
     * which is raised to 1. 20 items give 2, and the remainder of 4 adds a page, for 3.
     */
    public int countPages(List items) {
        int pages = 0;
        int nums = items.size();
        pages = nums / 8;
        if (pages == 0) {
            pages = 1;
        } else {
            if (pages == 1) {
            } else {
                if (nums % 8 != 0) {
                    pages = pages + 1;
                }
            }
        }
        return pages;
    }

    /**
     * Inner adapter for one group. Each page is a RecyclerView built when the pager asks for it
     * and removed in destroyItem.
     */
    private class FacePageAdapter extends PagerAdapter {

        List<EmojiListEntity.ListBean.InfoBean> items;

        public FacePageAdapter(List<EmojiListEntity.ListBean.InfoBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // Uses the outer countPages, so the page count matches the slices getPageItems
            // returns.
            return countPages(items);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RecyclerView itemRoot = new RecyclerView(MyApplication.appContext);
            // Four columns per row, so a full page of 8 emojis fills two rows.
            itemRoot.setLayoutManager(new GridLayoutManager(MyApplication.appContext, 4));
            itemRoot.setAdapter(new FaceItemAdapter(R.layout.item_face, getPageItems(items, position)));
            // Inside the listener, position is the tapped cell in this page's adapter data, not
            // the pager page. The bean is read back from that data to build the event.
            itemRoot.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                    EmojiListEntity.ListBean.InfoBean bean = (EmojiListEntity.ListBean.InfoBean)adapter.getData().get(position);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FaceImgEvent(bean.id, bean.url));
                }
            });
            container.addView(itemRoot);
            return itemRoot;
        }
    }
}
