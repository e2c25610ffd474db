/*
 * Collects a report against a room or a user and posts it as one multipart form. The form holds a
 * report type from a server-loaded grid, text of at least 10 characters and up to three images.
 * Intent extras give the nickname, the reported user id, the room id and whether to reopen
 * RoomActivity on exit. On confirm, each picked image is compressed asynchronously into the shared
 * multipartBuilder, and a counter over the picture adapter's entries posts message 1 to the
 * handler. The handler then calls submitReport, which adds the signed text fields to the same
 * builder and sends it, so classifyId, content and multipartBuilder carry state from the click to
 * the submit.
 */
package com.elvovel.chatroom.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.permission.model.PermissionRequest;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.ReportPicAdapter;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.lifecycle.CompressListener;
import com.elvovel.chatroom.chatroom.Activity.RoomActivity;
import com.elvovel.chatroom.entity.PicSelectEntity;
import com.elvovel.chatroom.entity.ReportInfo;
import com.elvovel.chatroom.common.util.ActivityCleaner;
import com.elvovel.chatroom.http.BaseEntity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.http.RServicesUpload;
import com.elvovel.chatroom.util.ImagePickerHelper;
import com.elvovel.chatroom.util.FileUtil;
import com.elvovel.chatroom.util.ImageCompressor;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.RapidTapGuard;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.TextInputFilter;
import com.elvovel.chatroom.widget.dialog.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReportRoomActivity extends BaseGiftActivity {
    @BindView(R.id.et_contract)
    EditText mEtContract;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.recycler_room)
    RecyclerView mRecyclerRoom;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.report_title)
    TextView tvTitle;
    @BindView(R.id.total_sum_tv)
    TextView total_sum_tv;
    @BindView(R.id.name_tv)
    TextView name_tv;

    /**
     * Request code passed to the image picker and matched again in onActivityResult.
     */
    private static final int REQUEST_PICK = 2;
    private String nickname, appelleeId;
    private String roomId;

    private boolean fromRoom = false;
    /**
     * Rebuilt from scratch on every picker result, so it only holds the latest selection, not
     * every image shown in the strip.
     */
    List<Uri> selectedUris = new ArrayList<>();
    private ReportPicAdapter picAdapter;
    private ArrayList<String> selectResult;
    private ReportTypeAdapter typeAdapter;
    ArrayList<ReportInfo.DataBean> reportTypes = new ArrayList<>();
    private LoadingDialog loadingDialog;


    /**
     * Only what == 1 does anything: it runs submitReport. Those messages are posted with a 100 ms
     * delay from onViewClicked and uploadPic, and onDestroy drops any still pending.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                submitReport();
            }

        }
    };
    /**
     * Set by the content watcher: true once the raw text is longer than 10 characters.
     */
    boolean contentLongEnough = false;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_report_room;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // A non-empty room id with no user id makes this a room report; any user id makes it a
        // user report.
        nickname = getIntent().getStringExtra("PRI_USER_NICKNAME");
        appelleeId = getIntent().getStringExtra("PRI_USER_ID");
        roomId = getIntent().getStringExtra("ROOM_ID");
        if (!TextUtils.isEmpty(nickname))
            name_tv.setText(nickname);
        loadReportTypes();

        fromRoom = getIntent().getBooleanExtra("FROM_ROOM", false);

        if (!TextUtils.isEmpty(roomId) && (appelleeId == null || appelleeId.equals("")))
            tvTitle.setText("举报房间");
        else
            tvTitle.setText("举报用户");
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        typeAdapter = new ReportTypeAdapter(R.layout.item_report_room, reportTypes);
        mRecycler.setAdapter(typeAdapter);
        // setFilters replaces the whole filter array, so after these two calls the content field
        // carries only the 200-character LengthFilter.
        mEtContent.setFilters(new InputFilter[]{new TextInputFilter()});
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        mEtContract.setFilters(new InputFilter[]{new TextInputFilter()});
        // Single-choice toggle: the tapped type flips and every other type is unchecked, so
        // tapping the checked type leaves none selected.
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ReportInfo.DataBean> datas = typeAdapter.getData();

                boolean isCheck = datas.get(position).isChecked;
                for (int i = 0; i < datas.size(); i++) {
                    if (i == position)
                        datas.get(i).isChecked = !isCheck;
                    else
                        datas.get(i).isChecked = false;
                }

                typeAdapter.notifyDataSetChanged();
                refreshConfirmButton();
            }
        });

        // Horizontal picture strip where type 0 is the trailing add tile and type 1 is a picked
        // image holding its uri; it starts with just the add tile.
        mRecyclerRoom.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        picAdapter = new ReportPicAdapter(null);
        ArrayList<PicSelectEntity> list = new ArrayList<>();
        PicSelectEntity entity = new PicSelectEntity();
        entity.type = 0;
        list.add(entity);
        mRecyclerRoom.setAdapter(picAdapter);

        picAdapter.setNewData(list);
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.add:
                        requestPicPermission();
                        break;
                    // After a removal the strip must still end in an add tile. If it is now empty,
                    // or its last entry is an image (e.g. three images, one removed), a new tile
                    // is appended.
                    case R.id.iv_close:
                        picAdapter.remove(position);
                        PicSelectEntity entity1;
                        if (picAdapter.getData().size() == 0) {
                            entity1 = new PicSelectEntity();
                            entity1.type = 0;
                            picAdapter.addData(entity1);
                        } else {
                            if (picAdapter.getData().get(picAdapter.getData().size() - 1).type == 0) {

                            } else {
                                entity1 = new PicSelectEntity();
                                entity1.type = 0;
                                picAdapter.addData(entity1);
                            }
                        }
                        break;
                }
            }
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the untrimmed length, and only a length over 10 refreshes the button; the
                // submit check later applies its own trimmed rule.
                if (editable.length() > 10) {
                    contentLongEnough = true;
                    refreshConfirmButton();
                } else {
                    contentLongEnough = false;
                }

                // Live counter against the 200 limit, e.g. 25 characters shows "25/200".
                total_sum_tv.setText(editable.length() + "/200");
            }
        });
    }

    /**
     * Asks for storage and camera together and opens the picker only when the observer reports
     * true; a denial shows a toast.
     */
    private void requestPicPermission() {
        new PermissionRequest(ReportRoomActivity.this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean b) {
                        if (b) {
                            // Counts images already in the strip so the picker allows only the
                            // rest of the three, e.g. one image gives a limit of 2.
                            int picked = 0;
                            for (PicSelectEntity p : picAdapter.getData()) {
                                if (p.type == 1)
                                    picked++;
                            }
                            ImagePickerHelper.openMultiPhotoSelector(ReportRoomActivity.this, REQUEST_PICK, 3 - picked);
                        } else {
                            showErrorToast("请确定权限通过！");
                        }
                    }
                });
    }


    /**
     * Fetches the report types with signed params and fills the type grid. A failure, a non-200
     * code or an empty list leaves the grid as it was, so no type can be chosen.
     */
    public void loadReportTypes() {
        Map<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        // The signature is computed over the params before signstr itself is added.
        params.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, params));
        new HttpTask<ReportInfo>(mContext, RServices.get(mContext).getReportTypeList(params))
                .handleNoBaseResponse(new HttpTask.ResponseListener<ReportInfo>() {
                    @Override
                    public void onSuccess(ReportInfo response) {
                        if (response != null && response.getCode() == 200 && response.getData() != null) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                typeAdapter.replaceData(response.getData());
                                typeAdapter.notifyDataSetChanged();
                                LogUtil2.d("onSuccess");
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        LogUtil2.d("onFail");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK) {
            // The picker returns file paths under "select_result", which are turned into uris and
            // then into type 1 entries.
            selectResult = data.getStringArrayListExtra("select_result");
            if (selectedUris != null)
                selectedUris.clear();
            for (int i = 0; i < selectResult.size(); i++) {
                selectedUris.add(i, ActivityCleaner.pathToUri(mContext, selectResult.get(i)));
            }
            if (selectedUris == null || selectedUris.size() <= 0)
                return;
            ArrayList<PicSelectEntity> list = new ArrayList<>();
            for (int i = 0; i < selectedUris.size(); i++) {
                PicSelectEntity entity = new PicSelectEntity();
                entity.type = 1;
                entity.url = selectedUris.get(i);
                list.add(entity);
            }

            // The add tile is dropped before the new images are appended so that it stays last
            // once re-added.
            List<PicSelectEntity> datas = picAdapter.getData();
            PicSelectEntity entity = datas.get(datas.size() - 1);
            if (entity.type == 0) {
                datas.remove(datas.size() - 1);
                picAdapter.notifyDataSetChanged();
            }

            picAdapter.addData(list);

            // The add tile comes back only while fewer than three entries exist. For example, one
            // image plus two picked gives three images and no tile, while one plus one gives two
            // images and a tile.
            if (picAdapter.getData().size() < 3) {
                PicSelectEntity entity1 = new PicSelectEntity();
                entity1.type = 0;
                picAdapter.addData(entity1);
            }
        }
    }


    /**
     * Reopens RoomActivity when the screen was launched from a room, then closes with the
     * slide-out animation.
     */
    @Override
    public void onBackPressed() {
        if (fromRoom) {
            startActivity(new Intent(mContext, RoomActivity.class));
        }
        overridePendingTransition(R.anim.anim_close_enter, R.anim.anim_slide_out);
        finish();
    }

    /**
     * Sets the confirm button's main-color background whenever called; the loop over checked types
     * does not change which drawable is set.
     */
    public void refreshConfirmButton() {
        List<ReportInfo.DataBean> datas = typeAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isChecked) {
                break;
            }
        }
        mTvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_main_color_8_bg));
    }

    /**
     * Binds each report type's name, and sets its check icon and text color from isChecked.
     */
    private class ReportTypeAdapter extends CZBaseQucikAdapter {
        public ReportTypeAdapter(int layoutResId, ArrayList<ReportInfo.DataBean> data) {
            super(layoutResId, data);
        }

        protected void bindReportType(BaseViewHolder holder, ReportInfo.DataBean data) {
            holder.setText(R.id.tv_name, data.getName())
                    .setImageResource(R.id.iv, data.isChecked ? R.mipmap.icon_check_report : R.mipmap.icon_check_nor)
                    .setTextColor(R.id.tv_name, data.isChecked ? mContext.getResources().getColor(R.color.main_color) : mContext.getResources().getColor(R.color.color_666));

        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindReportType(helper, (ReportInfo.DataBean) item);
        }
    }

    /**
     * Removing pending messages keeps a delayed submit from running after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * "-1" means no type chosen. It is overwritten on confirm by the checked type's id and read
     * later by submitReport.
     */
    String classifyId = "-1";
    String content = "";
    MultipartBody.Builder multipartBuilder;
    RequestBody fileBody ;

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Ignores taps that RapidTapGuard reports as too close together, so one report is
                // not sent twice.
                if (RapidTapGuard.isRapidTap())
                    return;
                String message = "";
                List<ReportInfo.DataBean> data = typeAdapter.getData();
                // If more than one type were checked, the last one in the list would win; the
                // single-choice listener keeps it to at most one.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isChecked) {
                        classifyId = data.get(i).getId();
                    }
                }
                if (classifyId.equals("-1")) {
                    message = "请选择举报类型！";
                    showErrorToast(message);
                    return;
                }

                content = mEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    message = "请输入举报内容";
                    showErrorToast(message);
                    return;
                }

                // Checked on the trimmed text, so surrounding spaces do not count toward the 10
                // characters.
                if (content.toString().length() < 10) {
                    message = "举报内容少于10字符";
                    showErrorToast(message);
                    return;
                }

                showSuccessToast("举报中...");
                // A fresh builder and a zeroed counter on each confirm, so parts from an earlier
                // attempt are not reused.
                multipartBuilder = new MultipartBody.Builder();
                uploadedCount = 0;
                // Image entries are compressed and attached asynchronously. The add tile counts as
                // done at once; whichever entry completes the count posts the delayed submit.
                for (int i = 0; i < picAdapter.getData().size(); i++) {
                    if (picAdapter.getData().get(i).type == 1) {
                        uploadPic(picAdapter.getData().get(i).url, i, multipartBuilder);
                    } else if (++uploadedCount == picAdapter.getData().size()) {
                        handler.sendEmptyMessageDelayed(1, 100);
                    }
                }

                break;
            case R.id.tv_cancel:
                onBackPressed();
                break;
        }
    }

    /**
     * Counts strip entries finished for the current confirm: the add tile, plus each image whose
     * compression succeeded or failed.
     */
    int uploadedCount = 0;

    /**
     * i is the adapter position, and parts are named "file" + (i + 1), so position 0 becomes
     * file1. A null uri at position 0 posts the submit directly. Otherwise a submit is posted once
     * the success count (started in onViewClicked) equals the adapter's item count.
     */
    public void uploadPic(Uri uri, int i, MultipartBody.Builder multipartBuilder) {
        // The file is derived before the null check; a null uri anywhere but position 0 just
        // returns without counting.
        File file = FileUtil.uriToFile(mActivity, uri);
        if (uri == null) {
            if (i == 0) {
                handler.sendEmptyMessageDelayed(1, 100);
            }
            return;
        }
        ImageCompressor.getInstance().compress(file, new CompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                uploadedCount++;
                int mI = i + 1;
                fileBody = RequestBody.create(MediaType.parse("multipart/form-data;charset=utf-8"), file);
                multipartBuilder.addFormDataPart("file" + mI, "file" + mI, fileBody);
                if (uploadedCount == picAdapter.getData().size()) {
                    handler.sendEmptyMessageDelayed(1, 100);
                }
            }

            @Override
            public void onError(Throwable e) {
                uploadedCount++;
                if (uploadedCount == picAdapter.getData().size()) {
                    handler.sendEmptyMessageDelayed(1, 100);
                }
            }
        });
    }

    /**
     * Adds every non-null param as a text part to the builder that already holds the image parts,
     * then builds it as a form.
     */
    private MultipartBody buildMultipartBody(Map<String, String> params) {
        for (Map.Entry<java.lang.String, java.lang.String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
            } else {
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }

        multipartBuilder.setType(MultipartBody.FORM);
        return multipartBuilder.build();
    }


    /**
     * Runs on the handler once all images are done, reading classifyId and content saved at
     * confirm time.
     */
    public void submitReport() {
        Map<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        // The literal string "null" is treated like a missing room id, so roomId is left out of
        // the form.
        if (roomId != null && !roomId.equals("") && !roomId.equals("null")) {
            params.put("roomId", roomId);
        }

        params.put("classify", classifyId);
        params.put("creator", MyApplication.getUserId());
        params.put("appellee", appelleeId);
        params.put("content", content);
        // The signature covers only these text params, not the image parts.
        params.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(mContext, params));

        loadingDialog = LoadingDialog.create(mContext);
        loadingDialog.showLoading(mContext);
        new BaseTask<BaseEntity>(mContext, RServicesUpload.get(mContext).reportRoom(buildMultipartBody(params)), true).handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
            @Override
            public void onFail(String msg) {
                if (loadingDialog != null)
                    loadingDialog.dismissLoading();
                showErrorToast(msg);
            }

            @Override
            public void onSuccess(BaseEntity response) {
                if (loadingDialog != null)
                    loadingDialog.dismissLoading();
                // A null response dismisses the dialog but keeps the screen open, while any
                // non-null response closes it whatever its code.
                if (response == null)
                    return;
                // The code is compared as the string "200".
                if (response.getCode().equals("200")) {
                    showSuccessToast("举报成功...");
                } else {
                    showErrorToast(response.getMessage());
                }

                if (fromRoom) {
                    startActivity(new Intent(mContext, RoomActivity.class));
                }
                //关闭当前页面
                overridePendingTransition(R.anim.anim_close_enter, R.anim.anim_slide_out);
                finish();
            }
        });


    }
}
