/*
 * Plays gift_16.svga three times in an SVGAImageView. When that ends it shows a toast, then parses
 * and plays gift_15.svga. Parsing is asynchronous, so each drawable is set and started only in its
 * onComplete callback. The callback stays set on the view and the loop count persists, so the end
 * of gift_15 also reaches onFinished and loads gift_15 again.
 */
package com.elvovel.chatroom.activity;

import butterknife.BindView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseGiftActivity;

public class SvgaTestActivity extends BaseGiftActivity {
    @BindView(R.id.imageView)
    SVGAImageView mImageView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_svga;
    }

    @Override
    protected void init() {
        // Set on the view, so it applies to every animation the view later plays, gift_15
        // included.
        mImageView.setLoops(3);
        SVGAParser parser = new SVGAParser(mContext);
        // Loads the named file from the app's assets. A parse error leaves the view blank, since
        // onError does nothing.
        parser.parse("gift_16.svga", new SVGAParser.ParseCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);

                mImageView.setImageDrawable(drawable);
                mImageView.startAnimation();
            }
        });

        mImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                showSuccessToast("播放完毕");
                // Reuses the parser created in init, which the anonymous class captures.
                parser.parse("gift_15.svga", new SVGAParser.ParseCallback() {
                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);

                        mImageView.setImageDrawable(drawable);
                        mImageView.startAnimation();
                    }
                });
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double v) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops whatever animation is still running when the screen is destroyed.
        mImageView.stopAnimation();
    }
}
