/*
 * Pairs a request value object with its response value object as one serializable unit; both
 * fields are set only in the constructor and read through the two getters.
 */
package com.gallabex.messeinfo.invoice.data;

import java.io.Serializable;

public class DatatransLogCVO implements Serializable {

	private static final long serialVersionUID = 1L;

	DatatransRequestVO datatransRequestVO;
	DatatransResponseVO datatransResponseVO;

	public DatatransLogCVO(DatatransRequestVO datatransRequestVO, DatatransResponseVO datatransResponseVO) {
		this.datatransRequestVO = datatransRequestVO;
		this.datatransResponseVO = datatransResponseVO;
	}

	public DatatransRequestVO getDatatransRequestVO() {
		return datatransRequestVO;
	}

	public DatatransResponseVO getDatatransResponseVO() {
		return datatransResponseVO;
	}

}
