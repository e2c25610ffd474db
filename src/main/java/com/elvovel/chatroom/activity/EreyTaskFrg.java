/*
 * Shows the user's daily tasks: a progress summary at the top and a vertical list of tasks below
 * it. loadDayTasks fetches the data. Its callback sets the count text, the progress bar and the
 * finished or unfinished header, and replaces the adapter's list; it also shows a fading dialog
 * when the server flags it. The root view is inflated once and kept across view recreation:
 * onDestroyView detaches it from its parent, and onCreateView rebinds and reloads it.
 */
package com.elvovel.chatroom.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseFragment;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.EreyDay;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.widget.WebImageView;
import com.elvovel.chatroom.widget.dialog.TransparentDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EreyTaskFrg extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.tx1)
    TextView tx1;
    @BindView(R.id.tx2)
    TextView tx2;
    @BindView(R.id.progesss)
    ProgressBar progesss;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv_task_list)
    RecyclerView rvTaskList;

    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_rig)
    ImageView ivRig;
    /**
     * Null until the first successful response; after that it holds the latest list, which is also
     * handed to the adapter.
     */
    private ArrayList<EreyDay.ListBean> taskList;

    private RecyclerView.LayoutManager layoutManager;
    View rootView4;
    /**
     * Captured in onAttach; used for the request parameters, the request itself and the layout
     * manager.
     */
    private Context context;
    private MyAdapter adapter;

    /**
     * The request is started before the adapter is created. The success callback uses adapter,
     * which is assigned just below.
     */
    private void initViews() {
        loadDayTasks();
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        adapter = new MyAdapter(R.layout.ereydaytask_item, taskList);
        // Nested scrolling is turned off, so the list scrolls together with its container rather
        // than on its own.
        rvTaskList.setNestedScrollingEnabled(false);
        rvTaskList.setLayoutManager(layoutManager);
        rvTaskList.setAdapter(adapter);
    }

    private void loadDayTasks() {//获取列表
        Map<String, String> map = HttpParams.getRequestNetHashMap(context);

        new BaseTask<>(context, RServices.get(this.activity).ereytask(map)).handleResponse(new BaseTask.ResponseListener<EreyDay>() {
            @Override
            public void onSuccess(EreyDay obj) {
                if (obj == null) return;
                // Only the exact string "yes" opens the dialog, and only while the fragment's
                // activity field is non-null; the dialog fades in and is tagged "df".
                if ("yes".equals(obj.getIstc())) {
                    // 弹窗
                    TransparentDialogFragment fried = new TransparentDialogFragment();
                    if (EreyTaskFrg.this.activity != null) {
                        FragmentManager manager = getActivity().getSupportFragmentManager();
                        FragmentTransaction tran = manager.beginTransaction();
//                    以fromAlpha渐变效果
                        tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        fried.show(tran, "df");
                    }
                }
                // Shown as done/total, e.g. getYwc 3 and getZwcd 5 give "3/5".
                tvCount.setText(obj.getYwc() + "/" + obj.getZwcd());
                // When done equals total, the header switches to the completed image, shows ivRig
                // and hides the count; otherwise the reverse applies.
                if (obj.getZwcd() == obj.getYwc()) {
                    tx2.setText("大 大神！！今天 通 通关了！！");
                    tvCount.setVisibility(View.GONE);
                    ivTop.setImageResource(R.mipmap.ic_complete_jp);
                    ivRig.setVisibility(View.VISIBLE);
                } else {
                    tx2.setText("完成每日任务 可领取每日奖励哦");
                    ivTop.setImageResource(R.mipmap.ic_jp);
                    ivRig.setVisibility(View.GONE);
                    tvCount.setVisibility(View.VISIBLE);
                }
                // The same two numbers drive the bar, e.g. max 5 and progress 3 fill it
                // three-fifths.
                progesss.setMax(obj.getZwcd());
                progesss.setProgress(obj.getYwc());

                taskList = obj.getList();
                adapter.setNewData(taskList);
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * Reloads the whole summary and list; the adapter must already exist, so call this only after
     * onCreateView.
     */
    public void refreshData() {
        loadDayTasks();
    }

    public class MyAdapter extends CZBaseQucikAdapter<EreyDay.ListBean> {

        public MyAdapter(int layoutResId, List<EreyDay.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EreyDay.ListBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, EreyDay.ListBean item) {
            WebImageView iconView = helper.getView(R.id.iv_icon);
            iconView.setImageUrl(item.getImg());
            WebImageView iconView2 = helper.getView(R.id.iv_icon1);
            iconView2.setImageUrl(item.getImgjinbi());
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_content, item.getInfo());
            helper.setText(R.id.tv_reward, "+" + item.getReward());
            // An empty or null done count is shown as "0".
            helper.setText(R.id.tv_count, TextUtils.isEmpty(item.getYwc()) ? "0" : item.getYwc());

//            完成判断字段 yes完成为灰色 no未完成
            helper.setTextColor(R.id.tv_title, item.getIswc() != null && item.getIswc().equals("yes") ? 0xff333333 : 0xff999999);
            // Both colours depend on getIswc being exactly "yes". The title is 0xff333333 when it
            // is "yes" and 0xff999999 otherwise; the count is 0xff999999 when it is "yes" and
            // 0xfff6715b otherwise.
            helper.setTextColor(R.id.tv_count, item.getIswc() != null && item.getIswc().equals("yes") ? 0xff999999 : 0xfff6715b);
            // Placed after tv_count, so a task reads, for example, "2" then "/5".
            helper.setText(R.id.tv_count2, "/" + item.getNum());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only on the first call and reused afterwards, but binding and
        // initViews run every time, so each recreation refetches the tasks.
        if (rootView4 == null) {
            rootView4 = inflater.inflate(R.layout.activity_ereydaytask, container, false);
            //为fragment准备一个view

        }
        unbinder = ButterKnife.bind(this, rootView4);
//为其注入butterKnife
        initViews();
        return rootView4;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Detaching the kept root from its old parent lets the next onCreateView return the same
        // view to a new container.
        if (rootView4 != null) {
            //把当前的rootView从其父控件中移除
            ((ViewGroup) rootView4.getParent()).removeView(rootView4);
        }
    }
}
