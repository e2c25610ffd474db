/*
 * Creates the entry-notice control and its view on the first attachTo, replacing everything in the
 * given frame with that view; later attachTo calls change nothing. addNotice ignores null users
 * and any user added before attachTo. clear empties the pending queue.
 */
package com.elvovel.chatroom.chatroom.enter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import com.elvovel.chatroom.chatroom.enter.anim.RoomEnterNoticeView;
import com.elvovel.chatroom.entity.UserInfo;

public class RoomEnterNoticeManager {
    private Context context;
    private RoomEnterNoticeControl control;
    FragmentManager fragmentManager;

    public RoomEnterNoticeManager(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void clear() {
        if (control != null) {
            control.clear();
        }
    }

    public void attachTo(FrameLayout frame) {
        if (null == control) {
            control = new RoomEnterNoticeControl(context);
            RoomEnterNoticeView noticeView = new RoomEnterNoticeView(context);
            control.setNoticeView(noticeView);
            // Clearing the frame first leaves the notice view as its only child.
            frame.removeAllViews();
            frame.addView(noticeView);
        }
    }

    public void addNotice(UserInfo data) {
        if (data != null) {
            if (control != null) {
                control.addNotice(data);
            }
        }
    }
}
