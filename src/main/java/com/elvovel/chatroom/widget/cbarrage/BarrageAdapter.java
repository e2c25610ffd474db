package com.elvovel.chatroom.widget.cbarrage;

import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

/**
 * Supplies the items of a CBarrageView and the view of each. Items added here are handed to the
 * view it is attached to, in order.
 */
public abstract class BarrageAdapter<T> {
    private final LinkedList<T> pending = new LinkedList<>();
    private CBarrageView barrageView;

    /**
     * Fills a view made or reused by getItemView.
     */
    public abstract void onBindItem(ViewGroup parent, T data, View view);

    /**
     * The view for an item; convertView is a view that left the screen and isSameType accepted,
     * or null.
     */
    public abstract View getItemView(ViewGroup parent, View convertView, T data);

    public abstract boolean isSameType(View view, T data);

    public void addItem(T data) {
        pending.add(data);
        if (barrageView != null) {
            barrageView.onItemAdded();
        }
    }

    void attach(CBarrageView view) {
        barrageView = view;
    }

    T poll() {
        return pending.poll();
    }

    boolean hasPending() {
        return !pending.isEmpty();
    }

    void clear() {
        pending.clear();
    }
}
