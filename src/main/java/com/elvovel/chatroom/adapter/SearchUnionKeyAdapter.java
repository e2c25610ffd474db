package com.elvovel.chatroom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;

/**
 * Rows of the union search suggestions: one keyword per row.
 */
public class SearchUnionKeyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchUnionKeyAdapter() {
        super(R.layout.item_search_union_key);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_key, item);
    }
}
