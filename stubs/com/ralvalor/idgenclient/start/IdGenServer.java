/*
 * run blocks in the accept loop and exits only when accept throws. All connection threads share
 * the counters, and computeIfAbsent with AtomicLong stops concurrent first requests of a type from
 * repeating ids.
 */
package com.ralvalor.idgenclient.start;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the id service: answers each line "type key" with the next id of that type
 * (1, 2, 3 ... from a counter per type), each connection on its own thread.
 */
public class IdGenServer implements Runnable {
    private final ServerSocket serverSocket;
    private final Map<String, AtomicLong> counters = new ConcurrentHashMap<>();

    public IdGenServer(int port) throws IOException {
        serverSocket = new ServerSocket(port);
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    @Override
    public void run() {
        try {
            while (true) {
                Socket socket = serverSocket.accept();
                new Thread(() -> serve(socket)).start();
            }
        } catch (IOException e) {
            // the socket is closed
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket;
             BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
             Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8)) {
            String line;
            while ((line = in.readLine()) != null) {
                String type = line.split(" ", 2)[0];
                out.write(counters.computeIfAbsent(type, t -> new AtomicLong()).incrementAndGet() + "\n");
                out.flush();
            }
        } catch (IOException e) {
            // the client is gone
        }
    }

    public static void main(String[] args) throws IOException {
        new IdGenServer(Integer.parseInt(args[0])).run();
    }
}
