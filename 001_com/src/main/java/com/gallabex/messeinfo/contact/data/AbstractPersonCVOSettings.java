/*
 * Serializable holder of two public boolean flags, both false by default, which AbstractPersonCVO
 * stores and exposes.
 */
package com.gallabex.messeinfo.contact.data;

import java.io.Serializable;

public class AbstractPersonCVOSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	
	public boolean withLanguageName = false;
	public boolean withCountryNames = false;
}
