/*
 * Drives SdActivity through an external-storage tree that the test builds. It lists the root's
 * folders, enters Music, and checks the breadcrumb and the file rows. It then checks the toasts
 * for an empty selection and for a non-mp3 file, ticks two mp3 files and keeps them. The kept
 * files are read back from MyApplication's local list and from LocalManageActivity, and the first
 * breadcrumb leads back to the root. The file list alternates item and divider rows, so entries
 * sit at even positions.
 */
package com.elvovel.chatroom.filemanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.LocalManageActivity;
import com.elvovel.chatroom.filemanager.model.FileItem;
import com.elvovel.chatroom.fragment.MessageTestSupport;
import com.elvovel.chatroom.fragment.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Importing voice files (SdActivity, registered; nothing in the app opens it, so the test
 * starts it as the system would); LocalManageActivity then lists them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SdImportFlowTest extends AppTestSupport {

    /**
     * Creates the folder if needed and writes 2048 zero bytes under the given name.
     */
    private static void file(File dir, String name) throws Exception {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(new byte[2048]);
        }
    }

    /**
     * Reads the fileName text of the row at an adapter position, through Rows.row.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) Rows.row(list, position).findViewById(R.id.fileName)).getText().toString();
    }

    @Test
    public void browsesTicksMp3sAndKeepsThem() throws Exception {
        MessageTestSupport.logIn("10001");
        File root = Environment.getExternalStorageDirectory();
        File music = new File(root, "Music");
        file(music, "晚安曲.mp3");
        file(music, "清晨.MP3");
        file(music, "录音.wav");
        // Download is created empty beside Music, so the root lists two folders; with their
        // dividers the list reaches 4 rows, Download at 0 and Music at 2.
        new File(root, "Download").mkdirs();

        SdActivity sd = start(SdActivity.class, new Intent());
        RecyclerView files = sd.findViewById(R.id.recycler_view);
        RecyclerView crumbs = sd.findViewById(R.id.title_recycler_view);
        // The listing is not there when start returns; idleUntil keeps idling until the count
        // reaches 4.
        idleUntil(() -> files.getAdapter().getItemCount() == 4);
        assertEquals("Download", name(files, 0));
        assertEquals("Music", name(files, 2));

        // into Music: the breadcrumb grows (its list is told of the new crumb); rows are file, divider, file, ...
        int[] crumbsKnown = {crumbs.getAdapter().getItemCount()};
        // This observer counts crumbs only from adapter notifications. If a crumb were added
        // without notifying, crumbsKnown would stay at 1 while getItemCount said 2, and the later
        // assertion on crumbsKnown would fail.
        crumbs.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { crumbsKnown[0] = crumbs.getAdapter().getItemCount(); }
            @Override public void onItemRangeInserted(int start, int count) { crumbsKnown[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { crumbsKnown[0] -= count; }
        });
        Rows.row(files, 2).performClick();
        // Music's three files, each followed by a divider, make 6 rows.
        idleUntil(() -> files.getAdapter().getItemCount() == 6);
        assertEquals(2, crumbs.getAdapter().getItemCount());
        assertEquals(2, crumbsKnown[0]);
        assertEquals("Music > ", ((TextView) Rows.row(crumbs, 1)).getText().toString());
        assertEquals(Arrays.asList("录音.wav", "晚安曲.mp3", "清晨.MP3"),
                Arrays.asList(name(files, 0), name(files, 2), name(files, 4)));

        // With nothing ticked, the keep button only shows a toast.
        sd.findViewById(R.id.tv_other_way).performClick();
        assertEquals("请至少选择1条语音", ShadowToast.getTextOfLatestToast());
        // Tapping the .wav file is refused with a toast instead of ticking it.
        Rows.row(files, 0).performClick();
        assertEquals("仅支持上传mp3文件", ShadowToast.getTextOfLatestToast());

        // Ticks both mp3 files. The upper-case .MP3 is kept as well, as the kept list below shows,
        // so the extension check does not depend on case.
        Rows.row(files, 2).performClick();
        Rows.row(files, 4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sd.findViewById(R.id.tv_other_way).performClick();
        List<String> kept = new ArrayList<>();
        // MyApplication.getLocalList holds the kept files in the order they were ticked here.
        for (FileItem item : MyApplication.getLocalList()) {
            kept.add(item.getName());
        }
        assertEquals(Arrays.asList("晚安曲.mp3", "清晨.MP3"), kept);
        // the local voice list shows them
        LocalManageActivity local = start(LocalManageActivity.class, new Intent());
        ListView shown = local.findViewById(R.id.listview);
        assertEquals(2, shown.getAdapter().getCount());
        assertEquals("晚安曲.mp3", ((FileItem) shown.getAdapter().getItem(0)).getName());

        // back up by the breadcrumb's root
        Rows.row(crumbs, 0).performClick();
        // Tapping the root crumb at position 0 should bring back the 4 root rows and shrink the
        // breadcrumb to one crumb; the loop waits for both.
        idleUntil(() -> files.getAdapter().getItemCount() == 4 && crumbs.getAdapter().getItemCount() == 1);
        assertEquals("Download", name(files, 0));
    }
}
