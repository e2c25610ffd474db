/*
 * An animated room view whose base class inflates view_room_drive; it exposes an SVGA player and a
 * description text as public fields, so callers can start animations and set text directly. Field
 * binding happens in initViews.
 */
package com.elvovel.chatroom.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.widget.base.BaseAnimView;

/**
 * initViews fills svgaImageView and desc through ButterKnife. Both stay null until that runs.
 */
public class DriveView extends BaseAnimView {
    /**
     * Set only by the one-argument constructor; the other constructors leave it null.
     */
    private Context context;
    @BindView(R.id.svg_view)
    public SVGAImageView svgaImageView;
    @BindView(R.id.tv_desc)
    public TextView desc;

    public DriveView(Context context) {
        super(context);
        this.context = context;
    }

    public DriveView(Context context, int defaultResId) {
        super(context, defaultResId);
    }

    public DriveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DriveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DriveView(Context context, AttributeSet attrs, int defStyleAttr, int defaultReId) {
        super(context, attrs, defStyleAttr, defaultReId);
    }

    @Override
    protected void initViews() {
        // Passes the view as both target and search root, so the ids are looked up among this
        // view's own inflated children.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.view_room_drive;
    }
}
