/*
 * Report service contract that produces CountryStatisticsRecord rows for a
 * CountryStatisticsReportParameter and may throw AuthorizationException.
 */
package com.gallabex.messeinfo.participant.report.countryStatistics;

import de.brirotra.auth.AuthorizationException;

import java.util.List;

public interface ICountryStatisticsReportBean {


	List<CountryStatisticsRecord> getCountryStatisticsRecords(CountryStatisticsReportParameter userParameter)
	throws AuthorizationException;
}
