/*
 * Extends the report generator base so that document conversion goes through the proxy chosen by
 * OpenOfficeProxyFactory, and lets subclasses add the stored user report name to their report data
 * map.
 */
package com.gallabex.messeinfo.report;

import com.gallabex.i18n.I18NMessageException;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.report.data.UserReportVO;
import com.gallabex.report.od.ReportGenerationException;
import com.gallabex.report.oo.OpenOfficeProxy;

import de.brirotra.LookupService;

import java.rmi.RemoteException;
import java.util.Map;

public abstract class MIAbstractReportGenerator extends AbstractReportGenerator {

	public final static String REPORT_NAME = "reportName";


	/**
	 * A RemoteException from the factory, such as an unknown proxy type or a failed RMI lookup, is
	 * wrapped so callers only see ReportGenerationException.
	 */
	@Override
	protected OpenOfficeProxy getOpenOfficeProxy() throws I18NMessageException, ReportGenerationException {
		try {
			return OpenOfficeProxyFactory.getOpenOfficeProxy();
		} catch (RemoteException e) {
			throw new ReportGenerationException(e);
		}
	}


	/**
	 * A null key leaves the map unchanged, while a non-numeric string makes Long.valueOf throw
	 * NumberFormatException.
	 */
	protected void addReportName(Map reportData, String userReportPKString) throws Exception {
		if (userReportPKString != null) {
			Long userReportPK = Long.valueOf(userReportPKString);
			addReportName(reportData, userReportPK);
		}
	}


	protected void addReportName(Map reportData, Long userReportPK) throws Exception {
		if (userReportPK != null) {
			// add report name to report data
			UserReportVO userReportVO = LookupService.getReportMgr().getUserReportVO( userReportPK );
			LanguageString reportName = userReportVO.getName();
			reportData.put(REPORT_NAME, reportName);
		}
	}

}
