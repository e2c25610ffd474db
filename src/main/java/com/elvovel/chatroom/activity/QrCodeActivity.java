/*
 * Shows a camera QR scanner inside this screen and submits the decoded text to the server. init
 * places a CaptureFragment with a custom layout into the container and registers captureCallback
 * on it. If decoding fails, an error is shown and the screen closes. Decoded text is sent as
 * sign_token through scanOrcoed, and the screen closes only when the reply's code is "200".
 */
package com.elvovel.chatroom.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.Map;

/**
 * 二维码扫描
 */
public class QrCodeActivity extends HeaderActivity {

    private CaptureFragment captureFragment;

    @Override
    protected void setupHeader(TextView headerTitle, ImageView backIv, ImageView menuIv) {
        headerTitle.setText("二维码扫描");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void init() {
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        // The callback is set before the fragment is committed, so it is already in place when the
        // fragment starts scanning.
        captureFragment.setAnalyzeCallback(captureCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    CodeUtils.AnalyzeCallback captureCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeFailed() {
            showErrorToast("扫描解析异常，请重新扫描");
            finish();
        }

        @Override
        public void onAnalyzeSuccess(final Bitmap bitmap, final String result) {
            // An empty result sends nothing and leaves the scanner screen open without any
            // message.
            if (!TextUtils.isEmpty(result)) {
                // Common request parameters come from HttpParams, and the scanned text is then
                // added under sign_token.
                Map<String, String> map = HttpParams.getRequestNetHashMap(mContext);
                map.put("sign_token", result);

                new BaseTask<BaseEntity>(mContext, RServices.get(mContext).scanOrcoed(map), true)
                        .handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
                            @Override
                            public void onFail(String errorMsg) {
                                showErrorToast(errorMsg);
                            }

                            @Override
                            public void onSuccess(BaseEntity baseEntity) {
                                if (baseEntity == null) return;

                                // Any other code leaves the screen open with no message; a failed
                                // request shows errorMsg instead.
                                if (baseEntity.getCode().equals("200")) {
                                    showSuccessToast(baseEntity.getMessage());
                                    finish();
                                }
                            }
                        });
            }
        }
    };
}
