/*
 * Drives manual real-name verification from settings: the agreement screen, the name-and-ID screen
 * and the pictures screen, each reached with follow. picsWithPhotos grants the storage and camera
 * permissions and picks three photos, so a test only has to press the final next button. A valid
 * submission finishes the pictures screen, opens the success screen, and stores authState 1 and
 * the name, which settings then shows as 待审核. A 17-character ID is refused on the ID screen. A
 * hold photo that is not an image, or a base URL on a closed port, closes the loading dialog and
 * leaves the pictures screen open.
 */
package com.elvovel.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.http.RServicesUpload;
import com.elvovel.chatroom.stub.server.StubBackend;
import com.elvovel.chatroom.widget.dialog.LoadingDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;

/** Manual real-name verification from settings. */
@RunWith(RobolectricTestRunner.class)
public class RealNameFlowTest extends AppTestSupport {

    /**
     * Each step clicks a row and follows the activity that click started, and the casts fail the
     * test if another screen opens.
     */
    private static ManualRealNameIDActivity openIdEntry(String userId) throws Exception {
        MineSettingActivity settings = MineSettingFlowTest.openSettings(userId);
        click(settings, R.id.rl_certification);
        ManualRealNameAgreementActivity agreement = (ManualRealNameAgreementActivity) follow(settings);
        click(agreement, R.id.rl_artificial);
        return (ManualRealNameIDActivity) follow(agreement);
    }

    private static void type(ManualRealNameIDActivity screen, String name, String id) {
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_id)).setText(id);
        // Only fills and presses next, and each caller checks what the screen did with the input.
        click(screen, R.id.rl_next_id_certifacation);
    }

    /** The pictures screen after name and ID, with the three photos picked. */
    private static ManualRealNameIdPicsActivity picsWithPhotos(String userId, String name) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ManualRealNameIDActivity id = openIdEntry(userId);
        // The ID has 18 characters ending in X, and seventeenDigitIdIsRefused uses the same
        // characters without that X.
        type(id, name, "11010519491231002X");
        ManualRealNameIdPicsActivity pics = (ManualRealNameIdPicsActivity) follow(id);
        // Each add button is pressed and then answered with a named photo: front, back and hold.
        click(pics, R.id.id_positive_add);
        AccountTests.pickPhoto(pics, "front");
        click(pics, R.id.id_other_side_add);
        AccountTests.pickPhoto(pics, "back");
        click(pics, R.id.id_hold_add);
        AccountTests.pickPhoto(pics, "hold");
        return pics;
    }

    @Test
    public void nameIdAndPicturesMakeTheStatePending() throws Exception {
        ManualRealNameIdPicsActivity pics = picsWithPhotos("10907", "王小雪");
        click(pics, R.id.rl_next_id_certifacation);
        // The screen finishing is the sign the submission was accepted, and only then is the next
        // started activity checked.
        idleUntil(pics::isFinishing);
        assertTrue(follow(pics) instanceof ManualRealNameSuccessActivity);

        JsonObject kept = AccountTests.user("10907");
        // The stored authState 1 is what settings turns into the 待审核 label awaited below.
        assertEquals(1, kept.get("authState").getAsInt());
        assertEquals("王小雪", kept.get("uname").getAsString());
        MineSettingActivity settings = MineSettingFlowTest.openSettings("10907");
        idleUntil(() -> "待审核".equals(((TextView) settings.findViewById(R.id.setting_certification_state_tv)).getText().toString()));
    }

    @Test
    public void seventeenDigitIdIsRefused() throws Exception {
        ManualRealNameIDActivity id = openIdEntry("10905");
        // The ID here stops at 17 characters, one short of the valid one used in picsWithPhotos.
        type(id, "王小雨", "11010519491231002");
        // The refusal toast is there without any idling, and the ID screen stays open.
        assertEquals("身份证号错误", ShadowToast.getTextOfLatestToast());
        assertFalse(id.isFinishing());
    }

    @Test
    public void aPictureThatIsNoImageEndsTheLoadingWithAToast() throws Exception {
        // As on a device, bytes that are no image decode to nothing (Robolectric's default makes a bitmap).
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        ManualRealNameIdPicsActivity pics = picsWithPhotos("10906", "王小风");
        // Replaces hold.png in the activity's cache directory with plain text bytes, so decoding
        // it gives no bitmap.
        try (FileOutputStream out = new FileOutputStream(new File(pics.getCacheDir(), "hold.png"))) {
            out.write("not an image".getBytes("UTF-8"));
        }
        click(pics, R.id.rl_next_id_certifacation);
        // The latest dialog is read right after the click, before any idling, while the loading
        // dialog is still the newest.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        idleUntil(() -> "图片压缩失败".equals(ShadowToast.getTextOfLatestToast()));
        // Once the failure toast has shown, the loading dialog must be closed and the screen still
        // open.
        assertFalse(loading.isShowing());
        assertFalse(pics.isFinishing());
    }

    @Test
    public void anUnreachableBackendEndsTheLoading() throws Exception {
        ManualRealNameIdPicsActivity pics = picsWithPhotos("10908", "王小月");
        // The current base URL is kept so the finally block can put it back.
        String baseUrl = System.getProperty(StubBackend.BASE_URL_PROPERTY);
        int closedPort;
        // Binding port 0 gets a free port, and the try block closes the socket, so nothing listens
        // there when the request is sent.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        try {
            // Points the base URL at the closed port before the cached service is dropped, so the
            // rebuilt service uses it.
            System.setProperty(StubBackend.BASE_URL_PROPERTY, "http://127.0.0.1:" + closedPort + "/");
            // RServicesUpload keeps its room service once built; dropped, it is built again from the base URL.
            setStatic(RServicesUpload.class, "roomRequest", null);
            click(pics, R.id.rl_next_id_certifacation);
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof LoadingDialog && loading.isShowing());
            // The request to the closed port must end with the loading dialog hidden.
            idleUntil(() -> !loading.isShowing());
        } finally {
            System.setProperty(StubBackend.BASE_URL_PROPERTY, baseUrl);
            // The service is dropped again so later tests rebuild it from the restored URL.
            setStatic(RServicesUpload.class, "roomRequest", null);
        }
        assertFalse(pics.isFinishing());
    }
}
