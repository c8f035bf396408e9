/*
 * Wraps another OpenOfficeProxy and sets a fixed server name as the client on every job before
 * passing it on, so the inner proxy receives each job tagged with the sending server.
 */
package com.gallabex.messeinfo.report;

import com.gallabex.report.oo.OpenOfficeProxy;
import com.gallabex.report.ooservice.OOJob;

public class MIOpenOfficeProxy implements OpenOfficeProxy {

	private OpenOfficeProxy openOfficeProxy;
	private String serverName;

	public MIOpenOfficeProxy(OpenOfficeProxy openOfficeProxy, String serverName) {
		this.openOfficeProxy = openOfficeProxy;
		this.serverName = serverName;
	}

	@Override
	public byte[] prepareDocument(OOJob ooJob) throws Exception {

		// Add the client ID to each OOJob
		ooJob.setClient(serverName);

		// use the inner OpenOfficeProxy
		return openOfficeProxy.prepareDocument(ooJob);
	}

}
