/*
 * Answers JAAS login callbacks from fixed credentials: the constructor stores a user name and the
 * password as a char array, and handle fills each name or password callback from them.
 */
package de.brirotra.client;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * JBoss uses this class to authenticate a user on the server. This class supplies the username and password
 * given to its constructor.
 */
public class JBossLoginCallbackHandler implements CallbackHandler {

	private String user;
	private char[] password;

	public JBossLoginCallbackHandler(String user, String password) {
		this.user = user;
		// A null password throws NullPointerException here, because toCharArray is called on it.
		this.password = password.toCharArray();
	}
	
	@Override
	public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
		for (Callback callback : callbacks) {
	         if (callback instanceof NameCallback) {
	            NameCallback nc = (NameCallback)callback;
	            nc.setName(user);
	         } else if (callback instanceof PasswordCallback) {
	            PasswordCallback pc = (PasswordCallback)callback;
	            pc.setPassword(password);
	         } else {
	            // Any other callback type aborts the whole call, though callbacks earlier in the
	            // array have already been filled.
	            throw new UnsupportedCallbackException(callback,"Unrecognized Callback");
	         }
	      }
	}
}
