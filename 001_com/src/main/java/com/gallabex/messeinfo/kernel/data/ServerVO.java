/*
 * Reports the database schema version and the server version as one serializable value. The
 * constructor stores both arguments as given, null included, and nothing changes them afterwards.
 */
package com.gallabex.messeinfo.kernel.data;

import java.io.Serializable;

public class ServerVO implements Serializable
{
	static final long serialVersionUID = 1;
	protected String dbSchemaVersion = "unknown";
	protected String serverVersion = "unknown";

	public ServerVO(String dbSchemaVersion, String serverVersion) {
		this.dbSchemaVersion = dbSchemaVersion;
		this.serverVersion = serverVersion;
	}

	public String getDbSchemaVersion()
	{
		return dbSchemaVersion;
	}

	public String getServerVersion()
	{
		return serverVersion;
	}
}
