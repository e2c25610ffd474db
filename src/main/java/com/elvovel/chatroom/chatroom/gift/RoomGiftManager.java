/*
 * Coordinates gift sending and gift display for a chat room. Send calls from the gift dialog
 * arrive through the GiftSendDialog callbacks. The application's pendingCount picks a type-1 or a
 * type-0 request, which is posted through HttpTask with a signed parameter map. The reply either
 * closes the dialog or broadcasts balance or bag updates on EventBus, and it carries a bizId that
 * later repeat sends reuse. Incoming GiftModel objects are routed by model number to display
 * controls, each built lazily by an init method that also installs its view in the host layout.
 * releaseControls and destroy tear these controls down.
 */
package com.elvovel.chatroom.chatroom.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.WalletActivity;
import com.elvovel.chatroom.attachment.GiftSendRequest;
import com.elvovel.chatroom.chatroom.event.BagGiftEvent;
import com.elvovel.chatroom.chatroom.event.BalanceEvent;
import com.elvovel.chatroom.chatroom.event.GiftDialogDismissEvent;
import com.elvovel.chatroom.chatroom.gift.animation.GiftAnimator;
import com.elvovel.chatroom.chatroom.gift.dialog.GiftSendDialog;
import com.elvovel.chatroom.chatroom.gift.dialog.RoomGiftDialog;
import com.elvovel.chatroom.chatroom.gift.view.ContinuousGiftView;
import com.elvovel.chatroom.chatroom.gift.view.GiftBannerView;
import com.elvovel.chatroom.chatroom.gift.view.NoticeBannerView;
import com.elvovel.chatroom.chatroom.view.DriveView;
import com.elvovel.chatroom.entity.GiftData;
import com.elvovel.chatroom.entity.GiftModel;
import com.elvovel.chatroom.entity.chatroom.GiftEventBean;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;
import com.elvovel.chatroom.entity.event.AnimEvent;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.dialog.TwoButtonDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Passed as itself to RoomGiftDialog.setData, so the dialog can call sendGiftWithBean and sendGift
 * on this manager.
 */
public class RoomGiftManager implements GiftSendDialog {
    private Context context;
    private RoomGiftDialog giftDialog;
    private ContinuousGiftView giftAnimView;
    private FragmentManager fragmentManager;
    private SVGAImageView svgaImageView;
    private GiftSvgaControl svgaControl;
    private GiftBannerControl bannerControl;
    private GiftGlobalGiftControl globalGiftControl;
    private GiftGlobalNoticeControl globalNoticeControl;
    public GiftHandShowControl handShowControl;
    /**
     * Set by sendGiftWithBean, then overwritten with the server balance after a type-1 send that
     * does not close the dialog.
     */
    private long balance;
    /**
     * Saved by sendGiftWithBean; sendGift later passes it as the toUids argument of the repeat
     * request.
     */
    private String roomId;
    private int number;
    /**
     * Id carried between sends. It is cleared before each expandServer 1 request, sent by
     * sendGiftRequest, and replaced whenever a reply has a non-null bizId, so expandServer 2
     * repeats go out with the id from the previous reply.
     */
    private String bizId;
    private MountsSvgaControl mountsSvgaControl;
    private SVGAImageView mountsImageView;
    boolean initialized = true;

