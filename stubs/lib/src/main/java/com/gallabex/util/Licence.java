package com.gallabex.util;

import java.io.Serializable;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * The value IKernelManager.getCurrentLicence returns. No caller in this code base reads anything
 * from it, so it has no members; it checks nothing and grants nothing.
 */
public class Licence implements Serializable {

	private static final long serialVersionUID = 1L;

}
