/*
 * Lists songs with name, formatted duration and a checkbox. Tapping the checkbox writes its new
 * state back into the Song. convert casts each item to Song and passes it to bindSongItem.
 */
package com.elvovel.chatroom.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.Song;
import com.elvovel.chatroom.util.CommonUtils;

import java.util.List;

public class MusicAddAdapter extends CZBaseQucikAdapter {

    public MusicAddAdapter(List data) {
        super(R.layout.item_music_add, data);
    }

    protected void bindSongItem(BaseViewHolder helper, Song item) {
        helper.setText(R.id.tv_music_name, item.realmGet$name());
        helper.setText(R.id.tv_music_time, CommonUtils.formatDuration(item.realmGet$duration()));

        CheckBox checkBox = helper.getView(R.id.is_check);
        checkBox.setChecked(item.realmGet$isCheck());
        // A new listener replaces the old one on each bind. It looks up the row's position when
        // clicked, not when bound, so it updates the song the row shows at that moment.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Song) getData().get(helper.getLayoutPosition()))
                        .realmSet$isCheck(checkBox.isChecked());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSongItem(helper, (Song) item);
    }
}
