// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: finds a panel's view in the
// host layout by id name (messageListView, editTextMessage, buttonSendMessage) or, when the
// layout has none, adds a plain one to it.
package com.netease.nim.uikit.business.session.module.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class PanelViews {
    private PanelViews() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, String idName, Class<T> type) {
        if (root == null) {
            return null;
        }
        Context context = root.getContext();
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        if (id != 0) {
            View view = root.findViewById(id);
            if (type.isInstance(view)) {
                return (T) view;
            }
        }
        return null;
    }

    public static void add(View root, View child, ViewGroup.LayoutParams params) {
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(child, params);
        }
    }
}
