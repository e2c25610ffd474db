/*
 * Tests ImageGridActivity against a content provider registered under MediaStore.AUTHORITY, so the
 * grid's image query returns paths the test controls. Before each test, two 4x4 PNG files are
 * written to the cache directory and their paths stored in the provider's static list. One test
 * checks that the grid stays empty until READ_EXTERNAL_STORAGE is granted and the permission
 * result is delivered. It then selects the second image and expects RESULT_OK with that path as
 * the only "select_result" entry. The other test delivers a denial and expects the refusal toast.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.elvovel.chatroom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The picture grid (ImageGridActivity is registered; nothing in the tree opens it): its
 * gallery lists the device's images and hands back the chosen ones.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageGridFlowTest extends ProfileTestSupport {

    /** The device's media store, holding the images the test adds. */
    public static class MediaStoreOfTheDevice extends ContentProvider {
        /**
         * Static so the test and the provider instance Robolectric creates share one list. It
         * outlives a single test, which is why the setup clears it first.
         */
        static final List<String> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers every query with a single DATA column, one row per stored path in list order,
         * ignoring projection, selection, arguments and sort order. An empty list gives an empty
         * cursor.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : images) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports the same type, matching the PNG files the setup writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns no uri, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void twoImagesOnTheDevice() throws Exception {
        MediaStoreOfTheDevice.images.clear();
        for (String name : new String[]{"beach.png", "cat.png"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A real PNG is written so each file has decodable content; the quality argument
                // 100 has no effect for PNG.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MediaStoreOfTheDevice.images.add(file.getAbsolutePath());
        }
        // Registers the provider under the media store's authority, so resolver queries aimed at
        // MediaStore reach it and read the list as it stands at query time.
        Robolectric.setupContentProvider(MediaStoreOfTheDevice.class, MediaStore.AUTHORITY);
    }

    @Test
    public void listsTheImagesOnceReadingIsAllowedAndHandsBackTheChosenOne() throws Exception {
        ImageGridActivity grid = start(ImageGridActivity.class, new Intent());
        RecyclerView images = grid.findViewById(R.id.image_grid_recycler);
        // Before permission the adapter is empty, and the activity's first request asks for read
        // storage.
        assertEquals(0, images.getAdapter().getItemCount());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(grid).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The handler is called directly with request code 11. The shadow grant comes first, so a
        // permission check made inside the handler also passes.
        grid.onRequestPermissionsResult(11, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Both files written in setup now appear as grid items.
        assertEquals(2, images.getAdapter().getItemCount());

        // Selects the row at position 1, which is cat.png, the second path added.
        rowAt(images, 1).performClick();
        grid.findViewById(R.id.image_grid_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        // Only the clicked path comes back, as a one-element list under "select_result".
        assertEquals(Collections.singletonList(MediaStoreOfTheDevice.images.get(1)),
                shadowOf(grid).getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void refusedReadingSaysSo() {
        ImageGridActivity grid = start(ImageGridActivity.class, new Intent());
        // A denial alone, with no grant on the application, must lead to the refusal toast.
        grid.onRequestPermissionsResult(11, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("读取存储权限不足！", lastToast());
    }
}
