/*
 * Coordinates the egg feature's dialogs: the animation, buy, settings, web and gift dialogs. It
 * caches one fragment instance of each and passes itself as their EggDialogListener, so a button
 * in one dialog reaches another through this class. Each show method reuses the cached instance
 * and refreshes its data. It does nothing while that dialog is already on screen. closeDialog and
 * releaseDialogs drop instances so later shows build new ones.
 */
package com.elvovel.chatroom.chatroom.egg;

import android.support.v4.app.FragmentManager;

import com.elvovel.chatroom.chatroom.egg.dialog.EggAnimDialog;
import com.elvovel.chatroom.chatroom.egg.dialog.EggBuyDialog;
import com.elvovel.chatroom.chatroom.egg.dialog.EggDialogListener;
import com.elvovel.chatroom.chatroom.egg.dialog.EggGiftDialog;
import com.elvovel.chatroom.chatroom.egg.dialog.EggSetDialog;
import com.elvovel.chatroom.chatroom.egg.dialog.EggWebDialog;
import com.elvovel.chatroom.entity.GiftData;
import com.elvovel.chatroom.entity.chatroom.PoolData;

import java.util.List;

/**
 * 处理彩蛋相关弹框，统一实现弹框监听器
 */
public class EggDialogController implements EggDialogListener {

    /**
     * Every show call uses this manager, and it is also handed to the buy dialog.
     */
    private FragmentManager fragmentManager;

    /**
     * Each dialog field is created lazily by its show method and reused until closeDialog or
     * releaseDialogs clears it.
     */
    private EggAnimDialog animDialog;
    private EggWebDialog webDialog;
    private EggSetDialog setDialog;
    private EggBuyDialog buyDialog;
    private EggGiftDialog giftDialog;
    /**
     * Set through setBalance. Zero means no balance was pushed, so showPoolBuy falls back to the
     * pool's own balance.
     */
    private long balance;
    /**
     * Last type reported through setEggType, handed to the settings dialog on each show.
     */
    private int eggType;

    public EggDialogController(FragmentManager manager) {
        this.fragmentManager = manager;
    }

    //彩蛋设置弹框
    public void showSetDialog() {
        if (setDialog == null) {
            setDialog = new EggSetDialog();
        }
        // An instance already on screen is left untouched, so a repeated tap neither resets its
        // data nor shows it twice.
        if (setDialog.getDialog() != null && setDialog.getDialog().isShowing()) {
            return;
        }
        setDialog.setData(eggType, this);
        // DialogFragment.show throws on a fragment that is already added, so show is skipped while
        // the fragment is attached, visible or being removed.
        if (!setDialog.isAdded() && !setDialog.isVisible() && !setDialog.isRemoving()) {
            setDialog.show(fragmentManager, null);
        }
    }

    @Override
    public void setEggType(int type) {
        eggType = type;

    }

    /**
     * 打开网页
     *
     * @param pageType 页面类型，5 打开设置弹框，3、4、6、7 打开对应网页
     * @param poolId   奖池ID
     */
    @Override
    public void openPage(int pageType, String poolId) {
        String url = null;
        // Type 5 opens the settings dialog, and 3, 4, 6 and 7 open the web dialog at a fixed page
        // with the pool ID. Any other value does nothing.
        switch (pageType) {
            case 3:
                url = "https://h5.egg.example:9445//play.html";
                showWebDialog(url, poolId);
                break;
            case 4:
                url = "https://h5.egg.example:9445//listhistory.html";
                showWebDialog(url, poolId);
                break;
            case 5:
                showSetDialog();
                break;
            case 6:
                url = "https://h5.egg.example:9445//list.html";
                showWebDialog(url, poolId);
                break;
            case 7:
                showWebDialog("https://h5.egg.example:9445//play2.html", poolId);
                break;
        }

    }

