/*
 * Runs the app the way a device launch would, with the login screen built from LoginFlowTest's
 * launch intent against an in-process stub server. When the start.login property is given, it logs
 * in first and then shows home once the dashboard has loaded. It prints the visible texts of the
 * final screen and renders its decor view to a PNG. The server is stopped in finally, whether or
 * not anything failed.
 */
package com.brinora;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.brinora.stubserver.StubServer;
import com.brinora.view.login.LoginMainActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): runs the app as Android starts it, Robolectric its host, against
 * stubs/server; prints the texts of the first screen and saves target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = LoginFlowTest.startStubServer();
        try {
            Activity screen = Robolectric.buildActivity(LoginMainActivity.class, LoginFlowTest.launch()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // -Dstart.login=ID:PASSWORD logs in first, which saves the session; the app then starts at home
            String login = System.getProperty("start.login", "");
            // The value is split at the first colon, so a password may itself contain colons. The
            // empty default, or any value without a colon, skips logging in.
            if (login.contains(":")) {
                LoginFlowTest.logIn(screen, login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
                // The lambda needs an effectively final variable, and screen is reassigned just
                // below, so a copy is taken.
                Activity loginScreen = screen;
                LoginFlowTest.idleUntil("login", () -> shadowOf(loginScreen).peekNextStartedActivity() != null);
                HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, LoginFlowTest.launch()).setup().get();
                HomeTest.waitForDashboard(home);
                screen = home;
            }
            View root = screen.getWindow().getDecorView();
            System.out.println("== " + screen.getClass().getSimpleName() + " (server " + server.url() + ")");
            System.out.print(LoginFlowTest.textOf(root));
            try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
                // The window has not been laid out at this size, so it is measured and laid out at
                // exactly 1080 by 1920 to match the bitmap it is drawn into.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                System.out.println("== screenshot: target/start-screen.png");
            } catch (RuntimeException | LinkageError e) {
                System.out.println("== no screenshot: " + e);
            }
        } finally {
            server.stop();
        }
    }
}
