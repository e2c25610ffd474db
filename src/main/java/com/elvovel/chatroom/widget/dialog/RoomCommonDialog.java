/*
 * Bottom-anchored dialog fragment that lists the strings passed in its arguments under
 * ROOM_COMMENT_LIST, one per row. Tapping a row reports the row's position to the listener and
 * dismisses; the cancel text only dismisses. Each time the fragment is destroyed it posts a
 * DialogClosedEvent on the default EventBus, so subscribers hear of the close whichever way it
 * came about.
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.chatroom.event.DialogClosedEvent;
import com.elvovel.chatroom.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RoomCommonDialog extends BaseDialogFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private ItemClickListener listener;

    private Context context;

    @Override
    protected int getLayoutRes() {

        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.dialog_room_comment;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        // Missing arguments or an empty list return before any adapter is set, leaving the
        // recycler empty while the dialog still shows.
        Bundle data = getArguments();
        if (data == null) {
            return;
        }

        ArrayList<String> arrayList = data.getStringArrayList("ROOM_COMMENT_LIST");
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }

        // A one-column grid behaves as a plain vertical list.
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 1));
        CommentAdapter adapter = new CommentAdapter(arrayList);

        mRecycler.setAdapter(adapter);

        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Without a listener the tap does nothing and the dialog stays open.
                if (listener != null) {
                    // The position indexes the arguments list; for example, tapping the second row
                    // sends 1.
                    listener.onItemClick(position);
                    dismiss();
                }
            }
        });
    }

    private class CommentAdapter extends CZBaseQucikAdapter {

        public CommentAdapter(List<String> data) {
            super(R.layout.item_room_comment, data);
        }

        protected void convertText(BaseViewHolder helper, String msg) {
            helper.setText(R.id.tv_name, msg);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {

            // The cast holds because the adapter is only built from the string list in initData.
            convertText(helper, (String) item);

        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The event is posted after super.onDestroy, on every destruction.
        org.greenrobot.eventbus.EventBus.getDefault().post(new DialogClosedEvent());
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        // Height is not set, so the window keeps its own height at the bottom of the screen.
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
