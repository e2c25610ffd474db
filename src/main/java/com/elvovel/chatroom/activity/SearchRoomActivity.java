/*
 * Runs the room-and-user search screen: a text box, a tag cloud of recent searches, and one list
 * that shows matching users under a header holding matching rooms. Typing switches the screen
 * between history mode and search mode, and the text of the cancel/search button records which
 * mode it is in. A search sends a signed request, keeps the reply in searchInfo and fills both
 * adapters, so later clicks index into that reply. Tapping a user follows or unfollows them, and
 * tapping a room goes to joinRoom. A password event tagged "SearchRoomActivity" then reopens the
 * join with a password typed into a dialog.
 */
package com.elvovel.chatroom.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.SearchResultAdapter;
import com.elvovel.chatroom.adapter.SearchResultLiveAdapter;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.chatroom.Activity.RoomActivity;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.entity.SearchInfoBean;
import com.elvovel.chatroom.entity.SearchRoomBean;
import com.elvovel.chatroom.entity.chatroom.RoomData;
import com.elvovel.chatroom.entity.event.ShowPasswrodDialogEvent;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.TextInputFilter;
import com.elvovel.chatroom.util.history.SearchHistoryHelper;
import com.elvovel.chatroom.widget.dialog.CancelAttenDialogFragment;
import com.elvovel.chatroom.widget.dialog.PasswordDialog;
import com.elvovel.chatroom.widget.dialog.TwoButtonDialog;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.utils.DeviceConfig;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own listener for text edits, the keyboard action key, the password dialog and
 * pull-to-refresh. The refresh callbacks only move pageNumber.
 */
