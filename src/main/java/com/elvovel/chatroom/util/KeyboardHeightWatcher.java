/*
 * Detects the soft keyboard by comparing the height of the window's visible frame, on each global
 * layout of the decor view, with the last height that counted as a change. A drop of more than 200
 * px reports an open and a rise of more than 200 px a close, each passing the size of the change.
 * attach builds a watcher and then sets its listener.
 */
package com.elvovel.chatroom.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {
    private KeyboardListener listener;
    private View decorView;
    public interface KeyboardListener {
        void onKeyboardOpened(int keyboardHeight);
        void onKeyboardClosed(int heightDiff);
    }
    /**
     * 0 means no layout has been seen yet; the first layout only records its height.
     */
    int lastHeight;

    public KeyboardHeightWatcher(Activity activity) {
         decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {


                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int screenHeight = r.height();
                System.out.println(""+screenHeight);
                if (lastHeight==0){
                    lastHeight = screenHeight;
                    return;
                }
                if (lastHeight == screenHeight) {
                    return;
                }
                // E.g. lastHeight 1920 and a new height of 1100 differ by 820, so
                // onKeyboardOpened(820) fires and 1100 becomes the baseline.
                if (lastHeight - screenHeight > 200) {
                    if (listener!=null)
                        listener.onKeyboardOpened(lastHeight - screenHeight);
                }else if (screenHeight - lastHeight > 200){
                    if (listener!=null)
                        listener.onKeyboardClosed(screenHeight - lastHeight);
                }else {
                    // 变化不超过200时不记录新的高度
                    return;
                }
                // Updated even when no listener is set, so later changes are measured from the
                // last big one.
                lastHeight = screenHeight;
            }
        });
    }

    public static void attach(Activity activity, KeyboardListener listener) {
        KeyboardHeightWatcher watcher =  new KeyboardHeightWatcher(activity);
        watcher.setListener(listener);
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }
}
