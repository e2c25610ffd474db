package com.elvovel.chatroom.chatroom.egg.dialog;

import com.elvovel.chatroom.entity.GiftData;
import com.elvovel.chatroom.entity.chatroom.PoolData;

import java.util.List;

/**
 * What the egg dialogs ask of their controller (EggDialogController): open another dialog or page,
 * close one, and keep the balance and the visibility setting.
 */
public interface EggDialogListener {
    void setEggType(int type);

    void openPage(int pageType, String poolId);

    void showPoolBuy(int type, String poolId, long balance, PoolData poolData);

    void setBalance(long balance);

    void closeDialog(int type);

    void showGiftList(List<GiftData.ListBean> data, String totalPrize);
}
