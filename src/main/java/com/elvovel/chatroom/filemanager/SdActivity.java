/*
 * Lets the user browse external storage and tick mp3 files for import. onCreate wires a horizontal
 * breadcrumb row and a file list, then pushes a root breadcrumb and loads the root folder.
 * loadDirectory runs a FileLoadTask that lists, sorts and filters a folder off the main thread;
 * onPostExecute hands the result to the adapter. The breadcrumb list works as a stack of visited
 * paths: opening a folder pushes one, and a breadcrumb tap or Back pops entries and reloads.
 * Confirm collects the checked entries and passes between 1 and 10 of them to
 * MyApplication.saveLocalList.
 */
package com.elvovel.chatroom.filemanager;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseActivity;
import com.elvovel.chatroom.filemanager.adapter.FileListAdapter;
import com.elvovel.chatroom.filemanager.adapter.FileViewHolder;
import com.elvovel.chatroom.filemanager.adapter.TitleAdapter;
import com.elvovel.chatroom.filemanager.adapter.base.BaseRecyclerAdapter;
import com.elvovel.chatroom.filemanager.model.FileItem;
import com.elvovel.chatroom.filemanager.model.FileType;
import com.elvovel.chatroom.filemanager.model.PathItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SdActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private ImageView backButton;
    private TextView confirmView;
    private RecyclerView breadcrumbRecycler;
    private RecyclerView fileRecycler;
    private TitleAdapter breadcrumbAdapter;
    private FileListAdapter fileAdapter;
    /**
     * Replaced by each FileLoadTask with freshly built FileItem objects, so checked flags from a
     * previous folder are lost on navigation. Every visible file adds two entries, the real one
     * and a viewType 1 filler, so 3 files give 6 items.
     */
    private List<FileItem> fileItems = new ArrayList<>();
    private LinearLayout emptyView;
    private File currentDir;
    private String rootPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd);
        backButton = findViewById(R.id.titleleft_iv);
        backButton.setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        titleView.setText("导入语音");
        confirmView = findViewById(R.id.tv_other_way);
        confirmView.setText("确定");
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setOnClickListener(this);

        breadcrumbRecycler = findViewById(R.id.title_recycler_view);
        breadcrumbRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        breadcrumbAdapter = new TitleAdapter(this, new ArrayList());
        breadcrumbRecycler.setAdapter(breadcrumbAdapter);

        fileRecycler = findViewById(R.id.recycler_view);
        fileAdapter = new FileListAdapter(this, fileItems);
        fileRecycler.setLayoutManager(new LinearLayoutManager(this));
        fileRecycler.setAdapter(fileAdapter);
        emptyView = findViewById(R.id.empty_rel);

        fileAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The instanceof check limits handling to rows bound as FileViewHolder; position
                // indexes fileItems directly, filler entries included.
                if (viewHolder instanceof FileViewHolder) {
                    FileItem fileItem = fileItems.get(position);
                    FileType mFileType = fileItem.getType();
                    if (mFileType == FileType.directory) {
                        // The folder is loaded and then pushed as a breadcrumb, so the breadcrumb
                        // stack's top always matches the folder being shown.
                        loadDirectory(fileItem.getPath());
                        addBreadcrumb(fileItem.getName(), fileItem.getPath());
                    } else if (mFileType == FileType.apk) {

                    } else if (mFileType == FileType.image) {

                    } else if (mFileType == FileType.music) {
                        // The extension match is case-sensitive on exact forms, so "a.mp3" and
                        // "a.MP3" pass but "a.Mp3" is rejected.
                        if (!fileItem.getPath().endsWith(".mp3") && !fileItem.getPath().endsWith(".MP3")) {
                            showErrorToast("仅支持上传mp3文件");
                            return;
                        }

                        long lengthorg = FileUtils.getFileLength(fileItem.getPath());
                        // The limit is 5 * 1024 * 1024 = 5,242,880 bytes; a 6 MB file (6,291,456
                        // bytes) is refused before its checked flag changes.
                        if (lengthorg > 5 * 1024 * 1024) {
                            showSuccessToast("请选择小于5M的文件");
                            return;
                        }

                        // Toggling lets a second tap unselect; only this row is redrawn.
                        fileItem.setChecked(!fileItem.isChecked());

                        fileAdapter.notifyItemChanged(position);
                    } else if (mFileType == FileType.video) {

                    } else if (mFileType == FileType.txt) {

                    }

                }
            }
        });
        fileAdapter.setItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener2() {

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                if (viewHolder instanceof FileViewHolder) {
                    FileItem fileItem = (FileItem) fileAdapter.getItem(position);
                    FileType mFileType = fileItem.getType();
                    if (mFileType == null || mFileType == FileType.directory) { // is not a file.
                        // do nothing.

                    } else {
                        FileHelper.openFile(SdActivity.this,
                                new File(fileItem.getPath())); // open file.

                    }
                }
                // Returning false reports the long click as not consumed to the caller.
                return false;
            }
        });

        breadcrumbAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                PathItem pathItem = (PathItem) breadcrumbAdapter.getItem(position);
                loadDirectory(pathItem.getPath());
                // Keeps entries 0..position and drops the rest: with 4 breadcrumbs and a tap on
                // position 1, count is 4 - 1 - 1 = 2, so two removeLast calls leave positions 0
                // and 1.
                int count = breadcrumbAdapter.getItemCount() - position - 1;
                for (int i = 0; i < count; i++) {
                    breadcrumbAdapter.removeLast();
                }
            }
        });

        // get sd card information.
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        // Pushing the root breadcrumb first means the stack holds at least one entry, which the
        // Back logic relies on to decide when to finish.
        addBreadcrumb("内部存储设备", rootPath);
        loadDirectory(rootPath);

    }

    /**
     * Builds the selection only from the current folder's items, since fileItems holds nothing
     * else. The contains check skips entries already added, judged by FileItem equality. An empty
     * selection or one over 10 only shows a toast; 1 to 10 items are saved.
     */
    private void importSelectedAudio() {
        int size = fileItems.size();
        List<FileItem> list = new ArrayList();
        for (int i = 0; i < size; i++) {
            if (fileItems.get(i).isChecked() && !list.contains(fileItems.get(i))) {
                list.add(fileItems.get(i));
            }
        }

        if (list.size() == 0) {
            showSuccessToast("请至少选择1条语音");
        } else if (list.size() > 10) {
            showSuccessToast("一次导入不超过10条语音~");
        } else {
            MyApplication.saveLocalList(list);
        }

    }


    /**
     * Runs the listing in doInBackground and the view update in onPostExecute, which AsyncTask
     * calls on the main thread.
     */
    class FileLoadTask extends AsyncTask {

        File dir;

        FileLoadTask(File dir) {
            this.dir = dir;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            List<FileItem> items = new ArrayList<FileItem>();
            // A path that is not a folder, or one whose listFiles returns null because it cannot
            // be read, yields an empty list and therefore shows the empty view.
            if (dir.isDirectory()) { // is a directory

                File[] files = dir.listFiles();
                if (files != null) {
                    List<File> cacheList = new ArrayList<File>();
                    Collections.addAll(cacheList, files);
                    // Sorting happens before hidden files are skipped, so the shown order is the
                    // comparator's order.
                    Collections.sort(cacheList, FileHelper.FILE_COMPARATOR);
                    for (File file : cacheList) {
                        if (file.isHidden()) {
                            continue; // skip hidden files.

                        }
                        FileItem fileItem = new FileItem();
                        fileItem.setName(file.getName());
                        fileItem.setPath(file.getAbsolutePath());
                        fileItem.setType(FileHelper.getFileType(file));
                        fileItem.setChildCount(FileHelper.getChildCount(file));
                        fileItem.setSize(file.length());
                        fileItem.setViewType(0);
                        items.add(fileItem);

                        // The filler item carries only viewType 1 and no name, path or type.
                        FileItem fileItem2 = new FileItem();
                        fileItem2.setViewType(1);
                        items.add(fileItem2);
                    }
                }
            }

            // The field is replaced here so that onPostExecute and the click listeners read the
            // new list.
            fileItems = items;
            return items;
        }

        @Override
        protected void onPostExecute(Object o) {
            // A folder holding only hidden files produces 0 items, so the empty view becomes
            // visible.
            emptyView.setVisibility(fileItems.size() > 0 ? View.GONE : View.VISIBLE);
            fileAdapter.setItems(fileItems);
        }
    }

    public void loadDirectory(String path) {
        // Appending File.separator leaves File's path normalised; THREAD_POOL_EXECUTOR lets loads
        // run in parallel, and the "" argument is ignored by doInBackground.
        currentDir = new File(path + File.separator);
        new FileLoadTask(currentDir).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    void addBreadcrumb(String name, String path) {
        PathItem item = new PathItem();
        // Each label gets " > " appended to separate it from the next crumb in the horizontal row.
        item.setName(name + " > ");
        item.setPath(path);
        breadcrumbAdapter.addTitle(item);
        // Scrolls toward the end of the row so the newest crumb comes into view.
        breadcrumbRecycler.smoothScrollToPosition(breadcrumbAdapter.getItemCount());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleleft_iv:
                // With one breadcrumb left, Back leaves the screen. Otherwise the last crumb is
                // removed and the path then found at the end of items is loaded; that size is read
                // after removeItem.
                List<PathItem> items = (List<PathItem>) breadcrumbAdapter.getItems();
                if (items.size() == 1) {
                    finish();
                } else {
                    breadcrumbAdapter.removeItem(items.size() - 1);
                    loadDirectory(items.get(items.size() - 1).getPath());
                }
                break;
            case R.id.tv_other_way:
                importSelectedAudio();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A repeat count of 0 ignores auto-repeat from a held key, so one press pops only one
        // level.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            List<PathItem> items = (List<PathItem>) breadcrumbAdapter.getItems();
            if (items.size() == 1) {
                finish();
            } else {
                breadcrumbAdapter.removeItem(items.size() - 1);
                loadDirectory(items.get(items.size() - 1).getPath());
            }
            // Returning true consumes Back, so the default handling, which would finish the
            // activity, runs only when this method calls finish.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
