/*
 * Declares one method that returns a String key; implementations decide its value.
 */
package com.gallabex.messeinfo;

public interface ICustomFieldFolderLocation {
	String getKey();
}
