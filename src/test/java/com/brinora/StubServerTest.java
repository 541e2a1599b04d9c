package com.brinora;

import com.brinora.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;

/** Each test runs against its own stubs/server, started on a free port of 127.0.0.1 with the app pointed at it. */
public abstract class StubServerTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = LoginFlowTest.startStubServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
