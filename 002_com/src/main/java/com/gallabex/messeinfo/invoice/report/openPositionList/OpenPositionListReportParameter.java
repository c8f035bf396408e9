/*
 * Holds open position list report parameters: the sort order is stored as its short key in the
 * root child element "order". The event key is delegated to an EventReportParameter built over the
 * same container.
 */
package com.gallabex.messeinfo.invoice.report.openPositionList;

import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

public class OpenPositionListReportParameter extends DefaultReportParameter implements IEventReportParameter {

	private static final long serialVersionUID = 1L;

	public static final String DESCRIPTION_ID_ORDER = "order";

	private static final String ELEMENT_ORDER = DESCRIPTION_ID_ORDER;

	protected EventReportParameter eventReportParameter;

	
	public OpenPositionListReportParameter( XMLContainer xmlContainer ) {
		super( xmlContainer );
		eventReportParameter = new EventReportParameter(xmlContainer);
	}

	@Override
	public Long getEventPK() {
		return eventReportParameter.getEventPK();
	}

	@Override
	public void setEventPK(Long eventPK) {
		eventReportParameter.setEventPK(eventPK);
	}


	public OpenPositionListOrder getOpenPositionListOrder() {
		OpenPositionListOrder oplOrder = null;
		// A missing element, or a key no constant matches, gives a null order.
		String oplOrderKey = getRootChildElementValue( ELEMENT_ORDER );
		if (oplOrderKey != null) {
			oplOrder = OpenPositionListOrder.valueOfKey( oplOrderKey );
		}
		return oplOrder;
	}

	public void setOpenPositionListOrder( OpenPositionListOrder oplOrder ) {
		String oplOrderKey = null;
		// A null order writes a null key, which leaves the order unset when read back.
		if (oplOrder != null) {
			oplOrderKey = oplOrder.getKey();
		}
		setRootChildElementValue( ELEMENT_ORDER, oplOrderKey );
	}

}
