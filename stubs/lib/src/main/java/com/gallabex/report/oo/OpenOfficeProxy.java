package com.gallabex.report.oo;

import com.gallabex.report.ooservice.OOJob;

import java.rmi.Remote;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Converts a document as an OOJob describes it. Extends Remote, so that a converter service can
 * also be reached as an RMI object.
 */
public interface OpenOfficeProxy extends Remote {

	/**
	 * @return the job's data converted from its input format to its output format
	 */
	public byte[] prepareDocument(OOJob ooJob) throws Exception;

}
