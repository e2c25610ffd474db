/*
 * Uploads a recorded audio file to Qiniu storage while a dialog shows progress, then reports the
 * server's music id to an OnUploadListener and closes. newInstance packs the file path and ids
 * into the arguments, onCreateView reads them into fields, and onActivityCreated starts the first
 * upload. A failure with a non-200 status goes through startUpload, which refreshes the user info
 * and calls upload again, and retryCount caps this chain. The activity stored in onAttach serves
 * the analytics events and the toasts.
 */
package com.elvovel.chatroom.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.UploadResponseEntity;
import com.elvovel.chatroom.entity.UserInfoEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.CircleProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 录音上传
 */
public class MusicUploadDialogFragment extends DialogFragment {

    @BindView(R.id.pro)
    CircleProgressBar pro;
    @BindView(R.id.iv_dow)
    ImageView ivDow;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    Unbinder unbinder;
    /**
     * Set in onAttach; a context that is not an Activity makes that cast throw ClassCastException.
     */
    private Activity activity;

    /**
     * Set in onCreateView from the arguments. Retries read these fields, so the values stay the
     * same on every attempt.
     */
    private String fileId, nodeId, title, scriptId, filePath, musicId;
    /**
     * Written from the server's JSON on success and passed to the listener; it keeps its earlier
     * value when parsing finds no data.
     */
    private String uploadedMusicId;

    /**
     * The keys must match the ones read in onCreateView; SCRIPT_ID keeps its own name while the
     * other values use short keys.
     */
    public static MusicUploadDialogFragment newInstance(String fileId, String nodeId, String title, String filePath, String SCRIPT_ID, String musicId) {
        MusicUploadDialogFragment fragment = new MusicUploadDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", fileId);
        bundle.putString("nid", nodeId);
        bundle.putString("title", title);
        bundle.putString("path", filePath);
        bundle.putString("musicid", musicId);
        bundle.putString("SCRIPT_ID", SCRIPT_ID);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Uploads file under pathName with the token from the stored user info, and the x: entries
     * travel with it. Failures retry through startUpload, and success is reported once the server
     * answer confirms the upload.
     */
    private void upload(final File file, String scriptId, String nodeId, String title, String musicId) {
        // The key is rebuilt on each call from the current formatted time, so each retry uploads
        // under a new name and sends that name as x:url.
        final String pathName = "userscript/audio/" + MyApplication.getUserUnid() + "/" + MyApplication.getFormattedTime() + ".mp3";

        HashMap<String, String> params = new HashMap<>();
        // x:fid is read from the field, so every attempt carries the file id from the arguments.
        params.put("x:fid", this.fileId);
        params.put("x:scriptid", scriptId);
        params.put("x:nid", nodeId);
        params.put("x:url", pathName);
        params.put("x:title", title);
        params.put("x:musicid", musicId);
        // MyApplication.getUserInfo must be non-null here, because its getQiNiuToken value
        // authorizes this put.
        com.elvovel.chatroom.util.QiniuUploadHelper.uploadManager().put(file, pathName, MyApplication.getUserInfo().getQiNiuToken(), new com.qiniu.android.storage.UpCompletionHandler() {
            @Override
            public void complete(String key, com.qiniu.android.http.ResponseInfo complete, org.json.JSONObject res) {
                if (!complete.isOK()) {
                    MobclickAgent.onEvent(activity, "uploading", "语音包录制上传失败状态码:" + complete.statusCode + "错误信息:" + complete.error);
                    // A non-OK result with status 200 ends at once with an error toast instead of
                    // retrying.
                    if (complete.statusCode != 200) {
                        // retry with the stored upload arguments
                        retryCount++;
                        // Trace: the first upload comes from onActivityCreated, and failures raise
                        // retryCount to 1, 2 and 3, each followed by a new upload. The fourth
                        // failure raises it to 4, so startUpload shows the error and dismisses,
                        // and at most four uploads run.
                        startUpload(activity, new File(filePath), MusicUploadDialogFragment.this.scriptId,
                                MusicUploadDialogFragment.this.nodeId, MusicUploadDialogFragment.this.title,
                                MusicUploadDialogFragment.this.musicId);
                    } else {
                        ToastUtil.showSuccessNotice(activity, "上传失败，请重新上传");
                    }
                    return;
                }
                LogUtils.d("json", res);
                MobclickAgent.onEvent(activity, "uploading", "语音包录制上传成功" + res);
                // Parse errors are caught and ignored, so a malformed response still shows success
                // with uploadedMusicId unchanged.
                try {
                    UploadResponseEntity responseEntity = new Gson().fromJson(res.toString(), UploadResponseEntity.class);
                    if (responseEntity != null && responseEntity.data != null)
                        uploadedMusicId = responseEntity.data.info.musicid;
                } catch (Exception e) {

                }
                tvMsg.setText("保存成功");
                ivDow.setImageResource(R.mipmap.ic_save_su);
                // After 500 ms the listener gets uploadedMusicId. That is null if the completion
                // response held no data.
                tvMsg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onUploadSuccess(uploadedMusicId);
                        }
                        try {
                            // dismiss can throw once the host's state has been saved; the catch
                            // stops the delayed task from crashing.
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 500L);
            }
        }, new com.qiniu.android.storage.UploadOptions(params, null, false, new com.qiniu.android.storage.UpProgressHandler() {
            @Override
            public void progress(final String key, double percent) {
                // Truncates, e.g. 0.999 gives 99.
                final int p1 = (int) (percent * 100);
                // percent runs from 0 to 1, so the bar receives values from 0 to 100.
                pro.setProgress(p1, true);
            }
        }, null));
    }

