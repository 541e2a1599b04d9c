/*
 * Robolectric tests for SelfProfileGallery, the pager of a member's own photos, opened after a
 * real login with her photo list taken from the stub server. Each test reads the server's photo
 * list, acts in the gallery and then compares the server's list again, so the server is the record
 * of what changed. The settle helper has to run after every page move or server change, because
 * the pager's position and the action labels are only current once time has passed and the screen
 * has been drawn. The tests cover swapping the primary photo, deleting with and without
 * confirming, deleting the last photo, and opening the gallery from the member's own profile.
 */
package com.brinora;

import static com.brinora.LoginFlowTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brinora.utils.Constants;
import com.brinora.view.login.LoginMainActivity;
import com.brinora.view.selfprofilegallery.SelfProfileGallery;
import com.nepalimatrimony.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A member's own photos (SelfProfileGallery), opened as her profile opens it, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends StubServerTest {
    @Test
    public void setAnotherPhotoAsPrimary() throws Exception {
        // The list is read before anything changes, so the later order can be compared index by
        // index.
        List<String> photos = server.photoUrls("N100001");
        SelfProfileGallery gallery = openOwnPhotos("N100001", "sita123");
        // Item 0 is the primary photo, so the action label reads Primary photo instead of an
        // action.
        assertEquals("Primary photo", label(gallery, R.id.send_intr_or_del_text));

        gallery.findViewById(R.id.gallery_next).performClick();
        gallery.findViewById(R.id.gallery_next).performClick();
        settle(gallery);
        // Two taps on next move the pager from 0 to 2; getCurrentItem is read only after settle.
        assertEquals(2, pager(gallery).getCurrentItem());
        assertEquals("Set as primary", label(gallery, R.id.send_intr_or_del_text));

        gallery.findViewById(R.id.shrt_or_del_valid_primary).performClick();
        idleUntil("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Image  swaped successfully", ShadowToast.getTextOfLatestToast());
        // The chosen photo and the primary photo trade places while the middle one stays: with
        // photos a, b, c the list becomes c, b, a.
        assertEquals(List.of(photos.get(2), photos.get(1), photos.get(0)), server.photoUrls("N100001"));
        settle(gallery);
        // After the swap the pager returns to item 0, which now shows the new primary photo.
        assertEquals(0, pager(gallery).getCurrentItem());
        assertEquals("Primary photo", label(gallery, R.id.send_intr_or_del_text));
    }

    @Test
    public void deletePhotoOnlyAfterConfirming() throws Exception {
        List<String> photos = server.photoUrls("N100001");
        SelfProfileGallery gallery = openOwnPhotos("N100001", "sita123");
        assertEquals("Delete", label(gallery, R.id.shrt_or_del_valid_pri_text));
        gallery.findViewById(R.id.gallery_next).performClick();
        settle(gallery);

        gallery.findViewById(R.id.send_interest_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete this photo?", shadowOf(confirm).getMessage().toString());
        // Cancelling at the dialog must leave the server's list exactly as it was.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle(gallery);
        assertEquals(photos, server.photoUrls("N100001"));

        gallery.findViewById(R.id.send_interest_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Image  deleted successfully", ShadowToast.getTextOfLatestToast());
        // Deleting item 1 of a, b, c leaves a and c; the pager adapter and the row of dots both
        // shrink to two.
        assertEquals(List.of(photos.get(0), photos.get(2)), server.photoUrls("N100001"));
        assertEquals(2, pager(gallery).getAdapter().getCount());
        assertEquals(2, ((LinearLayout) gallery.findViewById(R.id.llDots)).getChildCount());
    }

    @Test
    public void deletingTheLastPhotoClosesTheGallery() throws Exception {
        // N100002 has a single photo, so one delete empties her list.
        SelfProfileGallery gallery = openOwnPhotos("N100002", "ram12345");
        // The counter is set to 1 here so that the test can see the gallery reset it to 0.
        Constants.profile_photo = 1;
        gallery.findViewById(R.id.send_interest_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil("gallery closed", gallery::isFinishing);
        assertEquals(List.of(), server.photoUrls("N100002"));
        assertEquals(0, Constants.profile_photo);
    }

    @Test
    public void theOwnProfilesPhotoOpensTheGalleryWithHerPhotos() throws Exception {
        List<String> photos = server.photoUrls("N100001");
        // ProfileTest.open logs this member in and opens her own profile.
        app.viewprofile.ViewProfileFragment own = ProfileTest.open("sita@example.com", "sita123", "N100001");
        own.getView().findViewById(R.id.llPhotGallery).performClick();
        Intent opened = shadowOf(own.getActivity()).getNextStartedActivity();
        assertEquals(SelfProfileGallery.class.getName(), opened.getComponent().getClassName());
        // The gallery is built from the very intent the profile started, so the profile's extras
        // are what get tested.
        SelfProfileGallery gallery = Robolectric.buildActivity(SelfProfileGallery.class, opened).setup().get();
        settle(gallery);
        assertEquals(photos.size(), pager(gallery).getAdapter().getCount());
        assertEquals("Primary photo", label(gallery, R.id.send_intr_or_del_text));
    }

    /** Logs the member in, then opens her photos with the extras her own profile sends. */
    private SelfProfileGallery openOwnPhotos(String matriId, String password) throws Exception {
        // A real login runs first; the test waits until login starts its next screen, which is
        // never launched here.
        LoginMainActivity login = LoginFlowTest.openLogin();
        LoginFlowTest.logIn(login, matriId, password);
        idleUntil("home", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfProfileGallery.class);
        // A new ArrayList is passed so that the extra is a serializable list of the server's URLs
        // in server order.
        intent.putExtra("allSelfImages", new ArrayList<>(server.photoUrls(matriId)));
        // An empty list means no photo is waiting for validation.
        intent.putExtra("underValidationImages", new ArrayList<String>());
        // The gallery opens on the first photo, which is the primary one.
        intent.putExtra("selecteditem", 0);
        SelfProfileGallery gallery = Robolectric.buildActivity(SelfProfileGallery.class, intent).setup().get();
        settle(gallery);
        return gallery;
    }

    /** Lets the pager's page change run to its end: time passes, then the screen is drawn. */
    private static void settle(SelfProfileGallery gallery) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = gallery.getWindow().getDecorView();
        // The bitmap is the size of the decor view, so the window must already have a size; a
        // width or height of zero would make createBitmap throw.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // This runs the work that drawing posted, such as updating the labels.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewPager pager(SelfProfileGallery gallery) {
        return gallery.findViewById(R.id.pager);
    }

    private static String label(SelfProfileGallery gallery, int id) {
        return ((TextView) gallery.findViewById(id)).getText().toString();
    }
}
