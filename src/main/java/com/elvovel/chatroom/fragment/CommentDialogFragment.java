/*
 * Shows a comment panel as a bottom sheet whose collapsed height equals the full measured height
 * of its content, so it opens completely. setupDialog inflates the layout and binds the views.
 * When the sheet's container uses a BottomSheetBehavior, it waits for the first layout pass, reads
 * the content height and sets it as the peek height. Clicks on the close, picture, face and text
 * views all reach one handler.
 */
package com.elvovel.chatroom.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.CrashUtils;
import com.elvovel.chatroom.R;

/**
 * 评论的dialog
 */
@SuppressLint("ValidFragment")
public class CommentDialogFragment  extends BottomSheetDialogFragment {

  @BindView(R.id.recycler)
  RecyclerView mRecycler;
  @BindView(R.id.tv_content)
  TextView mTvContent;

  private Context context;

  public CommentDialogFragment() {
  }

  @SuppressLint("ValidFragment")
  public CommentDialogFragment(Context context) {
    this.context = context;
  }

  @SuppressLint("RestrictedApi")
  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    final View contentView = View.inflate(getContext(), R.layout.fragment_comment_dialog, null);
    dialog.setContentView(contentView);
    ButterKnife.bind(this, contentView);
    CrashUtils.init();
    // After setContentView, the content view sits inside the bottom sheet dialog's container,
    // whose CoordinatorLayout params carry the behavior. The cast fails if the parent's params are
    // of another type.
    CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
    if (behavior != null && behavior instanceof BottomSheetBehavior) {
      bottomSheetBehavior = (BottomSheetBehavior) behavior;
      // Both callback methods are empty, so state changes and sliding trigger nothing here.
      bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
      });
      //获取到父类view再获取它的高
      //contentView.getViewTreeObserver()可以监听到view的变化
      contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          //记得移除监听器
          contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
          // Because the listener was removed first, only the first layout sets the peek height,
          // and later layouts leave it unchanged.
          int height = contentView.getMeasuredHeight();
          // A peek height equal to the content height means the collapsed state already shows all
          // of the content.
          bottomSheetBehavior.setPeekHeight(height);
        }
      });
    }
  }

  /**
   * Assigned in setupDialog only when the behavior is a BottomSheetBehavior. It stays null
   * otherwise.
   */
  BottomSheetBehavior bottomSheetBehavior;

  @OnClick({R.id.iv_close, R.id.iv_add_pic, R.id.iv_face, R.id.tv_content})
  public void onViewClicked(View view) {
    view.getId();
  }
}
