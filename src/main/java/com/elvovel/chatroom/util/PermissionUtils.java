/*
 * Requests Android runtime permissions and reports the outcome through the activity's own
 * onRequestPermissionsResult. The public overloads all funnel into one method, which collects the
 * permissions not yet granted. If none are missing, it calls the activity's callback itself with
 * every result granted. Otherwise it asks the system directly, or first shows a dialog when the
 * system suggests a rationale and both string ids are given. The dialog's buttons either report
 * denial to the same callback or go on to the system request.
 */
package com.elvovel.chatroom.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvovel.chatroom.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(final Activity activity, String permission, final int requestCode) {
        requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * Single-permission form of the request that can show a rationale. Both string ids must be
     * real resources for the dialog to appear.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(final Activity activity, String permission, final int requestCode,
                                          @StringRes int permissionRationale, @StringRes int permissionRequest) {
        requestPermissions(activity, new String[]{permission}, requestCode, permissionRationale, permissionRequest);
    }

    /**
     * Requests permissions without showing a rationale dialog.
     *
     * @param activity requested Activity
     * @param requestCode request code for requesting permissions
     * @param permissions target permissions
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        // Passing -1 for both string ids is the sentinel that rules out the rationale dialog, so
        // this path never shows one.
        requestPermissions(activity, permissions, requestCode, -1, -1);
    }

    /**
     * 统一处理6.0以上版本的系统权限
     *
     * @param activity 调用权限请求的activity
     * @param permissionRationale 对权限声明的时候弹出的dialog的说明文字#{@link PermissionRationale}
     * @param permissionRequest  与permissionRationale同为非-1时才会弹出说明dialog#{@link PermissionRequest}
     */
    @TargetApi(23)
    public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode,
                                          @StringRes int permissionRationale, @StringRes int permissionRequest) {
        // Collects only the permissions not yet granted, in input order. showRationale becomes
        // true if any of them has a rationale pending and both ids differ from -1. Example: with
        // CAMERA granted and RECORD_AUDIO refused once, needPermissions is [RECORD_AUDIO], and a
        // dialog follows if both ids are set.
        List<String> needPermissions = new ArrayList<>();
        boolean showRationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                        && permissionRationale != -1 && permissionRequest != -1) {
                    showRationale = true;
                }
                needPermissions.add(permission);
            }

        }
        // When nothing is missing, including for an empty input array, the activity's callback
        // runs synchronously with the full array and every entry PERMISSION_GRANTED. Callers
        // therefore handle both outcomes in one place.
        if (needPermissions.isEmpty()) {
            notifyPermissionsGranted(activity, permissions, requestCode);
            return;
        }
        String[] permissionsToRequest = needPermissions.toArray(new String[needPermissions.size()]);

        if (showRationale) {
            showRationaleDialog(activity, permissionsToRequest, requestCode, permissionRationale, permissionRequest);
        } else {
            // The direct path passes the caller's whole array, so the system result also lists
            // permissions already held. The dialog path passes only the missing ones.
            requestPermissionsDirectly(activity, permissions, requestCode);
        }


    }
    @TargetApi(23)
    private static void showRationaleDialog(final Activity activity, final String[] permissions, final int requestCode,
                                            @StringRes int permissionRationale, @StringRes int permissionRequest) {
        // Uses the app's dialog_alert layout and dialog style. The view with id tv_confirm carries
        // the back label and reports denial; tv_cancel carries the ask label and proceeds to the
        // system request.
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_alert);

        TextView messageView = (TextView) dialog.findViewById(R.id.message);
        messageView.setText(permissionRationale);

        Button backView = (Button) dialog.findViewById(R.id.tv_confirm);
        backView.setText(R.string.permission_explanation_back);

        Button askView = (Button) dialog.findViewById(R.id.tv_cancel);
        askView.setText(R.string.permission_explanation_ask);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Denial is produced here without asking the system, with one PERMISSION_DENIED
                // entry for each missing permission.
                notifyPermissionsDenied(activity, permissions, requestCode);
            }
        });

        askView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                requestPermissionsDirectly(activity, permissions, requestCode);
            }
        });

        // If the activity is finishing, no dialog is shown, and neither the denied callback nor a
        // system request follows for this call.
        if (!activity.isFinishing()) {
            try {
                dialog.show();
            }catch (Exception e){

            }

        }

    }

    @TargetApi(23)
    private static void notifyPermissionsGranted(Activity activity, String[] permissions, int requestCode) {
        // Builds a result array the same length as permissions, with every entry
        // PERMISSION_GRANTED. It feeds this to the activity as if the system had answered.
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < grantResults.length; i++) {
            grantResults[i] = PackageManager.PERMISSION_GRANTED;
        }
        activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @TargetApi(23)
    private static void notifyPermissionsDenied(Activity activity, String[] permissions, int requestCode) {
        // Mirrors the granted case with PERMISSION_DENIED. Only the dialog's back button reaches
        // it.
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < grantResults.length; i++) {
            grantResults[i] = PackageManager.PERMISSION_DENIED;
        }
        activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @TargetApi(Build.VERSION_CODES.M)
    private static void requestPermissionsDirectly(Activity activity, String[] permissions, int requestCode) {
        // The system shows its own prompt and later delivers the results to the activity's
        // onRequestPermissionsResult under the same requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }


    //为了使用注解的方式定了
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionRequest{

    }

    /**
     * Kept only in source, like PermissionRequest above, so it has no effect on compiled classes
     * or at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionRationale{

    }

    /**
     运行状态 正常获取权限
     状态一，当某权限申请曾经被用户拒绝了，再次申请时回调 shouldShowRequestPermissionRationale 返回true
     状态二，当某权限申请被用户勾选了 Don't ask again 的checkbox时，回调 shouldShowRequestPermissionRationale 返回false
     运行状态一和状态二的定义区分也是在这里
     */
    public static final int STATUS_NORMAL=0;
    public static final int STATUS_SHOW_RATIONALE=1;
    public static final int STATUS_DENIED=2;
    //短信权限
    public static final String PERMISSION_RECEIVE_MMS = "android.permission.RECEIVE_MMS";
    public static final String PERMISSION_READ_CELL_BROADCASTS = "android.permission.READ_CELL_BROADCASTS";

    /**
     日历权限组： READ_CALENDAR WRITE_CALENDAR
     */
    public static final String PERMISSION_READ_CALENDAR = "android.permission.READ_CALENDAR";
    public static final String PERMISSION_WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";

    /**
     * 相机权限：CAMERA
     */
    public static final String PERMISSION_CAMERA="android.permission.CAMERA";

    /**
     * 联系人权限组
     */
    public static final String PERMISSION_READ_CONTACTS = "android.permission.READ_CONTACTS";
    public static final String PERMISSION_WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";
    public static final String PERMISSION_READ_PROFILE = "android.permission.READ_PROFILE";
    public static final String PERMISSION_WRITE_PROFILE = "android.permission.WRITE_PROFILE";

    /**
     * 地理位置权限组
     android.permission.ACCESS_FINE_LOCATION 精准定位
     android.permission.ACCESS_COARSE_LOCATION 粗略定位
     */
    public static final String PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String PERMISSION_ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";

    /**
     * 麦克风组
     * android.permission.RECORD_AUDIO
     */
    public static final String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    /**
     * 手机权限组 拨打电话权，读取手机状态权限
     * PHONE： READ_PHONE_STATE  CALL_PHONE　 READ_CALL_LOG WRITE_CALL_LOG  ADD_VOICEMAIL USE_SIP PROCESS_OUTGOING_CALLS
     */
    public static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String PERMISSION_CALL_PHONE = "android.permission.CALL_PHONE";
    public static final String PERMISSION_READ_CALL_LOG = "android.permission.READ_CALL_LOG";
    public static final String PERMISSION_WRITE_CALL_LOG = "android.permission.WRITE_CALL_LOG";
    /**
     * This name uses the voicemail package prefix rather than android.permission, matching the
     * platform's own constant. The checks compare the exact string.
     */
    public static final String PERMISSION_ADD_VOICEMAIL = "com.android.voicemail.permission.ADD_VOICEMAIL";
    public static final String PERMISSION_USE_SIP = "android.permission.USE_SIP";
    public static final String PERMISSION_PROCESS_OUTGOING_CALLS = "android.permission.PROCESS_OUTGOING_CALLS";

    /**
     * 传感器与指纹
     * android.permission.BODY_SENSORS
     * android.permission.USE_FINGERPRINT
     */
    public static final String PERMISSION_BODY_SENSORS = "android.permission.BODY_SENSORS";
    public static final String PERMISSION_USE_FINGERPRINT = "android.permission.USE_FINGERPRINT";

    /**
     *短信发送权限，接收权限，读取权限
     */
    public static final String PERMISSION_SEND_SMS = "android.permission.SEND_SMS";
    public static final String PERMISSION_RECEIVE_SMS = "android.permission.RECEIVE_SMS";
    public static final String PERMISSION_READ_SMS = "android.permission.READ_SMS";
    public static final String PERMISSION_RECEIVE_WAP_PUSH = "android.permission.RECEIVE_WAP_PUSH";


    /**
     存储权限组
     android.permission.READ_EXTERNAL_STORAGE 读外部存储
     android.permission.WRITE_EXTERNAL_STORAGE 写外部存储
     */
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    /**
     * These strings go straight to checkSelfPermission and the request, which grant nothing for a
     * name the manifest does not declare.
     */
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

}
