/*
 * Lets the user pick up to five interests from a fixed grid of 22 titles and saves the choice on
 * back when it changed. onHobbyClick keeps three things in step: the select flags on the shared
 * hobbies list, selectedCount, and selectedInterest, a string of the chosen titles each followed
 * by ';'. init loads the saved string into both selectedInterest and originalInterest and marks
 * the matching titles through initHeader. On back, isInterestChanged compares the flags with
 * originalInterest, and submitInterest sends the new string and returns it to the caller as a
 * result.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.statusbar.helper.StatusBarHelper;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.HobbyAdapter;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.entity.HobbyEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HobbyActivity extends HeaderActivity implements HobbyAdapter.OnHobbyClickListener, OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.hobby_num_tv)
    TextView hobbyNumTv;

    private HobbyAdapter adapter;
    /**
     * Format is 'title;title;' in grid order; empty means nothing is selected.
     */
    private String selectedInterest = "";
    /**
     * Holds the value saved at start and never changes afterwards; isInterestChanged compares
     * against it.
     */
    private String originalInterest = "";
    /**
     * The same list object is handed to the adapter, so toggling a flag here and calling
     * notifyDataSetChanged redraws the grid.
     */
    List<HobbyEntity.Hobby> hobbies = new ArrayList<>();
    /**
     * onHobbyClick refuses new selections once this reaches 5; it is also shown in the label as 'n
     * / 5'.
     */
    private int selectedCount = 0;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_hobby;
    }

    @Override
    protected void init() {
        StatusBarHelper.with(this).darkFont(true).apply();
        // Both copies start from the user's saved interest; only selectedInterest changes with
        // clicks.
        selectedInterest = MyApplication.getUserInfo().interest;
        originalInterest = MyApplication.getUserInfo().interest;
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new HobbyAdapter(buildHobbies(), this, this);
        mRecycler.setAdapter(adapter);

        mSmartRefreshLayout.setOnRefreshListener(this);
        // The refresh layout stays in place, but pull-to-refresh and load-more are both switched
        // off.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        // initHeader only runs when something was saved.
        if (!TextUtils.isEmpty(selectedInterest)) {
            initHeader();
        }
    }

    @Override
    protected void setupHeader(TextView navView, ImageView leftBtn, ImageView rightBtn) {
        navView.setText("兴趣爱好");
    }

    /**
     * Appends to the hobbies field and returns that same list, so the adapter and this activity
     * share it. Every flag starts false.
     */
    private List<HobbyEntity.Hobby> buildHobbies() {
        hobbies.add(new HobbyEntity.Hobby("声控", false));
        hobbies.add(new HobbyEntity.Hobby("上班党", false));
        hobbies.add(new HobbyEntity.Hobby("叔控", false));
        hobbies.add(new HobbyEntity.Hobby("时尚", false));
        hobbies.add(new HobbyEntity.Hobby("颜控", false));
        hobbies.add(new HobbyEntity.Hobby("学生党", false));
        hobbies.add(new HobbyEntity.Hobby("萝莉控", false));
        hobbies.add(new HobbyEntity.Hobby("星座", false));
        hobbies.add(new HobbyEntity.Hobby("手游", false));
        hobbies.add(new HobbyEntity.Hobby("时差党", false));
        hobbies.add(new HobbyEntity.Hobby("御姐控", false));
        hobbies.add(new HobbyEntity.Hobby("体育", false));
        hobbies.add(new HobbyEntity.Hobby("端游", false));
        hobbies.add(new HobbyEntity.Hobby("外语", false));
        hobbies.add(new HobbyEntity.Hobby("正太控", false));
        hobbies.add(new HobbyEntity.Hobby("美食", false));
        hobbies.add(new HobbyEntity.Hobby("吃鸡", false));
        hobbies.add(new HobbyEntity.Hobby("电影", false));
        hobbies.add(new HobbyEntity.Hobby("文字控", false));
        hobbies.add(new HobbyEntity.Hobby("二次元", false));
        hobbies.add(new HobbyEntity.Hobby("狼人杀", false));
        hobbies.add(new HobbyEntity.Hobby("K歌", false));
        return hobbies;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    /**
     * Never calls super: a changed selection closes the screen through a successful save, an
     * unchanged one just closes it, and an empty selection shows a toast instead.
     */
    @Override
    public void onBackPressed() {
        // selectedInterest is rebuilt on every click, so an empty value here means no hobby is
        // selected.
        if (selectedInterest!=null&&!"".equals(selectedInterest)) {
            if (isInterestChanged()) {
                submitInterest();
            } else {
                finish();
            }
        }else{
            ToastUtil.showActivityToast(this, "兴趣爱好设置不能为空");
        }

    }

    private void submitInterest() {
        // Params start from HttpParams' common map. The signature is computed before signstr is
        // added, so signstr is not part of its own input.
        Map<String, String> params = HttpParams.getRequestNetHashMap(DeviceConfig.context);
        params.put("interest", selectedInterest);
        String sign = RequestParamBuilder.getInstance().buildSignedParams(mContext, params);
        params.put("signstr", sign);
        new BaseTask<>(mContext, RServices.get(mContext).getInterest(
                params)).handleErrorResponse(new BaseTask.ResponseErrorListener() {
            @Override
            public void onSuccess(Object object) {
                // The success payload is cast to String; onSaved does not read it.
                onSaved((String) object);
            }

            public void onSaved(String baseEntity) {
                showSuccessToast("兴趣设置成功");
                Intent returnIntent = new Intent(HobbyActivity.this, PersonalInfoActivity.class);
                // The caller reads the new string under the 'internestStr' key. The intent is used
                // only as result data for setResult.
                returnIntent.putExtra("internestStr", selectedInterest);
                setResult(RESULT_OK, returnIntent);
                finish();
            }

            @Override
            public void onFail(String error) {
                // On failure the screen stays open, and the retry view re-sends whatever
                // selectedInterest holds at that moment.
                mStateView.showRetry(new StateView.RetryListener() {
                    @Override
                    public void onRetry() {
                        submitInterest();
                    }
                });

            }
        });
    }

    /**
     * Returns true outright when the saved string is null, empty or has no ';'. Otherwise it
     * returns true as soon as a selected hobby's title differs from any one saved entry. For
     * example, '时尚;' splits into a single entry, so a selection of only 时尚 finds no difference,
     * returns false, and back simply closes the screen.
     */
    public boolean isInterestChanged() {
        for (int i = 0; i < hobbies.size(); i++) {
            if (originalInterest==null||"".equals(originalInterest)||!originalInterest.contains(";")){
                return  true;
            }
            // String.split drops the trailing empty item, so 'a;b;' yields two entries.
            String[] split = originalInterest.split(";");
            for (int j = 0; j < split.length; j++) {
                if (hobbies.get(i).isSelect() &&
                        !hobbies.get(i).getTitle().equals(split[j].toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views after super.onCreate, once the activity exists.
        ButterKnife.bind(this);
    }

    @Override
    public void onHobbyClick(int position) {
        // At the cap, only new selections are refused; deselecting still works.
        if (selectedCount == 5 && !hobbies.get(position).isSelect()) {
            ToastUtil.showActivityToast(this, "最多只能选择5项");
            return;
        }
        hobbies.get(position).setSelect(!hobbies.get(position).isSelect());
        // The count and string are rebuilt from the whole list rather than patched, so the string
        // follows grid order: picking 叔控 and then 声控 gives '声控;叔控;'.
        selectedCount=0;
        selectedInterest="";
        for (int i = 0; i <hobbies.size(); i++) {
           if (hobbies.get(i).isSelect()){
               selectedCount=selectedCount+1;
               selectedInterest = selectedInterest+hobbies.get(i).getTitle()+";";
           }
        }
        hobbyNumTv.setText(selectedCount+" / 5");
        adapter.notifyDataSetChanged();
    }

    // Marks the hobbies already saved in the user's interest string as selected
    void initHeader() {
        // Example: '时尚;K歌;' splits into two titles, and each matching hobby is flagged and
        // counted, ending with the label '2 / 5'. A string without ';' marks nothing.
        for (int i = 0; i < hobbies.size(); i++) {
            if(selectedInterest!=null&&!"".equals(selectedInterest)&&selectedInterest.contains(";")) {
                String[] split = selectedInterest.split(";");
                for (String title : split) {
                    if (hobbies.get(i).getTitle().equals(title.toString())) {
                        selectedCount=selectedCount+1;
                        hobbyNumTv.setText(selectedCount+" / 5");
                        hobbies.get(i).setSelect(true);
                    }
                }
            }

        }
        // Redraws the grid once, after all saved titles are flagged.
        adapter.notifyDataSetChanged();
    }


    @OnClick(R.id.hobby_num_tv)
    public void onViewClicked() {
    }
}
