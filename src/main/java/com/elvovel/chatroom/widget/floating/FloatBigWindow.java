/*
 * Shows an expanded floating panel with three modes, tracked by viewMode: 0 lists favourite
 * folders, 1 lists the voice clips in one folder, and 2 lists delay options. The first and third
 * modes share mainList by swapping its adapter, while clips use musicList. The constructor
 * inflates the layout, and initViews fills the folders from the network when logged in, or from
 * the application's stored list otherwise. Opening a folder fetches clips page by page and reuses
 * cached pages keyed by folder id, page and cacheSuffix. Tapping a clip decrypts its url and plays
 * it, with an optional countdown. Dragging the title bar moves the window through setParams'
 * LayoutParams.
 */
package com.elvovel.chatroom.widget.floating;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.FloatFolderAdapter;
import com.elvovel.chatroom.adapter.FloatMusicAdapter;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.FloatInfo;
import com.elvovel.chatroom.entity.FloatMusicListInfo;
import com.elvovel.chatroom.entity.FolderEntity;
import com.elvovel.chatroom.entity.MusicEntity;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.CountDownHelper;
import com.elvovel.chatroom.util.CryptoUtil;
import com.elvovel.chatroom.util.EventTracker;
import com.elvovel.chatroom.util.NetworkAudioPlayer;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class FloatBigWindow extends LinearLayout implements View.OnTouchListener {
    /**
     * Public static sizes copied in the constructor from the root layout's declared params, not
     * from measured sizes, so each new panel overwrites them.
     */
    public static int bigWindowWidth;
    public static int bigWindowHeight;
    /**
     * 记录系统状态栏的高度
     */
    private static int cachedStatusBarHeight;
    private RecyclerView mainList;
    private RecyclerView musicList;
    private FloatFolderAdapter folderAdapter;
    private FloatMusicAdapter musicAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * currentFolderId only feeds analytics labels; requestId and folderType are sent with clip
     * requests, and requestId also builds cache keys.
     */
    private String currentFolderId;
    private String requestId;
    private String folderType;
    private DelayAdapter delayAdapter;
    private TextView tvMsg;
    private TextView tvCount;
    /**
     * Index of the last clip tapped while delay mode was on; refreshMusicList resets it to -1 when
     * another folder is loaded.
     */
    private int selectedIndex;
    RefreshLayout refreshLayout;
    CountDownHelper countDownTimer;


    /**
     * The clip-page request currently in flight; getFavMusicList cancels it before issuing the
     * next.
     */
    retrofit2.Call<BaseEntity<FloatMusicListInfo>> favMusicCall;

    /**
     * 悬浮窗的LayoutParams
     */
    private WindowManager.LayoutParams layoutParams;
    private WindowManager.LayoutParams windowLayoutParams;
    /**
     * 用于更新悬浮窗的位置
     */
    private WindowManager windowManager;

    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    private float xInScreen;

    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */

    private float yInScreen;

    /**
     * 记录手指按下时在屏幕上的横坐标的值
     */
    private float xDownInScreen;
    /**
     * 记录手指按下时在屏幕上的纵坐标的值
     */
    private float yDownInScreen;
    /**
     * 记录手指按下时在悬浮窗的View上的横坐标的值
     */
    private int xInView;
    /**
     * 记录手指按下时在悬浮窗的View上的纵坐标的值
     */
    private int yInView;
    /**
     * 记录手指按下时在屏幕上的原始横坐标的值
     */
    private float xDownRaw;
    /**
     * 记录手指按下时在屏幕上的原始纵坐标的值
     */
    private float yDownRaw;
    private TextView tvTitle;

    int firstCounter = 0;

    int secondCounter = 0;

    int thirdCounter = 0;

    private int reservedX = 0;
    /**
     * 0 = folder list, 1 = clips of one folder, 2 = delay picker; backToFolders uses it to decide
     * whether the back button collapses the window.
     */
    private int viewMode = 0;
    Context context;
    private ArrayList<FolderEntity> folders = new ArrayList<>();
    private ArrayList<MusicEntity> musics = new ArrayList<>();
    /**
     * The value onTouch returns: false after ACTION_DOWN, then set on ACTION_UP from how long the
     * press lasted.
     */
    private boolean consumeTouch=true;
    private long touchDownTime=0;
    private long touchUpTime=0;
    /**
     * Next clip page to request, starting at 1; it goes up by one only after a non-empty page is
     * served from cache or network.
     */
    private int page = 1;
    ArrayList<DelayItem> delayItems=new ArrayList<>();
    /**
     * Remembers which folder the clip list last showed, so refreshMusicList can detect a folder
     * change.
     */
    private String lastRequestId="";
    /**
     * Appended to requestId and page to form cache keys, e.g. folder "12", page 3 gives
     * "12399999999".
     */
    private String cacheSuffix = "99999999";
    private TextView tvDelayed;
    private ImageView ivTitleLeft;

    private NetworkAudioPlayer musicPlayer;
    private int screenWidth;
    private int screenHeight;


    public FloatBigWindow(Context context) {
        super(context);
        this.context = context;
        // The application context's WindowManager is kept for updateViewLayout calls while
        // dragging.
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        // Read once here; its orientation later decides the drag's vertical offset and is passed
        // on by collapseWindow.
        mConfiguration = MyApplication.appContext.getResources().getConfiguration(); //获取设置的配置信息


        LayoutInflater.from(context).inflate(R.layout.float_window_menu, this);
        View view2 = findViewById(R.id.big_window_layout);

        // 大悬浮窗被关闭事件处理
        TextView mTvClose = (TextView) view2.findViewById(R.id.tv_close);
        ivTitleLeft = (ImageView) view2.findViewById(R.id.titleleft_iv);
        ivTitleLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backToFolders();
            }
        });


        mTvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                collapseWindow();

            }
        });

        bigWindowWidth = view2.getLayoutParams().width;
        bigWindowHeight = view2.getLayoutParams().height;
        musicPlayer = new NetworkAudioPlayer();
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        initViews();
    }

    private void initViews() {
        // Records in shared preferences that the big panel has been built.
        SharedPrefsManager.getInstance().putBoolean("isbigfloat", true);


        RelativeLayout titleRl = (RelativeLayout) findViewById(R.id.title_rl);
        // onTouch returns false on ACTION_DOWN, so the event falls through to the view's own
        // handling; long-clickable makes that handling claim the gesture, so MOVE events keep
        // arriving for the drag.
        titleRl.setOnTouchListener(this);
        titleRl.setLongClickable(true);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("收藏夹");
        tvCount = (TextView) findViewById(R.id.count_text);
        mainList = (RecyclerView) findViewById(R.id.listview);

        musicList=(RecyclerView) findViewById(R.id.listview2);

        layoutManager=new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        mainList.setLayoutManager(layoutManager);
        mainList.setNestedScrollingEnabled(false);

        musicList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        musicList.setNestedScrollingEnabled(false);

        musicAdapter=new FloatMusicAdapter(R.layout.row_text,musics);
        musicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Ignores taps whose position is no longer backed by the musics list.
                if (position <musics.size()) {
                    if (MyApplication.isDelay()) {
                        boolean isPlaying = NetworkAudioPlayer.isPlaying;
                        // Tapping the clip that was last selected while the player reports playing
                        // replays it at once, without touching any countdown.
                        if (isPlaying && selectedIndex == position) {
                            // 再次点击，直接播放
                            playMusic(position);
                            return;
                        }
                        tvTitle.setVisibility(View.GONE);
                        tvCount.setVisibility(View.VISIBLE);
                        // A running countdown is cancelled and the title restored; a new one
                        // starts only for a different clip. So tapping the same clip mid-countdown
                        // just stops the countdown. Either way, playback still starts below.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                            tvTitle.setVisibility(View.VISIBLE);
                            tvCount.setVisibility(View.GONE);
                            if (selectedIndex != position) {
                                tvTitle.setVisibility(View.GONE);
                                tvCount.setVisibility(View.VISIBLE);
                                startCountDown();
                            }
                        } else {
                            startCountDown();
                        }
                        selectedIndex = position;
                    }
                    playMusic(position);
                }
            }

            private void startCountDown() {
                // The total is one second longer than the delay setting: a 3 s delay gives 4000
                // ms, ticking every 1000 ms.
                countDownTimer = new CountDownHelper((MyApplication.getDelayTime() + 1) * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Shows the whole seconds left.
                        tvCount.setText((millisUntilFinished / 1000) + "");
                    }

                    @Override
                    public void onFinish() {
                        tvCount.setVisibility(View.GONE);
                        tvTitle.setVisibility(View.VISIBLE);
                        // Clears the field so the next tap takes the startCountDown path instead
                        // of cancelling a finished timer.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                    }
                }.start();
            }
        });

        musicList.setAdapter(musicAdapter);


        tvMsg = (TextView) findViewById(R.id.tv_msg);


        // Logged-in users get folders from the network, or from cache when no refresh is flagged.
        // Others get the application's local folder list.
        if(MyApplication.isLoggedIn()) {
            loadFolders("https://api.service.example:9443/");
        }else{
            folders.clear();
            folders.addAll(MyApplication.getFolderList());
            updateMsgVisibility();

        }

        // The adapter is created after loadFolders, and loadFolders may fill folders synchronously
        // from cache. That is why its callbacks null-check folderAdapter; the adapter later wraps
        // the same list, so it still sees that data.
        folderAdapter = new FloatFolderAdapter(R.layout.row_text, folders);
        folderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openFolder(position);

            }
        });
        mainList.setAdapter(folderAdapter);
        tvDelayed = (TextView) findViewById(R.id.tv_delayed);
        tvDelayed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelayPanel();
            }
        });
        // The label reflects the delay setting at build time; the delay picker updates it later.
        if(!MyApplication.isDelay()){
            tvDelayed.setText("延时：不开启>");
        }else{
            tvDelayed.setText("延时："+ MyApplication.getDelayTime()+"秒后>");
        }



        refreshLayout = (RefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Load-more stays off until a clip page of 10 or more items arrives.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ends the load-more indicator straight away; the next page is fetched in the
                // background, and only in clip view.
                refreshLayout.finishLoadMore();
                if (viewMode == 1) {
                    getFavMusicList();
                }
            }
        });

    }



    private void openFolder(int position) {
        // Ignores positions past the end of the folder list.
        if (position >= folders.size()) {
            return;
        }
        MobclickAgent.onEvent(MyApplication.appContext, "henpi_float", "悬浮窗-点击收藏夹");
        ivTitleLeft.setVisibility(VISIBLE);
        tvMsg.setVisibility(GONE);
        mainList.setVisibility(GONE);
        musicList.setVisibility(VISIBLE);
        tvDelayed.setVisibility(GONE);
        viewMode = 1;
        if (tvTitle != null) {
            tvTitle.setText(folders.get(position).title);
        }
        currentFolderId = folders.get(position).id;
        requestId = folders.get(position).id;
        folderType = folders.get(position).type;
        // Logged in: restarts paging at page 1 from the network or cache. Otherwise: copies the
        // stored clip list for this folder id, with paging disabled.
        if(MyApplication.isLoggedIn()){
            musics.clear();
            page = 1;
            getFavMusicList();
        }else{

            ArrayList<MusicEntity> temp  = MyApplication.getMusicList(folders.get(position).id);
            musics.clear();
            if(temp !=null) {
                musics.addAll(temp);
            }
            refreshLayout.setEnableLoadMore(false);
            refreshMusicList();

        }

    }

    private void loadFolders(String baseUrl) {
        // When no refresh is flagged, the stored folder list is used and no request is made.
        if (!MyApplication.needRefreshFolderList){
            loadFoldersFromCache();
            return;
        }
        Map requestNetArrayMap = HttpParams.getRequestNetArrayMap(context);
        BaseTask<FloatInfo> baseTask = new BaseTask<FloatInfo>(context, RServices.get(baseUrl).getFloatList(requestNetArrayMap));
        baseTask.handleErrorResponse(new BaseTask.ResponseErrorListener<FloatInfo>() {
            @Override
            public void onSuccess(FloatInfo music) {
                handleFloatInfo(music);
            }

            // A non-null list replaces folders and is saved. The refresh flag is cleared even when
            // the list itself is null, which leaves the current folders in place.
            public void handleFloatInfo(FloatInfo floatInfo){
                if (floatInfo != null) {
                    if (floatInfo.getList() != null) {
                        folders.clear();

                        for (FloatInfo.ListBean item : floatInfo.getList()) {
                            FolderEntity folderEntity = new FolderEntity(item.getName(), item.getId(), item.getMusicCou(),item.getType(),true );
                            folders.add(folderEntity);
                        }
                        MyApplication.saveNewFolderList(folders);
                        if (folderAdapter != null) {
                            folderAdapter.notifyDataSetChanged();
                        }

                    }
                    MyApplication.needRefreshFolderList = false;
                    updateMsgVisibility();
                    MobclickAgent.onEvent(context, "floating_list", "收藏夹列表请求成功");
                }else{
                    // A null response body falls back to the stored folder list.
                    loadFoldersFromCache();
                }
            }

            @Override
            public void onFail(String msg) {
                MobclickAgent.onEvent(context, "floating_list", "收藏夹列表请求失败" + msg);
                loadFoldersFromCache();
            }
        });
    }


    private void showDelayList(){
        refreshLayout.setEnableLoadMore(false);
        // The delay adapter is built once and reused; showDelayPanel refills delayItems before
        // each display.
        if(delayAdapter==null) {
            delayAdapter = new DelayAdapter(delayItems);
            delayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<DelayItem> items = adapter.getData();
                    if (position == 0) {
                        MyApplication.setDelay(false);
                    }
                    // Tapping the row that is already selected changes nothing and returns to the
                    // folder list.
                    if (items.get(position).selected) {
                        backToFolders();
                        return;
                    }
                    // Keeps exactly one row selected and mirrors its text on the delay label.
                    for (int i = 0; i < items.size(); i++) {
                        if (i == position) {
                            items.get(i).selected = true;
                            tvDelayed.setText("延时：" + items.get(i).text + ">");
                        } else {
                            items.get(i).selected = false;
                        }
                    }
                    if (position == 0) {
                        MyApplication.setDelay(false);
                        tvDelayed.setText("延时：不开启>");
                    } else {
                        MyApplication.setDelay(true);
                        // Row i reads "i秒后", so the saved delay in seconds equals the position;
                        // row 4 saves 4.
                        MyApplication.saveDelayTime(position);
                    }
                    delayAdapter.notifyDataSetChanged();
                    backToFolders();
                }
            });
        }

        if(delayAdapter!=null){
            mainList.setAdapter(delayAdapter);
            mainList.addItemDecoration(new SpaceItemDecoration(UIUtil.dip2px(context, 1)));
        }


    }

    private void playMusic(int position) {
        MobclickAgent.onEvent(MyApplication.appContext, "henpi_float", "悬浮窗-点击单条语音");
        EventTracker.trackMusicPlay(context, musics.get(position));
        // Clip urls are stored encrypted and are decrypted just before being handed to the shared
        // player instance.
        String url = CryptoUtil.decrypt(musics.get(position).url, "YOUR_AES_KEY_HERE", "YOUR_AES_IV_HERE");
        NetworkAudioPlayer.getInstance().setUrl(url);
        NetworkAudioPlayer.getInstance().play(position, context);
    }

    private void updateMsgVisibility() {
        // The message shows when there are zero or one folders, so a single folder still shows it.
        if (folders.size() > 1) {
            tvMsg.setVisibility(GONE);
        } else {
            tvMsg.setVisibility(VISIBLE);
        }
    }


    private void loadFoldersFromCache() {
        // Keeps the current folders when nothing is stored, but still updates the message.
        if (MyApplication.getNewFolderList() != null) {
            folders.clear();
            folders.addAll(MyApplication.getNewFolderList());
            if (folderAdapter != null) {
                folderAdapter.notifyDataSetChanged();
            }
        }
        updateMsgVisibility();
    }


    private void showDelayPanel(){
        tvTitle.setText("延时播放");
        ivTitleLeft.setVisibility(VISIBLE);
        tvMsg.setVisibility(GONE);
        tvDelayed.setVisibility(GONE);
        viewMode = 2;
        if (mainList != null) {
            delayItems.clear();

            // Builds 11 rows: row 0 turns delay off, and rows 1 to 10 give 1 to 10 seconds. The
            // row matching the current setting is marked selected.
            for (int i = 0; i < 11; i++) {
                DelayItem item = new DelayItem();
                if (i == 0) {
                    item.text = "不开启";
                    if (!MyApplication.isDelay()) {
                        item.selected = true;
                    }
                } else {
                    item.text = i + "秒后";
                }

                if (MyApplication.isDelay() && MyApplication.getDelayTime() == i) {
                    item.selected = true;
                }
                delayItems.add(item);
            }
            showDelayList();
        }
    }

    /**
     * 将大悬浮窗关闭
     */
    private void collapseWindow() {
        // Hands off to FloatWindowManager, passing the orientation captured in the constructor.
        MobclickAgent.onEvent(MyApplication.appContext, "henpi_float", "悬浮窗-点击收起");
        FloatWindowManager.getInstance().hideSmallView(context);
        FloatWindowManager.getInstance().showBigViewOfType(context, mConfiguration.orientation);
    }

    Configuration mConfiguration;

    private void backToFolders(){
        refreshLayout.setEnableLoadMore(false);
        mainList.setVisibility(VISIBLE);
        musicList.setVisibility(GONE);
        ivTitleLeft.setVisibility(GONE);
        // From the folder list, the back button collapses the window; the rest still runs to reset
        // the views.
        if(viewMode==0){
            collapseWindow();
        }
        if (folders.size() <= 1) {
            tvMsg.setVisibility(VISIBLE);
        } else {
            tvMsg.setVisibility(GONE);
        }
        tvDelayed.setVisibility(VISIBLE);
        if (tvTitle != null) {
            tvTitle.setText("收藏夹");
        }
        if (folderAdapter != null) {
            // Puts the folder adapter back in case the delay picker had replaced it.
            mainList.setAdapter(folderAdapter);
        }

        // Reset last so the viewMode check above sees the mode being left.
        viewMode = 0;

    }




    private void getFavMusicList() {
        // Requests page `page` of folder requestId with its folderType, on top of the common
        // request parameters.
        Map requestNetArrayMap = HttpParams.getRequestNetArrayMap(context);
        requestNetArrayMap.put("id", requestId);
        requestNetArrayMap.put("type", folderType);
        requestNetArrayMap.put("page", page + "");

        if (favMusicCall != null) {
            favMusicCall.cancel();
            favMusicCall = null;
        }
        favMusicCall = RServices.get(context).getFloatMusicList(requestNetArrayMap);
        // When no refresh is flagged, a non-empty cached page is served and advances page exactly
        // like a network result.
        if(!MyApplication.needRefreshMusicList){
            ArrayList<MusicEntity> temp = MyApplication.getMusicList(requestId + page+cacheSuffix);
            if(temp!=null&&temp.size()>0){
                // A page with 10 or more clips is taken to mean more may follow, so load-more is
                // enabled; shorter pages disable it.
                if(temp.size()>=10){
                    refreshLayout.setEnableLoadMore(true);
                }else{
                    refreshLayout.setEnableLoadMore(false);
                }
                if(page==1){
                    musics.clear();
                }
                musics.addAll(temp);
                page++;
                refreshMusicList();
                return;
            }
        }

        BaseTask<FloatMusicListInfo> baseTask = new BaseTask<FloatMusicListInfo>(context, favMusicCall);
        baseTask.handleErrorResponse(new BaseTask.ResponseErrorListener<FloatMusicListInfo>() {
            @Override
            public void onSuccess(FloatMusicListInfo music) {
                handleMusicListInfo(music);
            }

            public void handleMusicListInfo(FloatMusicListInfo floatMusicListInfo){
                if (floatMusicListInfo.getList() != null) {
                    int musicCount = floatMusicListInfo.getList().size();
                    if (musicCount > 0) {
                        if(musicCount>=10){
                            refreshLayout.setEnableLoadMore(true);
                        }else{
                            refreshLayout.setEnableLoadMore(false);
                        }
                        ArrayList<MusicEntity> fav = new ArrayList<MusicEntity>();
                        for (int i = 0; i < musicCount; i++) {
                            FloatMusicListInfo.ListBean listBean = floatMusicListInfo.getList().get(i);
                            MusicEntity temp = new MusicEntity();
                            temp.id = listBean.getId();
                            temp.title = listBean.getTitle();
                            temp.url = listBean.getUrl();
                            fav.add(temp);
                        }
                        // Each page is stored and tagged under requestId + page + cacheSuffix, so
                        // later opens can read it back.
                        MyApplication.saveMusicList(fav, requestId + page+cacheSuffix);
                        MyApplication.addFloatTag(requestId + page+cacheSuffix);


                        // Page 1 replaces the list and clears the refresh flag; later pages are
                        // appended and notified directly.
                        if(page==1){
                            musics.clear();
                            musics.addAll(fav);
                            refreshMusicList();
                            MyApplication.needRefreshMusicList=false;
                        }else{
                            musics.addAll(fav);
                            if (musicAdapter != null) {
                                musicAdapter.notifyDataSetChanged();
                            }
                        }

                        page++;
                    } else {
                        // An empty page ends paging without advancing page.
                        refreshLayout.setEnableLoadMore(false);
                    }
                    MobclickAgent.onEvent(context, "floating_list", currentFolderId + "收藏夹下语言包请求成功");
                }
            }

            @Override
            public void onFail(String msg) {
                // On a failed first page, the list stored under requestId followed by the page
                // number is shown if present.
                if(page==1) {
                    if (MyApplication.getMusicList(requestId + page) != null) {
                        musics.clear();
                        musics.addAll(MyApplication.getMusicList(requestId + page));
                    }
                    refreshMusicList();
                }
                MobclickAgent.onEvent(context, "floating_list", currentFolderId + "收藏夹下语言包请求失败" + msg);
            }
        });
    }

    private int getStatusBarHeight() {
        // The height is looked up by reflection on the platform's internal dimen class and cached
        // statically. It stays 0 if the lookup fails, so the next call tries again.
        if (cachedStatusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                cachedStatusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedStatusBarHeight;
    }
    private void refreshMusicList(){
        if(!lastRequestId.equals(requestId)){
            // A folder change invalidates selectedIndex, so an index from the old folder is not
            // mistaken for the same clip.
            selectedIndex=-1;
        }
        lastRequestId=requestId;

        if(musics.size()>0){
            tvMsg.setVisibility(GONE);
        }else{
            tvMsg.setVisibility(VISIBLE);
        }


        if(musicAdapter!=null)
            musicAdapter.notifyDataSetChanged();
    }

    /**
     * 更新悬浮窗位置
     */
    private void updateWindowPosition() {
        // The window's top-left is the finger position minus where the finger grabbed the view. A
        // finger at (500, 800) grabbing the view at (40, 20) gives x 460, y 780. setParams must
        // have been called first.
        layoutParams.x = (int) (xInScreen - xInView);
        layoutParams.y = (int) (yInScreen - yInView);
        windowManager.updateViewLayout(this, layoutParams); // 刷新显示
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                consumeTouch=false;
                touchDownTime=System.currentTimeMillis();
                // 手指按下时记录必要数据,纵坐标的值都需要减去状态栏高度
                xInView = (int) event.getX();
                yInView = (int) event.getY();
                xDownRaw = event.getRawX();
                yDownRaw = event.getRawY();
                xDownInScreen = event.getRawX();
                // Both the DOWN position and, in portrait, the MOVE position are measured below
                // the status bar. In landscape, MOVE uses the raw y.
                yDownInScreen = event.getRawY() - getStatusBarHeight();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();

                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
                    yInScreen = event.getRawY();
                } else { //竖屏
                    yInScreen = event.getRawY() - getStatusBarHeight();

                }
                updateWindowPosition();
                break;

            case MotionEvent.ACTION_UP:
                touchUpTime=System.currentTimeMillis();
                // Presses longer than 100 ms are consumed on ACTION_UP; an 80 ms tap returns
                // false.
                if(touchUpTime-touchDownTime>100){
                    consumeTouch=true;
                }else{
                    consumeTouch=false;
                }
                break;
        }
        return consumeTouch;

    }

    /**
     * Must be called before any drag, since updateWindowPosition writes into these params.
     */
    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    private class DelayItem{
        public boolean selected;
        public String text;
    }

    /**
     * Binds each row's text and shows or hides iv_switch from the row's selected flag.
     */
    private class DelayAdapter extends CZBaseQucikAdapter {

        public DelayAdapter(List<DelayItem> data) {
            super(R.layout.item_float_delay_list, data);
        }

        protected void bindItem(BaseViewHolder helper, FloatBigWindow.DelayItem item) {
            helper.setText(R.id.tv_name,item.text)
                    .setGone(R.id.iv_switch,item.selected);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (DelayItem) item);
        }


    }
}
