/*
 * Levels a Config row can apply to, stored by name in its SCOPE column.
 */
package com.gallabex.messeinfo.config;

public enum ConfigScope {
	GLOBAL_ADMIN, 
	GLOBAL_CUSTOMER, 
	EVENT_ADMIN, 
	EVENT_CUSTOMER, 
	GROUP, 
	USER;
}
