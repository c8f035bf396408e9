/*
 * Lists the two roles a server can have; IKernelManager.getServerRole returns one.
 */
package com.gallabex.messeinfo.kernel.interfaces;

public enum ServerRole {
	MAIN,
	REMOTE;
}
