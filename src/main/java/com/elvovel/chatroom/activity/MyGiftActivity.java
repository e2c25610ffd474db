/*
 * Shows the signed-in user's gift records as a paged list with pull-to-refresh and load-more, plus
 * a coloured total count. init wires the list and its refresh callbacks, then loadGifts requests
 * the current `page` from `RServices.getMyGifts`. The response is either swapped in or appended
 * depending on `page`. GiftAdapter2 binds each record to a row, using loadGiftBitmap to resolve
 * the gift picture from a mipmap named after the gift id. The `page` field is shared between the
 * refresh callbacks and the response handlers, so they must agree on its value while a request is
 * in flight.
 */
package com.elvovel.chatroom.activity;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.entity.MyGiftData;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class MyGiftActivity extends HeaderActivity {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    /**
     * Created empty in initHeader; every later change goes through setNewData or addData from the
     * response handler.
     */
    private GiftAdapter2 adapter;
    /**
     * Page number sent with the next request; 1 means replace the list, anything higher means
     * append to it.
     */
    private int page = 1;

    @Override
    protected void setupHeader(TextView midTv, ImageView leftIv, ImageView rightIv) {
        midTv.setText("赠送记录");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_gift;
    }

    @Override
    protected void init() {
        initHeader();
    }

    private void initHeader() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Starts with a null list so the empty view shows until the first response arrives.
        adapter = new GiftAdapter2(null);
        mRecycler.setAdapter(adapter);
        adapter.setEmptyView(new EmptyView(mContext, "你暂时还没收到礼物..."));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh always restarts from the first page, so handleGifts replaces
                // rather than appends.
                page = 1;
                loadGifts();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onFail steps it back so a failed
                // load-more retries the same page.
                page++;
                loadGifts();
            }
        });
        // First fetch when the screen opens, using page 1.
        loadGifts();
    }

    private void loadGifts() {

        Map map = HttpParams.getRequestNetArrayMap(mContext);
        // The page goes into the common request map as a string, e.g. "2" for the second
        // load-more.
        map.put("page", String.valueOf(page));
        // onSuccess casts the response to MyGiftData and hands it to handleGifts; onFail shows the
        // message and closes whichever indicator is running.
        new BaseTask<MyGiftData>(mContext, RServices.get(this).getMyGifts(map)).handleErrorResponse(new BaseTask.ResponseErrorListener() {
            public void handleGifts(MyGiftData data) {

                // Page 1 replaces all rows and closes the refresh indicator; later pages close the
                // load-more indicator and append.
                if (page == 1) {
                    adapter.setNewData(data.list);
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    mSmartRefreshLayout.finishLoadMore();
                    adapter.addData(data.list);
                }

                // The server's hasNextPage flag is passed on so the layout can update its
                // load-more state.
                HenpiUtil.getInstance().setRefreshState(mSmartRefreshLayout, data.hasNextPage);

                // Html.fromHtml renders only the count in colour, e.g. totalNum 12 gives the label
                // with "12" highlighted.
                mTvTotal.setText(Html.fromHtml("礼物总数量<font color='#FF1340'>" + data.totalNum + "</font>件"));
            }

            @Override
            public void onFail(String msg) {
                showErrorToast(msg);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                // Rolls back the increment made by onLoadMore, e.g. page 3 fails and returns to 2;
                // page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(Object o) {

                handleGifts((MyGiftData) o);
            }
        });
    }

    /**
     * Resolves a drawable by name at runtime, so gift pictures must be mipmaps named "gift_<id>"
     * in the app package.
     */
    public Bitmap loadGiftBitmap(String resName) {
        ApplicationInfo appInfo = mContext.getApplicationInfo();
        // getIdentifier returns 0 when no mipmap has that name.
        int resID = getResources().getIdentifier(resName, "mipmap", appInfo.packageName);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resID);
        return bitmap;
    }

    private class GiftAdapter2 extends CZBaseQucikAdapter {

        public GiftAdapter2(List<MyGiftData.ListBean> list) {
            // Every row uses the item_my_gift layout.
            super(R.layout.item_my_gift, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertItem(helper, (MyGiftData.ListBean) item);
        }

        protected void convertItem(BaseViewHolder holder, final MyGiftData.ListBean bean) {

            // Any sextype other than exactly "man", including null, gets the woman icon. A bean
            // with gift_id 5 and num 3 shows the picture from mipmap "gift_5" and the text "(x3)".
            holder.setText(R.id.tv_name, bean.nickname)
                    .setImageResource(R.id.iv_gender, "man".equals(bean.sextype) ? R.drawable.ic_man : R.drawable.ic_woman)
                    .setText(R.id.tv_time, bean.adate + "  赠送")
                    .setImageBitmap(R.id.iv_gift, loadGiftBitmap("gift_" + bean.gift_id))
                    .setText(R.id.tv_count, "(x" + bean.num + ")");

            // The avatar is loaded asynchronously into the CircleImageView, with the default
            // avatar shown until it arrives.
            GlideApp.with(mContext).load(bean.imgphoto).placeholder(R.drawable.icon_avatar_default)
                    .into((CircleImageView) holder.getView(R.id.iv_pic));
        }


    }

}
