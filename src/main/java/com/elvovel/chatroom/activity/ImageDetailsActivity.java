/*
 * Shows a swipeable, full-screen gallery of image URLs passed in the launching Intent, and lets
 * the user save the current image to the device's camera folder. init reads the list, or a single
 * "PIC_URL" fallback. It then builds the pager and a black background drawable that pull-back
 * drags fade out. Each page first downloads the image file through Glide, then uses a tiled zoom
 * view for very tall images and a PhotoView for the rest. Saving runs in SaveImageTask, and
 * savedStates, keyed by page index, blocks a second save of a page until the first one finishes.
 */
package com.elvovel.chatroom.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.listener.PermissionCallback;
import com.elvovel.chatroom.util.FileSizeFormatter2;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.widget.ImagePager;
import com.elvovel.chatroom.widget.PullBackLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailsActivity extends BaseGiftActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.view_pager)
    ImagePager     mViewPager;
    @BindView(R.id.page_text)
    TextView       mPageText;
    @BindView(R.id.tv_save)
    TextView       mTvSave;
    @BindView(R.id.tv_remind)
    TextView mTvRemind;

    /**
     * Index of the visible page: it starts from the "position" extra and onPageSelected keeps it
     * current, so saveCurrentImage acts on the page on screen.
     */
    private int                     position;
    /**
     * One URL per page; init replaces this initial empty list with the Intent's "list" extra.
     */
    private List<String>            imageList  = new ArrayList<>();
    /**
     * One drawable is shared by every page, so onDragProgress lowering its alpha fades the black
     * behind whichever image is being dragged.
     */
    private ColorDrawable           background;
    /**
     * Maps page index to whether a save is running; setupViewPager puts false for every index so
     * saveCurrentImage can unbox get(position) directly.
     */
    private Map<Integer, Boolean>   savedStates = new HashMap<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_image_details;
    }

    @Override
    protected void init() {
        // With no "position" extra the gallery opens on the first image.
        position = getIntent().getIntExtra("position", 0);
        imageList = getIntent().getStringArrayListExtra("list");
        String PIC_URL = getIntent().getStringExtra("PIC_URL");
        // The "list" extra wins over "PIC_URL"; the single URL only becomes a one-item list when
        // no list was passed.
        if (imageList == null && PIC_URL != null) {
            imageList = new ArrayList<>();
            imageList.add(PIC_URL);
        }
        // The adapter reads imageList in getCount and instantiateItem, so the list must be settled
        // before setupViewPager runs.
        setupViewPager();
        setupBackground();
        showRemindTip();
        // Glide's memory cache is set to its high category while large images are on screen.
        Glide.get(mContext).setMemoryCategory(MemoryCategory.HIGH);
    }

    /**
     * preference显示提示tip
     */
    private void showRemindTip() {
        // The flag defaults to false, and the delayed runnable sets it to true after showing the
        // hint, so the hint appears only until it has been shown once.
        boolean isShowRemindTips = SharedPrefsManager.getInstance().getBoolean("is_show_image_remind", false);
        if (!isShowRemindTips) {
            // Waits 300 ms, then fades the hint from fully transparent to opaque over 800 ms.
            mTvRemind.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvRemind.setVisibility(View.VISIBLE);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                    alphaAnimation.setDuration(800);
                    mTvRemind.setAnimation(alphaAnimation);
                    alphaAnimation.start();
                    SharedPrefsManager.getInstance().putBoolean("is_show_image_remind", true);
                }
            }, 300);
        }
    }

    @Override
    protected boolean isFullScreenRequestOrientation() {
        return false;
    }

    private void setupViewPager() {
        ImagePagerAdapter adapter = new ImagePagerAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(position);
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setEnabled(false);
        // The counter is 1-based: position 0 in a list of 5 shows "1/5". Every index also gets a
        // false save flag here.
        if (imageList != null && imageList.size() > 0) {
            mPageText.setText((position + 1) + "/" + imageList.size());
            if (imageList.size() > 0) {
                for (int i = 0; i < imageList.size(); i++) {
                    savedStates.put(i, false);
                }
            }
        }
    }

    private void setupBackground() {
        // The drawable is set on the first child of the content view, the layout root behind the
        // pager, and is kept in a field so drags can change its alpha.
        background = new ColorDrawable(Color.BLACK);
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setBackgroundDrawable(background);
    }

    @Override
    public void onBackPressed() {
        // Every exit path uses the same finish plus fade transition: back, a tap on a PhotoView, a
        // single tap on a long image, and a pull-back dismiss.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the field in step for saving and refreshes the 1-based counter, for example index
        // 2 of 4 gives "3/4".
        this.position = position;
        mPageText.setText((position + 1) + "/" + imageList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // Write permission is requested on every click; the base class reports the outcome through
        // the callback, and only onGranted starts a save.
        String[] permissions = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestRuntimePermission(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                saveCurrentImage();
            }

            @Override
            public void onDenied(List<String> permissions) {
                showErrorToast("保存失败，SD卡写入权限被拒绝");
            }
        });
    }

    /**
     * 保存当前图片
     */
    private void saveCurrentImage() {
        String imageUrl = imageList.get(position);
        // Returns early while a save of this page is still running; the flag is set before the
        // task starts, so a fast second tap is ignored.
        if (savedStates.get(position)) {
            return;
        }
        savedStates.put(position, true);
        // The task gets the index rather than reading position later, so it clears the right flag
        // even if the user swipes away during the save.
        new SaveImageTask(position).execute(imageUrl);
    }

    /**
     * 在后台把图片保存到相册
     */
    class SaveImageTask extends AsyncTask<String, Integer, Void> {
        /**
         * The page whose savedStates flag onPostExecute resets, fixed when the task is created.
         */
        private int position;
        /**
         * Set in doInBackground on the worker thread and read in onPostExecute on the main thread,
         * which AsyncTask runs only after the background work returns.
         */
        private boolean failed;

        public SaveImageTask(int position) {
            this.position = position;
        }

        @Override
        protected Void doInBackground(String... params) {
            String imageUrl = params[0];
            try {
                // The blocking get is allowed only because this runs off the main thread. Glide
                // fetches the original-size file or reuses its cached copy.
                File file = Glide.with(ImageDetailsActivity.this).load(imageUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                String fileName = file.getAbsolutePath();
                // The destination directory is DCIM/Camera under external storage.
                String saveDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                // The new name is the current time in milliseconds followed by whatever suffix
                // getFileSuffix takes from the cached file's path.
                String newFileName = System.currentTimeMillis() + FileSizeFormatter2.getFileSuffix(fileName);
                File dir = new File(saveDir, newFileName);
                // After the copy, a media-scanner broadcast for the new file makes it visible in
                // the gallery app.
                FileSizeFormatter2.copyFile(file, dir);
                //插入相册
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(dir.getPath()))));
            } catch (Exception e) {
                failed = true;
            }
            // Any exception above is recorded in failed, and onPostExecute still runs.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The flag is cleared on success and on failure alike, so the same page can be saved
            // again.
            ImageDetailsActivity.this.savedStates.put(position, false);
            if (failed) {
                showErrorToast("保存失败");
                return;
            }
            showSuccessToast("保存成功，请到相册中查看");
        }
    }

    /**
     * Builds one page per URL. Each page view is inflated in instantiateItem and removed in
     * destroyItem, and the view itself is the key object that isViewFromObject compares by
     * identity.
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // An analytics event is logged each time a page is built, which includes neighbouring
            // pages the pager builds ahead of time.
            MobclickAgent.onEvent(mContext, "big_img");
            final String pic = imageList.get(position);
            // The row is inflated without a parent; it is attached to the container at the end of
            // this method.
            final View rowView = LayoutInflater.from(ImageDetailsActivity.this).inflate(R.layout.row_image_details, null);
            final ProgressBar progressBar = (ProgressBar) rowView.findViewById(R.id.progress_bar);
            PullBackLayout pullBackLayout = (PullBackLayout) rowView.findViewById(R.id.pull_back_layout);
            final PhotoView photoView = (PhotoView) rowView.findViewById(R.id.photoView);
            final SubsamplingScaleImageView ivPic = (SubsamplingScaleImageView) rowView.findViewById(R.id.iv_pic);
            // A tap on a normally sized image closes the gallery.
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
            // The file is downloaded first so its pixel size can be measured before choosing which
            // of the two views shows it.
            GlideApp.with(mContext).load(pic).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> glideAnimation) {
                    // A missing file, or data BitmapFactory cannot decode, shows the empty
                    // placeholder in the PhotoView instead.
                    if (resource == null || !resource.exists() || resource.getAbsolutePath() == null || BitmapFactory.decodeFile(resource.getAbsolutePath()) == null) {
                        progressBar.setVisibility(View.GONE);
                        GlideApp.with(photoView.getContext()).load(R.mipmap.img_empty).into(photoView);
                        return;
                    }
                    // 长图（不低于屏幕高度且高宽比不小于3）用SubsamplingScaleImageView显示
                    int bitmapWidth = BitmapFactory.decodeFile(resource.getAbsolutePath()).getWidth();
                    int bitmapHeight = BitmapFactory.decodeFile(resource.getAbsolutePath()).getHeight();
                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    int width = wm.getDefaultDisplay().getWidth();
                    int height = wm.getDefaultDisplay().getHeight();
                    // The ratio uses integer division: 3000x1000 gives 3 and qualifies, while
                    // 2900x1000 gives 2 and does not. The height must also reach the display
                    // height in pixels.
                    if (bitmapHeight >= height && (bitmapHeight / bitmapWidth >= 3)) {
                        progressBar.setVisibility(View.GONE);
                        // onSingleTapConfirmed fires only once a double tap is ruled out, so a
                        // double tap can still zoom without closing the gallery.
                        final GestureDetector detector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
                            @Override
                            public boolean onSingleTapConfirmed(MotionEvent e) {
                                finish();
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                return super.onSingleTapConfirmed(e);
                            }
                        });
                        ivPic.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return detector.onTouchEvent(event);
                            }
                        });
                        // Long images can be zoomed up to 15 times.
                        ivPic.setMaxScale(15);
                        ivPic.setZoomEnabled(true);
                        ivPic.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                        photoView.setVisibility(View.GONE);
                        ivPic.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        // Opens at scale 1.0, centred on source point (0,0), with orientation 0.
                        ivPic.setImage(ImageSource.uri(Uri.fromFile(resource)),
                                new ImageViewState(1.0f,
                                        new PointF(0, 0), 0));
                    } else {
                        // For ordinary images the tiled view is hidden and Glide loads the URL
                        // again into the PhotoView. The disk cache keeps the decoded resource, and
                        // the error placeholder is used on failure.
                        ivPic.setVisibility(View.GONE);
                        try {
                            GlideApp.with(mContext).load(pic).diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.mipmap.img_empty).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Returning false lets Glide still put the drawable into the
                                    // PhotoView; the listener only hides the spinner.
                                    progressBar.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false here lets Glide show the error placeholder
                                    // itself.
                                    progressBar.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(photoView);
                        } catch (IllegalArgumentException | OutOfMemoryError e) {
                            // If starting the load throws IllegalArgumentException or runs out of
                            // memory, the spinner is hidden and the placeholder is shown.
                            progressBar.setVisibility(View.GONE);
                            GlideApp.with(photoView.getContext()).load(R.mipmap.img_empty).into(photoView);
                        }
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // When the download fails, the spinner and the tiled view are hidden and the
                    // placeholder goes into the PhotoView.
                    progressBar.setVisibility(View.GONE);
                    ivPic.setVisibility(View.GONE);
                    GlideApp.with(photoView.getContext()).load(R.mipmap.img_empty).error(R.mipmap.img_empty).into(photoView);
                }
            });
            pullBackLayout.setCallback(new PullBackLayout.Listener() {
                @Override
                public void onDragStart() {
                }

                @Override
                public void onDragProgress(float progress) {
                    LogUtil2.log("progress", progress);
                    float alpha = 1f;
                    // Drag in either direction counts. For example, progress 0.1 gives alpha 0.3,
                    // so the value is (0.7 × 255) truncated to 178. Any progress of 1/3 or more
                    // gives 0, which is fully transparent.
                    alpha = Math.min(1f, Math.abs(progress) * 3);
                    int value = (int) ((1f - alpha) * 255f);
                    background.setAlpha(value);
                }

                @Override
                public void onDragCancel() {

                }

                @Override
                public void onDismiss() {
                    // A completed pull-back drag closes the gallery.
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            });
            // The view must be added to the container before it is returned, because the pager
            // matches pages to views through isViewFromObject.
            container.addView(rowView);
            return rowView;
        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }


}
