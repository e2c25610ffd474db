/*
 * Runs a union search screen: typing waits 300 ms after the last edit and then fetches keyword
 * suggestions. Choosing a suggestion or a history tag, the keyboard search action or the 搜索 label
 * starts a paged union search through startNewSearch, searchUnions and handleUnionList. The fields
 * keyword, pageNum, isLoadMore and totalPages are shared by that search, pull-to-refresh and
 * load-more, so all three must keep them consistent. Search history is read off the main thread
 * and shown as tags. Tapping a row opens UnionHomePageActivity, while tapping a child view opens a
 * join dialog whose onResult callback updates the app's union state and searches again.
 */
package com.elvovel.chatroom.union.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.SearchUnionKeyAdapter;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.union.adapter.SearchUnionAdapter;
import com.elvovel.chatroom.union.dialog.AcceptJoinUnionDialog;
import com.elvovel.chatroom.union.entity.MyUnionBean;
import com.elvovel.chatroom.union.entity.UnionListBean;
import com.elvovel.chatroom.union.entity.UnionListDataBean;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.TextInputFilter;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.util.history.SearchHistoryHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.utils.DeviceConfig;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchUnionActivity extends BaseGiftActivity implements TextWatcher, TextView.OnEditorActionListener, AcceptJoinUnionDialog.JoinResultListener {
    @BindView(R.id.search_room_et)
    EditText mEtSeek;
    @BindView(R.id.search_room_clear_img)
    ImageView mIvClose;
    @BindView(R.id.search_room_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_room_cancel_tv)
    TextView searchRoomCancelTv;
    @BindView(R.id.delete_all_history_iv)
    ImageView deleteAllHistoryIv;
    @BindView(R.id.fl_search_records)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.search_history_lr)
    LinearLayout searchHistoryLr;
    @BindView(R.id.rl_empty_layout)
    RelativeLayout rlEmptyLayout;
    @BindView(R.id.rv_dim_result)
    RecyclerView rvDimResult;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Backing list for the history tags; loadHistoryKeywords replaces the reference with each
     * newly read list.
     */
    private List<String> historyKeywords;
    private List<String> keySuggestions;
    SearchHistoryHelper historyManager;
    private SearchUnionAdapter searchAdapter;
    private SearchUnionKeyAdapter keyAdapter;
    private TagAdapter tagAdapter;
    /**
     * Last scheduled suggestion fetch, kept so that the next edit or an emptied input can cancel
     * it before it runs.
     */
    Runnable pendingSearchTask;
    Handler uiHandler = new Handler();
    /**
     * Last submitted search key; pull-to-refresh, load-more and onResult all search again with it.
     */
    private String keyword;
    private List<UnionListDataBean> unionList;
    /**
     * Page of the next union search; 1-based, reset to 1 on pull-to-refresh or a new search and
     * advanced by load-more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private final int defaultPageSize = 10;
    /**
     * When true, handleUnionList appends the response rows to unionList; when false, it replaces
     * them.
     */
    private boolean isLoadMore = false;
    /**
     * Page count from the last non-empty response; load-more stops once pageNum passes it.
     */
    private int totalPages = 1;
    /**
     * Row whose join dialog was opened last; onResult reads its id and name.
     */
    private UnionListDataBean selectedUnion;

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initComponents();
        initListeners();
    }

    /**
     * Lists are created before the adapters that use them, and history is loaded only after
     * initHistoryTags has built tagAdapter, so the first result reaches the tags.
     */
    private void initComponents() {
        historyKeywords = new ArrayList<>();
        keySuggestions = new ArrayList<>();
        unionList = new ArrayList<>();
        searchHistoryLr.setVisibility(View.VISIBLE);
        initRecyclerViews();
        initHistoryTags();
        loadHistoryKeywords();
    }

    private void initHistoryTags() {
        historyManager = new SearchHistoryHelper(mContext);
        tagAdapter = new TagAdapter<String>(historyKeywords) {
            @Override
            public View getView(FlowLayout parent, int position, String text) {
                // Inflated with the flow layout as parent but not attached, so the tag gets that
                // parent's layout params while the flow layout adds it itself.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_history, tagFlowLayout, false);
                tv.setText(text);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // Clearing the input runs afterTextChanged at once with empty text, which shows
                // the history panel and cancels any pending fetch, so the panel must be hidden
                // after this call and not before it.
                mEtSeek.setText(null);
                searchHistoryLr.setVisibility(View.GONE);
                keyword = tagAdapter.getItem(position).toString();
                historyManager.addRecord(keyword);
                startNewSearch(keyword);
            }
        });
        // Each change the helper reports reloads the tags, so adding or deleting records needs no
        // extra refresh here.
        historyManager.setOnHistoryChangedListener(new SearchHistoryHelper.OnHistoryChangedListener() {
            @Override
            public void onHistoryChanged() {
                loadHistoryKeywords();
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadHistoryKeywords() {
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) {
                emitter.onNext(historyManager.getRecords(10));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> dataBeans) {
                        historyKeywords.clear();
                        historyKeywords = dataBeans;
                        if (tagAdapter != null) {
                            tagAdapter.a(historyKeywords);
                            tagAdapter.notifyDataChanged();
                        }
                    }
                });
    }

    private void initRecyclerViews() {
        searchAdapter = new SearchUnionAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(searchAdapter);

        keyAdapter = new SearchUnionKeyAdapter();
        rvDimResult.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvDimResult.setAdapter(keyAdapter);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the row into a MyUnionBean, including weekCharm into distToPreCharm. The
                // intent extra union_home_page_into_way is 0 when the row's id equals the app's
                // current union id and 1 otherwise.
                UnionListDataBean unionListDataBean = (UnionListDataBean) adapter.getData().get(position);
                MyUnionBean union = new MyUnionBean();
                union.setId(unionListDataBean.getId());
                union.setName(unionListDataBean.getName());
                union.setCover(unionListDataBean.getCover());
                union.setDistToPreCharm(unionListDataBean.getWeekCharm());
                union.setMemberCount(unionListDataBean.getMemberCount());
                union.setWeekRank(unionListDataBean.getWeekRank());
                union.setState(unionListDataBean.getState());
                if (unionListDataBean.getId() == MyApplication.getUnionId()) {
                    startActivity(new Intent(mContext, UnionHomePageActivity.class).putExtra("my_union", union).putExtra("union_home_page_into_way", 0));
                } else {
                    startActivity(new Intent(mContext, UnionHomePageActivity.class).putExtra("my_union", union).putExtra("union_home_page_into_way", 1));
                }
            }
        });
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The join dialog opens only when the user has no union (stored union id 0 or
                // below); otherwise the child click does nothing.
                if (MyApplication.getUnionId() > 0) {
                    return;
                }
                selectedUnion = searchAdapter.getItem(position);
                final AcceptJoinUnionDialog dialog = new AcceptJoinUnionDialog(mContext);
                assert selectedUnion != null;
                dialog.showUnionInfo(selectedUnion.getName(), selectedUnion.getId());
                // The dialog reports an accepted join through onResult, which relies on
                // selectedUnion set above.
                dialog.setJoinListener(SearchUnionActivity.this);
                dialog.show();
            }
        });
        keyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A chosen suggestion becomes the keyword and is stored in history; the suggestion
                // list is then hidden so the results can show.
                keyword = (String) adapter.getData().get(position);
                historyManager.addRecord(keyword);
                startNewSearch(keyword);
                rvDimResult.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Resets paging to page 1 in replace mode and turns load-more back on, since load-more may
     * have been turned off after the last page of an earlier search.
     */
    private void startNewSearch(String key) {
        pageNum = 1;
        isLoadMore = false;
        mRefreshLayout.setEnableLoadMore(true);
        searchUnions(key);
    }

    public void searchUnions(String bySearchKey) {
        // signstr is computed from the entries already in the map, so every request parameter must
        // be put before it.
        Map params = HttpParams.getRequestNetHashMap(DeviceConfig.context);
        params.put("pagenum", String.valueOf(pageNum));
        params.put("pagesize", String.valueOf(pageSize));
        params.put("key", bySearchKey);
        // The loading indicator is dismissed both in handleUnionList and in onFail.
        showLoading();
        params.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, params));
        BaseTask task = new BaseTask<>(mContext, RServices.get(mContext).getUnionList(params));
        task.handleErrorResponse(new BaseTask.ResponseErrorListener<UnionListBean<UnionListDataBean>>() {
            @Override
            public void onSuccess(UnionListBean<UnionListDataBean> response) {
                handleUnionList(response);
            }

            @Override
            public void onFail(String message) {
                dismissLoading();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setVisibility(View.GONE);
                rlEmptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void handleUnionList(UnionListBean<UnionListDataBean> response) {
        dismissLoading();
        mRefreshLayout.finishLoadMore();
        // A null response, a null result or an empty result all count as no rows and show the
        // empty layout.
        if (response == null
                || response.getResult() == null
                || response.getResult().size() <= 0) {
            mRefreshLayout.setVisibility(View.GONE);
            rlEmptyLayout.setVisibility(View.VISIBLE);
            rvDimResult.setVisibility(View.GONE);
        } else {
            // On a new search or a refresh the list is cleared first; on load-more the new rows
            // are appended. Join states are then recomputed for every row, not just the new ones.
            totalPages = response.getTotalPages();
            if (!isLoadMore) {
                unionList.clear();
            }
            unionList.addAll(response.getResult());
            refreshJoinStates();
            searchAdapter.setNewData(unionList);
            mRefreshLayout.setVisibility(View.VISIBLE);
            rlEmptyLayout.setVisibility(View.GONE);
            rvDimResult.setVisibility(View.GONE);
        }
    }

    /**
     * Gives each row intoWay 1. If the user is in a union, the row with that union's id takes the
     * stored union state parsed as an int (when not empty), and every other row gets 1. If the
     * user has no union, every row gets -1. Example: union id 7 with stored state "0" gives row 7
     * state 0 and row 3 state 1. A non-numeric stored state makes parseInt throw
     * NumberFormatException.
     */
    private void refreshJoinStates() {
        for (UnionListDataBean dataBean : unionList) {
            dataBean.setIntoWay(1);
            if (MyApplication.getUnionId() > 0) {
                if (dataBean.getId() == MyApplication.getUnionId() && !TextUtils.isEmpty(MyApplication.getUnionState())) {
                    dataBean.setState(Integer.parseInt(MyApplication.getUnionState()));
                } else {
                    dataBean.setState(1);
                }
            } else {
                dataBean.setState(-1);
            }
        }
    }

    /**
     * Sends only the key and its signature; suggestions are not paged.
     */
    public void fetchKeySuggestions(String key) {
        Map params = HttpParams.getRequestNetHashMap(DeviceConfig.context);
        params.put("key", key);
        params.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, params));
        BaseTask task = new BaseTask<>(mContext, RServices.get(mContext).unionKeySearch(params));
        task.handleErrorResponse(new BaseTask.ResponseErrorListener<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> response) {
                handleKeySuggestions(response);
            }

            @Override
            public void onFail(String message) {
                rvDimResult.setVisibility(View.GONE);
                rlEmptyLayout.setVisibility(View.VISIBLE);
                ToastUtil.show(SearchUnionActivity.this, message);
            }
        });

    }

    /**
     * A non-empty response replaces the previous suggestions; null or empty hides the list and
     * shows the empty layout.
     */
    public void handleKeySuggestions(ArrayList<String> response) {
        if (response == null || response.size() <= 0) {
            rvDimResult.setVisibility(View.GONE);
            rlEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            keySuggestions.clear();
            keySuggestions.addAll(response);
            keyAdapter.setNewData(keySuggestions);
            rvDimResult.setVisibility(View.VISIBLE);
            rlEmptyLayout.setVisibility(View.GONE);
        }
    }

    private void initListeners() {
        mEtSeek.addTextChangedListener(this);
        mEtSeek.setOnEditorActionListener(this);
        mEtSeek.setFilters(new InputFilter[]{new TextInputFilter()});
        // The keyboard request is posted 200 ms later instead of made at once, so it runs after
        // this setup has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEtSeek, 0);
            }
        }, 200);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the refresh header after 1500 ms whatever the response, then searches the
                // current keyword again from page 1.
                refreshLayout.finishRefresh(1500);
                isLoadMore = false;
                pageNum = 1;
                mRefreshLayout.setEnableLoadMore(true);
                searchUnions(keyword);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The prefix increment advances pageNum before the comparison. With totalPages 3
                // and pageNum 2, page 3 is requested. The next load-more makes pageNum 4, which
                // fails 3 >= 4, so load-more is closed and turned off; pageNum stays 4 until a new
                // search or refresh resets it.
                isLoadMore = true;
                if (totalPages >= ++pageNum) {
                    searchUnions(keyword);
                } else {
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // An emptied input brings back the history panel, hides results and suggestions, and
        // cancels the pending suggestion fetch.
        if (editable.length() == 0) {
            if (historyManager != null) {
                loadHistoryKeywords();
            }
            if (mIvClose != null)
                mIvClose.setVisibility(View.GONE);
            // onViewClicked chooses between searching and finishing by comparing this label with
            // "搜索", so these strings must stay in step with it.
            searchRoomCancelTv.setText("取消");
            mRefreshLayout.setVisibility(View.GONE);
            rvDimResult.setVisibility(View.GONE);
            searchRoomCancelTv.setTextColor(getResources().getColor(R.color.tv99));
            if (searchHistoryLr != null) {
                searchHistoryLr.setVisibility(View.VISIBLE);
            }
            uiHandler.removeCallbacks(pendingSearchTask);
        } else {
            if (mIvClose != null)
                mIvClose.setVisibility(View.VISIBLE);
            searchRoomCancelTv.setText("搜索");
            searchRoomCancelTv.setTextColor(getResources().getColor(R.color.main_color));
            searchHistoryLr.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
            // Each edit cancels the previous fetch, so only an edit followed by 300 ms of quiet
            // sends a request. Typing "a" then "ab" 100 ms apart gives one fetch 300 ms after the
            // second key. The runnable reads the live Editable, so it sends the text as it is when
            // the fetch runs.
            if (pendingSearchTask != null) {
                uiHandler.removeCallbacks(pendingSearchTask);
                LogUtil2.d("tag", "---" + editable.toString());
            }
            // 输入停顿后再请求关键词联想
            pendingSearchTask = new Runnable() {
                @Override
                public void run() {
                    fetchKeySuggestions(editable.toString());
                }
            };
            uiHandler.postDelayed(pendingSearchTask, 300);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch-down, the keyboard is hidden if the focused view is an EditText and the
        // touch falls outside it; the event is always passed on to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * The touch position is compared with the view's position in the window. Only the left, top
     * and bottom edges are tested. Any focused view that is not an EditText, including null,
     * returns false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard search action is handled and consumed. The text is trimmed, and a
        // blank result gives a toast instead of a search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyword = mEtSeek.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                showErrorToast("请输入搜索内容");
            } else {
                historyManager.addRecord(keyword);
                startNewSearch(keyword);
            }
            return true;
        }
        return false;
    }

    @OnClick({R.id.search_room_cancel_tv, R.id.delete_all_history_iv, R.id.search_room_clear_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_all_history_iv:
                if (historyManager != null) {
                    historyManager.deleteAllRecords();
                }
                break;
            // When logged in with the label at 搜索, this searches the untrimmed input, and empty
            // input does nothing. Otherwise (not logged in, or label 取消) the screen finishes. The
            // suggestion list and history panel are hidden in every case.
            case R.id.search_room_cancel_tv:
                rvDimResult.setVisibility(View.GONE);
                if (searchHistoryLr != null)
                    searchHistoryLr.setVisibility(View.GONE);
                if (MyApplication.isLoggedIn()) {
                    if (searchRoomCancelTv.getText().toString().equals("搜索")) {
                        keyword = mEtSeek.getText().toString();
                        if (!TextUtils.isEmpty(keyword)) {
                            historyManager.addRecord(keyword);
                            startNewSearch(keyword);
                        }
                        break;
                    }
                }
                finish();
                break;
            case R.id.search_room_clear_img:
                // Clearing the text already runs the empty-input branch of afterTextChanged; the
                // lines below also hide the empty layout, which that branch leaves as it is.
                mEtSeek.setText(null);
                if (historyManager != null) {
                    loadHistoryKeywords();
                }
                mIvClose.setVisibility(View.GONE);
                searchRoomCancelTv.setText("取消");
                searchRoomCancelTv.setTextColor(getResources().getColor(R.color.tv99));
                searchHistoryLr.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                rlEmptyLayout.setVisibility(View.GONE);
                searchHistoryLr.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search_union;
    }

    /**
     * After a join is accepted, the selected union is stored as the user's union with state 0, and
     * the search reruns from page 1 so refreshJoinStates recomputes every row against the new
     * membership.
     */
    @Override
    public void onResult(String result) {
        MyApplication.setUnionId(selectedUnion.getId());
        MyApplication.setUnionState(0);
        MyApplication.setUnionName(selectedUnion.getName());
        startNewSearch(keyword);
    }
}
