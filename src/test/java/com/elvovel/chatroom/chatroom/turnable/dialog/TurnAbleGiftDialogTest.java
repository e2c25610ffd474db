/*
 * Checks the turntable gift dialog when it is given two prizes parsed from JSON and a total
 * string. It should show the total label and one grid cell per prize, each named with its count
 * after "*", and it should close when its button is clicked. The dialog is shown on a bare
 * FragmentActivity, and the main looper is idled so its view exists before anything is read.
 */
package com.elvovel.chatroom.chatroom.turnable.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.chatroom.TurnableData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The turntable's prize grid and its total value, from the data given. */
@RunWith(RobolectricTestRunner.class)
public class TurnAbleGiftDialogTest extends AppTestSupport {

    @Test
    public void showsThePrizesAndTheirTotal() {
        // Gson uses the TypeToken to build a two-item list from the JSON array; the bonusNumber
        // values 2 and 1 become the "*2" and "*1" suffixes checked below.
        List<TurnableData> prizes = new Gson().fromJson(
                "[{\"name\":\"玫瑰\",\"iconUrl\":\"\",\"bonusNumber\":2},{\"name\":\"跑车\",\"iconUrl\":\"\",\"bonusNumber\":1}]",
                new TypeToken<List<TurnableData>>() { }.getType());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TurnAbleGiftDialog dialog = new TurnAbleGiftDialog();
        dialog.setData(prizes, "1520");
        dialog.show(host.getSupportFragmentManager(), null);
        // show only commits the dialog fragment; idling the main looper runs that commit so
        // getDialog returns the built dialog.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("总价值1520萌币", ((TextView) dialog.getDialog().findViewById(R.id.tv_total)).getText().toString());
        RecyclerView grid = dialog.getDialog().findViewById(R.id.recycle_img);
        // Nothing lays out the grid here, so it is measured and laid out at 900×900 by hand;
        // without this it has no child views and getChildCount would be 0.
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 900);
        assertEquals(2, grid.getChildCount());
        assertEquals("玫瑰*2", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("跑车*1", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // The click only posts the dismissal, so the looper is idled again before isAdded is
        // checked.
        dialog.getDialog().findViewById(R.id.tv_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, dialog.isAdded());
    }
}
