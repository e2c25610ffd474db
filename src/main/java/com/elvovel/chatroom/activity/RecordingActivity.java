/*
 * Runs a screen where the user reads a randomly chosen sample text aloud while holding a button,
 * then plays the take back and uploads it. On start it fills a colour list and fetches sample
 * texts from the server. A press on the record button creates an AudioRecorder on first use, with
 * this activity as its callback, and a Chronometer tick listener turns elapsed whole seconds into
 * recordSeconds and a progress ring. Touch events, recorder callbacks and ticks coordinate through
 * the shared flags touchHeld, recordReady and reachedMaxTime. A take of at least 5 seconds shows
 * the play and send icons, and sending posts a signed multipart form that carries the audio file.
 */
package com.elvovel.chatroom.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.common.CircularProgressView;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.entity.VoiceSmapleConext;
import com.elvovel.chatroom.http.BaseModel;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.widget.dialog.ConfirmDialog;
import com.elvovel.chatroom.widget.dialog.UserInfoExitDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RecordingActivity extends HeaderActivity implements IAudioRecordCallback {

    /**
     * Server response holding the sample texts; it stays null until loadSampleList gets a
     * non-empty result, and changeSample reads it.
     */
    VoiceSmapleConext sampleResult;
    @BindView(R.id.header_back)
    ImageView headerBack;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.rl_header_50)
    RelativeLayout rlHeader50;
    @BindView(R.id.recording_exchage_tv)
    TextView recordingExchageTv;
    @BindView(R.id.recording_troduction_tv)
    TextView recordingTroductionTv;
    @BindView(R.id.recording_bg_lr)
    LinearLayout recordingBgLr;
    @BindView(R.id.recording_tip_top_tv)
    TextView recordingTipTopTv;
    @BindView(R.id.recording_time_tv)
    Chronometer recordingTimeTv;
    @BindView(R.id.recording_center_tip_fl)
    FrameLayout recordingCenterTipFl;
    @BindView(R.id.voice_progress_view)
    CircularProgressView voiceProgressView;
    @BindView(R.id.recording_payer_iv)
    Button recordingPayerIv;
    @BindView(R.id.voice_open_lu_fl)
    FrameLayout voiceOpenLuFl;
    @BindView(R.id.recording_tip_bottom_tv)
    TextView recordingTipBottomTv;
    @BindView(R.id.voice_player)
    ImageView voicePlayer;
    @BindView(R.id.voice_send)
    ImageView voiceSend;
    @BindView(R.id.recording_control_rl)
    RelativeLayout recordingControlRl;
    /**
     * Background colours as hex strings, filled by initHeader; changeSample picks one at random,
     * so the list must be filled first, because an empty list makes Random.nextInt(0) throw.
     */
    public ArrayList<String> colorList = new ArrayList<>();
    /**
     * Id of the sample text on screen, sent as textId on upload; stays empty if no samples have
     * loaded.
     */
    public String sampleTextId = "";
    protected AudioRecorder audioRecorder;
    /**
     * Absolute path of the latest recording, set in onRecordStart and again in onRecordSuccess;
     * playback and upload both read it.
     */
    private String recordPath;
    /**
     * 录制时长上限，单位为 0.1 秒
     */
    private int maxRecordLimit = 600;
    /**
     * Whole seconds elapsed in the current take, updated on each chronometer tick; 5 is the
     * threshold for the result controls, for sending and for the back-press prompt, and a
     * successful upload sets it back to 0.
     */
    private int recordSeconds = 0;
    /**
     * True while the finger is on the record button; onRecordStart and the tick listener use it to
     * ignore a take whose press has already ended.
     */
    private boolean touchHeld = false;
    /**
     * Set when the recorder reports its time limit; the release that follows then skips
     * finishRecord and clears the flag.
     */
    private boolean reachedMaxTime = false;
    /**
     * True from onRecordStart until finishRecord; onRecordFail and setCancelPending act only while
     * it is set.
     */
    private boolean recordReady = false;
    /**
     * Whether the finger has slid into the cancel zone during the press; startRecordUi resets it.
     */
    private boolean cancelPending = false;
    File recordFile;
    //播放录音
    private AudioPlayer audioPlayer;

    /**
     * Starts playback only when the player exists, the path is not the empty string and nothing is
     * playing; a tap during playback goes to the stop branch in onViewClicked. The icon switches
     * to pause before playback starts and back to play on completion.
     */
    private void playVoice(String path) {
        if (audioPlayer != null && !"".equals(path) && !audioPlayer.isPlaying()) {
            audioPlayer.setDataSource(path);
            if (voicePlayer != null) {
                voicePlayer.setImageDrawable(mContext.getResources().getDrawable(R.drawable.recording_pause_icon));
            }
            audioPlayer.setOnPlayListener(new OnPlayListener() {

                @Override
                public void onPrepared() {

                }

                @Override
                public void onCompletion() {
                    if (voicePlayer != null) {
                        voicePlayer.setImageDrawable(getResources().getDrawable(R.drawable.recording_player_icon));
                    }

                }

                @Override
                public void onInterrupt() {

                }

                @Override
                public void onError(String s) {

                }

                @Override
                public void onPlaying(long l) {

                }
            });
            audioPlayer.start(AudioManager.STREAM_MUSIC);

        }

    }

    @Override
    public void onRecordReady() {

    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        recordReady = true;
        // If the finger was lifted before capture began, the timer is not started and the file is
        // not stored here.
        if (!touchHeld) {
            return;
        }

        // The timer restarts from zero here, so recordSeconds counts from the actual start of
        // capture and not from the press.
        startTimerUi();
        recordFile = audioFile;

        startTimerUi();
        recordPath = audioFile.getAbsolutePath();
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {

        // Replaces the path with the final file reported on completion; playback and upload use
        // this one.
        recordPath = audioFile.getAbsolutePath();
        recordFile = audioFile;

    }

    @Override
    public void onRecordFail() {
        // A failure that arrives before onRecordStart or after finishRecord is ignored without a
        // toast.
        if (!recordReady) {
            return;
        }

        ToastHelper.showToast(mContext, R.string.recording_error);
        voiceProgressView.setProgress(0);
        // Hides play and send so a failed take cannot be played or sent.
        resetControls();

    }

    @Override
    public void onRecordCancel() {

    }

    @Override
    public void onRecordReachedMaxTime(final int maxTime) {
        if (mContext == null) return;
        // The flag makes the touch listener skip finishRecord on release and makes the tick
        // listener fill the ring to 100.
        reachedMaxTime = true;
        // Completes with cancel set to false, so the audio up to the limit is kept, and the result
        // view is shown at once.
        audioRecorder.completeRecord(false);
        showRecordResult();
        ToastHelper.showToast(mContext, R.string.recording_max_time);

    }

    /**
     * Ends the take on release; cancel is true when the release point is outside the button. A
     * cancelled take, or one whose current max amplitude is 0 or less, is thrown away and the UI
     * is reset, unless the time limit was hit; otherwise the result view is shown. recordReady is
     * cleared first so a late onRecordFail is ignored.
     */
    private void finishRecord(boolean cancel) {
        recordReady = false;
        audioRecorder.completeRecord(cancel);
        //录音按钮切换为等待状态
        recordingPayerIv.setBackground(mContext.getResources().getDrawable(R.drawable.recording_loading_icon));
        if ((cancel || audioRecorder.getCurrentRecordMaxAmplitude() <= 0) && !reachedMaxTime) {
            if (voiceProgressView != null) {
                voiceProgressView.setProgress(0);
                resetControls();
                // Stopping and rebasing the chronometer puts its display back to zero for the next
                // take.
                recordingTimeTv.stop();
                recordingTimeTv.setBase(SystemClock.elapsedRealtime());
            }
        }else {
            showRecordResult();
        }
    }

    /**
     * Stores whether a release would cancel; calls are ignored while no take is running or when
     * the value is unchanged.
     */
    private void setCancelPending(boolean willCancel) {
        if (!recordReady) {
            return;
        }
        if (cancelPending == willCancel) {
            return;
        }
        cancelPending = willCancel;
    }

    /**
     * Compares raw screen coordinates with the view's box on screen: outside means left of it,
     * right of it, or more than 40 px above its top, while points below the button count as
     * inside. Example: with the view at x 100, width 200 and top 500, the point (150, 470) is
     * inside, but (150, 455) and (320, 600) are outside.
     */
    private static boolean isTouchOutside(View view, MotionEvent event) {
        int[] l = new int[2];
        view.getLocationOnScreen(l);
        return event.getRawX() < l[0] || event.getRawX() > l[0] + view.getWidth()
                || event.getRawY() < (l[1] - 40);
    }

    private void initTouchListener() {
        // The player is created once, before any touch, so playVoice and the play icon handler can
        // use it.
        audioPlayer = new AudioPlayer(this);
        recordingPayerIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the user is in a chat room, every touch is rejected with a toast asking
                // them to leave it first, and nothing starts.
                if (NimUIKit.getIsInRoom()) {
                    ToastHelper.showToastLong(NimUIKit.getContext(), "请关掉聊天室后再录音");
                    return false;
                }
                // A press begins a fresh take: the time-limit flag is cleared, the recorder is
                // created on first use, and capture is requested.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchHeld = true;
                    reachedMaxTime = false;

                    if (!reachedMaxTime) {
                        initRecorder();
                        startRecordUi();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    touchHeld = false;
                    if (!reachedMaxTime) {
                        finishRecord(isTouchOutside(v, event));
                    }

                    reachedMaxTime = false;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Dragging keeps the take running and tracks whether the finger is in the
                    // cancel zone.
                    touchHeld = true;
                    if (!reachedMaxTime) {
                        setCancelPending(isTouchOutside(v, event));
                    }

                }
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs.
                return false;
            }
        });

    }

    /**
     * Creates the recorder only on the first press and reuses it afterwards; record type and
     * maximum duration come from the UIKit options, and this activity receives the callbacks.
     */
    private void initRecorder() {
        if (audioRecorder == null) {
            UIKitOptions options = NimUIKitImpl.getOptions();
            audioRecorder = new AudioRecorder(this, options.audioRecordType, options.audioRecordMaxTime, this);
        }
    }

    /**
     * Only asks the recorder to start; the timer starts later, in onRecordStart.
     */
    private void startRecordUi() {
        recordingTipBottomTv.setVisibility(View.VISIBLE);
        audioRecorder.startRecord();
        cancelPending = false;

        if (voicePlayer != null) {
            voicePlayer.setImageDrawable(mContext.getResources().getDrawable(R.drawable.recording_player_icon));
        }
    }

    /**
     * Rebasing to the current elapsedRealtime makes the display and the tick listener count from
     * zero.
     */
    private void startTimerUi() {
        recordingTimeTv.setVisibility(View.VISIBLE);
        recordingTipTopTv.setVisibility(View.GONE);
        recordingTimeTv.setBase(SystemClock.elapsedRealtime());
        recordingTimeTv.start();
    }

    /**
     * Stops and hides the timer, then chooses by recordSeconds: at 5 or more it shows the
     * re-record prompt along with play and send; below 5, for example at 3, it shows a too-short
     * message (at least 5 s) and hides both.
     */
    private void showRecordResult() {
        recordingTimeTv.stop();
        recordingTimeTv.setBase(SystemClock.elapsedRealtime());

        recordingTimeTv.setVisibility(View.GONE);
        LogUtil2.d("stopAudioRecordAnim show Time  " + recordSeconds);
        recordingTipBottomTv.setVisibility(View.INVISIBLE);

        if (recordSeconds >= 5) {
            recordingTipTopTv.setVisibility(View.VISIBLE);
            recordingTipTopTv.setText("重新录制");
            voiceSend.setVisibility(View.VISIBLE);
            voicePlayer.setVisibility(View.VISIBLE);
        } else {
            recordingTipTopTv.setVisibility(View.VISIBLE);
            recordingTipTopTv.setText("录制时间太短，不可少于5S，请重新录制");
            voiceSend.setVisibility(View.GONE);
            voicePlayer.setVisibility(View.GONE);
        }
    }

    /**
     * Hides play and send and empties the progress ring; used after a failure, a discarded take
     * and a successful upload.
     */
    private void resetControls() {
        voiceSend.setVisibility(View.GONE);
        voicePlayer.setVisibility(View.GONE);
        voiceProgressView.setProgress(0);
    }

    /**
     * Fills the five background colours; init calls it before loadSampleList so changeSample has a
     * non-empty list.
     */
    public void initHeader() {


        colorList.clear();
        colorList.add("#6491FF");
        colorList.add("#D167FF");
        colorList.add("#3BC564");
        colorList.add("#00A8CD");
        colorList.add("#FFBF89");


    }

    @Override
    protected void setupHeader(TextView headerTvText, ImageView headerRight, ImageView ivHeaderMore) {
        headerTvText.setText("录制声音");
    }

    /**
     * Picks a random background colour and, when samples are loaded, a random sample whose id and
     * content become current; with no samples only the colour changes. Two picks in a row can land
     * on the same sample.
     */
    public void changeSample() {
        Random rand = new Random();
        String color = colorList.get(rand.nextInt(colorList.size()));
        recordingBgLr.setBackgroundColor(Color.parseColor(color));
        if (sampleResult != null && sampleResult.getData() != null && sampleResult.getData().size() > 0) {
            int currentSelectedId = rand.nextInt(sampleResult.getData().size());
            sampleTextId = sampleResult.getData().get(currentSelectedId).getId();
            recordingTroductionTv.setText(sampleResult.getData().get(currentSelectedId).getContent() + "");
        }

    }

    /**
     * Fetches sample texts with a signed, empty parameter set and shows the loading indicator
     * until either callback runs. A non-empty result is stored and shown. An empty result with
     * code 201 opens a dialog that leads to ManualRealNameAgreementActivity, and any other empty
     * result does nothing more.
     */
    public void loadSampleList() {
        TreeMap<String, String> upLoadParams = new TreeMap<>();
        showLoading();
        HttpTask<VoiceSmapleConext> voiceTask = new HttpTask<>(mContext, RServices.getRequest(mContext).getVoiceSampleTexts(RequestParamBuilder.getInstance().buildSignedParams(mContext, upLoadParams)));
        voiceTask.handleNoBaseResponse(new HttpTask.ResponseListener<VoiceSmapleConext>() {
            @Override
            public void onSuccess(VoiceSmapleConext sampleResultModel) {
                dismissLoading();
                if (sampleResultModel == null || sampleResultModel.getData() == null || sampleResultModel.getData().size() <= 0) {
                    if (sampleResultModel != null && 201 == sampleResultModel.getCode()) {
                        ConfirmDialog.show((Activity) mContext, "实名认证后才能发布语音哦～", "不发了", "去认证", "提示", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                startActivity(new Intent(mContext, ManualRealNameAgreementActivity.class));
                            }
                        });
                        return;
                    }
                } else {
                    sampleResult = sampleResultModel;
                    changeSample();
                }


            }

            @Override
            public void onFail() {
                dismissLoading();
                ToastUtil.showContextToast(mContext, "获取文案失败，请稍后重试");
            }
        });
    }

    /**
     * Adds voiceTime and textId to the base parameters, signs them, and only then puts the
     * signature in as signstr, so the signature covers every field except itself. Each parameter
     * becomes a form field, and the file at recordPath is attached as the fileVoice part with a
     * generic binary type.
     */
    public void uploadVoice() {
        showLoading();
        Map<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("voiceTime", "" + recordSeconds);
        params.put("textId", "" + sampleTextId);
        String signature = RequestParamBuilder.getInstance().buildSignedParams(mContext, params);
        params.put("signstr", signature);
        MultipartBody rq = null;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        File file = new File(recordPath);
        builder.addFormDataPart("fileVoice", "fileVoice", RequestBody.create(MediaType
                .parse("application/octet-stream"), file));

        rq = builder.build();

        HttpTask<BaseModel> publishTask = new HttpTask<>(mContext,
                RServices.getRequest(mContext).publishVoice(rq));
        publishTask.handleCodeResponse(new HttpTask.ResponseCodeListener<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                // Clearing recordSeconds blocks re-sending the same take and turns off the
                // back-press prompt until a new take reaches 5 s.
                recordSeconds = 0;
                dismissLoading();
                ToastUtil.showContextToast(mContext, "发布成功");
                resetControls();
                recordingTipBottomTv.setVisibility(View.VISIBLE);
                recordingTipTopTv.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onFail(String message, int code) {
                dismissLoading();
                // Code 201 opens the same verification dialog as loadSampleList; any other failure
                // only closes the loading indicator.
                if (201 == code) {
                    ConfirmDialog.show((Activity) mContext, "实名认证后才能发布语音哦～", "不发了", "去认证", "提示", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(mContext, ManualRealNameAgreementActivity.class));
                        }
                    });
                    return;
                }
            }
        });

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_recording;
    }

    @Override
    protected void init() {

        ImmersionBar.with(this).statusBarDarkFont(true).init();
        recordingTroductionTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        initHeader();
        loadSampleList();

        recordingTimeTv.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Counting stops when the limit was hit, when the finger is up, or when whole
                // seconds times 10 exceed maxRecordLimit (600 tenths, so beyond 60 s). After a
                // limit stop with the finger still down the ring is filled; in every other case
                // the chronometer is stopped.
                if (reachedMaxTime || !touchHeld || ((int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000)) * 10 > maxRecordLimit) {
                    if (touchHeld && reachedMaxTime) {
                        voiceProgressView.setProgress(100);

                    } else {
                        recordingTimeTv.stop();
                    }
                } else {
                    // Example: at 30 s the progress is 30*5/3 = 50 and the label reads 0:30; at 7
                    // s integer division gives 11 and the label reads 0:07; at 60 s the ring
                    // reaches 100.
                    recordSeconds = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
                    voiceProgressView.setProgress(recordSeconds * 5 / 3);
                    recordingTimeTv.setText((recordSeconds < 10 ? "0:0" : "0:") + recordSeconds);
                }


            }
        });
        initTouchListener();

    }

    @OnClick({R.id.recording_exchage_tv, R.id.recording_troduction_tv, R.id.recording_bg_lr, R.id.recording_tip_top_tv,
            R.id.voice_player, R.id.voice_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recording_exchage_tv:
                changeSample();
                break;
            case R.id.recording_troduction_tv:
                break;
            case R.id.recording_bg_lr:
                break;
            case R.id.recording_tip_top_tv:

                break;
            case R.id.voice_player:
                // Toggles playback: stopping restores the play icon, and otherwise recordPath
                // starts playing.
                if (audioPlayer != null) {
                    if (audioPlayer.isPlaying()) {
                        audioPlayer.stop();
                        voicePlayer.setImageDrawable(mContext.getResources().getDrawable(R.drawable.recording_player_icon));

                    } else {
                        playVoice(recordPath);
                    }

                }
                break;
            case R.id.voice_send:
                // Sending needs a recorded path and a take of at least 5 s, the same threshold
                // that shows the send icon.
                if (recordPath.equals("")) {
                    return;
                }
                if (recordSeconds < 5) {
                    return;
                }
                uploadVoice();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and onViewClicked through RecordingActivity_ViewBinding;
        // until this runs, the view fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Only a take of 5 s or more prompts before leaving; shorter or already uploaded takes
        // exit directly. In the dialog, the left button just closes it and the right one finishes
        // the activity.
        if (recordSeconds >= 5) {
            final UserInfoExitDialog exitDialog = new UserInfoExitDialog();
            exitDialog.setLeftText("取消");
            exitDialog.setRightText("确认离开");
            exitDialog.setTipText("温馨提示");
            exitDialog.setContent("当前内容没有保存，确定放弃并返回？");
            exitDialog.show(getSupportFragmentManager(), null);
            exitDialog.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                }
            });
            exitDialog.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    RecordingActivity.this.finish();
                }
            });
        }else {
            super.onBackPressed();
        }



    }

    @Override
    public void onDestroy() {
        // Releases the recorder and stops the player after the superclass teardown; the player is
        // set to null so playVoice and the play handler do nothing afterwards.
        super.onDestroy();
        if (audioRecorder != null)
            audioRecorder.destroyAudioRecorder();
        if (audioPlayer != null){
            audioPlayer.stop();
            audioPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
