/*
 * Holds one public flag that requests the current gate device PK, and toString prints that flag.
 */
package com.gallabex.messeinfo.participant.data;

import java.io.Serializable;

public class GateCVOSettings implements Serializable
{

	private static final long serialVersionUID = 1L;

	public boolean withCurrentGateDevicePK = false;

	@Override
	public String toString()
	{
		return "withCurrentGateDevicePK = " + withCurrentGateDevicePK;
	}

}
