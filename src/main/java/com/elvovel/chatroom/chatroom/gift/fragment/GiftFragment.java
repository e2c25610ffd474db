/*
 * Shows one page of gifts in a four-column grid and keeps the selection single across pages
 * through EventBus. A tap stores the gift in MyApplication.currentGift and posts a
 * GiftUnSelectEvent. Every registered GiftFragment receives it, including sibling pages built by
 * RoomGiftFragment, and each clears its adapter's selection unless its selectGiftId equals the
 * posted id. A BagGiftEvent updates one gift's count in place.
 */
package com.elvovel.chatroom.chatroom.gift.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.chatroom.event.BagGiftEvent;
import com.elvovel.chatroom.entity.GiftAdapter;
import com.elvovel.chatroom.entity.GiftData;
import com.elvovel.chatroom.entity.event.GiftUnSelectEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼物
 */
public class GiftFragment extends BaseLoadingFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_gift)
    RecyclerView mRecycleGift;
    private GiftAdapter adapter;

    List<GiftData.ListBean> giftList;

    public void setGiftList(List<GiftData.ListBean> giftList) {
        this.giftList = giftList;
    }

    @Override
    protected void initData() {

        if (giftList == null)
            giftList = new ArrayList<>();

        mRecycleGift.setLayoutManager(new GridLayoutManager(activity, 4));
        adapter = new GiftAdapter(null);

        mRecycleGift.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setNewData(giftList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_detail_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy, so events can arrive before
        // initData builds the adapter; clearSelection checks for that.
        register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Ignores clicks until initData has built the adapter.
        if (this.adapter ==null || this.adapter.getData()==null)
            return;

        List<GiftData.ListBean> data = this.adapter.getData();

        MyApplication.currentGift = data.get(position);
        this.adapter.notifyDataSetChanged();

        // After setNewData, giftList and the adapter data are the same list, so both index the
        // same gift.
        EventBus.getDefault().post(new GiftUnSelectEvent(giftList.get(position).id, data.get(position)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearSelection(GiftUnSelectEvent event) {
        if (adapter != null && adapter.selectHelper != null) {
            if (adapter.selectGiftId != event.getGiftId()) {
                adapter.clearSelection();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBagGiftList(BagGiftEvent event) {

        if (giftList != null && giftList.size() > 0) {
            for (int i = 0; i < giftList.size(); i++) {
                // Stops at the first gift whose id matches; a gift that is not on this page leaves
                // the page unchanged.
                if (giftList.get(i).id == event.gift.giftId) {
                    giftList.get(i).giftNum = event.gift.giftBalance;
                    adapter.notifyDataSetChanged();
                    return;
                }
            }

        }
    }
}
