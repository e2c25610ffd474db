/*
 * Bottom dialog fragment that fetches room mark categories from the server and shows them in a
 * four-column grid: each category is a full-width title row followed by its sub-marks. initData
 * builds the recycler first and then sends the request. The response is flattened into markList,
 * the list the adapter renders, and the entry whose id matches the one given through setSelection
 * is preselected. Taps keep a single isClicked flag and record selectedPosition. Finish hands the
 * selected bean to the listener and dismisses; close dismisses without a callback.
 */
package com.elvovel.chatroom.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.RoomChooseMarkAdapter;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.entity.RoomChooseMarkBean;
import com.elvovel.chatroom.entity.RoomMarksBean;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.LogUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择一个房间分类标签
 */

public class RoomChooseMarkDialog extends BaseDialogFragment {

    @BindView(R.id.dialog_choose_mark_recycle)
    RecyclerView mRecycleView;
    Context context;
    List<RoomChooseMarkBean> markList = new ArrayList<>();
    RoomChooseMarkAdapter adapter;
    /**
     * -1 means nothing is selected; any other value indexes both markList and the adapter, which
     * render the same list.
     */
    private int selectedPosition = -1;  // 下标在位于 list 的位置
    private String markTitle = "";
    /**
     * Each sub-mark id is converted to a string and compared with this value when the response is
     * handled, so setSelection must come before the response arrives.
     */
    private String selectedMarkId = "";

    private OnMarkSelectListener listener;

    @Override
    protected int getLayoutRes() {
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.dialog_choose_room_mark;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        // The adapter must exist before loadMarks, because handleMarks calls notifyDataSetChanged
        // on it.
        setupRecycler();
        loadMarks();
    }

    private void setupRecycler() {
        // context is the one stored in onAttach.
        mRecycleView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new RoomChooseMarkAdapter(context, markList);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil2.log("RoomChooseMarkDialog", "click position = " + position);
                // Tapping the item that is already selected does nothing, so a selection cannot be
                // cleared by tapping it again.
                if (selectedPosition == position)
                    return;

                // The previous flag is cleared first so at most one item is marked; for example,
                // moving from 3 to 7 unsets 3, sets 7 and redraws.
                if (selectedPosition != -1)
                ((RoomChooseMarkBean) RoomChooseMarkDialog.this.adapter.getItem(selectedPosition)).isClicked = false;

                ((RoomChooseMarkBean) RoomChooseMarkDialog.this.adapter.getItem(position)).isClicked = true;
                RoomChooseMarkDialog.this.adapter.notifyDataSetChanged();
                selectedPosition = position;
            }
        });

        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {

                // Rows of type 0 span all four columns and fill a grid line; other rows take one
                // column, so four of them fit per line.
                int itemType = RoomChooseMarkDialog.this.adapter.getItemViewType(position);

                if (itemType == 0)
                    return 4;
                else
                    return 1;
            }
        });
    }

    private void loadMarks() {

        // Parameters come from the shared helper, and the result arrives through the listener
        // given to handleErrorResponse.
        Map<String, String> params = HttpParams.getRequestNetArrayMap(context);

        new BaseTask<RoomMarksBean>(context, RServices.get(context).getRoomMarks(params))
                .handleErrorResponse(new BaseTask.ResponseErrorListener() {
                    // On failure nothing changes and the grid stays as it was.
                    @Override
                    public void onFail(String msg) {

                    }

                    @Override
                    public void onSuccess(Object roomMarksBean) {
                        handleMarks((RoomMarksBean) roomMarksBean);
                    }
                });
    }

    /**
     * Flattens the two-level data in order: one title bean per category, then one content bean per
     * sub-mark. For example, category A with 2 subs and category B with 1 sub give index 0 title
     * A, 1 and 2 A's subs, 3 title B and 4 B's sub.
     */
    private void handleMarks(RoomMarksBean marks) {
        if (marks != null && marks.getData() != null) {
            for (int i = 0; i < marks.getData().size(); i++) {

                // 添加一级分类
                RoomChooseMarkBean titleBean = new RoomChooseMarkBean();
                titleBean.type = "title";
                titleBean.id = marks.getData().get(i).getId();
                titleBean.titleName = marks.getData().get(i).getName();

                markList.add(titleBean);
                // 添加二级分类

                if (marks.getData().get(i).getSubList() != null) {

                    for (int j = 0; j < marks.getData().get(i).getSubList().size(); j++) {

                        RoomChooseMarkBean contentBean = new RoomChooseMarkBean();
                        contentBean.type = "content";
                        contentBean.id = marks.getData().get(i).getSubList().get(j).getId();
                        contentBean.contentStr = marks.getData().get(i).getSubList().get(j).getName();

                        markList.add(contentBean);
                        // 看是不是标签已经被选中并改变索引值
                        if (selectedMarkId.equals("" + contentBean.id)) {

                            contentBean.isClicked = true;
                            selectedPosition = markList.size() - 1;
                        } else {
                            contentBean.isClicked = false;
                        }
                    }
                }
            }

            // The grid is refreshed once, after all beans are appended; a null response or null
            // data leaves the list untouched.
            adapter.notifyDataSetChanged();
        }
    }

    public void setListener(OnMarkSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only selectedMarkId affects behavior in this class, and it is read when the response is
     * processed.
     */
    public void setSelection(String markTitle, String selectedMarkId) {

        this.markTitle = markTitle;
        this.selectedMarkId = selectedMarkId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Bottom gravity, full width and height, and a transparent background let the layout draw
        // its own sheet over the screen.
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @OnClick({R.id.dialog_choose_mark_close_img, R.id.dialog_choose_mark_finish_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // There is no break here: after notifying, control falls into the close case, so both
            // buttons reach dismiss. The range check skips the callback when nothing is selected.
            case R.id.dialog_choose_mark_finish_tv:
                if (listener != null) {

                    if (-1 < selectedPosition && selectedPosition < markList.size()) {
                        listener.onMarkSelected((RoomChooseMarkBean) adapter.getItem(selectedPosition));
                    }
                }

            case R.id.dialog_choose_mark_close_img:
                break;
            default:
                return;
        }

        dismiss();
    }

    public interface OnMarkSelectListener {
        void onMarkSelected(RoomChooseMarkBean info);
    }
}
