/*
 * Search screen with a text box, plus a tab strip and pager whose tabs come from a server list of
 * search types. On start it reads an optional keyword from the intent and requests the types. On
 * success it builds a pager page for each type 5 entry and a title for every entry, then selects
 * the entry flagged ismr == 1. Searches go out as SearchEvent posts on the default EventBus,
 * carrying the trimmed text and the current tab's type. They fire from the keyboard's search
 * action, or on a tab change while the box holds text. currentTabIndex and lastSearchText are the
 * state shared by these two paths.
 */
package com.elvovel.chatroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.entity.SeekTypeEntity;
import com.elvovel.chatroom.entity.event.SearchEvent;
import com.elvovel.chatroom.fragment.SeekRoomFragment;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.TextInputFilter;
import com.elvovel.chatroom.widget.StateView;
import com.elvovel.chatroom.widget.view.TabTitleView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class MainSeekActivity extends BaseGiftActivity implements TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.et_seek)
    EditText mEtSeek;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * The four TAB_ values are fixed pager positions, used only to pick the analytics event in
     * onPageSelected. They are not looked up in seekTypes.
     */
    private static final int TAB_VOICE = 0;
    private static final int TAB_MUSIC = 1;
    private static final int TAB_STORE = 2;
    private static final int TAB_USER = 3;
    /**
     * Position of the last selected page. It starts at 0, and onEditorAction uses it to pick the
     * search type.
     */
    private int currentTabIndex;
    private String keyword;
    /**
     * Text of the last search sent from the keyboard action. Tab changes do not update it.
     */
    private String lastSearchText;
    /**
     * Filled from the server reply. Its order matches the tab positions, and its size sets the
     * number of titles.
     */
    private ArrayList<SeekTypeEntity.ListBean> seekTypes = new ArrayList<>();
    /**
     * Pages for the pager, one for each seekTypes entry whose type is 5.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Position of the last entry with ismr == 1. It stays 0 when no entry is flagged.
     */
    private int defaultTabIndex;

    /**
     * 点击输入框以外的区域时隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, so a drag does not repeat the hide call.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // The helper returns false when v is null or not an EditText, so v.getWindowToken()
            // below only runs on a focused EditText.
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when the touch falls outside the focused EditText's box, comparing the event's
     * x/y with the view's window location. Example: left 40, top 200, height 100 gives bottom 300.
     * A touch at (100, 350) lies below the bottom and counts as outside, while (100, 250) counts
     * as inside. For any view other than an EditText it returns false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean isOut = false;
        if (v != null && v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getY() > top && event.getY() < bottom) {
                isOut = false;
            } else {
                isOut = true;
            }
        }
        return isOut;
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main_seek;
    }


    @Override
    protected void init() {
        bindListeners();
        // Optional keyword passed by the caller under "CONTENT". When it is null the box starts
        // empty and the cursor is not moved.
        keyword = getIntent().getStringExtra("CONTENT");
        mEtSeek.setText(keyword);
        // Filters apply only to later edits, so the keyword set just above is not passed through
        // TextInputFilter.
        mEtSeek.setFilters(new InputFilter[]{new TextInputFilter()});
        if (keyword != null) {
            // Puts the cursor after the preset text so typing continues at the end.
            mEtSeek.setSelection(keyword.length());
        }
        // Tabs and pages can only be built once the types arrive, so setup finishes inside this
        // request's callback.
        loadSeekTypes();
    }

    private void loadSeekTypes() {
        Map params = HttpParams.getRequestNetHashMap(mContext);
        new BaseTask<>(this, RServices.get(mContext).getSeekType(params))
                .handleErrorResponse(new BaseTask.ResponseErrorListener() {

                    public void handleSeekTypes(SeekTypeEntity seekTypeEntity) {
                        // A null reply or a null list leaves the screen with no tabs and no pages.
                        if (seekTypeEntity != null && seekTypeEntity.list != null) {
                            // addAll appends, so each successful load adds its entries after any
                            // already held.
                            seekTypes.addAll(seekTypeEntity.list);
                            setupFragments();
                            setupIndicator();
                        }

                    }

                    @Override
                    public void onFail(String errorCode) {
                        // The retry re-runs the whole request.
                        mStateView.showRetry(new StateView.RetryListener() {
                            @Override
                            public void onRetry() {
                                loadSeekTypes();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(Object object) {
                        handleSeekTypes((SeekTypeEntity) object);
                    }
                });
    }

    private void bindListeners() {
        // The activity serves as its own text watcher, which toggles the clear icon, and as its
        // own editor-action listener, which runs searches.
        mEtSeek.addTextChangedListener(this);
        mEtSeek.setOnEditorActionListener(this);
    }

    private void setupFragments() {
        for (int i = 0; i < seekTypes.size(); i++) {
            int type = seekTypes.get(i).type;
            // ismr 1 marks the tab to show first. If several entries are flagged, the last one
            // wins.
            if(seekTypes.get(i).ismr == 1){      //==1 判断默认显示的界面
                defaultTabIndex = i;
            }
            // Only type 5 entries get a SeekRoomFragment, which receives the type under "TYPE" in
            // its arguments.
            if (type == 5) {
                SeekRoomFragment fragment = new SeekRoomFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", type);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        // The adapter reads the fragments list live, so the list must be filled before this line.
        mViewpager.setAdapter(new SeekPagerAdapter(getSupportFragmentManager()));
    }

    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles across the strip. Because getTitleWeight returns 1 for
        // each title, every title gets an equal share.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return seekTypes == null ? 0 : seekTypes.size();

            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Each title shows the entry's typename, and tapping it moves the pager to that
                // same position.
                SimplePagerTitleView simplePagerTitleView = new TabTitleView(context);
                simplePagerTitleView.setText(seekTypes.get(position).typename);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(0xff666666);
                simplePagerTitleView.setSelectedColor(0xff333333);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn, so the selected tab is shown only by its title
                // color.
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection to the indicator, so the title strip follows
        // swipes.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 3 each log a search_tab_* analytics event with a localized label.
                // Higher positions log nothing.
                switch (position) {
                    case TAB_VOICE:
                        MobclickAgent.onEvent(mContext, "search_tab_voice", getMyString(R.string.umeng_search_tab_voice));
                        break;
                    case TAB_MUSIC:
                        MobclickAgent.onEvent(mContext, "search_tab_music", getMyString(R.string.umeng_search_tab_music));
                        break;
                    case TAB_STORE:
                        MobclickAgent.onEvent(mContext, "search_tab_store", getMyString(R.string.umeng_search_tab_store));
                        break;
                    case TAB_USER:
                        MobclickAgent.onEvent(mContext, "search_tab_user", getMyString(R.string.umeng_search_tab_user));
                        break;
                }
                mMagicIndicator.onPageSelected(position);
                // Saved so a later keyboard search uses this tab's type.
                currentTabIndex = position;
                String searchText = mEtSeek.getText().toString().trim();
                // With an empty box a tab change only switches tabs. Otherwise the current text is
                // searched under the new tab's type. Example: "abc" on position 2 posts
                // SearchEvent("abc", seekTypes.get(2).type).
                if (TextUtils.isEmpty(searchText)) {
                    return;
                }
                int type = seekTypes.get(position).type;
                EventBus.getDefault().post(new SearchEvent(searchText, type));
            }
        });
        // Moves to the tab flagged ismr, or to position 0 when none is flagged.
        mViewpager.setCurrentItem(defaultTabIndex);
    }

    @OnClick({R.id.iv_close, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Clearing the text triggers afterTextChanged, which hides this clear icon again.
                mEtSeek.setText(null);
                break;
            case R.id.tv_cancel:
                onBackPressed();
                break;
        }
    }


    /**
     * Reads the box at call time, trimmed, not the keyword passed in the intent.
     */
    public String getKeyword() {
        return mEtSeek.getText().toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear icon shows whenever the box holds any character, spaces included.
        if (s.length() == 0) {
            mIvClose.setVisibility(View.GONE);
        } else {
            mIvClose.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Serves pages from the fragments list in order. getPageTitle returns null; the titles come
     * from the MagicIndicator navigator.
     */
    private class SeekPagerAdapter extends FragmentPagerAdapter {

        public SeekPagerAdapter(FragmentManager fm) {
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

            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to UMShareAPI after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled here. Other actions return false and are left to
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchText = mEtSeek.getText().toString().trim();
            if (TextUtils.isEmpty(searchText)) {
                // Blank or all-space input shows an error toast and leaves the keyboard open.
                showErrorToast("请输入搜索内容");
                return true;
            }
            // Text equal to the last keyboard search is dropped, even if the tab changed in
            // between.
            if (searchText.equals(lastSearchText)) { //两次搜索的内容一样则不再重复搜索
                return true;
            }
            // Stops the search while seekTypes is still empty or shorter than the index, where get
            // would be out of range.
            if (currentTabIndex >= seekTypes.size()) {
                return true;
            }
            int type = seekTypes.get(currentTabIndex).type;

            EventBus.getDefault().post(new SearchEvent(searchText, type));
            // Recorded only after a post, so an input rejected above does not block the next
            // attempt.
            lastSearchText = searchText;
            KeyboardUtils.hideSoftInput(this);
            return true;
        }
        return false;
    }
}
