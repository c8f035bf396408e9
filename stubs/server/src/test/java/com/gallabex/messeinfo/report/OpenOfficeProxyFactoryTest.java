package com.gallabex.messeinfo.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.gallabex.report.DocumentContainer;
import com.gallabex.report.od.SpreadsheetDocument;
import com.gallabex.report.oo.DirectOpenOfficeProxy;
import com.gallabex.report.ooservice.HttpOpenOfficeProxy;
import com.gallabex.report.ooservice.JODConverterService;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import de.brirotra.LookupService;
import de.brirotra.LookupServiceMode;
import de.brirotra.stub.server.StandInServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A report of the server converted by the proxy that the server's properties choose.
 */
class OpenOfficeProxyFactoryTest {

	/**
	 * The stand-in's settings of the server's properties.
	 */
	private static final String PROPERTY = "brirotra.stub.property.";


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

		DocumentContainer result = report("Hotelliste Müller", "csv");

		assertEquals("hotels.csv", result.getFileName());
		assertEquals("Hotelliste Müller", new String(result.getContent(), StandardCharsets.UTF_8).trim());
	}


	/**
	 * The server's properties choose an HTTP converter at host and port, or a JODConverter service
	 * at its URL; the report is converted there (here by a converter inside the test).
	 */
	@Test
	void theServersPropertiesChooseTheHttpOrTheJodConverter() throws Exception {
		HttpServer converter = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		converter.createContext("/", exchange -> {
			exchange.getRequestBody().readAllBytes();
			byte[] answer = ("converted at " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		converter.start();
		String port = String.valueOf(converter.getAddress().getPort());
		try {
			System.setProperty(PROPERTY + "openOfficeProxy", "http");
			System.setProperty(PROPERTY + "openOfficeHost", "127.0.0.1");
			System.setProperty(PROPERTY + "openOfficePort", port);
			assertInstanceOf(HttpOpenOfficeProxy.class, OpenOfficeProxyFactory.getOpenOfficeProxy());
			assertEquals("converted at /lool/convert-to", convertedReport());

			System.setProperty(PROPERTY + "openOfficeProxy", "jod");
			System.setProperty(PROPERTY + "jodconverter.url", "http://127.0.0.1:" + port + "/jod/convert");
			assertInstanceOf(JODConverterService.class, OpenOfficeProxyFactory.getOpenOfficeProxy());
			assertEquals("converted at /jod/convert", convertedReport());
		}
		finally {
			for (String key : new String[] {"openOfficeProxy", "openOfficeHost", "openOfficePort", "jodconverter.url"}) {
				System.clearProperty(PROPERTY + key);
			}
			converter.stop(0);
		}
	}


	/**
	 * A one-cell spreadsheet report, as PDF, as the chosen converter returns it.
	 */
	private static String convertedReport() throws Exception {
		DocumentContainer result = report("Hotelliste", "pdf");
		assertEquals("hotels.pdf", result.getFileName());
		return new String(result.getContent(), StandardCharsets.UTF_8);
	}


	/**
	 * The report of a one-cell spreadsheet template that shows the title, in the given format.
	 */
	private static DocumentContainer report(String title, String format) throws Exception {
		MIAbstractReportGenerator generator = new MIAbstractReportGenerator() {
			@Override
			public Object getReportData(XMLContainer reportRequest) {
				return Collections.singletonMap("title", title);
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
		request.setFormat(format);
		return generator.generate(request.getXMLContainer(), new DocumentContainer(template.getDocumentData(), "hotels.ods"));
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
