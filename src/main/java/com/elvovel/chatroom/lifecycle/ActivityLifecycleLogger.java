/*
 * Writes a debug line tagged "life_call_back" for five activity lifecycle events once registered
 * with an Application; the save-state and destroy callbacks do nothing. The messages name only the
 * event, not the activity that raised it, so events from different activities cannot be told apart
 * in the log.
 */
package com.elvovel.chatroom.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elvovel.chatroom.util.LogUtil2;

public class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    private boolean isStarted = false;
    private boolean isResumed = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtil2.d("life_call_back", "onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtil2.d("life_call_back", "onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtil2.d("life_call_back", "onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtil2.d("life_call_back", "onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtil2.d("life_call_back", "onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
