/*
 * Drives the photo screens end to end in Robolectric and checks each action both on screen and in
 * the stub server's list from server.photoUrls. openGrid builds the grid, and cell reaches a
 * single photo tile by its adapter position. The adding flow spans two screens: the grid starts
 * the add screen for a result, and that screen starts a gallery pick. Each test feeds those
 * results back by hand with receiveResult, in the same order the screens started them.
 */
package com.brinora;

import static com.brinora.CommunicationHistoryTest.signIn;
import static com.brinora.LoginFlowTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.ui.activities.RegisterPPActivity;
import com.brinora.view.nophoto.NoPhotoActivity;
import com.nepalimatrimony.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The member's photos: the manage-photos grid and adding a photo, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest extends StubServerTest {
    /**
     * The grid shows the photos plus one add slot, so three photos give 4 items. Deleting position
     * 1 must leave the server with the first and third URLs, in order, and the grid with 3 items.
     */
    @Test
    public void gridShowsPhotosAndDeletesOne() throws Exception {
        signIn("N100001", "2", "Sita Sharma");
        List<String> photos = server.photoUrls("N100001");
        ManagePhotosActivity screen = openGrid();
        assertEquals(4, grid(screen).getAdapter().getItemCount()); // three photos and the add slot
        // Result 201 is already set as soon as the screen opens, before anything is changed.
        assertEquals(201, shadowOf(screen).getResultCode());

        cell(screen, 1).findViewById(R.id.deletePhotoView).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete this photo?", LoginFlowTest.textOf(confirm.findViewById(R.id.tv_sub_header)).trim());
        confirm.findViewById(R.id.tv_cancel).performClick(); // "yes"
        // The toast is the first visible sign that the delete call came back, so the test waits on
        // it before reading the server list.
        idleUntil("delete", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Image  deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(photos.get(0), photos.get(2)), server.photoUrls("N100001"));
        assertEquals(3, grid(screen).getAdapter().getItemCount());
    }

    /**
     * The other button of the same confirmation dialog refuses the delete. After idling, the
     * server list and all four grid items must be unchanged.
     */
    @Test
    public void refusingTheDeleteKeepsThePhoto() throws Exception {
        signIn("N100001", "2", "Sita Sharma");
        List<String> photos = server.photoUrls("N100001");
        ManagePhotosActivity screen = openGrid();
        cell(screen, 2).findViewById(R.id.deletePhotoView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enable).performClick(); // "no"
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(photos, server.photoUrls("N100001"));
        assertEquals(4, grid(screen).getAdapter().getItemCount());
    }

    @Test
    public void dragThePrimaryPhotoToTheSecondPlace() throws Exception {
        // a long press starts the drag; the drop sends the new order (24), the moved photo no longer the primary one
        signIn("N100001", "2", "Sita Sharma");
        List<String> photos = server.photoUrls("N100001");
        ManagePhotosActivity screen = openGrid();
        RecyclerView grid = grid(screen);
        View first = cell(screen, 0);
        View second = cell(screen, 1);
        // The touch starts at the centre of the first cell, using the coordinates that the
        // visible() layout in openGrid gives it.
        float y = first.getTop() + first.getHeight() / 2f;
        float x = first.getLeft() + first.getWidth() / 2f;
        long start = SystemClock.uptimeMillis();
        // Every later MOVE and UP event reuses this downTime start, so the grid treats them as one
        // gesture with this DOWN.
        grid.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        first.findViewById(R.id.photoImage).performLongClick();
        // The drop point is 70% of the way across the second cell, past its middle. For example,
        // with 100-wide cells at left 0 and 100, x is 50 and end is 170.
        float end = second.getLeft() + second.getWidth() * 0.7f;
        // Ten moves, 20 ms apart, each followed by an idle so the grid reacts before the next one.
        // At step 5 of the example, x + (170 - 50) * 5 / 10 gives 110, and step 10 lands exactly
        // on end.
        for (int step = 1; step <= 10; step++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20, MotionEvent.ACTION_MOVE,
                    x + (end - x) * step / 10, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The UP comes at 300 ms, after the last move at 200 ms, and releases at the drop point.
        grid.dispatchTouchEvent(MotionEvent.obtain(start, start + 300, MotionEvent.ACTION_UP, end, y, 0));
        // Success means the server order has become second, first, third.
        idleUntil("new order", () -> server.photoUrls("N100001").equals(List.of(photos.get(1), photos.get(0), photos.get(2))));
    }

    /**
     * This member starts with one photo, so the grid shows 2 items: the photo and the add slot.
     */
    @Test
    public void addPhotoFromTheGallery() throws Exception {
        signIn("N100002", "1", "Ram Thapa");
        ManagePhotosActivity screen = openGrid();
        assertEquals(2, grid(screen).getAdapter().getItemCount());
        screen.findViewById(R.id.addPhotoButton).performClick();
        // The add button starts the add screen for a result. Its intent is kept in add so that
        // result 144 can be handed back to the grid at the end.
        Intent add = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(NoPhotoActivity.class.getName(), add.getComponent().getClassName());

        NoPhotoActivity addPhoto = Robolectric.buildActivity(NoPhotoActivity.class, add).setup().get();
        // Both permissions are granted before the gallery button is pressed, and the click is then
        // expected to start a GET_CONTENT pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addPhoto.findViewById(R.id.btnUploadGallery).performClick();
        Intent pick = shadowOf(addPhoto).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A stub photo's bytes are copied into a temp file, so the returned file Uri points at a
        // real PNG.
        File picked = File.createTempFile("picked", ".png");
        Files.write(picked.toPath(), Files.readAllBytes(new File("stubs/server/photos/n100002_1.png").toPath()));
        shadowOf(addPhoto).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The add screen finishing marks the end of the upload.
        idleUntil("upload", addPhoto::isFinishing);
        assertEquals("Photo Uploaded successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(144, shadowOf(addPhoto).getResultCode());
        List<String> photos = server.photoUrls("N100002");
        assertEquals(2, photos.size());
        // Only the file name after the last '/' of the new URL is checked, and it must keep the
        // .png ending.
        String uploaded = photos.get(1).substring(photos.get(1).lastIndexOf('/') + 1);
        assertTrue(uploaded, uploaded.endsWith(".png"));

        // Returning 144 to the grid makes it reload, and the added photo raises the count from 2
        // to 3.
        shadowOf(screen).receiveResult(add, 144, null);
        idleUntil("grid reloaded", () -> grid(screen).getAdapter().getItemCount() == 3);
    }

    /**
     * First a cancelled pick must show no toast at all. Then three bytes that are not an image,
     * picked while signed in with an unknown ID, must draw the server's refusal toast and leave
     * the screen open.
     */
    @Test
    public void aCancelledOrRefusedPickKeepsTheScreenOpen() throws Exception {
        signIn("N999999", "1", "Unknown");
        NoPhotoActivity addPhoto = Robolectric.buildActivity(NoPhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoPhotoActivity.class)).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addPhoto.findViewById(R.id.btnUploadGallery).performClick();
        Intent pick = shadowOf(addPhoto).getNextStartedActivityForResult().intent;
        shadowOf(addPhoto).receiveResult(pick, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        addPhoto.findViewById(R.id.btnUploadGallery).performClick();
        pick = shadowOf(addPhoto).getNextStartedActivityForResult().intent;
        File picked = File.createTempFile("picked", ".png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadowOf(addPhoto).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idleUntil("refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid Matrimony ID", ShadowToast.getTextOfLatestToast());
        assertFalse(addPhoto.isFinishing());
    }

    /**
     * With CallFrom 1 the later button finishes the add screen and starts the partner-preference
     * registration screen. The server's photo count stays at 1.
     */
    @Test
    public void skippingAfterRegistrationGoesToPartnerPreferences() throws Exception {
        signIn("N100002", "1", "Ram Thapa");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoPhotoActivity.class).putExtra("CallFrom", 1);
        NoPhotoActivity addPhoto = Robolectric.buildActivity(NoPhotoActivity.class, intent).setup().get();
        addPhoto.findViewById(R.id.doitlater).performClick();
        assertTrue(addPhoto.isFinishing());
        assertEquals(RegisterPPActivity.class.getName(), shadowOf(addPhoto).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, server.photoUrls("N100002").size());
    }

    /** Opens the grid as the menu does (for result 201) and waits for the member's photos. */
    private static ManagePhotosActivity openGrid() throws Exception {
        // visible() attaches the window so that the grid is laid out, which gives cells the sizes
        // and view holders that the drag test and cell rely on. The helper then waits until the
        // adapter is set.
        ManagePhotosActivity screen = Robolectric.buildActivity(ManagePhotosActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ManagePhotosActivity.class)).setup().visible().get();
        idleUntil("photos", () -> grid(screen).getAdapter() != null);
        return screen;
    }

    private static RecyclerView grid(ManagePhotosActivity screen) {
        return screen.findViewById(R.id.photoGrid);
    }

    private static View cell(ManagePhotosActivity screen, int position) {
        // The pending layout runs first. findViewHolderForAdapterPosition returns null for a
        // position that is not laid out, and .itemView would then throw.
        shadowOf(Looper.getMainLooper()).idle();
        return grid(screen).findViewHolderForAdapterPosition(position).itemView;
    }
}
