/*
 * Shows per-seat game and magic animations in mic rows and, for games, the result images
 * afterwards. Each bind resets the row's views and returns early for a seat without a uid.
 * Otherwise it sets a callback on the SVGA view and parses either a named animation chosen from
 * gameType or a remote one from iconGiftUrl, through one shared SVGAParser. When the animation
 * ends, the callback shows the result images for the item's gameType, and a Handler hides them
 * again a second later. The first bind also installs a process-wide HTTP response cache on
 * external storage.
 */
package com.elvovel.chatroom.chatroom.adapter;

import android.net.http.HttpResponseCache;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RoomMagicMicAdapter extends CZBaseQucikAdapter {
    /**
     * Created lazily by the first bind that plays something and reused for every later bind.
     */
    private SVGAParser player;
    /**
     * Cleared by installHttpCache, so the cache is installed at most once per adapter instance.
     */
    private boolean cacheInstallPending = true;
    /**
     * Uses the looper of the thread that constructs the adapter, so the delayed hide runs on that
     * thread.
     */
    private Handler handler =  new Handler();
    public RoomMagicMicAdapter(List data) {
        super(R.layout.item_room_mic_magics, data);
    }

    // Installs a 128 MB HTTP response cache in the "elvovel" folder on external storage
    private void installHttpCache() {
        // The flag is cleared before the attempt, so a failed install is not retried.
        cacheInstallPending = false;
        File httpCacheDir = new File(Environment.getExternalStorageDirectory().getPath(), "elvovel");
        if (!httpCacheDir.exists()) {
            httpCacheDir.mkdir();
        }
        try {
            // HttpResponseCache.install makes this the default cache for HttpURLConnection in the
            // whole process, not only for this adapter.
            HttpResponseCache.install(httpCacheDir, 134217728L);
        } catch (IOException e) {
            // An IOException is only logged; binding continues without the cache.
            e.printStackTrace();
        }
    }

    protected  void  bindMagicMic(BaseViewHolder helper,RoomUserBean item){
        SVGAImageView magicIcon  = helper.getView(R.id.svg_emoj);
        // Runs on the first bind whose layout contains the SVGA view, before any animation is
        // parsed.
        if (magicIcon != null && cacheInstallPending) {
            installHttpCache();
        }
        // mc_num holds the single slot1 digit, mc_val the game frame or result image, and
        // mc_layout the three slot3 digits.
        ImageView mc_num = helper.getView(R.id.mac_num);
        ImageView mc_val = helper.getView(R.id.iv_mac);
        LinearLayout mc_layout = helper.getView(R.id.mc_layout);
        ImageView mc_one = helper.getView(R.id.ma_num1);
        ImageView mc_two = helper.getView(R.id.ma_num2);
        ImageView mc_three = helper.getView(R.id.ma_num3);
        // Every bind starts with all result views and the animation view hidden, so a recycled row
        // never shows the previous item's result.
        mc_layout.setVisibility(View.GONE);
        mc_val.setVisibility(View.GONE);
        magicIcon.setVisibility(View.GONE);
        mc_num.setVisibility(View.GONE);
        // A seat without a uid is treated as empty: nothing is parsed and any running view
        // animation is cleared.
        if (TextUtils.isEmpty(item.uid)) {
            mc_layout.setVisibility(View.GONE);
            magicIcon.setVisibility(View.GONE);
            mc_num.setVisibility(View.GONE);
            magicIcon.clearAnimation();
            return;
        }
        // Replaced on every bind, so a recycled view reports only for its current item; the item's
        // fields are read when onFinished() is called, not now.
        magicIcon.setCallback(new SVGACallback() {
            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onFinished() {
                // Fires when the single loop ends; the animation view is hidden before any result
                // image appears.
                magicIcon.setVisibility(View.GONE);
                // With no gameType only the animation view is hidden; a non-null gameType, even
                // one that matches no case, still schedules the one-second hide.
                if(item.gameType != null) {
                    // Show the game result images once the animation has finished
                    switch (item.gameType){
                        // slot3 shows the mac_2 frame plus three digits, e.g. results 4, 0 and 7
                        // set num_4, num_0 and num_7 into mc_one, mc_two and mc_three.
                        case "slot3":
                            mc_val.setVisibility(View.VISIBLE);
                            mc_val.setImageResource(R.drawable.mac_2);
                            mc_layout.setVisibility(View.VISIBLE);
                            // A result outside 0 to 9 matches no case and leaves whatever image
                            // the digit view already had.
                            switch (item.resultOne){
                                case 0: mc_one.setImageResource(R.drawable.num_0);break;
                                case 1: mc_one.setImageResource(R.drawable.num_1);break;
                                case 2: mc_one.setImageResource(R.drawable.num_2);break;
                                case 3: mc_one.setImageResource(R.drawable.num_3);break;
                                case 4: mc_one.setImageResource(R.drawable.num_4);break;
                                case 5: mc_one.setImageResource(R.drawable.num_5);break;
                                case 6: mc_one.setImageResource(R.drawable.num_6);break;
                                case 7: mc_one.setImageResource(R.drawable.num_7);break;
                                case 8: mc_one.setImageResource(R.drawable.num_8);break;
                                case 9: mc_one.setImageResource(R.drawable.num_9);break;

                            }
                            switch (item.resultTwo){
                                case 0: mc_two.setImageResource(R.drawable.num_0);break;
                                case 1: mc_two.setImageResource(R.drawable.num_1);break;
                                case 2: mc_two.setImageResource(R.drawable.num_2);break;
                                case 3: mc_two.setImageResource(R.drawable.num_3);break;
                                case 4: mc_two.setImageResource(R.drawable.num_4);break;
                                case 5: mc_two.setImageResource(R.drawable.num_5);break;
                                case 6: mc_two.setImageResource(R.drawable.num_6);break;
                                case 7: mc_two.setImageResource(R.drawable.num_7);break;
                                case 8: mc_two.setImageResource(R.drawable.num_8);break;
                                case 9: mc_two.setImageResource(R.drawable.num_9);break;

                            }
                            switch (item.resultThree){
                                case 0: mc_three.setImageResource(R.drawable.num_0);break;
                                case 1: mc_three.setImageResource(R.drawable.num_1);break;
                                case 2: mc_three.setImageResource(R.drawable.num_2);break;
                                case 3: mc_three.setImageResource(R.drawable.num_3);break;
                                case 4: mc_three.setImageResource(R.drawable.num_4);break;
                                case 5: mc_three.setImageResource(R.drawable.num_5);break;
                                case 6: mc_three.setImageResource(R.drawable.num_6);break;
                                case 7: mc_three.setImageResource(R.drawable.num_7);break;
                                case 8: mc_three.setImageResource(R.drawable.num_8);break;
                                case 9: mc_three.setImageResource(R.drawable.num_9);break;

                            }
                            break;
                        // slot1 shows the mac_1 frame with one digit from resultOne in mc_num.
                        case "slot1":


                            mc_val.setVisibility(View.VISIBLE);
                            mc_val.setImageResource(R.drawable.mac_1);
                            mc_num.setVisibility(View.VISIBLE);
                            switch (item.resultOne){
                                case 0: mc_num.setImageResource(R.drawable.num_0);break;
                                case 1: mc_num.setImageResource(R.drawable.num_1);break;
                                case 2: mc_num.setImageResource(R.drawable.num_2);break;
                                case 3: mc_num.setImageResource(R.drawable.num_3);break;
                                case 4: mc_num.setImageResource(R.drawable.num_4);break;
                                case 5: mc_num.setImageResource(R.drawable.num_5);break;
                                case 6: mc_num.setImageResource(R.drawable.num_6);break;
                                case 7: mc_num.setImageResource(R.drawable.num_7);break;
                                case 8: mc_num.setImageResource(R.drawable.num_8);break;
                                case 9: mc_num.setImageResource(R.drawable.num_9);break;

                            }



                            break;
                        // morra uses resultOne 1 to 3 to pick one of three caiquan images; any
                        // other value keeps the previous image.
                        case "morra":

                            mc_val.setVisibility(View.VISIBLE);

                            switch (item.resultOne){
                                case 1: mc_val.setImageResource(R.drawable.caiquan_1);break;
                                case 2: mc_val.setImageResource(R.drawable.caiquan_2);break;
                                case 3: mc_val.setImageResource(R.drawable.caiquan_3);break;

                            }
                            break;



                        // dice maps resultOne 1 to 6 onto the matching dice face image.
                        case "dice":

                            mc_val.setVisibility(View.VISIBLE);

                            switch (item.resultOne){
                                case 1: mc_val.setImageResource(R.drawable.dice_1);break;
                                case 2: mc_val.setImageResource(R.drawable.dice_2);break;
                                case 3: mc_val.setImageResource(R.drawable.dice_3);break;
                                case 4: mc_val.setImageResource(R.drawable.dice_4);break;
                                case 5: mc_val.setImageResource(R.drawable.dice_5);break;
                                case 6: mc_val.setImageResource(R.drawable.dice_6);break;
                            }
                            break;
                    }
                    // Hide the result again after one second
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 1000 ms after the animation ends and hides every view the
                            // result switch may have shown.
                            magicIcon.setVisibility(View.GONE);
                            mc_val.setVisibility(View.GONE);
                            mc_num.setVisibility(View.GONE);
                            mc_layout.setVisibility(View.GONE);
                            magicIcon.clearAnimation();
                            handler.removeCallbacks(this::run);
                        }
                    },1000);
                }else{
                    magicIcon.setVisibility(View.GONE);
                    magicIcon.clearAnimation();
                }
            }
            @Override
            public void onRepeat() {
            }

            @Override
            public void onPause() {

            }
        });
        // Halts whatever the view was playing for its previous item before a new parse starts.
        magicIcon.stopAnimation();

        // gameType takes precedence over iconGiftUrl: the URL branch is reached only when gameType
        // is null or empty.
        if(item.gameType!=null && !item.gameType.equals("")){

            String gameType = item.gameType;
            // Maps the game type to its animation name, e.g. "dice" becomes "shaizi"; an
            // unrecognised type maps to an empty name.
            switch (gameType){
                case "morra":  gameType = "caiquan";break;
                case "dice":   gameType="shaizi";break;
                case "slot3":   gameType="machine3";break;
                case "slot1":   gameType="machine1";break;
                default: gameType="";break;
            }
            if(player ==  null){
                player =  new SVGAParser(mContext);
            }
            // On completion the animation plays once on the view captured at bind time; onError
            // does nothing, so a failed parse leaves the view hidden.
            player.parse(gameType,new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    magicIcon.setVisibility(View.VISIBLE);
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    magicIcon.setImageDrawable(drawable);
                    magicIcon.setLoops(1);
                    magicIcon.startAnimation();
                    // Clearing iconGiftUrl keeps a later bind of this item, once its gameType is
                    // empty, from replaying an older URL animation.
                    item.iconGiftUrl = null;
                }

                @Override
                public void onError() {

                }
            });
        }else if(item.iconGiftUrl!=null){
            if(player ==  null){
                player =  new SVGAParser(mContext);
            }
            // On a malformed URL the exception is only logged and nothing is played.
            URL u = null;
            try {
                u =  new URL(item.iconGiftUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return;
            }
            // Loads the animation from iconGiftUrl; the parsed entity is played once, exactly like
            // the game animation above.
            player.parse(u,new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    magicIcon.setVisibility(View.VISIBLE);
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    magicIcon.setImageDrawable(drawable);
                    magicIcon.setLoops(1);
                    magicIcon.startAnimation();
                    // After playing, iconGiftUrl is cleared, result becomes -1 and magicEmId 0, so
                    // rebinding the same item plays nothing new.
                    item.iconGiftUrl = null;
                    item.result =  -1;
                    item.magicEmId =  0;
                }

                @Override
                public void onError() {

                }
            });



        }

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The base adapter's per-item hook; any element that is not a RoomUserBean throws
        // ClassCastException here.
        bindMagicMic(helper,(RoomUserBean)item);
    }
}
