package com.brinora;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Each test runs against its own stubs/server, started on a free port of 127.0.0.1 with the app pointed at it. */
public abstract class StubServerTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = LoginFlowTest.startStubServer();
    }

    /**
     * The test's screens stay alive after it, so an answer still on its way would reach them during the next test
     * (a list would fill the shared Constants.alllistdata): the answers arrive here first.
     */
    @After
    public void stopServer() throws Exception {
        answerAll();
        server.stop();
    }

    /** Waits until every request the app has sent is answered and the answers (and the requests they send) are handled. */
    static void answerAll() throws Exception {
        Field client = RetrofitConnect.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher requests = ((OkHttpClient) client.get(RetrofitConnect.getInstance())).dispatcher();
        do {
            LoginFlowTest.idleUntil("answers", () -> requests.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (requests.runningCallsCount() > 0);
    }
}
