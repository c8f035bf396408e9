/*
 * Lists the kinds of push jobs, grouped by a shared prefix and combined with create, update,
 * delete, cancel or similar operations.
 */
package de.brirotra.push;

public enum PushJobType {

	PA_INIT,
	PA_CREATE,
	PA_UPDATE,
	PA_DELETE,


	PB_WORK_GROUP,
	PB_CANCEL,
	PB_UNCANCEL,

	PBBR_CREATE,
	PBBR_DELETE,


	HB_CANCEL,
	HB_UNCANCEL,
	HB_UPDATE,

	HBIR_CREATE,
	HBIR_DELETE,

	HBBR_CREATE,
	HBBR_DELETE,


	CLR,


	PAY_CREATE,
	PAY_UPDATE,
	PAY_CANCEL,


	IP_CREATE,
	IP_UPDATE,
	IP_DELETE,


	BDG_CREATE,
	BDG_DISABLE,
	BDG_ENABLE,
	BDG_UPDATE,
	BDG_DELETE,


	PR_CREATE,
	PR_UPDATE,
	PR_DELETE,
	;
}
