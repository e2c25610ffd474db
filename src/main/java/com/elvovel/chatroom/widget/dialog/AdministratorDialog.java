/*
 * Shows a bottom-anchored action dialog with five action rows (top, good, like, banned, delete)
 * and a cancel row. initData reads the fragment arguments to pick the labels and the top icon, and
 * to decide which rows are visible. Taps on any action row are handed to the listener passed to
 * showWithListener, so callers must use that method rather than plain show to receive them. Views
 * are bound by ButterKnife in onCreateView and released in onDestroyView; every tap handled by
 * onViewClicked dismisses the dialog.
 */
package com.elvovel.chatroom.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseDialogFragment;

public class AdministratorDialog extends BaseDialogFragment {
    @BindView(R.id.tv_top)
    TextView mTvTop;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.fl_top)
    FrameLayout mFlTop;
    @BindView(R.id.fl_good)
    FrameLayout mFlGood;
    @BindView(R.id.tv_good)
    TextView mTvGood;
    @BindView(R.id.fl_like)
    FrameLayout flLike;
    @BindView(R.id.fl_banned)
    FrameLayout flBanned;
    @BindView(R.id.fl_del)
    FrameLayout flDel;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView uses it to null the bound
     * view fields.
     */
    Unbinder unbinder;

    /**
     * Stays null unless showWithListener was used; in that case action taps only dismiss the
     * dialog.
     */
    private View.OnClickListener clickListener;

    @Override
    protected int getLayoutRes() {
        // getDialog() must already be non-null when this runs, or this line throws a
        // NullPointerException.
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.dialog_admin;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // getArguments() must be set before showing, or these calls throw. Only the exact string
        // "yes" counts as true for is_top and IS_GOOD, so a missing key or any other value gives
        // the "not yet" label and icon.
        String is_top = getArguments().getString("is_top");
        boolean is_hid = getArguments().getBoolean("is_hid");
        boolean is_private = getArguments().getBoolean("iscomment");

        String IS_GOOD = getArguments().getString("IS_GOOD");
        mTvTop.setText("yes".equals(IS_GOOD) ? "取消加精" : "加精");
        if ("yes".equals(is_top)) {
            mTvTop.setText("取消置顶");
            mIvTop.setImageResource(R.mipmap.icon_untop);
        } else {
            mTvTop.setText("置顶");
            mIvTop.setImageResource(R.mipmap.icon_to_top);
        }
        // When the "iscomment" flag is true, the top and good rows are hidden and only like,
        // banned, delete and cancel remain.
        mFlTop.setVisibility(is_private ? View.GONE : View.VISIBLE);
        mFlGood.setVisibility(is_private ? View.GONE : View.VISIBLE);
        mTvGood.setText("yes".equals(IS_GOOD) ? "取消加精" : "加精");
        // Reuses the public setter, so the like row is visible exactly when "is_hid" is true.
        setLikeVisible(is_hid);
    }

    /**
     * Stores the listener before showing, so it is in place before any row can be tapped.
     */
    public void showWithListener(FragmentManager fm, String tag, View.OnClickListener listener) {
        this.clickListener = listener;
        super.show(fm, tag);
    }

    /**
     * Views are bound only after onCreateView; calling this earlier hits a null flLike.
     */
    public void setLikeVisible(boolean visible) {
        flLike.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the layout, because ButterKnife looks the
        // ids up in the returned view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields; a second unbind on the same binder throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after the dialog window exists, so its attributes can be changed here: it
        // is anchored to the bottom edge and stretched to full width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // A fully transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * All five action rows pass the same tapped view to the listener, which has to tell them apart
     * with view.getId(). Cancel only dismisses, and an unknown id returns without dismissing.
     */
    @OnClick({R.id.tv_cancel, R.id.fl_like, R.id.fl_top, R.id.fl_good, R.id.fl_banned, R.id.fl_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_like:
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                break;
            case R.id.fl_top:
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                break;
            case R.id.fl_good:
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                break;
            case R.id.fl_banned:
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                break;
            case R.id.fl_del:
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                break;
            case R.id.tv_cancel:
                break;
            default:
                return;
        }
        // Reached by every handled id, so the dialog closes after the listener returns.
        dismiss();
    }
}
