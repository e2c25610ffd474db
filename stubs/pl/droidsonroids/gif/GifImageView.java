// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif): the real view loads a
// native library that cannot load under Robolectric, so this is a plain ImageView that shows the
// image (a GIF's first frame) as any ImageView does.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
