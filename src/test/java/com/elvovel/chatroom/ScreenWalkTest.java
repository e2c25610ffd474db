/*
 * Walks a new user from the launcher screen through sign-in, every bottom tab, settings, a room
 * and its gift panel, using synthetic taps. Each tap first checks, through hit, that the targeted
 * view is the topmost clickable view at its centre. Each screen is scanned by check, which
 * collects every zero-sized or off-screen control or text into one failure message. Views inside
 * any scrolling container are excused from the on-screen rule, because scrolling can bring them
 * into view.
 */
package com.elvovel.chatroom;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvovel.chatroom.activity.LoginActivity;
import com.elvovel.chatroom.activity.MainActivity;
import com.elvovel.chatroom.activity.MineSettingActivity;
import com.elvovel.chatroom.activity.StartActivity;
import com.elvovel.chatroom.chatroom.Activity.RoomActivity;
import com.elvovel.chatroom.chatroom.gift.dialog.RoomGiftDialog;
import com.elvovel.chatroom.fragment.HomeUnionFragment;
import com.elvovel.chatroom.fragment.MatchInfoFragment;
import com.elvovel.chatroom.fragment.MessageFragmentV3;
import com.elvovel.chatroom.fragment.MineInfoFragment;
import com.elvovel.chatroom.stub.server.StubBackend;
import com.elvovel.chatroom.widget.bottombar.BottomBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The way in from the start on a phone of 360 by 740 dp, by touch: sign-in, the four tabs, the
 * settings row of the mine tab, a room of the home list and its gift panel. On each screen every
 * control, text and field that shows has a size and lies on the screen (or in a list or scroll that
 * brings it there), and each touch reaches the control it is aimed at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest extends AppTestSupport {

    /**
     * This number is used both to request the SMS code and to read back the code the backend
     * recorded for it.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void everyScreenOnTheWayInShowsItsControlsAndTakesTouches() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        StartActivity splash = start(StartActivity.class, launch);
        // Two seconds of main-looper time lets the splash screen post its move to sign-in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        LoginActivity login = (LoginActivity) follow(splash);
        checkScreen(login.getWindow().getDecorView());
        type(login, R.id.et_phone, PHONE);
        touch(login, R.id.get_ver_tv);
        // The code is produced asynchronously after the request reaches the backend, so the test
        // polls until one exists for this number.
        idleUntil(() -> StubBackend.lastSmsCode(PHONE) != null);
        type(login, R.id.et_verfi, StubBackend.lastSmsCode(PHONE));
        touch(login, R.id.tv_submit);
        // A non-empty user id shows that sign-in finished and stored the user before MainActivity
        // is followed.
        idleUntil(() -> !MyApplication.getUserId().isEmpty());

        MainActivity main = (MainActivity) follow(login);
        RecyclerView hot = main.findViewById(R.id.hot_recyclerview);
        // The screen is checked only once the hot list has rows, so the check covers real items
        // rather than an empty list.
        idleUntil(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);
        checkScreen(main.getWindow().getDecorView());
        BottomBarLayout bar = main.findViewById(R.id.bottomBar);
        // The array positions match the bottom bar's children; index 0, the home tab, is already
        // showing and is revisited later.
        Class<?>[] tabs = {HomeUnionFragment.class, MessageFragmentV3.class, MatchInfoFragment.class, MineInfoFragment.class};
        for (int index : new int[]{1, 2, 3}) {
            touch(bar.getChildAt(index));
            assertTrue(tabs[index].getSimpleName(), tabs[index].isInstance(main.currentFragment));
            checkScreen(main.getWindow().getDecorView());
        }

        touch(main, R.id.mine_center_setting_rl);
        // peek leaves the intent in place, so follow can still take it afterwards.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity settings = follow(main);
        assertTrue(settings instanceof MineSettingActivity);
        checkScreen(settings.getWindow().getDecorView());

        // The home tab is shown again first, so the hot list is laid out and its first row can be
        // touched.
        touch(bar.getChildAt(0));
        assertTrue(main.currentFragment instanceof HomeUnionFragment);
        touch(hot.getChildAt(0));
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        RoomActivity room = (RoomActivity) follow(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        checkScreen(room.getWindow().getDecorView());
        touch(room, R.id.iv_gift);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog gifts = null;
        // The gift panel is found among the room's fragments; if there were several RoomGiftDialog
        // fragments, the last one would be used.
        for (Fragment shown : room.getSupportFragmentManager().getFragments()) {
            if (shown instanceof RoomGiftDialog) {
                gifts = ((RoomGiftDialog) shown).getDialog();
            }
        }
        assertTrue(gifts != null && gifts.isShowing());
        checkScreen(gifts.getWindow().getDecorView());
    }

    private static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        // The field is touched before text is set, so it must itself be visible and reachable.
        touch(field);
        field.setText(text);
    }

    private static void touch(Activity screen, int id) {
        touch(screen.findViewById(id));
    }

    /** A finger's tap at the middle of the view, as the window receives it. */
    private static void touch(View view) {
        try {
            // The tap guards are reset before every touch; otherwise taps in quick succession
            // could be dropped as too fast.
            allowTaps();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Advancing the clock 600 ms lets posted work and running animations from the previous
        // step finish before positions are measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The immediate flag scrolls any scrolling parents at once, so a control below the fold is
        // moved on screen before its position is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        Rect place = placeOf(view);
        String name = describe(view);
        assertTrue(name + " is 0 px", place.width() > 0 && place.height() > 0);
        float x = place.exactCenterX();
        float y = place.exactCenterY();
        // The centre must lie inside the root view's bounds; for example, a row whose centre is at
        // y 760 in a 740-high window fails here.
        assertTrue(name + " is off the screen at " + place, x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        // The hit test runs before the events are sent, so a failure names the view that would
        // have taken the touch.
        View reached = hit(root, x, y);
        // A clickable child of the target also counts, for example an icon inside a clickable row.
        assertTrue(name + " is not reached by a touch: " + (reached == null ? "nothing" : describe(reached)) + " takes it",
                reached != null && (reached == view || inside(reached, view)));
        // Both events go through the root view, so normal dispatch, including any interception by
        // scrolling parents, decides who receives them.
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last-drawn clickable view under the point: the one that takes a touch there. */
    private static View hit(View view, float x, float y) {
        // A view that is not visible, or does not contain the point, removes its whole subtree
        // from the search; the point is truncated to whole pixels.
        if (view.getVisibility() != View.VISIBLE || !placeOf(view).contains((int) x, (int) y)) {
            return null;
        }
        View found = view.isClickable() ? view : null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Later children are drawn on top, so a later match replaces an earlier one, and any
            // clickable descendant replaces its clickable parent.
            for (int i = 0; i < group.getChildCount(); i++) {
                View inner = hit(group.getChildAt(i), x, y);
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    private static boolean inside(View view, View outer) {
        // The walk stops at the first parent that is not a View, which is where the view hierarchy
        // ends.
        for (Object part = view.getParent(); part instanceof View; part = ((View) part).getParent()) {
            if (part == outer) {
                return true;
            }
        }
        return false;
    }

    private static Rect placeOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates already include the scroll offsets of parents, so a scrolled-away
        // view reports its actual place.
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String describe(View view) {
        // The resource entry name is used when the view has an id; otherwise the class's simple
        // name is used, and a TextView's text is added in quotes.
        String id = view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
        return view instanceof TextView ? id + " \"" + ((TextView) view).getText() + "\"" : id;
    }

    /** Each control and text shown has a size and lies on the screen, or in a part that scrolls. */
    private static void checkScreen(View root) {
        // Faults are gathered across the whole tree, so one failure lists every problem on the
        // screen.
        List<String> faults = new ArrayList<>();
        check(root, root, false, faults);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private static void check(View view, View root, boolean scrolls, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The checked views are clickable views that show something, TextViews with text, and
        // every EditText even when empty; && binds tighter than ||.
        if (view.isClickable() && paints(view) || view instanceof TextView && (((TextView) view).length() > 0 || view instanceof EditText)) {
            Rect place = placeOf(view);
            String name = describe(view);
            // Walking up to the root catches a view that has a size but sits inside a zero-sized
            // parent; break keeps it to one fault per view.
            for (View part = view; part != root; part = (View) part.getParent()) {
                if (part.getWidth() == 0 || part.getHeight() == 0) {
                    faults.add(name + " is 0 px" + (part == view ? "" : " inside " + describe(part)));
                    break;
                }
            }
            // The screen-bounds rule is skipped once any ancestor scrolls.
            if (!scrolls && (place.left < 0 || place.top < 0 || place.right > root.getWidth() || place.bottom > root.getHeight())) {
                faults.add(name + " is off the screen at " + place);
            }
        }
        if (view instanceof ViewGroup) {
            // The flag passes down to every descendant, and the name test also covers subclasses
            // such as DisInterceptNestedScrollView.
            boolean inner = scrolls || view instanceof ScrollView || view instanceof HorizontalScrollView
                    || view instanceof AbsListView || view instanceof RecyclerView || view instanceof ViewPager
                    || view.getClass().getSimpleName().contains("NestedScrollView");
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                check(group.getChildAt(i), root, inner, faults);
            }
        }
    }

    /** Whether the view or a part of it shows something: a background, a picture or a text. */
    private static boolean paints(View view) {
        // A hidden subtree shows nothing, so it never makes its parent count as painting.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Any one of a background, a drawable or non-empty text is enough, and a single visible
        // descendant with one makes the parent count too.
        if (view.getBackground() != null || view instanceof ImageView && ((ImageView) view).getDrawable() != null
                || view instanceof TextView && ((TextView) view).length() > 0) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (paints(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