    //外部调用的炸击蛋详情弹框
    public void showAnimDialog(int type, String poolId, long balance, int propAmount, PoolData poolData) {
        if (animDialog == null) {
            animDialog = new EggAnimDialog();
        }
        // Same reuse and on-screen guard as the other show methods; new pool data and balance are
        // applied to the reused instance.
        if (animDialog.getDialog() != null && animDialog.getDialog().isShowing()) {
            return;
        }
        animDialog.setPoolData(type, poolId, balance, propAmount, this, poolData);
        if (!animDialog.isAdded() && !animDialog.isVisible() && !animDialog.isRemoving()) {
            animDialog.show(fragmentManager, null);
        }
    }

    //炸击蛋购买弹框
    public void showBuyDialog(int type, String poolId, long balance, long propCost) {
        if (buyDialog == null) {
            buyDialog = new EggBuyDialog();
        }
        if (buyDialog.getDialog() != null && buyDialog.getDialog().isShowing()) {
            return;
        }
        buyDialog.setPoolData(type, poolId, balance, propCost, this, fragmentManager);
        if (!buyDialog.isAdded() && !buyDialog.isVisible() && !buyDialog.isRemoving()) {
            buyDialog.show(fragmentManager, null);
        }
    }

    @Override
    public void showPoolBuy(int type, String poolId, long balance, PoolData poolData) {
        // Uses the stored balance when it is nonzero, otherwise poolData.balance. The prop cost is
        // the money of the first pool entry, so poolData.list must not be empty. Example: if
        // setBalance was never called, 0 falls back to poolData.balance.
        showBuyDialog(type, poolId, this.balance == 0 ? poolData.balance : this.balance, poolData.list.get(0).money);
    }

    @Override
    public void setBalance(long balance) {
        this.balance = balance;
    }

    //网页弹框
    public void showWebDialog(String url, String poolId) {
        if (webDialog == null) {
            webDialog = new EggWebDialog();
        }
        if (webDialog.getDialog() != null && webDialog.getDialog().isShowing()) {
            return;
        }
        webDialog.setUrlParams(url, poolId);
        if (!webDialog.isAdded() && !webDialog.isVisible() && !webDialog.isRemoving()) {
            webDialog.show(fragmentManager, null);
        }
    }

    public void showGiftDialog(List<GiftData.ListBean> data, String totalPrize) {
        if (giftDialog == null) {
            giftDialog = new EggGiftDialog();
        }
        if (giftDialog.getDialog() != null && giftDialog.getDialog().isShowing()) {
            return;
        }
        giftDialog.setData(data, totalPrize);
        if (!giftDialog.isAdded() && !giftDialog.isVisible() && !giftDialog.isRemoving()) {
            giftDialog.show(fragmentManager, null);
        }
    }

    /**
     * Only drops the references; dialogs already showing stay up, and the next show call builds
     * new instances.
     */
    public void releaseDialogs(){
        if (animDialog != null) {
            animDialog= null;
        }
        if (webDialog != null) {
            webDialog = null;
        }
        if (setDialog != null) {
            setDialog = null;
        }
        if (buyDialog != null) {
            buyDialog = null;
        }
        if (giftDialog != null) {
            giftDialog = null;
        }
    }

    //关闭指定弹框
    @Override
    public void closeDialog(int type) {
        // Only types 1 (animation) and 3 (buy) are handled. The animation dialog calls
        // closeDialog(1) from its own onDestroy, which dismisses it and clears the field so the
        // next showAnimDialog builds a new one.
        switch (type) {
            case 1:
                if (animDialog != null) {
                    animDialog.dismiss();
                    animDialog = null;
                }
                break;
            case 3:
                if (buyDialog != null) {
                    buyDialog.dismiss();
                    buyDialog = null;
                }
                break;
        }
    }

    @Override
    public void showGiftList(List<GiftData.ListBean> data, String totalPrize) {
        // The animation dialog reaches this after a multi-open with its gift list and total prize.
        showGiftDialog(data, totalPrize);
    }
}
