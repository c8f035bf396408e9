package com.gallabex.messeinfo.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.gallabex.report.DocumentContainer;
import com.gallabex.report.od.SpreadsheetDocument;
import com.gallabex.report.oo.DirectOpenOfficeProxy;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import de.brirotra.LookupService;
import de.brirotra.LookupServiceMode;
import de.brirotra.stub.server.StandInServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Job 26: a report of the server converted by the proxy that the server's properties choose.
 */
class OpenOfficeProxyFactoryTest {

	@BeforeEach
	void login() throws Exception {
		LookupService.login(LookupServiceMode.LOCAL, StandInServer.getUser(), StandInServer.getPassword(), null);
	}


	@AfterEach
	void logout() {
		LookupService.logout();
	}


	@Test
	void withoutConfigurationTheReportIsConvertedDirectly() throws Exception {
		assertInstanceOf(DirectOpenOfficeProxy.class, OpenOfficeProxyFactory.getOpenOfficeProxy());
		Assumptions.assumeTrue(sofficeOnPath(), "LibreOffice (soffice) is not on the PATH");

		MIAbstractReportGenerator generator = new MIAbstractReportGenerator() {
			@Override
			public Object getReportData(XMLContainer reportRequest) {
				return Collections.singletonMap("title", "Hotelliste Müller");
			}

			@Override
			public DocumentContainer getDefaultTemplate() {
				return null;
			}
		};
		SpreadsheetDocument template = SpreadsheetDocument.getEmptyInstance();
		template.getSpreadsheetContent().getTable(0).getTableRow(0).getTableCell(0).setValue("${title}");
		DefaultReportParameter request = new DefaultReportParameter();
		request.setLanguage("de");
		request.setFormat("csv");

		DocumentContainer result = generator.generate(request.getXMLContainer(), new DocumentContainer(template.getDocumentData(), "hotels.ods"));

		assertEquals("hotels.csv", result.getFileName());
		assertEquals("Hotelliste Müller", new String(result.getContent(), StandardCharsets.UTF_8).trim());
	}


	private static boolean sofficeOnPath() {
		for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
			if (!dir.isEmpty() && new File(dir, "soffice").canExecute()) {
				return true;
			}
		}
		return false;
	}

}
