/*
 * Needs mContext from onAttach before initData builds the parser. Parsing completes later, so the
 * callback set on the view right after the parse starts is already in place when the drawable
 * begins playing.
 */
package com.elvovel.chatroom.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseDialogFragment;

/**
 * Plays the "gift_16.svga" animation once it is parsed, and dismisses itself when the callback's
 * onFinished() is invoked.
 */
public class SvgaDialogFragment extends BaseDialogFragment {
    @BindView(R.id.imageView)
    SVGAImageView mImageView;
    /**
     * Saved in onAttach and passed to the SVGA parser.
     */
    private Context mContext;
    private int i=0;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_svga;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        SVGAParser parser = new SVGAParser(mContext);
        parser.parse("gift_16.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {

            }

            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                // The drawable wraps the parsed animation. startAnimation begins playback, which
                // in turn leads to onFinished.
                mImageView.setImageDrawable(drawable);
                mImageView.startAnimation();
            }
        });

        // Registered right after the parse starts. The only action it takes is dismissing in onFinished().
        mImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int currentFrame, double percentage) {

            }

            @Override
            public void onFinished() {
                // Closes the dialog when the view reports the animation finished.
                dismiss();
            }

            @Override
            public void onRepeat() {

            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }
}
