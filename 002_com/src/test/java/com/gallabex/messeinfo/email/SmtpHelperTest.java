/*
 * Tests the SMTP reachability probe against a server socket that the test opens on the loopback
 * address. greetOnce serves a single client in a background task: it sends a greeting line and
 * returns the first line the client sends back. The tests expect that line to be QUIT. A 220
 * greeting counts as reachable, while a 554 greeting or a port with no listener does not.
 */
package com.gallabex.messeinfo.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * The probe whether an SMTP server answers, against a server socket of the test on 127.0.0.1.
 */
class SmtpHelperTest {

	/**
	 * Greets the first client with the line and returns what it says back.
	 */
	private static CompletableFuture<String> greetOnce(ServerSocket serverSocket, String greeting) {
		// supplyAsync lets accept block on another thread while the probe runs on the test thread;
		// any exception becomes the result text, which the later assertEquals then reports.
		return CompletableFuture.supplyAsync(() -> {
			try (Socket socket = serverSocket.accept()) {
				// The five-second read timeout ends the task if the client never writes a line.
				socket.setSoTimeout(5000);
				socket.getOutputStream().write((greeting + "\r\n").getBytes(StandardCharsets.US_ASCII));
				socket.getOutputStream().flush();
				return new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII)).readLine();
			}
			catch (Exception e) {
				return e.toString();
			}
		});
	}


	@Test
	void reachableOnlyIfTheServerGreetsAsReady() throws Exception {
		// Port 0 picks a free port; the backlog is 1 and the socket listens only on loopback.
		try (ServerSocket serverSocket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			int port = serverSocket.getLocalPort();

			CompletableFuture<String> answer = greetOnce(serverSocket, "220 mail.example.org ESMTP");
			assertTrue(SmtpHelper.isSmtpServerReachable("127.0.0.1", port));
			assertEquals("QUIT", answer.get(5, TimeUnit.SECONDS));

			// The same server socket serves the second probe once the first connection is closed.
			answer = greetOnce(serverSocket, "554 No SMTP service here");
			assertFalse(SmtpHelper.isSmtpServerReachable("127.0.0.1", port));
			assertEquals("QUIT", answer.get(5, TimeUnit.SECONDS));
		}
	}


	@Test
	void unreachableWithoutServer() throws Exception {
		int port;
		// The socket is closed again at once, so nothing listens on the port when the probe
		// connects.
		try (ServerSocket serverSocket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = serverSocket.getLocalPort();
		}
		assertFalse(SmtpHelper.isSmtpServerReachable("127.0.0.1", port));
	}

}
