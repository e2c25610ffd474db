/*
 * One page of the record guide: it shows the first guide layout with a close image. Tapping the
 * image asks the enclosing RecordGuideDialogFragment to dismiss itself; the tap does nothing when
 * the fragment is not hosted inside that dialog.
 */
package com.elvovel.chatroom.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.widget.dialog.RecordGuideDialogFragment;

public class RecordGuideFrag1 extends BaseLoadingFragment {

    @BindView(R.id.guide_close_1_img)
    ImageView mCloseImg;

    /**
     * Takes no arguments, so the instance carries no Bundle.
     */
    public static RecordGuideFrag1 newInstance() {
        RecordGuideFrag1 recordGuideFrag1 = new RecordGuideFrag1();
        return recordGuideFrag1;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_record_guide_1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.guide_close_1_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guide_close_1_img:
                // instanceof is false for a null parent, so this also covers the fragment having
                // no parent.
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
