/*
 * Shows the device's images in a three-column grid and lets the user pick several. onViewCreated
 * either loads at once, when storage may already be read, or asks for the permission and waits for
 * the host to call onStoragePermissionGranted. Taps toggle paths in the chosen list and redraw
 * that cell; the done button returns the chosen list under "select_result" with RESULT_OK and
 * finishes the activity.
 */
package com.elvovel.chatroom.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.util.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The gallery that ImageGridActivity hosts: the device's images in a grid, read once storage may
 * be read (request code 11, whose grant the activity hands to onStoragePermissionGranted). Taps
 * choose pictures; done answers the activity with their paths under "select_result".
 */
public class ImageGridFragment extends Fragment {

    /**
     * Must equal the request code that the host activity checks before passing the grant on.
     */
    private static final int REQUEST_STORAGE = 11;
    /**
     * Paths in the order they were picked; this list is sent back as the result.
     */
    private final ArrayList<String> chosen = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image_grid, container, false);
        RecyclerView grid = root.findViewById(R.id.image_grid_recycler);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image_grid, new ArrayList<String>()) {
            @Override
            protected void convert(BaseViewHolder helper, String path) {
                Glide.with(mContext).load(new File(path)).into((ImageView) helper.getView(R.id.image_grid_pic));
                // The check mark follows membership in chosen, so it is correct again whenever a
                // cell is rebound.
                helper.setVisible(R.id.image_grid_check, chosen.contains(path));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String path = (String) adapter.getItem(position);
                // remove returns true when the path was already chosen, so a tap toggles it:
                // picked paths are removed, others are added at the end.
                if (!chosen.remove(path)) {
                    chosen.add(path);
                }
                // Rebinds only the tapped cell, which updates its check mark.
                adapter.notifyItemChanged(position);
            }
        });
        grid.setAdapter(adapter);
        root.findViewById(R.id.image_grid_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // An empty list is sent when nothing was picked; the result is still RESULT_OK.
                activity.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
                activity.finish();
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With the permission already granted the grid loads now; otherwise it stays empty until
        // the activity forwards the grant.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            onStoragePermissionGranted();
        } else {
            PermissionUtils.requestPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_STORAGE);
        }
    }

    /** Reads the device's images, newest first. */
    public void onStoragePermissionGranted() {
        List<String> paths = new ArrayList<>();
        // Only the file path column is read, sorted by DATE_ADDED in descending order.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty, so the grid is cleared rather than left unchanged.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    paths.add(cursor.getString(0));
                }
            } finally {
                // Runs in finally, so the cursor is closed even if reading a row throws.
                cursor.close();
            }
        }
        // Replaces all grid items but leaves chosen as it is, so earlier picks stay selected if
        // their paths are listed again.
        adapter.setNewData(paths);
    }
}
