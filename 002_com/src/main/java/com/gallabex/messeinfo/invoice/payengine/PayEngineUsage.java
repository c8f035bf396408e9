/*
 * Two usage contexts for the pay engine: back office and web.
 */
package com.gallabex.messeinfo.invoice.payengine;

public enum PayEngineUsage {
	BACKOFFICE,
	WWW;
	
	
}
