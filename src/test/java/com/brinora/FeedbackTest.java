/*
 * Robolectric tests that drive the feedback screen, the terms and privacy pages and the push web
 * page, checking both what each screen shows and what the stub server has recorded. The setup
 * method saves one member's session before every test; the feedback tests send from that member,
 * and one test swaps in an ID that the server refuses. The helpers openFeedback and send idle the
 * main looper after each step, so the work posted by a setup or a click runs before the asserts.
 * The page tests read the URL the WebView loaded, and the terms and privacy test also fetches that
 * URL over HTTP to check the heading the server serves.
 */
package com.brinora;

import static com.brinora.LoginFlowTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.brinora.data.database.SharedPreferenceData;
import com.brinora.ui.activities.FeedbackMainActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.PushWebview;
import com.brinora.ui.fragments.FeedbackSuccessFragment;
import com.brinora.utils.Constants;
import com.brinora.ui.webview.WebViewActivity;
import com.nepalimatrimony.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** The feedback screen and the web pages that the menu and settings open, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends StubServerTest {
    /**
     * Application context, taken fresh before each test and used to build intents and to write the
     * session.
     */
    private Application app;

    @Before
    public void saveSession() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The four values are stored in the order of Constants.SESSION_KEYS; the first, N100001,
        // is the member whose feedback is later read back from the server.
        SharedPreferenceData.getInstance().SaveDataInSharedPreferences(app, Constants.SESSION_KEYS,
                new String[]{"N100001", "2054", "2", "Sita Sharma"});
    }

    @Test
    public void feedbackIsRecordedAndThankYouPageClosesTheScreen() throws Exception {
        FeedbackMainActivity screen = openFeedback();
        // The title is read from the custom view of the action bar rather than from getTitle.
        assertEquals("Feedback", ((TextView) screen.getSupportActionBar().getCustomView().findViewById(R.id.title)).getText().toString());

        // Three spaces count as no feedback: the screen shows a toast and sends nothing.
        send(screen, "   ");
        assertEquals("Please enter feedback", ShadowToast.getTextOfLatestToast());

        send(screen, "Search by district, please");
        // Once the server accepts the text, the thank-you fragment takes the place of the content
        // in the loginfragment container.
        idleUntil("thank-you page", () -> screen.getSupportFragmentManager()
                .findFragmentById(R.id.loginfragment) instanceof FeedbackSuccessFragment);
        // Exactly one entry is stored, which shows that the blank attempt reached nothing on the
        // server.
        assertEquals(List.of("Search by district, please"), server.feedback("N100001"));
        // The screen is still open right after the thank-you page appears; advancing the main
        // looper's clock by one second runs the delayed close.
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingTheThankYouPageBeforeItClosesDoesNotCrash() throws Exception {
        // The controller is kept so that the lifecycle can be driven by hand later.
        ActivityController<FeedbackMainActivity> controller = Robolectric.buildActivity(FeedbackMainActivity.class,
                new Intent(app, FeedbackMainActivity.class)).setup();
        FeedbackMainActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        send(screen, "Search by district, please");
        idleUntil("thank-you page", () -> screen.getSupportFragmentManager()
                .findFragmentById(R.id.loginfragment) instanceof FeedbackSuccessFragment);

        // The screen is destroyed while its delayed close is still pending; the two seconds that
        // follow let that close run against a destroyed activity, and any exception would fail the
        // test.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("Search by district, please"), server.feedback("N100001"));
    }

    @Test
    public void refusedFeedbackShowsTheServersReasonAndStays() throws Exception {
        // Only the member ID is replaced; N999999 is unknown to the server, so the server refuses
        // the feedback.
        SharedPreferenceData.getInstance().updateDataInSharedPreferences(app, Constants.SESSION_KEYS[0], "N999999");
        FeedbackMainActivity screen = openFeedback();
        send(screen, "Hello");
        idleUntil("toast", () -> ShadowToast.getLatestToast() != null);
        // The toast carries the server's own reason, not a message made by the screen.
        assertEquals("Invalid Matrimony ID / E-mail ID", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.getSupportFragmentManager().findFragmentById(R.id.loginfragment) instanceof FeedbackSuccessFragment);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void termsAndPrivacyPagesComeFromThisMachinesServer() throws Exception {
        assertPageShown(1, "Terms and Conditions");
        assertPageShown(2, "Privacy Policy");
    }

    @Test
    public void aLinkToAnOutsideSiteOpensInTheBrowserAndALinkOnTheServerStays() {
        // Policy 1 is loaded only to get a WebView that has the screen's own client installed.
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("policyId", 1)).setup().get();
        WebView view = screen.findViewById(R.id.webView);
        String outside = "https://outside.example.org/offer";
        // The client is called directly, the same way the WebView calls it when a link is
        // followed.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, outside);
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(outside, browser.getDataString());
        // The outside link leaves the loaded page alone, so the last URL still points at the stub
        // server.
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(server.url()));

        String privacy = server.url() + "cbsmob/registration/privacypolicy.php";
        // A link on the stub server is loaded inside the same view instead of being handed to the
        // browser.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, privacy);
        assertEquals(privacy, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void pushPageShowsItsTitleAndBackGoesHome() {
        // The push page takes its URL from the MatchesId extra and its title from the ModuleTitle
        // extra.
        String url = server.url() + "safematrimony/?from=push";
        PushWebview page = Robolectric.buildActivity(PushWebview.class, new Intent(app, PushWebview.class)
                .putExtra("ModuleTitle", "Safety tips").putExtra("MatchesId", url)).setup().get();
        assertEquals("Safety tips", page.getSupportActionBar().getTitle().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // The home (up) button starts HomeScreenActivity and finishes the push page.
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    /** Opens the page as the menu does (policyId 1 terms, 2 privacy) and reads what its address serves. */
    private void assertPageShown(int policyId, String heading) throws IOException {
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("policyId", policyId)).setup().get();
        String url = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL is passed as the failure message, so a wrong host shows up in the report.
        assertTrue(url, url.startsWith(server.url()));
        // A real HTTP request goes to the stub server, which shows the page is actually served and
        // does not just have a matching address.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + heading + "</h1>"));
    }

    /** Opens feedback as the menu and settings do. */
    private FeedbackMainActivity openFeedback() {
        FeedbackMainActivity screen = Robolectric.buildActivity(FeedbackMainActivity.class,
                new Intent(app, FeedbackMainActivity.class)).setup().get();
        // This runs the work posted during setup, so the screen is ready before text is typed.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Sets the text, taps submit and idles once; a reply from the server can come later, which is
     * why callers wait with idleUntil.
     */
    private static void send(FeedbackMainActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.feedbackdesc)).setText(text);
        screen.findViewById(R.id.feedbacksubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
