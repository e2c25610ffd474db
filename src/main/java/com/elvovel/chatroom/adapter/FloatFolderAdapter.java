/*
 * Binds a list of folder entries, writing each folder's title into the tv_text view of the layout
 * passed to the constructor.
 */
package com.elvovel.chatroom.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.FolderEntity;

import java.util.List;

public class FloatFolderAdapter extends CZBaseQucikAdapter<FolderEntity> {
    public FloatFolderAdapter(int layoutResId, List<FolderEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FolderEntity item) {
        bindFolder(helper,item);
    }

    protected void bindFolder(BaseViewHolder helper,FolderEntity item){
        helper.setText(R.id.tv_text,item.title);
    }


}
