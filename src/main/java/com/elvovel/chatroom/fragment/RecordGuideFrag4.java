/*
 * Fourth page of the record guide; unlike the first three, it binds a text view instead of a close
 * image. Tapping that text asks the enclosing RecordGuideDialogFragment to dismiss, and outside
 * that dialog the tap does nothing.
 */
package com.elvovel.chatroom.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.widget.dialog.RecordGuideDialogFragment;

public class RecordGuideFrag4 extends BaseLoadingFragment {

    @BindView(R.id.record_wish_tv)
    TextView mWishTv;

    /**
     * Creates an instance with no arguments Bundle.
     */
    public static RecordGuideFrag4 newInstance() {
        RecordGuideFrag4 recordGuideFrag4 = new RecordGuideFrag4();
        return recordGuideFrag4;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_record_guide_4;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The text view is the only view bound here, so tapping it acts like the close buttons on the
     * other pages.
     */
    @OnClick(R.id.record_wish_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record_wish_tv:
                // A null parent fails instanceof, so no separate check is needed to reach this
                // branch.
                if (getParentFragment() instanceof RecordGuideDialogFragment) {
                    RecordGuideDialogFragment dialogFragment = (RecordGuideDialogFragment) getParentFragment();
                    if (dialogFragment != null) {
                        dialogFragment.dismissDialog();
                    }
                }
                break;
            default:
                break;
        }
    }
}
