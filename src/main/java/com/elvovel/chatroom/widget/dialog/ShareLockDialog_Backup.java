/*
 * Shows a bottom-anchored share sheet with a blurred cover image, an optional music preview and
 * buttons for five social platforms, and sends a web link through the Umeng share SDK. Share
 * content comes from the ShareEntity cached in HpConstant or, when none is cached, from a server
 * request, with any values given through the setters laid over it. initData needs the arguments
 * Bundle (TYPE, MUSIC_URL, id, IS_SHOW_MUSIC, COVER_IMG) and the context stored by onAttach. A
 * successful share reports the count when the user is logged in, records the target id and posts a
 * ShareSuccessRefreshEvent.
 */
package com.elvovel.chatroom.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.entity.ShareData;
import com.elvovel.chatroom.entity.ShareEntity;
import com.elvovel.chatroom.entity.constant.HpConstant;
import com.elvovel.chatroom.entity.event.ShareSuccessRefreshEvent;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.RoundedCornersTransform;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.BlurTransform;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class ShareLockDialog_Backup extends BaseDialogFragment {

    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.iv_play)
    GifImageView mIvPlay;
    @BindView(R.id.ll_music)
    LinearLayout mLlMusic;
    /**
     * targetId starts as "-1", the value treated as no target, but initData replaces it with the
     * "id" argument, which is null when that key is absent.
     */
    private String shareText, shareImg, shareUrl, shareTitle, type, musicUrl, targetId = "-1";

    /**
     * Content for share3. It stays null when nothing is cached and the fetch has not yet
     * succeeded, and then the platform buttons share nothing.
     */
    private ShareEntity shareEntity;
    private MediaPlayer mediaPlayer;
    /**
     * Only the player's prepared callback sets this, and the play button ignores clicks until it
     * is true.
     */
    private boolean musicPrepared;
    /**
     * Host context from onAttach, used for toasts, Glide and requests, and cast to Activity for
     * ShareAction.
     */
    Context context;
    Unbinder unbinder;
    /**
     * Receives the Umeng share outcome, which can arrive after onViewClicked has dismissed the
     * dialog. It touches only the stored context and fields, not views.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showContextToast(context, "分享成功!");
            // The share counter is reported only for a logged-in user, and the request result is
            // ignored.
            if (MyApplication.isLoggedIn()) reportShareCount();
            // Skips both the default "-1" and the null left by arguments without an "id" key.
            if (targetId != null && !targetId.equals("-1")) {
                MyApplication.addShare(targetId);
            }
            // Carries the TYPE argument read in initData.
            EventBus.getDefault().post(new ShareSuccessRefreshEvent(type));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil2.log("mess", t.getMessage());
            // A failure whose message contains the not-installed phrase gets its own toast. Any
            // other error shows a generic failure toast.
            if (t.getMessage().contains("没有安装"))
                ToastUtil.showContextToast(context, "没有安装应用");
            else ToastUtil.showContextToast(context, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showContextToast(context, "分享取消！");
        }
    };

    /**
     * Builds a web-link share from shareEntity with its link, title and description. The thumbnail
     * comes from img, or from the launcher icon when img is null. Does nothing when shareEntity is
     * null.
     */
    private void share3(SHARE_MEDIA platform) {
        if (shareEntity != null) {
            UMWeb web = new UMWeb(shareEntity.url);
            web.setTitle(shareEntity.title);
            UMImage image = (shareEntity.img == null) ? new UMImage(context, R.drawable.ic_launcher) : new UMImage(context, shareEntity.img);
            web.setThumb(image);
            web.setDescription(shareEntity.text);
            new ShareAction(((Activity) context)).setPlatform(platform).withMedia(web).setCallback(shareListener).share();
        }
    }

    /**
     * Creates the player and starts preparing musicUrl asynchronously. onPrepared sets
     * musicPrepared, and on completion the icon goes back to the play image. If setDataSource
     * throws IOException, the stack trace is printed, musicPrepared stays false and the play
     * button does nothing.
     */
    private void prepareMusic() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(musicUrl);
            // The prepared listener is registered before prepareAsync, so it is in place when
            // preparation finishes.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    musicPrepared = true;
                }
            });
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mIvPlay.setImageResource(R.mipmap.share_play);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The result is cached in HpConstant so later dialogs can skip this request. It arrives after
     * initData has applied the setter overrides, so those overrides are applied again to a freshly
     * fetched entity.
     */
    private void fetchShareData() {
        Map<String, String> map = HttpParams.getRequestNetHashMap(context);
        BaseTask<ShareData> baseTask = new BaseTask<>(context, RServices.get(context).getShareData(map));
        baseTask.handleErrorResponse(new BaseTask.ResponseErrorListener<ShareData>() {
            @Override
            public void onSuccess(ShareData shareData) {
                if (shareData != null) {
                    if (shareData.share != null) {
                        HpConstant.setShareData(shareData.share);
                        shareEntity = shareData.share;
                        if (shareTitle != null) shareEntity.title = shareTitle;
                        if (shareImg != null) shareEntity.img = shareImg;
                        if (shareUrl != null) shareEntity.url = shareUrl;
                        if (shareText != null) shareEntity.text = shareText;
                    }
                }
            }

            @Override
            public void onFail(String errorCode) {
            }
        });
    }

    /**
     * Posts the share count with the common request parameters. Success and failure are both
     * ignored.
     */
    private void reportShareCount() {
        Map<String, String> map = HttpParams.getRequestNetHashMap(context);
        BaseTask<String> baseTask = new BaseTask<>(context, RServices.get(context).postShareCount(map));
        baseTask.handleResponse(new BaseTask.ResponseListener<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFail() {
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        // As a side effect, sets the bottom slide animation on the dialog window, then returns the
        // layout to inflate.
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.layout_share_lock_dialog;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // A cached entity gets the setter overrides at once. When none is cached, the fetch
        // applies them when its response arrives.
        shareEntity = HpConstant.getShareData();
        if (shareEntity == null) fetchShareData();
        if (shareEntity != null) {
            if (shareTitle != null) shareEntity.title = shareTitle;
            if (shareImg != null) shareEntity.img = shareImg;
            if (shareUrl != null) shareEntity.url = shareUrl;
            if (shareText != null) shareEntity.text = shareText;
        }
        Bundle args = getArguments();
        // The dialog must be created with an arguments Bundle, because it is read here without a
        // check.
        type = args.getString("TYPE");
        musicUrl = args.getString("MUSIC_URL");
        targetId = args.getString("id");
        // IS_SHOW_MUSIC defaults to true, so the music row is hidden only when the flag is
        // explicitly false.
        if (!args.getBoolean("IS_SHOW_MUSIC", true))
            mLlMusic.setVisibility(View.GONE);
        String cover = args.getString("COVER_IMG");
        // Loads COVER_IMG into mIvImg, showing a placeholder until it arrives, with a blur set to
        // 20.0F and rounded corners set to 10 on every corner.
        GlideApp.with(context).load(cover)
                .placeholder(R.mipmap.empty_fav)
                .apply(new RequestOptions().optionalTransform(new BlurTransform(context, 20.0F)))
                .transform(new RoundedCornersTransform(context, 10, RoundedCornersTransform.CornerType.ALL)).into(mIvImg);
        // Without a music URL no player is created, and the play button's musicUrl check keeps
        // clicks from reaching it.
        if (musicUrl != null) prepareMusic();
    }

    /**
     * The four setters take effect only if called before initData runs, or, when nothing was
     * cached, before the fetch response arrives.
     */
    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback if it is active, then releases the player whether or not it was ever
        // prepared.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.stop();
        if (mediaPlayer != null) mediaPlayer.release();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        params.gravity = Gravity.BOTTOM; // 显示到底部
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
        win.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Platform buttons share and then dismiss, and cancel only dismisses. The play button returns
     * without dismissing, so the music can keep playing.
     */
    @OnClick({R.id.fl_sina, R.id.fl_qq, R.id.fl_wx, R.id.fl_friends, R.id.fl_qzone, R.id.tv_cancel, R.id.rl_play})
    public void onViewClicked(View view) {
        SHARE_MEDIA platform = null;
        switch (view.getId()) {
            case R.id.rl_play:
                // Starts only when a music URL exists, preparation has finished and nothing is
                // playing. The icon switches to
                // the playing animation until the completion listener restores it.
                if (musicUrl != null && musicPrepared && (mediaPlayer == null || !mediaPlayer.isPlaying())) {
                    mIvPlay.setImageResource(R.drawable.share_playing);
                    mediaPlayer.start();
                }
                return;
            case R.id.fl_sina:
                platform = SHARE_MEDIA.SINA;
                break;
            case R.id.fl_qq:
                platform = SHARE_MEDIA.QQ;
                break;
            case R.id.fl_wx:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.fl_friends:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.fl_qzone:
                platform = SHARE_MEDIA.QZONE;
                break;
            case R.id.tv_cancel:
                dismiss();
                return;
            default:
                return;
        }
        // The dialog dismisses straight after handing off to the share SDK. The result arrives
        // later through shareListener.
        share3(platform);
        dismiss();
    }
}