public class SearchRoomActivity extends BaseGiftActivity implements TextWatcher, TextView.OnEditorActionListener, PasswordDialog.PasswordDialogListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, OnRefreshLoadMoreListener {
    /**
     * Index of the room that was last tapped in the room list. onPasswordConfirm and showPassword
     * read it again later to find the room to join.
     */
    public int selectedPosition;
    public List<SearchRoomBean.ListBean> roomList = new ArrayList<>();
    @BindView(R.id.search_room_et)
    EditText mEtSeek;
    @BindView(R.id.search_room_clear_img)
    ImageView mIvClose;
    @BindView(R.id.search_room_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.fl_search_records)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.search_room_cancel_tv)
    TextView searchRoomCancelTv;
    @BindView(R.id.search_lr)
    LinearLayout searchLr;
    @BindView(R.id.search_history_lr)
    LinearLayout searchHistoryLr;
    @BindView(R.id.search_empty_tv)
    TextView searchEmptyTv;
    @BindView(R.id.search_status_rl)
    RelativeLayout search_status_rl;
    @BindView(R.id.delete_all_history_iv)
    ImageView deleteAllHistoryIv;
    @BindView(R.id.search_tving)
    TextView searchTving;
    /**
     * Reply from the last successful search. The user and room click handlers, followUser and
     * unfollowUser all index into its lists by adapter position.
     */
    SearchInfoBean searchInfo;
    PasswordDialog passwordDialog;
    RecyclerView roomLiveRecycler;
    RecyclerView resultRecycler;
    RelativeLayout moreUserRl;
    RelativeLayout moreRoomRl;
    /**
     * Starts at 1. onRefresh resets it to 1 and onLoadMore adds one to it.
     */
    private int pageNumber = 1;
    private final int pageSize = 10;
    private SearchResultAdapter userAdapter;
    private SearchResultLiveAdapter roomAdapter;
    private Dialog progressDialog;
    private SearchHistoryHelper searchHistory;
    private com.zhy.view.flowlayout.TagAdapter historyAdapter;
    /**
     * Holds the tags that historyAdapter shows. loadSearchHistory points this field at a new list
     * on every reload.
     */
    private List<String> historyList = new ArrayList<>();

    /**
     * Moves the cached relation of the user at position one step along the cycle 0 → 1 → 2 → 0.
     * For example, relation 1 becomes 2, and any value other than 0 or 1 becomes 0.
     */
    private void followUser(String userId, int position) {
        if (searchInfo.getData().getUlist().get(position).getRelation() == 0) {
            searchInfo.getData().getUlist().get(position).setRelation(1);
        } else if (1 == searchInfo.getData().getUlist().get(position).getRelation()) {
            searchInfo.getData().getUlist().get(position).setRelation(2);
        } else {
            searchInfo.getData().getUlist().get(position).setRelation(0);
        }
        // The local relation is changed before the request is sent. The request only asks to
        // follow userId.
        Map<String, Object> addFocusParams = HttpParams.getRequestNetHashMap(mContext);
        addFocusParams.put("focus", userId);
        // The signature is computed over the map as it stands, so every parameter must be put in
        // before this line.
        addFocusParams.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, addFocusParams));

        new BaseTask<>(mContext,
                RServices.get(mContext).addAtten(addFocusParams), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onSuccess(BaseEntity data) {
                        if (data == null) return;
                        // Only a reply code of "200" shows the toast and redraws the list with the
                        // changed relation.
                        if (data.getCode().equals("200")) {
                            showSuccessToast("关注成功");
                            userAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {

                    }
                });
    }

    /**
     * Asks the server to enter room roomId, adding "password" only when one is given. On success
     * it opens RoomActivity with the returned RoomData. Both outcomes close the progress dialog.
     */
    private void requestEnterRoom(String userId, String roomId, String password) {
        Map<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("roomno", roomId);
        if (!TextUtils.isEmpty(password))
            params.put("password", password);
        new BaseTask<>(mContext, RServices.get(mContext).getInRoom(params))
                .handleErrorResponse(new BaseTask.ResponseErrorListener<RoomData>() {
                    @Override
                    public void onSuccess(RoomData data) {
                        dismissProgressDialog();
                        Intent intent = new Intent(mContext, RoomActivity.class);
                        intent.putExtra("ROOM_DATA", data);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        showErrorToast(errMsg);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Returns true only when v is an EditText and the touch falls outside the area tested below. A
     * null or non-EditText focus gives false, so the keyboard stays as it is.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean ret = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // A touch counts as inside when its x is past the left edge and its y lies strictly
            // between top and bottom. Any other touch counts as outside.
            ret = !((event.getX() > left) && (event.getY() > top) && (event.getY() < bottom));
        }
        return ret;
    }

    /**
     * Sets the cached relation to 1 if it was 0 and to 0 otherwise. It is called from the confirm
     * dialog only for relation 1 or 2, so in that flow it becomes 0. It then sends a signed cancel
     * request for userId on behalf of the current user.
     */
    private void unfollowUser(String userId, int position) {
        if (searchInfo.getData().getUlist().get(position).getRelation() == 0) {
            searchInfo.getData().getUlist().get(position).setRelation(1);
        } else {
            searchInfo.getData().getUlist().get(position).setRelation(0);
        }
        Map<String, Object> areFocusParams = HttpParams.getRequestNetHashMap(mContext);
        areFocusParams.put("userId", MyApplication.getUserId());
        areFocusParams.put("focus", userId);
        areFocusParams.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, areFocusParams));

        new BaseTask<>(mContext,
                RServices.get(mContext).cancelAtten(areFocusParams), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onSuccess(BaseEntity data) {
                        if (data == null) return;
                        if (data.getCode().equals("200")) {
                            showSuccessToast("取消成功");
                            userAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {

                    }
                });
    }

    /**
     * The order matters. initResultViews creates userAdapter, which initHistoryAndListeners
     * attaches a listener to, and initHistoryAndListeners creates searchHistory, which
     * loadSearchHistory reads.
     */
    private void initViews() {
        if (searchHistoryLr != null)
            searchHistoryLr.setVisibility(View.VISIBLE);
        initResultViews();
        initHistoryAndListeners();
        loadSearchHistory();
    }

    /**
     * Builds the history tag cloud and wires up tag clicks, history-change callbacks and the
     * follow button on each user row.
     */
    private void initHistoryAndListeners() {
        searchHistory = new SearchHistoryHelper(mContext);
        // Each tag is a TextView inflated from tv_history with the history string as its text.
        historyAdapter = new com.zhy.view.flowlayout.TagAdapter<String>(historyList) {
            @Override
            public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_history,
                        tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(historyAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, com.zhy.view.flowlayout.FlowLayout parent) {
                // Clearing and then setting the text runs afterTextChanged twice. For a non-empty
                // tag the second run sets the button text to "搜索", so the check below passes and
                // the tag is searched at once.
                mEtSeek.setText("");
                mEtSeek.setText(historyList.get(position));
                mEtSeek.setSelection(mEtSeek.length());
                if (searchHistoryLr != null)
                    searchHistoryLr.setVisibility(View.GONE);
                // The button text is the only mode flag. "搜索" means the box holds text to search.
                if (searchRoomCancelTv.getText().toString().equals("搜索")) {
                    String input = mEtSeek.getText().toString();
                    if (!TextUtils.isEmpty(input)) {
                        searchHistory.addRecord(input);
                        search(input);
                    }
                }
            }
        });

        // Reloads the tag cloud whenever the helper calls back with a change.
        searchHistory.setOnHistoryChangedListener(new SearchHistoryHelper.OnHistoryChangedListener() {
            @Override
            public void onHistoryChanged() {
                loadSearchHistory();
            }
        });

        //for item click
        userAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Relation 1 or 2 asks for confirmation in a fading dialog and then unfollows. Any
                // other relation follows straight away, without a dialog.
                SearchInfoBean.DataBean.UlistBean user = userAdapter.getData().get(position);
                if (user == null)
                    return;
                if (1 == user.getRelation()
                        || 2 == user.getRelation()) {
                    CancelAttenDialogFragment dialog =
                            CancelAttenDialogFragment.newInstance();
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    dialog.setConfirmListener(new CancelAttenDialogFragment.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            unfollowUser(
                                    user.getId() + "", position);
                        }
                    });
                    dialog.show(ft, "cancelatten");
                } else {
                    followUser(user.getId() + "", position);
                }
            }
        });
    }

    /**
     * Reads at most 10 records from the helper on an IO thread and delivers them on the main
     * thread. The adapter then gets the new list and redraws.
     */
    @SuppressLint("CheckResult")
    private void loadSearchHistory() {
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> e) {
                e.onNext(searchHistory.getRecords(10));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> strings) {
                // Clears the list the adapter was built on before pointing historyList at the
                // newly read one.
                historyList.clear();
                historyList = strings;
                if (historyAdapter != null) {
                    historyAdapter.a(historyList);
                    historyAdapter.notifyDataChanged();
                }
            }
        });
    }

    /**
     * mRecyclerView shows users and carries a header view that holds its own room list
     * (roomLiveRecycler). Showing or hiding mRecyclerView therefore also controls the room
     * results.
     */
    private void initResultViews() {
        userAdapter = new SearchResultAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        LayoutInflater layoutInflater = getLayoutInflater();

        @SuppressLint("InflateParams")
        View headView = layoutInflater.inflate(R.layout.activity_search_head_view, null);
        // The header is inflated with no parent, which gives it no layout params. They are set
        // here so it fills the width and wraps its height.
        headView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        userAdapter.addHeaderView(headView);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(userAdapter);

        roomAdapter = new SearchResultLiveAdapter();
        LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
        roomLiveRecycler = (RecyclerView) headView.findViewById(R.id.search_head_room_live);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        roomLiveRecycler.setLayoutManager(manager2);
        roomLiveRecycler.setAdapter(roomAdapter);

        // Both "more" rows open SearchUserListActivity with the current box text. TYPE "0" is set
        // for users and "1" for rooms.
        moreUserRl = (RelativeLayout) headView.findViewById(R.id.more_user_rl);
        moreRoomRl = (RelativeLayout) headView.findViewById(R.id.more_room_rl);
        moreUserRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, SearchUserListActivity.class)
                        .putExtra("SEARCH_ET", mEtSeek.getText().toString()).putExtra("TYPE", "0"));
            }
        });
        moreRoomRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, SearchUserListActivity.class)
                        .putExtra("SEARCH_ET", mEtSeek.getText().toString()).putExtra("TYPE", "1"));
            }
        });
        // The tapped position indexes searchInfo's user list. search fills the adapter from that
        // same list with replaceData.
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //进入用户个人界面
                if (searchInfo != null && searchInfo.getData() != null && searchInfo.getData().getUlist() != null) {
                    startActivity(new Intent(mContext, PersonActivity.class).putExtra("OTHER_USER_ID",
                            searchInfo.getData().getUlist().get(position).getId() + ""));
                }

            }
        });
        // Remembers the tapped index first, so the password flow later joins the same room. With a
        // room list present it joins with an empty password.
        roomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;
                //进入房间
                if (searchInfo != null && searchInfo.getData() != null
                        && searchInfo.getData().getRoomlist() != null) {
                    joinRoom(searchInfo.getData().getRoomlist().get(position).getId() + "", "");
                } else {
                    if (MyApplication.getInstance().getRoomMode().equals(searchInfo.getData().getRoomlist().get(position).getId() + "")) {
                        joinRoom(searchInfo.getData().getRoomlist().get(selectedPosition).getId() + "", MyApplication.getInstance().getRoomType());
                    }
                }
            }
        });
    }

    /**
     * Text edits and the keyboard action key are routed to this activity's callbacks, and each
     * typed character goes through TextInputFilter.
     */
    private void setupSearchInput() {
        mEtSeek.addTextChangedListener(this);
        mEtSeek.setOnEditorActionListener(this);
        mEtSeek.setFilters(new InputFilter[]{new TextInputFilter()});
        // Shows the soft keyboard for the search box 200 ms after setup. The Handler is created
        // here, so the task runs on this thread's looper.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) mContext.
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEtSeek, 0);
            }
        }, 200);
    }

    /**
     * Creates the "entering room" dialog once and shows the same instance again on later calls.
     */
    protected void showProgressDialog() {
        if (progressDialog == null)
            progressDialog = ProgressDialog.show(mContext, "", "正在进入房间...");
        else progressDialog.show();
    }

    @Override
    public void onPasswordConfirm(String password) {
        // An empty password is ignored. Any other password rejoins the room at selectedPosition in
        // the last search reply.
        if (!"".equals(password)) {
            joinRoom(searchInfo.getData().getRoomlist().get(selectedPosition).getId() + "", password);
        }
    }

    /**
     * 加入房间
     */
    public void joinRoom(String roomno, String roompassword) {
        //如果正在参加抽奖活动，提示确认
        if (MyApplication.inLotteryRound && !roomno.equals(MyApplication.getInstance().getRoomMode())) {
            // Asks for confirmation only while a lottery round is running and the target room
            // differs from the value getRoomMode returns. The left button "继续" joins and the right
            // button "取消" just closes the dialog.
            final TwoButtonDialog dialog = new TwoButtonDialog();
            dialog.setLeftText("继续");
            dialog.setRightText("取消");
            dialog.setContent("目前你正在本轮活动中，如果你是本轮的手气最差，在你退出后仍会自动送出礼物，确认不看开奖结果退出吗？");
            dialog.show(getSupportFragmentManager(), null);
            dialog.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "SearchRoomActivity" tag travels with the join request. showPassword
                    // accepts only events carrying this same tag.
                    RoomApi.getInstance().joinRoomAsNew(mContext, roomno, roompassword,"SearchRoomActivity");
                    dialog.dismiss();
                }
            });
            dialog.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            RoomApi.getInstance().joinRoomAsNew(mContext, roomno, roompassword,"SearchRoomActivity");
        }
    }

    /**
     * Only resets the page counter. No request is made here.
     */
    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        pageNumber = 1;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        pageNumber++;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * An empty box switches to history mode: it reloads the tags, hides the clear icon, sets the
     * button to a grey "取消", and hides the status area and both result lists. Any text switches to
     * search mode: it shows the clear icon and the status area, sets the button to "搜索" in the
     * main colour and hides the history. Results stay hidden until a search returns.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            if (searchHistory != null)
                loadSearchHistory();

            if (null != mIvClose) {
                mIvClose.setVisibility(View.GONE);
            }
            searchRoomCancelTv.setText("取消");
            if (null != searchEmptyTv) {
                searchEmptyTv.setVisibility(View.GONE);
            }
            if (null != mRecyclerView) {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            if (null != search_status_rl) {
                search_status_rl.setVisibility(View.GONE);
            }
            searchRoomCancelTv.setTextColor(getResources().getColor(R.color.tv99));
            if (null != searchHistoryLr) {
                searchHistoryLr.setVisibility(View.VISIBLE);
            }
            if (null != roomLiveRecycler) {
                roomLiveRecycler.setVisibility(View.GONE);
            }
            if (null != mRecyclerView) {
                mRecyclerView.setVisibility(View.GONE);
            }
        } else {
            if (null != mRecyclerView) {
                mRecyclerView.setVisibility(View.GONE);
            }
            if (null != mIvClose) {
                mIvClose.setVisibility(View.VISIBLE);
            }
            searchRoomCancelTv.setText("搜索");
            if (null != searchHistoryLr) {
                searchHistoryLr.setVisibility(View.GONE);
            }
            if (null != searchEmptyTv) {
                searchEmptyTv.setVisibility(View.GONE);
            }
            if (null != searchLr) {
                searchLr.setVisibility(View.VISIBLE);
            }
            if (null != search_status_rl) {
                search_status_rl.setVisibility(View.VISIBLE);
            }
            searchRoomCancelTv.setTextColor(getResources().getColor(R.color.main_color));

        }
        // Shows the typed text in the status line on every edit, including an empty one.
        searchTving.setText(s + "");
    }

    /**
     * Does nothing when no progress dialog has been created yet.
     */
    protected void dismissProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onPasswordCancel(String password) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Sends the keyword as a signed request and shows a loading indicator until the reply arrives.
     * Both adapters get the keyword before the data arrives.
     */
    public void search(String keyword) {
        Map<String, Object> searchSBean = HttpParams.getRequestNetHashMap(DeviceConfig.context);
        searchSBean.put("keyword", keyword);
        userAdapter.setKeyword(keyword);
        roomAdapter.setKeyword(keyword);
        showLoading();
        // The signature covers the keyword, so "keyword" has to be in the map before signstr is
        // computed.
        searchSBean.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, searchSBean));
        new HttpTask<>(mContext,
                RServices.get(mContext).getUserSearch(searchSBean))
                .handleNoBaseResponse(new HttpTask.ResponseListener<SearchInfoBean>() {
                    @Override
                    public void onSuccess(SearchInfoBean data) {
                        dismissLoading();
                        // A null reply, a code other than 200 or a reply without data only hides
                        // the loading indicator. The earlier results and searchInfo stay as they
                        // were.
                        if (null == data || data.getCode() != 200 || data.getData() == null) {
                            return;
                        }
                        searchInfo = data;
                        if (null != search_status_rl) {
                            search_status_rl.setVisibility(View.GONE);
                        }
                        // Old user rows are cleared before the new lists are applied, so a reply
                        // with no users leaves an empty list.
                        if (userAdapter != null && userAdapter.getData() != null){
                            userAdapter.getData().clear();
                            userAdapter.notifyDataSetChanged();
                        }
                        // A user list with at least one entry shows the list and its "more" row. A
                        // null or empty list hides both.
                        if (data.getData().getUlist() != null && data.getData().getUlist().size() > 0) {
                            if (null != mRecyclerView) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                            userAdapter.replaceData(data.getData().getUlist());
                            if (null != moreUserRl) {
                                moreUserRl.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (null != mRecyclerView) {
                                mRecyclerView.setVisibility(View.GONE);
                            }
                            if (null != moreUserRl) {
                                moreUserRl.setVisibility(View.GONE);
                            }
                        }
                        // Rooms also make mRecyclerView visible, because the room list lives in
                        // its header. This shows rooms even when there are no users.
                        if (data.getData().getRoomlist() != null && data.getData().getRoomlist().size() > 0) {
                            if (null != mRecyclerView) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                            if (null != roomLiveRecycler) {
                                roomLiveRecycler.setVisibility(View.VISIBLE);
                            }
                            roomAdapter.replaceData(data.getData().getRoomlist());
                            roomAdapter.notifyDataSetChanged();
                            if (null != moreRoomRl) {
                                moreRoomRl.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (null != moreRoomRl) {
                                moreRoomRl.setVisibility(View.GONE);
                            }
                            if (null != roomLiveRecycler) {
                                roomLiveRecycler.setVisibility(View.GONE);
                            }
                        }
                        // The empty message appears only when both lists are null. Two empty but
                        // non-null lists leave just the lists and "more" rows hidden.
                        if (data.getData().getUlist() == null && data.getData().getRoomlist() == null) {
                            search_status_rl.setVisibility(View.VISIBLE);
                            searchLr.setVisibility(View.GONE);
                            searchEmptyTv.setVisibility(View.VISIBLE);
                        }
                    }

                    // A failed request shows the status area with the empty message and hides the
                    // results and searchLr.
                    @Override
                    public void onFail() {
                        LogUtil2.d("Search onFail");
                        dismissLoading();
                        if (null != search_status_rl) {
                            search_status_rl.setVisibility(View.VISIBLE);
                        }
                        if (null != mRecyclerView) {
                            mRecyclerView.setVisibility(View.GONE);
                        }
                        if (null != searchLr) {
                            searchLr.setVisibility(View.GONE);
                        }
                        if (null != searchEmptyTv) {
                            searchEmptyTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
                );
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down the search bar row is shown. The keyboard is hidden when the focused
        // view is the text box and the touch lands outside it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (null != searchLr) {
                searchLr.setVisibility(View.VISIBLE);
            }
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The event is always passed on, so the touch still reaches the touched view after the
        // keyboard handling.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search_room;
    }

    @Override
    protected void init() {
        // Sets dark status-bar icons and then runs the view setup, which must come before
        // setupSearchInput.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initViews();
        setupSearchInput();
    }

    @Override
    public void onClick(Dialog dialog, int sureOrCancelByBoolean) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after the base class has set up the
        // activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Only the keyboard's search action is handled, and the text is trimmed here. The
            // button path and the tag path search the text untrimmed.
            String input = mEtSeek.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
                showErrorToast("请输入搜索内容");
            } else {
                searchHistory.addRecord(input);
                search(input);
            }
            // Returning true consumes the search action, even when the text was empty. Other
            // actions return false and keep their default handling.
            return true;
        }
        return false;
    }

    /**
     * Each time the screen returns, it opens RoomActivity with a slide animation if the
     * application reports a ready session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.getInstance().isSessionReady()) {
            startActivity(new Intent(mContext, RoomActivity.class));
            overridePendingTransition(R.anim.anim_slide_in, R.anim.anim_open_exit);
        }
    }

    @OnClick({2131821298, 2131821301, 2131821300, 2131821302, 2131821305, 2131821297})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clears the box and applies the same history-mode view state as afterTextChanged does
            // for empty text.
            case R.id.search_room_clear_img://清除搜索框内容
                mEtSeek.setText("");
                if (searchHistory != null)
                    loadSearchHistory();

                if (null != mIvClose) {
                    mIvClose.setVisibility(View.GONE);
                }
                searchRoomCancelTv.setText("取消");
                if (null != searchEmptyTv) {
                    searchEmptyTv.setVisibility(View.GONE);
                }
                if (null != mRecyclerView) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                if (null != search_status_rl) {
                    search_status_rl.setVisibility(View.GONE);
                }
                searchRoomCancelTv.setTextColor(getResources().getColor(R.color.tv99));
                if (null != searchHistoryLr) {
                    searchHistoryLr.setVisibility(View.VISIBLE);
                }
                if (null != roomLiveRecycler) {
                    roomLiveRecycler.setVisibility(View.GONE);
                }
                if (null != mRecyclerView) {
                    mRecyclerView.setVisibility(View.GONE);
                }
                break;
            case R.id.search_room_cancel_tv://取消搜索/搜索

                if (null != searchHistoryLr) {
                    searchHistoryLr.setVisibility(View.GONE);
                }
                // The button searches when its text is "搜索", which needs non-empty text, and
                // records the text in history first. Otherwise it closes the screen.
                if (searchRoomCancelTv.getText().toString().equals("搜索")) {
                    String input = mEtSeek.getText().toString();
                    if (!TextUtils.isEmpty(input)) {
                        searchHistory.addRecord(input);
                        search(input);
                    }
                } else {
                    finish();
                }
                break;
            // Only asks the helper to delete all records. The tag cloud refreshes through the
            // history-change callback.
            case R.id.delete_all_history_iv:
                if (searchHistory != null)
                    searchHistory.deleteAllRecords();
                break;
        }
    }

    /**
     * Runs on the main thread for password events. Any event without the "SearchRoomActivity" tag
     * is ignored, so requests made from other screens do not open a dialog here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPassword(ShowPasswrodDialogEvent data) {
        if (data == null) {
            return;
        }

        if (!data.joinChannle.equals("SearchRoomActivity")){
            return;
        }

        // When the selected room's id equals the value getRoomMode returns, it joins that room
        // again using getRoomType as the password.
        if (roomAdapter != null && MyApplication.getInstance().getRoomMode().equals(roomAdapter.getData().get(selectedPosition).getId()+"")){
            joinRoom(roomAdapter.getData().get(selectedPosition).getId()+"",MyApplication.getInstance().getRoomType());
        }
        // A new dialog is built when none exists or when the old one is not showing. A dialog that
        // is already open is reused and shown again.
        if(passwordDialog==null || !passwordDialog.isShowing()){
            passwordDialog = new PasswordDialog(mContext, R.style.BottomCenterDialogStyle, this);
        }

        passwordDialog.show();
    }
}
