/*
 * Lets the user press and hold a button to record a voice introduction for a room, play it back,
 * then submit it together with the room settings, or delete a voice the room already has. init
 * reads the settings from intent extras and wires a chronometer tick listener and a touch
 * listener. A press creates the recorder and starts recording; the recorder's onRecordStart
 * callback starts the timer and stores the file path; releasing the button calls finishRecord,
 * which shows the result. Submitting runs initHeader, which builds the signed form fields,
 * optionally compresses an image, and then has uploadVoice attach the audio and post it.
 * voicePath, voiceUrl, voiceSeconds and the press flags are shared across these steps, and room
 * audio is paused while recording or playing and resumed afterwards.
 */
package com.elvovel.chatroom.activity;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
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

import com.statusbar.util.StatusBarHelper;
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
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.lifecycle.CompressListener;
import com.elvovel.chatroom.entity.VoiceSmapleConext;
import com.elvovel.chatroom.entity.chatroom.ChatRoomData;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.http.RServicesUpload;
import com.elvovel.chatroom.util.ImageCompressor;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.dialog.UserInfoExitDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 录制房间声音介绍
 */

public class RecordingRoomActivity extends HeaderActivity implements IAudioRecordCallback {


    @BindView(R.id.header_back)
    ImageView headerBack;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.recording_time_tv)
    Chronometer recordingTimeTv;
    @BindView(R.id.voice_player)
    ImageView voicePlayer;
    @BindView(R.id.send_tv)
    TextView send_tv;
    @BindView(R.id.recording_payer_iv)
    Button recordingPayerIv;
    @BindView(R.id.recording_tip_bottom_tv)
    TextView recordingTipBottomTv;
    @BindView(R.id.recording_tip_top_tv)
    TextView recordingTipTopTv;
    @BindView(R.id.recording_center_tip_fl)
    FrameLayout recordingCenterTipFl;
    @BindView(R.id.voice_send)
    ImageView voiceSend;
    @BindView(R.id.voice_progress_view)
    CircularProgressView voiceProgressView;
    /**
     * Room settings from the intent, sent unchanged by initHeader as micModel, closeChat,
     * isRecommend and isLock.
     */
    int isMode, closeChat, type, isLock;
    @BindView(R.id.voice_send_lr)
    LinearLayout voiceSendLr;
    @BindView(R.id.recording_control_rl)
    RelativeLayout recordingControlRl;
    @BindView(R.id.voice_player_lr)
    LinearLayout voicePlayerLr;
    @BindView(R.id.voice_open_lu_fl)
    FrameLayout voiceOpenLuFl;
    public ArrayList<String> pendingFiles = new ArrayList<>();
    File recordFile;
    /**
     * voiceUrl holds a voice the server already has, and while it is non-empty the send button
     * deletes instead of saving; voicePath is what playback and upload read, either a local
     * recording path or that URL.
     */
    String roomTitle, voiceUrl, voicePath, playerNumber, boxGrade, topic, announcement, roomPwd,
            filePath;

    /**
     * Created by initHeader and extended by uploadVoice, so uploadVoice needs initHeader to have
     * run first.
     */
    MultipartBody.Builder uploadBuilder;
    VoiceSmapleConext voiceSample;
    int openBox;

    public String hintText = "";
    protected AudioRecorder audioRecorder;
    /**
     * The tick listener compares whole seconds times ten against this value, so counting stops
     * after 60 seconds.
     */
    private int maxRecordTick = 600;
    /**
     * Whole seconds of the current recording. It gates saving and the back prompt at 5, is sent as
     * voiceTime, and is reset after a successful upload.
     */
    private int voiceSeconds = 0;


    /**
     * isPressed follows the finger on the record button; isCancelled marks a recording already
     * completed by the max-time callback, so the release must not complete it again.
     */
    private boolean isPressed = false;
    private boolean isCancelled = false;
    private boolean isRecordStarted = false;
    private boolean isOutside = false;
    /**
     * Created in setupTouchListener and set to null in onDestroy, so every use checks it for null.
     */
    private AudioPlayer audioPlayer;


    @Override
    protected void setupHeader(TextView titleView, ImageView headerBack,
                               ImageView headerRightIv) {
        titleView.setText("录制声音介绍");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_room_recording;
    }

    /**
     * Runs before any recording. It reads the settings that initHeader later forwards, installs
     * the tick and touch listeners, and chooses between the fresh-recording state and the
     * existing-voice state.
     */
    @Override
    protected void init() {
        StatusBarHelper.with(this).darkStatusBarFont(true).apply();
        // A missing extra means mode 1; the other ints default to 0.
        isMode = getIntent().getIntExtra("isMode", 1);

        closeChat = getIntent().getIntExtra("closeChat", 0);

        type = getIntent().getIntExtra("isRecommend", 0);
        isLock = getIntent().getIntExtra("isLock", 0);
        filePath = getIntent().getStringExtra("filePath");
        roomTitle = getIntent().getStringExtra("title");
        playerNumber = getIntent().getStringExtra("treasureDanweiEt");
        boxGrade = getIntent().getStringExtra("boxGrade");
        openBox = getIntent().getIntExtra("openBox", 0);
        topic = getIntent().getStringExtra("topic");
        announcement = getIntent().getStringExtra("content");
        roomPwd = getIntent().getStringExtra("roomPwd");
        voiceUrl = getIntent().getStringExtra("voiceurl");
        LogUtil2.d("voiceurl is value : ======" + voiceUrl);

        //获取当前时间
        recordingTimeTv.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Counting continues only while held, not cancelled, and within the limit.
                // Truncation matters here: at 60.9 s, 60 * 10 = 600 still passes, and at 61 s, 610
                // > 600 stops the chronometer.
                if (!isCancelled && isPressed && (int) ((SystemClock.elapsedRealtime() - chronometer
                        .getBase()) /
                        1000) * 10 <= maxRecordTick) {
                    voiceSeconds = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) /
                            1000);
                    // Scales seconds to percent so 60 s fills the ring: 30 s gives 150 / 3 = 50,
                    // and 7 s gives 35 / 3 = 11.
                    voiceProgressView.setProgress(voiceSeconds * 5 / 3);
                    LogUtil2.d("showTime ====" + voiceSeconds);

                    String showTime;
                    // The label stops at 1:00, and a single digit is zero-padded, so 7 s shows
                    // 0:07.
                    if (voiceSeconds >= 60) {
                        showTime = "1:00";
                    } else if (voiceSeconds < 10) {
                        showTime = "0:0" + voiceSeconds;
                    } else {
                        showTime = "0:" + voiceSeconds;
                    }
                    recordingTimeTv.setText(showTime);
                } else if (isPressed && isCancelled) {
                    voiceProgressView.setProgress(100);
                } else {
                    recordingTimeTv.stop();
                }
            }
        });


        recordingTipTopTv.setText("点击录制");
        recordingTipTopTv.setVisibility(View.VISIBLE);
        setupTouchListener();


        // An existing voice shows the play and delete controls. voicePath takes the URL so
        // playback streams it.
        if (voiceUrl != null && !voiceUrl.equals("")) {
            voiceSendLr.setVisibility(View.VISIBLE);
            voicePlayerLr.setVisibility(View.VISIBLE);
            send_tv.setText("删除");
            voiceSend.setImageDrawable(mContext.getResources().getDrawable(R.drawable
                    .delete_voice_icon));
            voicePath = voiceUrl;
        } else {
            voicePath = "";
        }
    }

    /**
     * Does nothing for an empty source or while already playing. Room audio is paused first and
     * resumed by the listener below.
     */
    private void playVoice(String voiceUrl) {
        if (audioPlayer != null && !"".equals(voiceUrl)) {
            if (audioPlayer.isPlaying()) {
                return;
            }

            // Room audio is paused for playback and resumed when playback completes, is stopped
            // or fails.
            MyApplication.zegoAudioRoom.pauseAudioModule();

            audioPlayer.setDataSource(voiceUrl);

            if (voicePlayer != null) {
                voicePlayer.setImageDrawable(mContext.getResources().getDrawable(R.drawable
                        .recording_pause_icon));
            }
            // Only completion restores the play icon; completion, interrupt and error all resume
            // room audio.
            audioPlayer.setOnPlayListener(new OnPlayListener() {
                @Override
                public void onPrepared() {

                }

                @Override
                public void onCompletion() {
                    if (voicePlayer != null) {
                        voicePlayer.setImageDrawable(getResources().getDrawable(R.drawable
                                .recording_player_icon));
                    }

                    MyApplication.zegoAudioRoom.resumeAudioModule();
                }

                @Override
                public void onInterrupt() {
                    MyApplication.zegoAudioRoom.resumeAudioModule();
                }

                @Override
                public void onError(String s) {
                    MyApplication.zegoAudioRoom.resumeAudioModule();
                }

                @Override
                public void onPlaying(long l) {
                }
            });
            audioPlayer.start(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * Play toggles between stop and playVoice. Send deletes when a server voice exists. Otherwise
     * it needs a recorded path and at least 5 s, stops any playback, and submits through
     * initHeader.
     */
    @OnClick({R.id.voice_player, R.id.recording_tip_top_tv, R.id.voice_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.voice_player:
                if (audioPlayer != null) {
                    if (audioPlayer.isPlaying()) {
                        audioPlayer.stop();
                        if (voicePlayer != null) {
                            voicePlayer.setImageDrawable(mContext.getResources().getDrawable(R
                                    .drawable.recording_player_icon));
                        }
                    } else {
                        playVoice(voicePath);
                    }
                }
                break;
            case R.id.recording_tip_top_tv:
                // Clicking the tip text does nothing.
                break;
            case R.id.voice_send:
                if (voiceUrl != null && !voiceUrl.equals("")) {
                    deleteVoice();
                } else {
                    if (voicePath.equals("")) {
                        return;
                    }
                    if (voiceSeconds < 5) {
                        return;
                    }

                    if (audioPlayer.isPlaying()) {
                        audioPlayer.stop();
                    }
                    initHeader();
                }
                break;
        }
    }

    /**
     * Called on release unless the max-time path already completed the recording. It passes
     * whether the finger ended outside the button.
     */
    private void finishRecord(boolean outside) {
        isRecordStarted = false;

        audioRecorder.completeRecord(outside);
        recordingPayerIv.setBackground(mContext.getResources().getDrawable(R.drawable
                .recording_loading_icon));

        voicePlayer.setImageDrawable(mContext.getResources().getDrawable(R.drawable
                .recording_player_icon));
        // 当前开始写入录音文件的最大振幅
        if (audioRecorder.getCurrentRecordMaxAmplitude() > 0 || isCancelled) {
            showRecordResult();
        } else {
            if (voiceProgressView != null) {
                voiceProgressView.setProgress(0);
                resetRecordViews();
                recordingTimeTv.stop();
                recordingTimeTv.setBase(SystemClock.elapsedRealtime());
            }
        }
    }

    /**
     * Appends the recording at voicePath as the "fileVoice" part to the form built by initHeader,
     * then posts the whole form.
     */
    private void uploadVoice() {
        File filess = new File(voicePath);
        RequestBody formBody = RequestBody.create(MediaType.parse("application/octet-stream"),
                filess);
        uploadBuilder.addFormDataPart("fileVoice", "fileVoice", formBody);
        RequestBody requestBody = uploadBuilder.build();
        HttpTask<ChatRoomData> response = new HttpTask<>(mContext,
                RServicesUpload.getRequest(mContext).uploadFile(requestBody));

        response.handleErroResponse(new HttpTask.ResponseErroListener<ChatRoomData>() {
            @Override
            public void onSuccess(ChatRoomData chatRoomData) {

                // Zeroing the duration stops onBackPressed from warning about unsaved content once
                // the upload has succeeded.
                voiceSeconds = 0;

                dismissLoading();
                ToastUtil.showContextToast(mContext, "发布成功");
                resetRecordViews();
                recordingTipBottomTv.setVisibility(View.VISIBLE);
                recordingTipTopTv.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onFail(String msg) {
                showErrorToast(msg);
            }
        });
    }

    /**
     * Updates isOutside only while a recording is running, and only when the value changes.
     */
    private void setOutside(boolean outside) {
        if (!isRecordStarted) {
            return;
        }
        if (isOutside == outside) {
            return;
        }
        isOutside = outside;
    }

    /**
     * Only the left, right and top edges count, and the top gets 40 px of slack. For a button
     * whose top is at y = 1000, a finger at 970 is inside and one at 950 is outside; any point
     * below the button counts as inside.
     */
    private static boolean isTouchOutside(View v, MotionEvent event) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // 上方额外放宽40像素
        return event.getRawX() < location[0] || event.getRawX() > location[0] + v.getWidth() ||
                event.getRawY() < location[1] - 40;
    }

    /**
     * The player is created here, so playback works only after init has run.
     */
    private void setupTouchListener() {
        audioPlayer = new AudioPlayer(this);

        recordingPayerIv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Room audio is paused on every touch event while in a room. showRecordResult and
                // onRecordSuccess resume it.
                if (NimUIKit.getIsInRoom()) {
                    MyApplication.zegoAudioRoom.pauseAudioModule();
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isPressed = true;

                    // Because isCancelled is cleared here, the check below always passes on a
                    // press.
                    isCancelled = false;

                    if (!isCancelled) {
                        initRecorder();
                        // 初始化交互状态
                        startRecording();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || (event.getAction() ==
                        MotionEvent.ACTION_UP)) {
                    isPressed = false;
                    if (!isCancelled) {
                        finishRecord(isTouchOutside(v, event));
                    }
                    isCancelled = false;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    isPressed = true;
                    // 判断手指是否移出按钮
                    if (!isCancelled) {
                        setOutside(isTouchOutside(v, event));
                    }
                }
                // Returning false leaves the event unconsumed.
                return false;
            }
        });
    }

    /**
     * Creates the recorder once on the first press and reuses it afterwards, with this activity as
     * its callback.
     */
    private void initRecorder() {
        if (audioRecorder == null) {
            UIKitOptions options = NimUIKitImpl.getOptions();
            // The recording type comes from the UIKit options, with 61 passed as the duration
            // argument.
            audioRecorder = new AudioRecorder(this, options.audioRecordType, 61, this);
        }
    }

    /**
     * Clearing voiceUrl turns the send button from delete into save for the new take. The timer
     * starts later, in onRecordStart.
     */
    private void startRecording() {
        recordingTipBottomTv.setVisibility(View.VISIBLE);
        audioRecorder.startRecord();
        isOutside = false;
        voiceSeconds = 0;
        voiceUrl = "";
        voicePlayer.setImageDrawable(mContext.getResources().getDrawable(R.drawable
                .recording_player_icon));
        voiceSend.setImageDrawable(mContext.getResources().getDrawable(R.drawable
                .recording_sumbit_icon));

        resetRecordViews();
    }


    /**
     * 开始录音计时
     */
    private void startTimer() {
        // The base is set to the current time so the elapsed count starts from zero.
        recordingTimeTv.setVisibility(View.VISIBLE);
        recordingTipTopTv.setVisibility(View.GONE);
        recordingTimeTv.setBase(SystemClock.elapsedRealtime());
        recordingTimeTv.start();

    }

    /**
     * 展示录制结果(试听和发送)
     */
    private void showRecordResult() {
        // Resetting the base makes the next start count from zero.
        recordingTimeTv.stop();
        recordingTimeTv.setBase(SystemClock.elapsedRealtime());
        recordingTimeTv.setVisibility(View.GONE);
        LogUtil2.d("stopAudioRecordAnim show Time  " + voiceSeconds);
        recordingTipBottomTv.setVisibility(View.INVISIBLE);


        // Below 5 s the result is rejected and the play and save controls stay hidden. For
        // example, 4 s shows the too-short tip.
        if (voiceSeconds >= 5) {
            recordingTipTopTv.setVisibility(View.VISIBLE);
            recordingTipTopTv.setText("重新录制");
            voiceSendLr.setVisibility(View.VISIBLE);
            voicePlayerLr.setVisibility(View.VISIBLE);
            send_tv.setText("保存");
        } else {
            recordingTipTopTv.setVisibility(View.VISIBLE);
            recordingTipTopTv.setText("录制时间太短，不可少于5S，请重新录制");
            voiceSendLr.setVisibility(View.GONE);
            voicePlayerLr.setVisibility(View.GONE);
        }

        // Resumes room audio that was paused by the touch listener.
        MyApplication.zegoAudioRoom.resumeAudioModule();
    }

    /**
     * 隐藏试听和发送，进度归零
     */
    private void resetRecordViews() {
        voiceSendLr.setVisibility(View.GONE);
        voicePlayerLr.setVisibility(View.GONE);
        voiceProgressView.setProgress(0);
    }

    /**
     * Sends a signed request with the current room id. On success both voiceUrl and voicePath are
     * cleared, so the send button goes back to submit mode and playback is skipped.
     */
    private void deleteVoice() {
        Map<String, String> fileParams = HttpParams.getRequestNetHashMap(mContext);
        fileParams.put("roomId", MyApplication.getInstance().getRoomMode());
        fileParams.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext,
                fileParams));
        BaseTask<BaseEntity> response = new BaseTask<>(mContext, RServices.get(mContext)
                .delteRoomVoice(fileParams));
        response.handleErrorResponse(new BaseTask.ResponseErrorListener<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result) {
                voicePath = "";
                voiceUrl = "";
                if (audioPlayer != null) {
                    audioPlayer.stop();
                }

                voiceSend.setImageDrawable(mContext.getResources().getDrawable(R.drawable
                        .recording_sumbit_icon));
                resetRecordViews();
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showContextToast(mContext, msg);
            }
        });
    }

    /**
     * Collects the room settings into signed form fields. signstr is computed before it is added,
     * so the signature covers the other fields. A null boxGrade or playerNumber becomes the text
     * "null".
     */
    public void initHeader() {
        Map<String, String> fileParams = HttpParams.getRequestNetHashMap(mContext);
        fileParams.put("userId", MyApplication.getUserUnid());
        fileParams.put("roomId", MyApplication.getInstance().getRoomMode());
        fileParams.put("micModel", String.valueOf(isMode));
        fileParams.put("roomName", roomTitle);
        fileParams.put("topicTitle", topic);
        fileParams.put("isLock", String.valueOf(isLock));
        fileParams.put("announcement", announcement);
        fileParams.put("closeChat", String.valueOf(closeChat));
        fileParams.put("isRecommend", String.valueOf(type));
        fileParams.put("roomPwd", roomPwd);
        fileParams.put("boxId", "" + boxGrade);
        fileParams.put("openBox", String.valueOf(openBox));
        fileParams.put("playerNumber", String.valueOf(playerNumber));
        fileParams.put("voiceTime", "" + voiceSeconds);
        String signStr = RequestParamBuilder.getInstance().buildSignedParams(mContext, fileParams);
        fileParams.put("signstr", signStr);
        // Every field, signstr included, becomes a plain form part. uploadVoice adds the audio
        // part later.
        uploadBuilder = new MultipartBody.Builder();
        for (Map.Entry<String, String> stringEntry : fileParams.entrySet()) {
            uploadBuilder.addFormDataPart(stringEntry.getKey(), stringEntry.getValue());
        }
        uploadBuilder.setType(MultipartBody.FORM);

        // Without an image path the upload goes out at once. Otherwise the image is compressed and
        // added as "file" first.
        if (filePath == null || filePath.equals("")) {
            uploadVoice();
            return;
        }
        File files = new File(filePath);
        ImageCompressor.getInstance().compress(files, new CompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File compressFile) {
                RequestBody formBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                        compressFile);
                uploadBuilder.addFormDataPart("file", "file", formBody);
                uploadVoice();
            }

            @Override
            public void onError(Throwable e) {
                // A failed compression still uploads the voice and settings, without the image.
                uploadVoice();
            }
        });

    }

    /**
     * Binds the annotated views and click handlers after the base setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定控件和点击事件
        ButterKnife.bind(this);
    }

    /**
     * Asks for confirmation only while an unsaved take of at least 5 s exists. A voice loaded from
     * the server leaves voiceSeconds at 0, so back exits directly.
     */
    @Override
    public void onBackPressed() {
        if (voiceSeconds >= 5) {
            //弹窗
            UserInfoExitDialog dialog = new UserInfoExitDialog();
            dialog.setLeftText("取消");
            dialog.setRightText("确认离开");
            dialog.setTipText("温馨提示");
            dialog.setContent("当前内容没有保存，确定放弃并返回？");

            dialog.show(getSupportFragmentManager(), null);

            dialog.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRecordReady() {

    }

    /**
     * The start flag is set even when the finger is already up; in that case the timer is not
     * started, and the release path still completes the recording.
     */
    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        isRecordStarted = true;
        if (!isPressed) {
            return;
        }
        startTimer();
        recordFile = audioFile;

        startTimer();
        voicePath = audioFile.getAbsolutePath();
    }

    /**
     * Replaces voicePath with the final file and resumes room audio.
     */
    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        voicePath = audioFile.getAbsolutePath();
        recordFile = audioFile;
        MyApplication.zegoAudioRoom.resumeAudioModule();

    }

    /**
     * A failure before recording actually started is ignored.
     */
    @Override
    public void onRecordFail() {
        if (!isRecordStarted) {
            return;
        }
        ToastHelper.showToast(mContext, R.string.recording_error);
        voiceProgressView.setProgress(0);
        resetRecordViews();
    }

    @Override
    public void onRecordCancel() {
    }

    /**
     * Completing the recording here and setting isCancelled makes the later release skip
     * finishRecord and makes the tick listener show full progress.
     */
    @Override
    public void onRecordReachedMaxTime(int maxTime) {
        if (mContext == null) {
            return;
        }

        isCancelled = true;

        audioRecorder.completeRecord(false);
        showRecordResult();

        ToastHelper.showToast(mContext, R.string.recording_max_time);
    }

    /**
     * Releases the recorder and stops playback so neither outlives the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (audioRecorder != null) {
            audioRecorder.destroyAudioRecorder();
        }
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer = null;
        }
    }
}
