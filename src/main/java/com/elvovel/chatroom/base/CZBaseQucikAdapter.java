package com.elvovel.chatroom.base;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Single-layout list adapter: each row is the layout given, bound by convert.
 */
public abstract class CZBaseQucikAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CZBaseQucikAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * The context the list is shown in (set once the adapter is attached).
     */
    public Context getContext() {
        return mContext;
    }
}