    /**
     * Counts failures sent to retry. It is only ever incremented, so the cap of 4 covers the whole
     * life of the fragment.
     */
    private int retryCount;

    /**
     * Shared end point for the error paths: an error toast, then dismiss, with dismiss errors
     * caught as on the success path.
     */
    private void onUploadFailed() {
        ToastUtil.showSuccessNotice(activity, "上传失败，请重新上传");
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes user info before uploading again, so upload reads the token from the refreshed
     * user info. At retryCount 4 or when the request fails it shows an error and closes; when
     * logged out it stops silently.
     */
    public void startUpload(final Context context, final File file, final String fileId, final String nodeId, final String title, String musicId) {
        // Checked before the login test, so the fourth failure ends with a message even when the
        // user is logged out.
        if (retryCount == 4) {
            onUploadFailed();
            return;
        }
        if (!MyApplication.isLoggedIn()) {
            return;
        }
        // signstr is built from the map's own entries, so every other parameter must be added
        // before signing.
        Map<String, String> params = HttpParams.getRequestNetHashMap(context);
        params.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(context, params));
        new BaseTask<>(context, RServices.get(context).getUserInfo(params))
                .handleErrorResponse(new BaseTask.ResponseErrorListener() {
            // Declared on the anonymous listener and reached only through onSuccess below.
            public void handleUserInfo(UserInfoEntity userInfo) {
                // A null user info or userinfo ends the retry chain with an error.
                if (userInfo != null && userInfo.userinfo != null) {
                    MyApplication.setUserInfo(userInfo.userinfo);
                    // Uses the fields set from the arguments, so each retry sends the same file
                    // and ids as the first upload.
                    upload(new File(filePath), MusicUploadDialogFragment.this.scriptId, MusicUploadDialogFragment.this.nodeId, MusicUploadDialogFragment.this.title, MusicUploadDialogFragment.this.musicId);
                } else {
                    onUploadFailed();
                }
            }

            @Override
            public void onFail(String message) {
                onUploadFailed();
            }

            @Override
            public void onSuccess(Object o) {
                // The cast expects the getUserInfo call to yield a UserInfoEntity; any other type
                // throws ClassCastException here.
                handleUserInfo((UserInfoEntity) o);
            }
        });
    }


    public void setListener(OnUploadListener listener) {
        this.listener = listener;
    }


    public interface OnUploadListener {
        void onUploadSuccess(String musicId);
    }

    /**
     * Optional; when it is null, the success path still shows the saved state and dismisses.
     */
    private OnUploadListener listener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has run by now, so the fields are set; a missing path argument leaves
        // filePath null, and new File then throws NullPointerException.
        upload(new File(filePath), scriptId, nodeId, title, musicId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_uplaod, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields null rather than an exception, leaving that field null.
            try {
                fileId = bundle.getString("id");
                nodeId = bundle.getString("nid");
                title = bundle.getString("title");
                scriptId = bundle.getString("SCRIPT_ID");
                filePath = bundle.getString("path");
                musicId = bundle.getString("musicid");
            } catch (Exception e) {
            }
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

}
