/*
 * Tests id creation in single node mode and pool mode against one IdGenServer started for the
 * whole class, and checks that an unreachable service yields -1.
 */
package com.ralvalor.common.logger.idgen;

import com.ralvalor.idgenclient.start.IdGenServer;
import com.ralvalor.rpcstubpool.RpcStubPoolConfig;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IdGenRpcGeneratorTest {
    private static IdGenServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which the tests read back through getPort.
        server = new IdGenServer(0);
        Thread thread = new Thread(server);
        // Daemon, so the server thread, which accepts connections endlessly, does not keep the JVM
        // alive after the tests.
        thread.setDaemon(true);
        thread.start();
    }

    @Test
    public void singleNodeGivesIncreasingIds() {
        IdGenRpcGenerator generator = new IdGenRpcGenerator("test", "localhost", server.getPort());
        long first = generator.createId();
        assertTrue(first > 0);
        assertEquals(first + 1, generator.createId());
    }

    @Test
    public void poolModeGivesId() {
        IdGenRpcGenerator generator = new IdGenRpcGenerator("test", "localhost", server.getPort(), 1,
                new RpcStubPoolConfig(), 3000);
        assertTrue(generator.createId() > 0);
    }

    @Test
    public void serviceDownGivesMinusOne() throws IOException {
        int port;
        // Binding to port 0 and then closing the socket leaves a port with no listener, so
        // connecting to it is expected to fail.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        assertEquals(-1, new IdGenRpcGenerator("test", "localhost", port).createId());
    }
}
