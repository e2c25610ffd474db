/*
 * Lists the local files held by MyApplication so the user can check them and delete them.
 * loadFiles copies the application's list and clears every check mark. initViews then builds the
 * adapter over that same list, so taps and select-all change items in place and only need
 * notifyDataSetChanged. Deleting keeps the unchecked items, saves them back to MyApplication,
 * returns RESULT_OK and closes the screen.
 */
package com.elvovel.chatroom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.FileListAdapter;
import com.elvovel.chatroom.base.BaseActivity;
import com.elvovel.chatroom.filemanager.model.FileItem;

import java.util.ArrayList;

public class LocalManageActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleText;
    private TextView selectAllText;
    private ListView listView;
    private LinearLayout deleteLayout;
    private FileListAdapter adapter;

    /**
     * The adapter holds this same list, so code changes its contents rather than assigning a new
     * list.
     */
    private ArrayList<FileItem> fileList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_manage);
        // Fills the list before initViews builds the adapter over it.
        loadFiles();
        initViews();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.titleleft_iv);
        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("本地语音");

        selectAllText = (TextView) findViewById(R.id.tv_other_way);
        selectAllText.setText("全选");
        selectAllText.setVisibility(View.VISIBLE);
        selectAllText.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.listview);
        adapter = new FileListAdapter(this,R.layout.row_music_manage,fileList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap flips the item's check mark.
                if(fileList.get(position).isChecked()){
                    fileList.get(position).setChecked(false);
                }else{
                    fileList.get(position).setChecked(true);
                }
                if(adapter!=null)
                    adapter.notifyDataSetChanged();
            }
        });

        deleteLayout = (LinearLayout) findViewById(R.id.ll_delete);
        deleteLayout.setOnClickListener(this);
    }

    private void loadFiles() {
        fileList.clear();
        // Each item starts unchecked whenever the screen opens.
        fileList.addAll(MyApplication.getLocalList());
        for(int i=0,length=fileList.size();i<length;i++)
            fileList.get(i).setChecked(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleleft_iv:
                finish();
                break;
            case R.id.tv_other_way://全选
                // Select-all only sets check marks; there is no matching clear-all.
                for(int i = 0,length = fileList.size();i<length;i++)
                    fileList.get(i).setChecked(true);
                if(adapter!=null)
                    adapter.notifyDataSetChanged();
                break;
            case R.id.ll_delete://删除
                deleteSelected();
                break;
        }
    }

    private void deleteSelected() {
        int length = fileList.size();
        // A snapshot lets fileList be rebuilt from only the unchecked items. For example, 5 items
        // with 2 checked leave 3.
        ArrayList<FileItem> oldList = new ArrayList<>();
        oldList.clear();
        oldList.addAll(fileList);
        fileList.clear();
        for(int i=0;i<length;i++){
            if(!oldList.get(i).isChecked())
                fileList.add(oldList.get(i));
        }
        if(adapter!=null)
            adapter.notifyDataSetChanged();
        // The remaining list is saved, and RESULT_OK tells the caller that the list may have
        // changed.
        MyApplication.saveLocalList(fileList);
        setResult(RESULT_OK);
        finish();
    }
}
