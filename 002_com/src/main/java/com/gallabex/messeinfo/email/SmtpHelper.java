package com.gallabex.messeinfo.email;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Some static helper methods for SMTP (Simple Mail Transfer Protocol) server.
 */
public class SmtpHelper {

	
	/**
	 * Prüft, ob der SMTP-Server aktiv ist.
	 */
	public static boolean isSmtpServerReachable(String host, int port) {
		boolean success = false;
		String text = null;

		Socket socket = new Socket();
		InetSocketAddress inetSocketAddress = new InetSocketAddress(host, port);
		try {
			// The connect attempt is limited to 4000 ms.
			socket.connect(inetSocketAddress, 4000);  // 4 seconds interval
			socket.setSoTimeout(4000);

			BufferedReader         br             = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			text = br.readLine();
			if (text != null) {
				// An SMTP server greets with reply code 220 when ready, so any other first line
				// counts as unreachable.
				if (text.startsWith("220")) {
					success = true;
				}
			}
		}
		catch (IOException ex) {
			success = false;
		}
		finally{
		    // Runs on success and failure, so the socket is always closed.
		    quit(socket);
		}

		return success;
	}
	
	
	/**
	 * Close the socket and send "QUIT" before.
	 */
	private static void quit(Socket socket) {
		if (socket != null) {
			try {
				
				if (socket.isConnected()) {
					// send SMTP command "QUIT"
					PrintStream   out = new PrintStream(socket.getOutputStream());
					out.println("QUIT");
					// Closing the socket's output stream also closes the socket.
					out.close();					
				}

				socket.close();
			} 
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
