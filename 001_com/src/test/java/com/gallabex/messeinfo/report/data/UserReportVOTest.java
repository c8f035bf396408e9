/*
 * Checks that initXmlRequest turns the stored request source into the request XML that the user
 * report keeps. Only the language and format attributes survive, together with their description
 * elements, and the report's own id replaces the userReportPK found in the source. The result is
 * read back through DefaultReportParameter.
 */
package com.gallabex.messeinfo.report.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.gallabex.report.parameter.DefaultReportParameter;

import org.junit.jupiter.api.Test;

/**
 * The request XML that a user report keeps.
 */
class UserReportVOTest {

	@Test
	void initXmlRequestKeepsOnlyLanguageAndFormatAndStampsTheReportPK() {
		UserReportVO userReportVO = new UserReportVO();
		userReportVO.setID(31L);
		userReportVO.setXMLRequestSource(
			"<reportRequest language='fr' format='pdf' userReportPK='5' withCompanions='yes'>"
			+ "<description id='language'>Fran\u00e7ais</description>"
			+ "<description id='format'>PDF</description>"
			+ "<eventPK>17</eventPK></reportRequest>");

		userReportVO.initXmlRequest();

		DefaultReportParameter parameter = new DefaultReportParameter(userReportVO.getXMLRequest());
		assertEquals("fr", parameter.getLanguage());
		assertEquals("Fran\u00e7ais", parameter.getDescription("language"));
		assertEquals("pdf", parameter.getFormat());
		assertEquals("PDF", parameter.getDescription("format"));
		// The source carried userReportPK 5; the kept request has 31, taken from setID.
		assertEquals(Long.valueOf(31), parameter.getUserReportPK());
		// Other root attributes and child elements such as eventPK are dropped.
		assertNull(parameter.getRootAttribute("withCompanions"));
		assertNull(parameter.getRootChildElementValue("eventPK"));
	}

}
