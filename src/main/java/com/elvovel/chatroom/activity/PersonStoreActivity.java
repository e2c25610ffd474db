/*
 * Shows a user's favourite folders as two swipeable tabs. init reads the user id, store id and
 * owner flag from the intent, fills payTypes with two tab titles and picks the header title. It
 * then builds two fragments for the ViewPager and a MagicIndicator tab strip bound to that pager.
 * Both the pager adapter and the tab adapter index payTypes by position, so its order must match
 * fragments. setTabBadge rewrites a tab title in place to show a count, and new folders go into
 * the shared folders list, persisted through MyApplication.
 */
package com.elvovel.chatroom.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.entity.FolderEntity;
import com.elvovel.chatroom.entity.PayTypeEntity;
import com.elvovel.chatroom.entity.event.CreateFolderEvent;
import com.elvovel.chatroom.fragment.PersonStoreLoveFragment;
import com.elvovel.chatroom.fragment.PersonStoreSelfFragment;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class PersonStoreActivity extends HeaderActivity {
    
    /**
     * Set by initIndicator; setTabBadge calls notifyDataSetChanged on it, so badges can only be
     * set after init has run.
     */
    TabTitleAdapter tabAdapter;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.person_store_viewpage)
    NoScrollViewPager mViewPager;
    
    private List<PayTypeEntity> payTypes = new ArrayList<>();
    /**
     * In-memory folder list appended to by both addFolder and createFolder and saved after each
     * change; it starts empty, so createFolder's duplicate check only sees folders added during
     * this activity instance.
     */
    private ArrayList<FolderEntity> folders = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    String userId;
    String storeId;
    /**
     * Starts empty; init sets it, and setupHeader shows whatever value it holds when it runs.
     */
    String title = "";
    boolean isOwner = false;
    
    public static final String EXTRA_UNID = "r_unid";
    public static final String EXTRA_STORE = "r_store";
    public static final String EXTRA_FROM_OWNER = "from_owner";
    
    /**
     * Serves pages from fragments and titles from payTypes at the same position, so both lists
     * must stay the same length.
     */
    private class PageFragmentAdapter extends FragmentPagerAdapter {
        
        public PageFragmentAdapter(FragmentManager fm) {
            super(fm);
        }
        
        @Override
        public int getCount() {
            return fragments.size();
        }
        
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        
        @Override
        public CharSequence getPageTitle(int position) {
            return payTypes.get(position).title;
        }
    }
    
    /**
     * Creates the self-created and liked folder pages for the same user and store, in the same
     * order as payTypes. Setting the offscreen limit to the page count (two) keeps both fragments
     * alive instead of recreating them on swipe.
     */
    private void initHeader() {
        PersonStoreSelfFragment selfFragment = PersonStoreSelfFragment.newInstance(userId, storeId);
        PersonStoreLoveFragment loveFragment = PersonStoreLoveFragment.newInstance(userId, storeId);
        fragments.add(selfFragment);
        fragments.add(loveFragment);
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new PageFragmentAdapter(getSupportFragmentManager()));
    }
    
    /**
     * Sends folder_name on top of the common request parameters to the AddFavorite endpoint; on
     * success, the first returned id becomes the new folder's id.
     */
    private void addFolder(final String folderName) {
        final Map requestNetHashMap = HttpParams.getRequestNetHashMap(mContext);
        requestNetHashMap.put("folder_name", folderName);
        final BaseTask<List<String>> baseTask = new BaseTask<>(mContext, RServices.get(mContext).AddFavorite(requestNetHashMap));
        baseTask.handleErrorResponse(new BaseTask.ResponseErrorListener<List<String>>() {
            @Override
            public void onSuccess(List<String> folderId) {
                saveNewFolder(folderId);
            }
    
            // A null or empty id list changes nothing. Otherwise, when logged in with a non-empty
            // unid, the id is written to shared prefs under that unid, overwriting any earlier
            // value. The folder is then appended and the whole list saved.
            private void saveNewFolder(List<String> folderIds) {
                if (folderIds != null && folderIds.size() > 0) {
                    FolderEntity folderEntity = new FolderEntity(folderName, folderIds.get(0));
                    if (MyApplication.isLoggedIn() && !TextUtils.isEmpty(MyApplication.getUserUnid())) {
                        SharedPrefsManager.getInstance().putString(MyApplication.getUserUnid(), folderEntity.id);
                    }
                    PersonStoreActivity.this.folders.add(folderEntity);
                    MyApplication.saveNewFolderList(PersonStoreActivity.this.folders);
                }
            }
    
            // A null error message is ignored rather than shown.
            @Override
            public void onFail(String error) {
                if (error != null) showErrorToast(error);
            }
        });
        
    }
    
    private void resetState() {
        
    }
    
    /**
     * Scans for an existing folder with the same title. With folders holding "Work",
     * createFolder("Work") only shows the notice, while createFolder("Games") appends a folder
     * whose id is the current timestamp in seconds and saves the list.
     */
    private void createFolder(String folderName) {
        boolean isContained = false;
        for (int i = 0; i < folders.size(); i++) {
            if (folders.get(i).title.equals(folderName)) {
                //已经存在了
                isContained = true;
            }
        }
        if (isContained) {
            ToastUtil.showSuccessNotice(mContext, "该收藏夹已存在,请勿重复创建");
        } else {
            FolderEntity f = new FolderEntity(folderName, MyApplication.getTimestampSeconds());
            folders.add(f);
            MyApplication.saveFolderList(folders);
        }
    }
    
    /**
     * Adjust mode spreads the titles across the strip's width. ViewPagerHelper.bind links page
     * scrolling and selection to the indicator, and init calls this after initHeader, so the pager
     * already has its adapter.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        tabAdapter = new TabTitleAdapter();
        commonNavigator.setAdapter(tabAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
    
    class TabTitleAdapter extends CommonNavigatorAdapter {
        
        @Override
        public int getCount() {
            return payTypes == null ? 0 : payTypes.size();
        }
        
        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
            View titleView = View.inflate(mContext, R.layout.magic_title, null);
            final TextView titleText = (TextView) titleView.findViewById(R.id.tv_title);
            titleText.setText(payTypes.get(index).title);
            LogUtil2.log("PersonStoreActivity_log1", "text = " + payTypes.get(index).title);
            commonPagerTitleView.setContentView(titleView);
            commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                // The selected tab is drawn bold at 16sp in a darker grey, and the others normal
                // at 14sp in a lighter grey, so the active page stands out.
                @Override
                public void onSelected(int index, int totalCount) {
                    titleText.setTextColor(0xff333333);
                    titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    titleText.setTextSize(16);
                    
                }
                
                @Override
                public void onDeselected(int index, int totalCount) {
                    titleText.setTextColor(0xff666666);
                    titleText.setTextSize(14);
                    titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                
                // Leave and enter progress is ignored, so the style switches at once on selection
                // rather than changing during a swipe.
                @Override
                public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    
                }
                
                @Override
                public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    
                }
            });
            commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
            return commonPagerTitleView;
        }
        
        @Override
        public IPagerIndicator getIndicator(Context context) {
            // Returning null means no underline indicator is drawn; the selected text style alone
            // marks the current tab.
            return null;
        }
    }
    
    /**
     * Appends a count after two spaces, first stripping any earlier count. For example, "Mine"
     * with 3 becomes "Mine  3", and a later call with 5 cuts at the two spaces and gives "Mine
     * 5". tabPosition must be 0 or 1, since payTypes holds two entries.
     */
    public void setTabBadge(int tabPosition, int badgeNum) {
        LogUtil2.log("PersonStoreActivity_log2", "index = " + tabPosition + ", text = " + payTypes.get(tabPosition).title + badgeNum);
        String title = payTypes.get(tabPosition).title;
        String actuallyTitle = payTypes.get(tabPosition).title.contains("  ") ? title.substring(0, title.indexOf("  ")) : title;
        payTypes.get(tabPosition).title = actuallyTitle + "  " + badgeNum;
        tabAdapter.notifyDataSetChanged();
    }
    
    /**
     * Only the owner gets the add-folder button. Its click posts a CreateFolderEvent on the
     * default EventBus rather than creating the folder here. title and isOwner reflect the intent
     * only if init has already run.
     */
    @Override
    protected void setupHeader(TextView tvTitle, ImageView leftImage, ImageView rightImage) {
        tvTitle.setText(title);
        if (isOwner) {
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageResource(R.mipmap.ic_addfav);
            rightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new CreateFolderEvent());
                }
            });
        }
    }
    
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_person_store;
    }
    
    /**
     * payTypes must be filled before initHeader and initIndicator, because both adapters read
     * titles from it by position.
     */
    @Override
    protected void init() {
        userId = getIntent().getStringExtra(EXTRA_UNID);
        storeId = getIntent().getStringExtra(EXTRA_STORE);
        // A missing extra defaults to false, so the page is shown as someone else's folders.
        boolean self = getIntent().getBooleanExtra(EXTRA_FROM_OWNER, false);
        if (self) {
            //自己
            payTypes.add(new PayTypeEntity("1", "自创收藏夹"));
            payTypes.add(new PayTypeEntity("2", "喜欢收藏夹"));
            title = "我的收藏夹";
            isOwner = true;
        } else {
            //他人
            payTypes.add(new PayTypeEntity("1", "TA自创的"));
            payTypes.add(new PayTypeEntity("2", "TA喜欢的"));
            title = "TA的收藏夹";
            isOwner = false;
        }
        initHeader();
        initIndicator();
    }
}
