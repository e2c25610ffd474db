/*
 * Checks the picture viewer reached from a profile. As user 10001 with write access granted, it
 * opens user 10002's profile and taps the first clickable image in the banner. It follows the
 * started ImageDetailsActivity, moves to the second page and checks the page counter. It then taps
 * save, waits for the success toast, and expects exactly one non-empty file under DCIM/Camera on
 * external storage.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovel.chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A profile picture opens the picture pager; save copies the picture to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ImageDetailsFlowTest extends ProfileTestSupport {

    /**
     * Depth-first search that checks the view itself before its children, in child order, and
     * returns the first ImageView with a click listener, or null when the tree has none.
     */
    private static View firstTappable(View view) {
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstTappable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pagesThroughThePicturesAndSavesOne() throws Exception {
        loginAs("10001");
        // Granted on the application before the flow starts, since the save step writes to
        // external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonActivity person = PersonFlowTest.openProfile("10002");
        waitAMoment();
        firstTappable(person.findViewById(R.id.banner)).performClick();
        ImageDetailsActivity details = (ImageDetailsActivity) follow(person);
        ((ViewPager) details.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page index 1 is the second of two pictures, so the counter reads position plus one over
        // the count.
        assertEquals("2/2", ((TextView) details.findViewById(R.id.page_text)).getText().toString());

        click(details, R.id.tv_save);
        idleUntil(() -> "保存成功，请到相册中查看".equals(lastToast()));
        // The assertion counts every file in this directory, so the saved picture must be the only
        // one there. A directory that was never created makes listFiles return null, which also
        // fails.
        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        File[] saved = camera.listFiles();
        assertTrue(saved != null && saved.length == 1 && saved[0].length() > 0);
    }
}
