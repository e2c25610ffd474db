/*
 * Shows a bottom share sheet that also displays a blurred, rounded cover image, an ad slot and an
 * optional music preview. initData takes the share content from the HpConstant cache, or requests
 * it when the cache is empty, and overlays any values the setters supplied. It also reads its
 * options from the arguments Bundle, loads the cover, asks AdUtil to fill the ad container and
 * prepares the preview player. A platform tap shares the link through ShareAction. On success,
 * shareListener shows a toast, counts the share for logged-in users, records the reward id, and
 * posts a ShareSuccessRefreshEvent carrying the type argument. The player is released in
 * onDestroy.
 */
package com.elvovel.chatroom.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.elvovel.chatroom.util.AdUtil;
import com.elvovel.chatroom.util.RoundedCornersTransform;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.BlurTransform;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class ShareLockDialog extends BaseDialogFragment {
    Context context;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.iv_play)
    GifImageView mIvPlay;
    @BindView(R.id.ll_music)
    LinearLayout mLlMusic;
    private ShareEntity shareEntity;
    private MediaPlayer mediaPlayer;
    /**
     * Set only by the onPrepared callback; until then a play tap is ignored, because prepareAsync
     * has not finished.
     */
    private boolean isPrepared;
    private String title;
    private String description;
    private String url;
    private String imageUrl;
    private String musicUrl;
    private static final String LOG_TAG = "ADMobGen_Log";
    Unbinder unbinder;
    @BindView(R.id.music_detail_ad_container_fl)
    FrameLayout mADMobFL;
    /**
     * "-1" means there is no reward to record; initData replaces it with the "id" argument.
     */
    private String rewardId = "-1";
    private String type;
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.show(context, "分享成功!");
            if (MyApplication.isLoggedIn()){
                reportShareCount();
            }
            // Any id other than "-1" is recorded through MyApplication.addShare; for example, an
            // "id" argument of "42" records "42" after a successful share.
            if (!rewardId.equals("-1")) {
                MyApplication.addShare(rewardId);
            }
            // Carries the TYPE argument so subscribers can tell which kind of share succeeded.
            EventBus.getDefault().post(new ShareSuccessRefreshEvent(type));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtil2.log("mess", throwable.getMessage());
            if (throwable.getMessage().contains("没有安装")) {
                ToastUtil.show(context, "没有安装应用");
            } else {
                ToastUtil.show(context, "分享失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.show(context, "分享取消！");
        }
    };

    @Override
    protected int getLayoutRes() {
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.layout_share_lock_dialog;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The cache is tried first; loadShareData is asynchronous, so on a cache miss shareEntity
        // stays null here and is filled in later by its callback.
        shareEntity = HpConstant.getShareData();
        if (shareEntity == null) {
            loadShareData();
        }
        // Only non-null setter values replace the server content; for example, a setTitle("X")
        // call replaces the cached title, while an unset imageUrl keeps the cached img.
        if (shareEntity != null) {
            if (title != null) shareEntity.title = title;
            if (imageUrl != null) shareEntity.img = imageUrl;
            if (url != null) shareEntity.url = url;
            if (description != null) shareEntity.text = description;
        }
        // The dialog must be shown with an arguments Bundle; TYPE, MUSIC_URL, id and COVER_IMG may
        // each be absent and then read as null.
        Bundle args = getArguments();
        type = args.getString("TYPE");
        musicUrl = args.getString("MUSIC_URL");
        rewardId = args.getString("id");
        // The music row stays visible unless IS_SHOW_MUSIC is explicitly false.
        boolean isShowMusic = args.getBoolean("IS_SHOW_MUSIC", true);
        if (!isShowMusic) {
            mLlMusic.setVisibility(View.GONE);
        }
        String coverImg = args.getString("COVER_IMG");
        // The cover is blurred with radius 20 and its corners are rounded by 10 on all sides, with
        // empty_fav shown until the load completes.
        GlideApp.with(context)
                .load(coverImg)
                .placeholder(R.mipmap.empty_fav)
                .apply(new RequestOptions()
                        .optionalTransform(new BlurTransform(context,
                                20.0F)))
                .transform(new RoundedCornersTransform(context, 10, RoundedCornersTransform.CornerType.ALL))
                .into(mIvImg);

        AdUtil.getInstance().onLayoutReady(getActivity(), "ADMobGenSDK_ShareLockDialog", mADMobFL);
        // Only prepares the preview; playback starts when rl_play is tapped.
        playMusic();
    }

    public void setText(String text) {
        this.description = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the preview when the dialog is destroyed, so the sound does not outlive it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();    //获取对话框当前的参数值
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;    //设置提示框的大小
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);     //设置生效
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Share tiles and cancel break to dismiss(); rl_play returns early so the dialog stays open
     * while the preview plays; any other id returns without dismissing.
     */
    @OnClick({R.id.fl_wx, R.id.fl_friends, R.id.fl_qq, R.id.fl_qzone, R.id.fl_sina, R.id.tv_cancel, R.id.rl_play, R.id.ll_isplay})
    public void onViewClicked(View view) {
        SHARE_MEDIA share_media;
        switch (view.getId()) {
            case R.id.fl_wx:
                share_media = SHARE_MEDIA.WEIXIN;
                shareToPlatform(share_media);
                break;
            case R.id.fl_friends:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                shareToPlatform(share_media);
                break;
            case R.id.fl_qq:
                share_media = SHARE_MEDIA.QQ;
                shareToPlatform(share_media);
                break;
            case R.id.fl_qzone:
                share_media = SHARE_MEDIA.QZONE;
                shareToPlatform(share_media);
                break;
            case R.id.fl_sina:
                share_media = SHARE_MEDIA.SINA;
                shareToPlatform(share_media);
                break;
            case R.id.tv_cancel:
                break;
            case R.id.rl_play:
                // Without a music URL the tap does nothing, and a tap during playback is ignored.
                // A tap before prepareAsync has finished is ignored. The completion listener restores
                // the play icon.
                if (musicUrl != null) {
                    if (mediaPlayer == null || !isPrepared || mediaPlayer.isPlaying()) {
                        return;
                    }
                    // Logs an analytics event for each preview that actually starts, because
                    // ignored taps return before this line.
                    MobclickAgent.onEvent(context,"share_lock_music","看激励视频解锁-试听点击");
                    mIvPlay.setImageResource(R.drawable.share_playing);
                    mediaPlayer.start();
                }
                return;
            default:
                return;
        }
        dismiss();
    }

    /**
     * While shareEntity is null, because the fetch has not returned or has failed, a tap shares
     * nothing but still dismisses the dialog.
     */
    private void shareToPlatform(SHARE_MEDIA share_media) {
        if (shareEntity != null) {
            UMWeb web = new UMWeb(shareEntity.url);
            web.setTitle(shareEntity.title);
            UMImage image;
            // Without an image URL, the app launcher icon is used as the thumbnail.
            if (shareEntity.img == null) {
                image = new UMImage(context, R.drawable.ic_launcher);
            } else {
                image = new UMImage(context, shareEntity.img);
            }
            web.setThumb(image);
            web.setDescription(shareEntity.text);
            new ShareAction((Activity) context).setPlatform(share_media).withMedia(web).setCallback(shareListener).share();
        }
    }

    /**
     * 播放音乐
     */
    private void playMusic() {
        // With no MUSIC_URL, no player is created, and the null checks in onViewClicked and
        // onDestroy skip it.
        if (musicUrl == null) {
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {

        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(musicUrl);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepared = true;
                }
            });
            // Preparation runs in the background; isPrepared turns true in onPrepared, and only
            // then can rl_play start playback.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Only the icon is reset; isPrepared stays true, and a completed player can be
                    // started again, so the next tap replays from the beginning.
                    mIvPlay.setImageResource(R.mipmap.share_play);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求
     */
    private void loadShareData() {
        // Failures are ignored, leaving shareEntity null, so share taps do nothing until a later
        // dialog gets data.
        Map map = HttpParams.getRequestNetHashMap(context);
        new BaseTask<ShareData>(context, RServices.get(context).getShareData(map)).handleErrorResponse(new BaseTask.ResponseErrorListener<ShareData>() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSuccess(ShareData data) {
                if (data != null) {
                    if (data.share != null) {
                        // The fetched entity is cached so later dialogs can use it without a
                        // request.
                        HpConstant.setShareData(data.share);
                        shareEntity = data.share;
                        // Applies the same overlay as initData, because the setters have usually
                        // run before this response arrives.
                        if (title != null) shareEntity.title = title;
                        if (imageUrl != null) shareEntity.img = imageUrl;
                        if (url != null) shareEntity.url = url;
                        if (description != null) shareEntity.text = description;
                    }
                }
            }
        });
    }

    /**
     * 上传上传次数
     */
    private void reportShareCount() {
        // Fire-and-forget count of a successful share; both callbacks are empty, so the outcome is
        // not shown to the user.
        Map map = HttpParams.getRequestNetHashMap(context);
        new BaseTask<String>(context, RServices.get(context).postShareCount(map)).handleResponse(new BaseTask.ResponseListener<String>() {
            @Override
            public void onFail() {

            }

            @Override
            public void onSuccess(String result) {

            }
        });
    }

}
