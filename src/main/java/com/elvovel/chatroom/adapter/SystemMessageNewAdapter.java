/*
 * Binds each system message to a row with its content and its creation time formatted through
 * TimeUtils.formatDateTime. The caller supplies the layout, which must contain tv_context and
 * tv_time.
 */
package com.elvovel.chatroom.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.SystemMessageEntity;
import com.elvovel.chatroom.util.TimeUtils;

import java.util.List;

/**
 * 系统消息列表
 */

public class SystemMessageNewAdapter extends CZBaseQucikAdapter<SystemMessageEntity.ResultBean> {
    public SystemMessageNewAdapter(int layoutResId, List<SystemMessageEntity.ResultBean> dataList) {
        super(layoutResId, dataList);
    }

    protected void renderMessage(BaseViewHolder helper, SystemMessageEntity.ResultBean item) {
        helper.setText(R.id.tv_context,item.getContent())
                .setText(R.id.tv_time, TimeUtils.formatDateTime(item.getCreateTime(),""));
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SystemMessageEntity.ResultBean item) {
      renderMessage(baseViewHolder,item);
    }
}
