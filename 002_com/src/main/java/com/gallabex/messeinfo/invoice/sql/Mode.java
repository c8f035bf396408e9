/*
 * Package-private constants choosing which address an organisation search field matches.
 */
package com.gallabex.messeinfo.invoice.sql;

enum Mode {
	ANY,
	MAIN_ADR,
	INV_ADR,
	ADR_1,
	ADR_2,
	ADR_3,
	ADR_4
	
}
