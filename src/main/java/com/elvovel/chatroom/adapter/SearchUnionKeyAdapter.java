package com.elvovel.chatroom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;

/**
 * Keyword suggestions under the union search box, one plain string per row.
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
