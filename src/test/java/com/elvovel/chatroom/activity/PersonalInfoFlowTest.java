/*
 * Opens the user's own profile, taps edit and waits for the editor's name to load, then changes
 * one field per test. Name and signature go through sub-screens that refuse empty text, hobbies
 * are capped at five, the city comes from province and city lists, gender and birthday come from
 * dialogs, and pictures are added through a picker result and then deleted. Each test logs in as a
 * different user so the saved fields don't clash, and each checks that the change was kept by
 * opening a new editor. Screens started for a result are reached with startForResult, and their
 * results are handed back with resultOf.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvovel.chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Editing one's own profile from the profile's edit button; each change is kept by the
 * stand-in and shown when the screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoFlowTest extends ProfileTestSupport {

    /** The own profile's edit button, with the profile loaded. */
    private static PersonalInfoActivity openEditing(String userId) throws Exception {
        // Reuses PersonFlowTest's wait for the profile name, then pauses before the edit tap.
        PersonActivity own = PersonFlowTest.openProfile(userId);
        waitAMoment();
        click(own, R.id.iv_editor);
        PersonalInfoActivity info = (PersonalInfoActivity) follow(own);
        TextView name = info.findViewById(R.id.et_name);
        idleUntil(() -> name.getText().length() > 0);
        return info;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void nameAndSignatureAreSavedAndRefusedEmpty() throws Exception {
        loginAs("10101");
        PersonalInfoActivity info = openEditing("10101");
        click(info, R.id.rl_nc);
        Activity name = follow(info);
        ((EditText) name.findViewById(R.id.et_content)).setText("");
        click(name, R.id.tv_save);
        // The empty check shows its toast at once, so it is read without waiting while the screen
        // stays open.
        assertEquals("昵称不能为空", lastToast());
        ((EditText) name.findViewById(R.id.et_content)).setText("新的名字");
        waitAMoment();
        click(name, R.id.tv_save);
        // The name screen finishes once the save has gone through; that is the signal to move on.
        idleUntil(name::isFinishing);

        waitAMoment();
        click(info, R.id.et_signature_tv);
        Activity sign = follow(info);
        ((EditText) sign.findViewById(R.id.et_content)).setText("");
        click(sign, R.id.tv_save);
        assertEquals("签名不能为空", lastToast());
        ((EditText) sign.findViewById(R.id.et_content)).setText("每天都开心");
        waitAMoment();
        click(sign, R.id.tv_save);
        idleUntil(sign::isFinishing);

        PersonalInfoActivity again = openEditing("10101");
        idleUntil(() -> "新的名字".equals(text(again, R.id.et_name)));
        idleUntil(() -> "每天都开心".equals(text(again, R.id.et_signature_tv)));
    }

    @Test
    public void hobbiesAtMostFiveAndSaved() throws Exception {
        loginAs("10102");
        PersonalInfoActivity info = openEditing("10102");
        click(info, R.id.rl_love);
        // The hobby picker is started for a result, so its choice returns to the editor through
        // resultOf.
        Activity hobby = startForResult(info);
        RecyclerView tags = hobby.findViewById(R.id.recycler);
        // Six taps on six different tags: the sixth goes past the cap, shows the toast and leaves
        // the counter at five.
        for (int i = 0; i < 6; i++) {
            rowAt(tags, i).findViewById(R.id.tv_hobby).performClick();
        }
        assertEquals("最多只能选择5项", lastToast());
        assertEquals("5 / 5", text(hobby, R.id.hobby_num_tv));
        hobby.onBackPressed();
        idleUntil(hobby::isFinishing);
        // Hands the picker's result to the editor, which then fills tv_love.
        resultOf(hobby);
        String shown = text(info, R.id.tv_love);
        // Tags are joined by two spaces, so five tags split into five parts after trimming; for
        // example, "A  B  C  D  E" gives 5.
        assertEquals(5, shown.trim().split("  ").length);

        PersonalInfoActivity again = openEditing("10102");
        idleUntil(() -> shown.equals(text(again, R.id.tv_love)));
    }

    @Test
    public void unchangedHobbiesLeaveOnBack() throws Exception {
        loginAs("10106");
        PersonalInfoActivity info = openEditing("10106");
        click(info, R.id.rl_love);
        Activity hobby = startForResult(info);
        // Row 8 must be 手游, as asserted next, so a change in tag order fails here first.
        View mobileGames = rowAt(hobby.findViewById(R.id.recycler), 8).findViewById(R.id.tv_hobby);
        assertEquals("手游", ((TextView) mobileGames).getText().toString());
        mobileGames.performClick();
        hobby.onBackPressed();
        idleUntil(hobby::isFinishing);
        resultOf(hobby);

        // Saved as "手游;": opened again and left as it is, back closes the screen.
        PersonalInfoActivity again = openEditing("10106");
        idleUntil(() -> "手游".equals(text(again, R.id.tv_love).trim()));
        click(again, R.id.rl_love);
        Activity unchanged = startForResult(again);
        // With one saved tag the counter reads 1 / 5, and a back press with nothing changed
        // finishes the screen at once, without a wait.
        assertEquals("1 / 5", text(unchanged, R.id.hobby_num_tv));
        unchanged.onBackPressed();
        assertTrue(unchanged.isFinishing());
    }

    @Test
    public void cityFromTheProvinceAndCityLists() throws Exception {
        loginAs("10103");
        PersonalInfoActivity info = openEditing("10103");
        click(info, R.id.rl_loc);
        Activity province = startForResult(info);
        ListView provinces = province.findViewById(R.id.listview);
        waitAMoment();
        // Tapping row 1 starts the city list for the chosen province.
        provinces.performItemClick(provinces.getAdapter().getView(1, null, provinces), 1, 1);
        Activity city = startForResult(province);
        ListView cities = city.findViewById(R.id.listview);
        // The city name is read from the adapter before the tap, so the location text can be
        // checked to contain it.
        String picked = String.valueOf(cities.getAdapter().getItem(1));
        waitAMoment();
        cities.performItemClick(cities.getAdapter().getView(1, null, cities), 1, 1);
        // Results go back in reverse order of the starts: city to province, then province to
        // editor.
        resultOf(city);
        resultOf(province);
        assertTrue(text(info, R.id.tv_loc).contains(picked));
    }

    @Test
    public void genderAndBirthdayAreSaved() throws Exception {
        loginAs("10104");
        PersonalInfoActivity info = openEditing("10104");
        click(info, R.id.rl_gender);
        // Item 0 of the gender dialog, which reads 男 after reopening.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idleUntil(() -> "修改成功".equals(lastToast()));
        click(info, R.id.rl_birth);
        // Cleared so the next wait needs a new 修改成功 toast, not the one left by the gender change.
        org.robolectric.shadows.ShadowToast.reset();
        android.view.View finish = info.getWindow().getDecorView().getRootView().findViewById(R.id.tv_finish);
        // The tv_finish button may sit in the activity's window or in a dialog, so both places are
        // searched.
        if (finish == null) {
            finish = ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv_finish);
        }
        finish.performClick();
        idleUntil(() -> "修改成功".equals(lastToast()));

        PersonalInfoActivity again = openEditing("10104");
        assertEquals("男", text(again, R.id.tv_gender));
        // Only the 周岁 suffix is checked, not a particular age.
        assertTrue(text(again, R.id.tv_brith).contains("周岁"));
    }

    @Test
    public void picturesAddedFromThePickerAndDeleted() throws Exception {
        loginAs("10105");
        // Granted up front, so no permission request stands between the tap and the selector.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        PersonalInfoActivity info = openEditing("10105");
        RecyclerView grid = info.findViewById(R.id.user_info_recycle_pic);
        // One item before adding; tapping row 0 starts the picker.
        idleUntil(() -> grid.getAdapter().getItemCount() == 1);
        rowAt(grid, 0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Activity selector = startForResult(info);
        // The selector's pending request for a result, whose Intent the reply must match.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = latestForResult(selector);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 PNG in the cache gives the picker a real file to return.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Replies to that request with RESULT_OK and the file's Uri, as a gallery would.
        shadowOf(selector).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        resultOf(selector);
        // The grid grows from 1 item to 2 once the new picture is in.
        idleUntil(() -> grid.getAdapter().getItemCount() == 2);

        PersonalInfoActivity again = openEditing("10105");
        RecyclerView kept = again.findViewById(R.id.user_info_recycle_pic);
        idleUntil(() -> kept.getAdapter().getItemCount() == 2);
        // Deleting row 0 takes the count from 2 to 1, which is checked on screen and again on a
        // fresh editor.
        rowAt(kept, 0).findViewById(R.id.delete_iv).performClick();
        idleUntil(() -> kept.getAdapter().getItemCount() == 1);
        RecyclerView reopened = openEditing("10105").findViewById(R.id.user_info_recycle_pic);
        idleUntil(() -> reopened.getAdapter().getItemCount() == 1);
    }
}