    public RoomGiftManager(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Shown when a type-1 send fails with error code 107. The right button closes the gift dialog
     * first, then opens WalletActivity with IS_FROM_CHAT_ROOM set to true.
     */
    private void showNotEnoughMoneyDialog() {
        final TwoButtonDialog dialog = new TwoButtonDialog();
        dialog.setContent(context.getResources().getString(R.string.money_un_enough_hint));
        dialog.setLeftText("再想想");
        dialog.setRightText("去充值");
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissGiftDialog();
                Intent toRecharge = new Intent(context, WalletActivity.class);
                toRecharge.putExtra("IS_FROM_CHAT_ROOM",true);
                context.startActivity(toRecharge);
            }
        });
        dialog.show(fragmentManager, null);
    }

    public void dismissGiftDialog() {
        // A null dialog means showGiftDialog has not run yet, so there is nothing to dismiss.
        if (giftDialog != null && context != null) {
            giftDialog.dismiss();
        }
    }

    @Override
    public void sendGift(int count) {
        if (MyApplication.getInstance().pendingCount == 1){

          sendGiftRequest(roomId, count, 2);
        }else {

          sendMountsRequest(roomId,count,2);
        }
    }


    //svga
    public void initSvgaLayout(FrameLayout svgaLayout) {
        // Builds the SVGA view once; later calls change nothing until releaseControls nulls
        // svgaControl.
        if (svgaControl == null) {
            svgaControl = new GiftSvgaControl(context);
            DriveView driveView = new DriveView(context);
            driveView.desc.setBackgroundResource(R.drawable.icon_svga_gift);
            // Only when no SVGA image view exists yet does this also create the external-storage
            // folder and install the HTTP response cache.
            if (svgaImageView == null) {
                initialized = false ;

                svgaImageView = driveView.svgaImageView;
                File httpCacheDir = new File(Environment.getExternalStorageDirectory().getPath(), "elvovel");
                if (!httpCacheDir.exists()) {
                    httpCacheDir.mkdir();
                }
                try {
                    // 128 * 1024 * 1024 = 134,217,728 bytes of HTTP cache under the "elvovel" folder
                    // on external storage. A failed mkdir is not checked, and an IOException here
                    // is only logged.
                    android.net.http.HttpResponseCache.install(httpCacheDir, 128 * 1024 * 1024);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Reassigned outside the null check so the image view always belongs to this call's
            // DriveView, which is the one added to svgaLayout below.
            svgaImageView = driveView.svgaImageView;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            svgaImageView.setLayoutParams(params);
            svgaImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            svgaControl.withViews(svgaImageView,driveView.desc);
            // Clearing the container first leaves exactly one DriveView in it.
            svgaLayout.removeAllViews();
            svgaLayout.addView(driveView);
        }
    }

    //banner
    public void initBannerLayout(LinearLayout bannerLayout) {
        // Built once, until releaseControls nulls it, with hide mode off and a GiftAnimator for
        // its animations.
        if (bannerControl == null) {
            bannerControl = new GiftBannerControl(context);
            bannerControl.setGiftLayout(bannerLayout, 2).setHideMode(false).setCustomAnim(new GiftAnimator());
        }
    }

    public void showHandShow(GiftSendRequest giftSendRequest) {
        // Requests that arrive before initHandShowControl has run are dropped.
        if (giftSendRequest != null && handShowControl != null) {
            handShowControl.add(giftSendRequest);
        }
    }

    @Override
    public void sendGiftWithBean(GiftData.ListBean bean, String roomId, int number, long balance) {
        this.roomId = roomId;
        this.number = number;
        this.balance = balance;
        if (MyApplication.getInstance().pendingCount == 1) {
            sendGiftRequest(roomId, number, 1);

        } else {

            sendMountsRequest(roomId, number, 1);
        }
    }

    public void showGiftModel(GiftModel giftModel) {
        // Dispatch on model: 2 queues an SVGA animation, 1 shows a banner, 3 and 4 queue global
        // banners, and 5 queues a mount entrance. Any other value, or a model whose control is
        // still null, is dropped silently.
        if (giftModel.getModel() == 2 && svgaControl != null) {
            svgaControl.add(giftModel);
        } else if (giftModel.getModel() == 1 && bannerControl != null) {
            bannerControl.showGift(giftModel);
        } else if (giftModel.getModel() == 3 && globalGiftControl != null) { //全服礼物
            globalGiftControl.add(giftModel);
        } else if (giftModel.getModel() == 4 && globalNoticeControl != null) { //全服广播
            globalNoticeControl.add(giftModel);
        }else if (giftModel.getModel() == 5 && mountsSvgaControl != null){ //坐骑进场
            mountsSvgaControl.add(giftModel);
        }
    }


    /**
     * Type-1 send. Room mode and the current gift id come from the application, and the bizId
     * field goes out as it is: empty on expandServer 1, otherwise the id from the last reply.
     */
    public void sendGiftRequest(final String toUids, int number, int expandServer) {
        if (expandServer == 1) {
            bizId = "";
        }

        postGiftRequest(MyApplication.getInstance().getRoomMode(), MyApplication.currentGift.id, number, toUids, bizId, MyApplication.getUserId(), 1, expandServer);
    }


    /**
     * Shared request path for both send types; both callers pass getRoomMode() as roomId. The same
     * seven values go to sendGift and into a TreeMap, whose keys iterate sorted (bizId, giftId,
     * number, roomId, toUids, type, userId), and that map goes to buildSignedParams. Keep both
     * lists in step when a parameter changes.
     */
    public void postGiftRequest(final String roomId, long giftId, int number, final String toUids, String expandAlbum, String userId, final int type, final int expandServer) {
        Map<String, String> params = new TreeMap<>();
        params.put("roomId", roomId);
        params.put("giftId", String.valueOf(giftId));
        params.put("number", String.valueOf(number));
        params.put("toUids", toUids);
        params.put("bizId", expandAlbum);
        params.put("userId", userId);
        params.put("type", String.valueOf(type));


        new HttpTask<GiftEventBean>(context, RServices.getRequest(context).sendGift(roomId, giftId, number, toUids, expandAlbum, userId, type, RequestParamBuilder.getInstance().buildSignedParams(context, params))).handleCodeResponse(new HttpTask.ResponseCodeListener<GiftEventBean>() {
            @Override
            public void onSuccess(GiftEventBean object) {
                handleGiftEvent(object);
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
                // Code 107 opens the recharge dialog only for type-1 sends. Every other failure,
                // including 107 on a type-0 send, shows the server message as a toast.
                if (errorCode == 107 && type == 1) {
                    showNotEnoughMoneyDialog();
                } else {
                    ToastUtil.showSuccessNotice(context, errorMsg);
                }
            }

            public void handleGiftEvent(GiftEventBean giftEventBean) {
                // Type 1: a first send (expandServer 1) with a current gift closes the dialog,
                // both through GiftDialogDismissEvent and directly. Otherwise the returned balance
                // is stored and broadcast in a BalanceEvent.
                if (type == 1) {
                    if (MyApplication.currentGift != null && expandServer == 1) {
                        EventBus.getDefault().post(new GiftDialogDismissEvent());
                        dismissGiftDialog();
                    } else {
                        balance=giftEventBean.balance;
                        EventBus.getDefault().post(new BalanceEvent(giftEventBean.balance));
                    }
                } else if (type == 0) {
                    if (MyApplication.currentGift != null && expandServer == 1) {
                        EventBus.getDefault().post(new GiftDialogDismissEvent());
                        dismissGiftDialog();
                    } else {
                        EventBus.getDefault().post(new BagGiftEvent(giftEventBean));
                    }
                }

                //update bizId
                if (giftEventBean.bizId != null) {
                    bizId = giftEventBean.bizId;
                }
            }
        });
    }

    /**
     * One dialog instance is reused. The guard returns if the fragment is already added or its
     * dialog is showing, so repeated taps do not show it twice.
     */
    public void showGiftDialog(ArrayList<RoomUserBean> userList) {

        if (giftDialog == null) {
            giftDialog = new RoomGiftDialog();
        }
        if (giftDialog.isAdded() || (giftDialog.getDialog() != null && giftDialog.getDialog().isShowing())) {
            return;
        }
        giftDialog.setData(userList, this);
        giftDialog.show(fragmentManager, null);
        // Commits the show at once, so isAdded already reads true for a call that follows
        // immediately.
        fragmentManager.executePendingTransactions();
        // Once the dialog is up, any running continuous-gift animation is stopped.
        if (giftAnimView != null) {
            giftAnimView.stopSending();
        }
    }


    public void stopGiftAnimation() {
        // AnimEvent(false) is posted only when a continuous-gift view is present.
        if (giftAnimView != null) {
            giftAnimView.stopSending();
            EventBus.getDefault().post(new AnimEvent(false));
        }
    }


    public void initMountsLayout(FrameLayout mountsLayout) {
        // The mount entrance view is built once; releaseControls does not reset mountsSvgaControl,
        // so later calls keep the first view.
        if (mountsSvgaControl == null) {
            mountsSvgaControl = new MountsSvgaControl(context);
            DriveView driveView = new DriveView(context);
            driveView.desc.setBackgroundResource(R.drawable.icon_svga_text);
            // Same folder creation and cache install as initSvgaLayout, done the first time a
            // mount image view is taken.
            if (mountsImageView == null) {
                initialized=false;
                mountsImageView = driveView.svgaImageView;
                File httpCacheDir = new File(Environment.getExternalStorageDirectory().getPath(), "elvovel");
                if (!httpCacheDir.exists()) {
                    httpCacheDir.mkdir();
                }
                try {
                    android.net.http.HttpResponseCache.install(httpCacheDir, 128 * 1024 * 1024);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            int width = MyApplication.getScreenWidth(context);
            // Height keeps a 480:524 aspect, and multiplying before dividing keeps integer
            // precision: a width of 1080 gives 1080 * 524 / 480 = 1179.
            int height = width*524/480;
            driveView.setLayoutParams(new ViewGroup.LayoutParams(width,height));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    width, height);
            mountsImageView.setLayoutParams(params);
            mountsImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mountsSvgaControl.withViews(mountsImageView,driveView.desc);

            mountsLayout.removeAllViews();
            mountsLayout.addView(driveView);
        }
    }

    public void sendMountsRequest(final String toUids, int number, int expandServer){
        // Type-0 send. The user id fills the bizId slot of the request, so here the bizId field is
        // only reset and later refreshed from the reply, never sent.
        if (expandServer == 1) {
            bizId = "";
        }
        postGiftRequest(MyApplication.getInstance().getRoomMode(), MyApplication.currentGift.id, number, toUids, MyApplication.getUserId(), MyApplication.getUserId(),0, expandServer);

    }

    public void initHandShowControl() {
        // Must run before showHandShow, which ignores requests while this control is null; destroy
        // clears its queue but keeps the instance.
        if (handShowControl == null) {
            handShowControl = new GiftHandShowControl(context);
        }
    }


    public void initGlobalGiftLayout(FrameLayout globalGiftLayout) {
        if (globalGiftControl == null) {
            globalGiftControl = new GiftGlobalGiftControl(context);
            GiftBannerView giftBannerView = new GiftBannerView(context);
            globalGiftControl.withView(giftBannerView);
            globalGiftLayout.removeAllViews();
            globalGiftLayout.addView(giftBannerView);
        }
    }

    /**
     * Unlike destroy, this nulls the banner, SVGA and continuous-gift references so
     * initBannerLayout and initSvgaLayout can rebuild them. Hand-show, global and mount controls
     * are left as they are, and no AnimEvent is posted.
     */
    public void releaseControls() {
        if (bannerControl != null) {
            bannerControl.release();
            bannerControl = null;
        }
        if (svgaControl != null) {
            svgaControl.clear();
            svgaControl = null;
        }
        if (giftAnimView != null) {
            giftAnimView.cancelProgressTicker();
            giftAnimView = null;
        }
        dismissGiftDialog();
    }

    public void initGlobalNoticeLayout(FrameLayout globalGiftNoticeLayout) {
        if (globalNoticeControl == null) {
            globalNoticeControl = new GiftGlobalNoticeControl(context);
            NoticeBannerView noticeBannerView = new NoticeBannerView(context);
            globalNoticeControl.withView(noticeBannerView);
            globalGiftNoticeLayout.removeAllViews();
            globalGiftNoticeLayout.addView(noticeBannerView);
        }
    }


    /**
     * Stops everything without nulling references. The continuous-gift ticker is cancelled, then
     * stopGiftAnimation also stops sending and posts AnimEvent(false). Global, notice and mount
     * controls are not released here.
     */
    public void destroy() {
        if (bannerControl != null) {
            bannerControl.release();
        }
        if (svgaControl != null) {
            svgaControl.clear();
        }

        if (giftAnimView != null) {
            giftAnimView.cancelProgressTicker();
        }

        if (handShowControl != null) {
            handShowControl.clear();
        }
        dismissGiftDialog();
        stopGiftAnimation();
    }

}
