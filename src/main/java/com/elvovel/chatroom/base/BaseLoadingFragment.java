package com.elvovel.chatroom.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.elvovel.chatroom.widget.StateView;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment base for screens that load their data: gives a main thread handler whose messages go
 * to onHandleMessage, and statusLayout, a loading/empty/retry cover laid over the fragment's root
 * before initData (a subclass may lay its own over another view in initData).
 */
public abstract class BaseLoadingFragment extends BaseFragment {
    protected StateView statusLayout;
    /** The activity the fragment is attached to (the same as activity). */
    protected Activity hostActivity;

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onHandleMessage(msg);
        }
    };

    protected void onHandleMessage(Message msg) {
    }

    protected void initListeners() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = activity;
    }

    /**
     * Registers the subscriber on the default EventBus once; a second call does nothing.
     */
    protected void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    protected void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    protected void showProgressDialog() {
        showLoading();
    }

    protected void dismissProgressDialog() {
        dismissLoading();
    }

    /**
     * A pager page whose root cannot hold the cover beside its content is put in a frame here,
     * before it joins the pager (the pager lays out only the view it knows as the page; a frame put
     * around it later would hide the page from it).
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        boolean holdsCover = (view instanceof FrameLayout || view instanceof RelativeLayout) && !(view instanceof ScrollView)
                && !(view instanceof android.support.v4.widget.NestedScrollView);
        if (view == null || holdsCover || !(container instanceof android.support.v4.view.ViewPager)) {
            return view;
        }
        FrameLayout frame = new FrameLayout(view.getContext());
        frame.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        statusLayout = StateView.inject(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
