/*
 * init opens the single socket and must succeed before getId is called. getId is synchronized, so
 * each request line gets its own reply line, which is parsed as a long.
 */
package com.ralvalor.idgenclient.start;

import com.ralvalor.rpcstubpool.RpcStubPoolConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the id service's client: one socket to {@link IdGenServer}, a line "type key" per id.
 */
public class IDGClient {
    private final String host;
    private final Integer port;
    private final Integer timeout;

    private BufferedReader in;
    private Writer out;

    public IDGClient(String host, Integer port) {
        this(host, port, null, null, null);
    }

    public IDGClient(String host, Integer port, Integer serverMode, RpcStubPoolConfig config, Integer timeout) {
        this.host = host;
        this.port = port;
        this.timeout = timeout;
    }

    /**
     * timeout (ms): connect and read timeout, none when null
     */
    public boolean init() {
        int ms = timeout == null ? 0 : timeout;
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), ms);
            socket.setSoTimeout(ms);
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized long getId(String type, String key, String extra) throws IOException {
        out.write(type + " " + key + "\n");
        out.flush();
        String line = in.readLine();
        if (line == null) {
            throw new IOException("id service closed the connection");
        }
        return Long.parseLong(line);
    }
}
