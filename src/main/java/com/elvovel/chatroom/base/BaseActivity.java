/*
 * Shared base for the app's activities. On create it makes the status bar translucent on API 19
 * and up, locks portrait unless a subclass opts out, and keeps itself in mActivity and mContext.
 * The static activityActive counter is raised in onStart and lowered in onStop by every subclass
 * instance, and it tells when the whole app enters or leaves the foreground. The first start
 * notifies MyApplication; the last stop may post the floating window if permission and the
 * application setting allow it. It also offers navigation without animation, toast helpers and a
 * loading dialog kept in one field.
 */
package com.elvovel.chatroom.base;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.dialog.LoadingDialog;
import com.elvovel.chatroom.widget.floating.FloatWindowManager;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    public Activity mActivity;
    protected Context mContext;
    /**
     * Number of started activities, shared by all subclasses. It goes from 0 to 1 on the first
     * onStart and back to 0 when the last one stops, so each onStart must be matched by one
     * onStop.
     */
    public static int activityActive = 0;
    /**
     * Set true only when activityActive falls to zero, and set back to false by any onStart.
     */
    public static boolean isBackground;
    private ProgressDialog mWaitingDialog;
    private LoadingDialog loadingDialog;
    /**
     * Handler on the looper of the thread that builds the activity, the main thread. It is used to
     * run the float-window check after onStop has returned.
     */
    private Handler handler = new Handler();
    /**
     * 是否锁定竖屏
     */

    protected boolean isFullScreenRequestOrientation() {
        // Default is true; a subclass returns false to skip the portrait lock in onCreate.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        // Any exception from requesting the orientation is swallowed, so onCreate still finishes
        // and sets the context fields.
        try {
            if (isFullScreenRequestOrientation())
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }

        mActivity = this;
        mContext = this;
    }

    public void finishNoAnim() {
        // super.finish() is called directly, so a subclass override of finish is not run.
        // overridePendingTransition(0, 0) right after it removes the exit animation.
        super.finish();
        overridePendingTransition(0, 0);
    }
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void startActivityNoAnim(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityActive++;
        isBackground = false;
        Log.i("ACTIVITY", "程序从后台唤醒");
        // Only the step from zero to one started activity counts as coming back to the foreground.
        // Example: A starts (1), B starts (2), then A stops (1), so no foreground or background
        // callback fires while moving between screens.
        if(activityActive==1){
            MyApplication.wakeFromBackground = true;
            MyApplication.wakeFromBackgroundPending = true;

            MyApplication.onAppForeground();
        }
    }

    @Override
    protected void onStop() {
        // The counter is lowered before super.onStop(). When it reaches zero, no activity of the
        // app is started any more.
        activityActive--;
        if (activityActive == 0) {
            isBackground = true;
            Log.i("ACTIVITY", "程序进入后台");
            // Nothing is posted if the floating window is already showing, so it is not shown a
            // second time.
            if (!FloatWindowManager.getInstance().isShowing()) {
                // The permission and setting check runs later from the main-thread queue, not
                // inside onStop itself.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (checkFloatWindowPermission() && MyApplication.isShowFloatWindow()) {
                            FloatWindowManager.getInstance().showBigView(MyApplication.appContext);
                        }
                    }
                });

            }
        }
        super.onStop();
    }

    /**
     * Overlay permission check by API level. API 23 and up asks Settings.canDrawOverlays, API 19
     * to 22 queries the app-ops service, and anything older counts as granted.
     */
    public static boolean checkFloatWindowPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(MyApplication.getInstance());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkOps();
        } else {
            return true;
        }
    }

    @RequiresApi(api = 19)
    private static boolean checkOps() {
        //以下代码只能在API19或更高的版本才能使用
        try {
            // checkOp(int, int, String) is found and called by reflection on the service object. A
            // null service, a missing method or any invocation error all lead to false.
            Object object = MyApplication.getInstance().getSystemService(Context.APP_OPS_SERVICE);
            if (object == null) {
                return false;
            }
            Class localClass = object.getClass();
            Class[] arrayOfClass = new Class[3];
            arrayOfClass[0] = Integer.TYPE;
            arrayOfClass[1] = Integer.TYPE;
            arrayOfClass[2] = String.class;
            Method method = localClass.getMethod("checkOp", arrayOfClass);
            Object[] arrayOfObject1 = new Object[3];
            // The arguments are the op code, the uid and this package name. Only MODE_ALLOWED
            // counts as granted; every other mode returns false.
            arrayOfObject1[0] = 24;
            arrayOfObject1[1] = Binder.getCallingUid();
            arrayOfObject1[2] = MyApplication.getInstance().getPackageName();
            int m;
            m = (Integer) method.invoke(object, arrayOfObject1);
            return m == AppOpsManager.MODE_ALLOWED;
        } catch (Exception ex) {

        }
        return false;
    }

    /**
     * get all the home apps
     * 获取属于桌面的应用的应用包名称
     *
     * @return 一个包含属于桌面的应用包名称的列表
     */
    private List<String> getHomes() {
        // Collects the package name of every activity that resolves a MAIN/HOME intent with
        // MATCH_DEFAULT_ONLY. A package with several such activities appears once per activity,
        // and the list is empty if none resolve.
        List<String> names = new ArrayList<String>();
        PackageManager packageManager = this.getPackageManager();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfo = packageManager
                .queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
        }
        return names;
    }

    public void showSuccessToast(String msg) {
        ToastUtil.showSuccessMessage(this, msg);
    }
    public void showLoading() {
        // Each call builds a new dialog and overwrites the field, so dismissLoading reaches only
        // the most recent one.
        loadingDialog = LoadingDialog.create(mContext);
        loadingDialog.showLoading(mContext);
    }

    /**
     * 加载动画
     *
     * @param msg
     */
    public void showLoading(String msg) {
        loadingDialog = LoadingDialog.create(mContext);
        loadingDialog.showLoading(mContext);
    }

    public void dismissLoading() {
        // The null check covers a call made before any showLoading.
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
        }
    }

    public void showErrorToast(String msg) {
        ToastUtil.showSuccessNotice(this, msg);
    }
}
