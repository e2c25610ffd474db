/*
 * A clickable FrameLayout that starts gone and is laid over content by inject. Each show call
 * replaces its single child with a loading, empty or retry view on a white background. showContent
 * and reset remove that child and hide the cover, uncovering the content. The empty and retry
 * views call the current RetryListener on tap.
 */
package com.elvovel.chatroom.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A cover laid over a screen or a view that shows its loading, empty or retry state. It is hidden
 * (the content shows) until one of the show methods is called.
 */
public class StateView extends FrameLayout {
    /**
     * Layout ids for the empty and loading views; 0, the default, selects the built-in views.
     */
    private int emptyResource;
    private int loadingResource;
    private RetryListener retryListener;
    private String retryText;

    public interface RetryListener {
        void onRetry();
    }

    public StateView(Context context) {
        super(context);
        setVisibility(GONE);
        // Clickable so touches on the visible cover are consumed and do not reach the content
        // underneath.
        setClickable(true);
    }

    /**
     * Over the activity's whole content.
     */
    public static StateView inject(Activity activity) {
        return inject(activity.findViewById(android.R.id.content));
    }

    /**
     * Over the given view: added to it when it is a frame or relative layout, otherwise the view
     * is wrapped in a frame that holds both.
     */
    public static StateView inject(View view) {
        StateView stateView = new StateView(view.getContext());
        ViewGroup.LayoutParams match = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // ScrollView and NestedScrollView are FrameLayouts but accept only one child, so they are
        // wrapped instead.
        boolean holdsChildren = (view instanceof FrameLayout || view instanceof RelativeLayout)
                && !(view instanceof ScrollView) && !(view instanceof NestedScrollView);
        if (holdsChildren) {
            ((ViewGroup) view).addView(stateView, match);
        } else if (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            // The wrapper takes the view's index and layout params, so it sits where the view was;
            // if the view has no ViewGroup parent, the StateView is returned without being
            // attached.
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeView(view);
            FrameLayout wrapper = new FrameLayout(view.getContext());
            wrapper.addView(view, match);
            wrapper.addView(stateView, match);
            parent.addView(wrapper, index, params);
        }
        return stateView;
    }

    public void setEmptyResource(int layoutRes) {
        emptyResource = layoutRes;
    }

    public void setLoadingResource(int layoutRes) {
        loadingResource = layoutRes;
    }

    /**
     * The action for a tap on the empty or retry view; text, when given, is shown by the default
     * retry view.
     */
    public void setRetryListener(RetryListener listener) {
        retryListener = listener;
    }

    public void setRetryListener(RetryListener listener, String text) {
        retryListener = listener;
        retryText = text;
    }

    /**
     * Drops the listener and shows the content.
     */
    public void reset() {
        // Clearing retryText brings the default text back for the next built-in empty or retry
        // view.
        retryListener = null;
        retryText = null;
        showContent();
    }

    public void showContent() {
        // Removing the child means each show call builds a fresh view.
        removeAllViews();
        setVisibility(GONE);
    }

    public void showLoading() {
        View view;
        if (loadingResource != 0) {
            // Inflated against this parent without attaching; show adds it with match-parent
            // params.
            view = LayoutInflater.from(getContext()).inflate(loadingResource, this, false);
        } else {
            ProgressBar bar = new ProgressBar(getContext());
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            view = frame;
        }
        // The loading view gets no click listener, so taps on it are only consumed.
        show(view, false);
    }

    public void showEmpty() {
        show(emptyResource != 0
                ? LayoutInflater.from(getContext()).inflate(emptyResource, this, false)
                : textView(retryText), true);
    }

    public void showEmpty(RetryListener listener) {
        retryListener = listener;
        showEmpty();
    }

    public void showEmpty(RetryListener listener, String text) {
        // The text is stored before delegating, so it stays for later empty or retry views until
        // reset.
        retryText = text;
        showEmpty(listener);
    }

    public void showRetry(RetryListener listener) {
        retryListener = listener;
        show(textView(retryText), true);
    }

    public void showRetry(RetryListener listener, String text) {
        retryText = text;
        showRetry(listener);
    }

    private void show(View view, boolean tappable) {
        removeAllViews();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The opaque background hides the content, and bringToFront keeps the cover above siblings
        // added after it.
        setBackgroundColor(Color.WHITE);
        setVisibility(VISIBLE);
        bringToFront();
        if (tappable) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryListener != null) {
                        retryListener.onRetry();
                    }
                }
            });
        }
    }

    private TextView textView(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        // A fixed default text is used when no retry text is set.
        view.setText(text == null ? "点击刷新" : text);
        return view;
    }
}
