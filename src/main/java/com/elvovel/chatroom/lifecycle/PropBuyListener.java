package com.elvovel.chatroom.lifecycle;

import com.elvovel.chatroom.entity.PropHeadAndSitBean;

/**
 * Taps on a prop of the shop grid: buy it, or preview its picture.
 */
public interface PropBuyListener {
    void onBuy(PropHeadAndSitBean.ListBean prop);

    void onScan(String url);
}
