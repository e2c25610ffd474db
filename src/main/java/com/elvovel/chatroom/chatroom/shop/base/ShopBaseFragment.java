/*
 * Shared base for the shop list fragments. It holds the category sent with requests and the prop
 * picked last, with empty defaults that subclasses override.
 */
package com.elvovel.chatroom.chatroom.shop.base;

import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.entity.PropsListData;

public class ShopBaseFragment extends BaseLoadingFragment {
    /**
     * 道具分类（请求参数）
     */
    public String classify;
    /**
     * Set by a subclass when a grid item is clicked; null until then.
     */
    public PropsListData selectedProps;

    @Override
    protected void initData() {}

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
