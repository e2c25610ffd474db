/*
 * Base for lazily loaded fragments. LazyFragment's lazyLoad is routed to loadData, which
 * subclasses override, and onAttach stores the host as activity and mContext for the toast and
 * loading-dialog helpers. Analytics page start and end events follow setUserVisibleHint, but only
 * after onCreate has set isCreated, because hints can arrive before the fragment is created. The
 * EventBus helpers register or unregister only when the current state differs, so repeated calls
 * do nothing.
 */
package com.elvovel.chatroom.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvovel.chatroom.util.PageUtils;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends LazyFragment {

    public Activity activity;
    protected Context mContext;
    private LoadingDialog loadingDialog;

    public String getResString(int res) {
        // Needs onAttach to have run first; before that, activity is null.
        return activity.getResources().getString(res);
    }

    public void showSuccessToast(String msg) {
        ToastUtil.showSuccessMessage(activity, msg);
    }

    public void showErrorToast(String msg) {
        ToastUtil.showSuccessNotice(activity, msg);
    }

    public void showLoading(String title) {
        // Each call makes a new dialog; the field keeps only the latest one for dismissLoading.
        loadingDialog = LoadingDialog.create(activity);
        loadingDialog.showLoading(activity);
    }

    @Override
    protected void lazyLoad() {
        // Subclasses put their loading work in loadData, which runs whenever LazyFragment triggers
        // lazyLoad.
        loadData();
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }
    public void showLoading() {
        loadingDialog = LoadingDialog.create(activity);
        loadingDialog.showLoading(activity);
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
        }
    }

    /**
     * Gate for setUserVisibleHint. It stays false until onCreate runs.
     */
    private boolean isCreated = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the context given to onAttach is an Activity.
        this.activity = (Activity) context;
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // onCreate 之前不统计页面
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {
            // The page name comes from PageUtils.getPageName. Becoming visible starts the page
            // timing and becoming hidden ends it.
            MobclickAgent.onPageStart(PageUtils.getPageName(this));
        } else {
            MobclickAgent.onPageEnd(PageUtils.getPageName(this));
        }
    }

    protected void loadData() {
    }

    public void registerEventBus(Object subscriber) {
        // The isRegistered check stops the same subscriber from being registered twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
