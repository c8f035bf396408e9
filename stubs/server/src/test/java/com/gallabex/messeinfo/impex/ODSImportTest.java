package com.gallabex.messeinfo.impex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.contact.sql.PersonSearch;
import com.gallabex.messeinfo.email.EmailScriptContextBuilder;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.hotel.data.HotelOfferingVO;
import com.gallabex.messeinfo.invoice.data.InvoiceVO;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantSearchData;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingVO;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.messeinfo.profile.ProfileRole;
import com.gallabex.messeinfo.profile.ProfileStatus;
import com.gallabex.messeinfo.profile.interfaces.ProfileSettings;
import com.gallabex.report.od.SpreadsheetDocument;
import com.gallabex.report.od.Table;
import com.gallabex.report.od.TableRow;
import com.gallabex.time.I18NDate;

import de.brirotra.LookupService;
import de.brirotra.LookupServiceMode;
import de.brirotra.event.ParticipantType;
import de.brirotra.stub.server.StandInServer;
import de.brirotra.test.ITestManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Import of profiles and participants from a spreadsheet or CSV file, against the server
 * stand-in.
 */
class ODSImportTest {

	@TempDir
	Path dir;

	private static Long eventPK;
	private static List<ParticipantType> participantTypes;


	@BeforeAll
	static void login() throws Exception {
		LookupService.login(LookupServiceMode.LOCAL, StandInServer.getUser(), StandInServer.getPassword(), null);
		participantTypes = LookupService.getTestMgr().createParticipantTypes(2, 23);
		eventPK = LookupService.getTestMgr().createEvent(23, "IMP23", false,
			Arrays.asList(participantTypes.get(0).getId(), participantTypes.get(1).getId()), Collections.emptyList()).getID();
	}


	@AfterAll
	static void logout() {
		LookupService.logout();
	}


	private File file(String name, String csv) throws Exception {
		Path path = dir.resolve(name);
		Files.write(path, csv.getBytes(StandardCharsets.UTF_8));
		return path.toFile();
	}


	/**
	 * The CSV as an ODS file, made by the import's own conversion.
	 */
	private File odsFile(String name, String csv) throws Exception {
		File file = dir.resolve(name).toFile();
		ImportHelper.csv2ods(new ByteArrayInputStream(csv.getBytes(StandardCharsets.UTF_8))).saveDocumentData(file);
		return file;
	}


	private static Table firstSheet(File file) throws Exception {
		return new SpreadsheetDocument(Files.readAllBytes(file.toPath()), null, null).getSpreadsheetContent().getTable(0);
	}


	private ParticipantVO participant(Long pk) throws Exception {
		return LookupService.getParticipantMgr().getParticipantVO(pk);
	}


	private ParticipantVO participantNamed(String lastName) throws Exception {
		List<ParticipantSearchData> found = LookupService.getParticipantMgr().searchParticipant(eventPK,
			Arrays.asList(PersonSearch.LAST_NAME.getSQLParameter(lastName, SQLOperator.EQUAL)));
		assertEquals(1, found.size(), lastName);
		return participant(found.get(0).primaryKey);
	}


	@Test
	void profilesAreCreatedAndUpdatedFromACsvFileAndFailedRowsGoToTheErrorFile() throws Exception {
		List<ProfileRole> roles = LookupService.getTestMgr().createProfileRoles(2, 23);
		String roleNames = roles.get(0).getName() + ", " + roles.get(1).getName();
		File csv = file("profiles.csv",
			"syncId;lastName;firstName;email1;gender;profileStatus;profileRoles\n"
			+ "P-300;Adler;Anna;anna@example.org;w;inactive;\"" + roleNames + "\"\n"
			+ "P-301;Berg;Bernd;;m;retired;\n");

		ODSProfileImportHelper helper = new ODSProfileImportHelper(csv.getPath(), "de");
		assertFalse(helper.importData(10));

		assertEquals(1, helper.getCreateCount());
		assertEquals(1, helper.getErrorCount());
		Profile adler = LookupService.getProfileMgr().find(helper.getCreatedPKs().get(0), new ProfileSettings());
		assertEquals("Anna", adler.getFirstName());
		assertEquals("anna@example.org", adler.getCommunication().getEmail1());
		assertEquals(ProfileStatus.INACTIVE, adler.getProfileStatus());
		assertEquals(2, adler.getRoles().size());

		// the error file keeps the header and the failed row, with the error after the data
		assertEquals(new File(dir.toFile(), "profiles.errors.ods"), helper.getErrorFile());
		Table errors = firstSheet(helper.getErrorFile());
		assertEquals(2, errors.getTableRows().size());
		TableRow failed = errors.getTableRow(1);
		assertEquals("Berg", failed.getTableCell(1).getValueAsString());
		String error = failed.getTableCell(7).getValueAsString();
		assertTrue(error.startsWith("Import error in column 6 (profileStatus)"), error);
		assertTrue(error.contains("'retired'"), error);

		// a second file finds the profile by its syncId and creates the unknown one
		ODSProfileImportHelper next = new ODSProfileImportHelper(
			file("profiles2.csv", "syncId;firstName;lastName\nP-300;Annette;Adler\nP-302;Carla;Cramer\n").getPath(), "de");
		assertTrue(next.importData(0));
		assertEquals(1, next.getUpdateCount());
		Profile updated = LookupService.getProfileMgr().find(adler.getID(), new ProfileSettings());
		assertEquals("Annette", updated.getFirstName());
		assertEquals(ProfileStatus.INACTIVE, updated.getProfileStatus());
		// a new profile gets a password and, without status, the active one
		Profile cramer = LookupService.getProfileMgr().find(next.getCreatedPKs().get(0), new ProfileSettings());
		assertEquals(ProfileStatus.ACTIVE, cramer.getProfileStatus());
		assertTrue(cramer.getPassword() != null && !cramer.getPassword().isEmpty());
	}


	@Test
	void participantsAreImportedFromAnOdsFileWithTheirGroupManager() throws Exception {
		String typeName = participantTypes.get(1).getName().getNames().get(0);
		File ods = odsFile("guests.ods",
			"lastName,firstName,email1,participantType,vip,groupManagerLastName\n"
			+ "Ahrens,Anna,ahrens@example.org,\"" + typeName + "\",yes,\n"
			+ "Brandt,Ben,brandt@example.org,,,Ahrens\n");

		ODSParticipantImportHelper helper = new ODSParticipantImportHelper(ods.getPath(), "de", eventPK, 1L,
			participantTypes.get(0).getId(), null);
		assertTrue(helper.importData(0));

		assertEquals(2, helper.getCreateCount());
		assertNull(helper.getErrorFile());
		ParticipantVO ahrens = participantNamed("Ahrens");
		ParticipantVO brandt = participantNamed("Brandt");
		assertEquals(participantTypes.get(1).getId(), ahrens.getParticipantTypePK());
		assertTrue(ahrens.isVIP());
		// without a type column value the default type is taken
		assertEquals(participantTypes.get(0).getId(), brandt.getParticipantTypePK());
		// the participant named as group manager becomes one and leads the row's participant
		assertEquals(ahrens.getID(), brandt.getGroupManagerPK());
		assertTrue(participant(ahrens.getID()).isGroupManager());
	}


	/**
	 * The programme offerings (by reference code, in both column forms) and the hotel offering of
	 * a row are booked for its participant, and what is booked with an invoice number range is
	 * invoiced to it.
	 */
	@Test
	void theBookingsOfARowAreBookedForItsParticipant() throws Exception {
		ITestManager testMgr = LookupService.getTestMgr();
		EventVO event = LookupService.getEventMgr().getEventVO(eventPK);
		Long rangePK = testMgr.createInvoiceNoRanges(1, 23, eventPK).get(0).getID();
		Long pointPK = testMgr.createProgrammePoints(1, 23, false, eventPK, null, null).get(0).getID();
		ProgrammeOfferingVO offering = testMgr.createProgrammeOfferings(1, 23, true, Arrays.asList(pointPK), null, Arrays.asList(rangePK)).get(0);
		Long hotelPK = testMgr.createHotels(1, 23, null).get(0).getID();
		Long contingentPK = testMgr.createHotelContingents(1, 23, false, event, Arrays.asList(hotelPK)).get(0).getID();
		HotelOfferingVO hotelOffering = testMgr.createHotelOfferings(1, 23, true, Arrays.asList(rangePK), Arrays.asList(contingentPK)).get(0);
		String code = offering.getReferenceCode();
		File ods = odsFile("bookings.ods",
			"lastName,firstName,programmeOffering,po." + code + ",hotelOfferingID,arrival,departure\n"
			+ "Lange,Lena,2 * " + code + ",," + hotelOffering.getID() + ",2015-08-24,2015-08-26\n"
			+ "Mohr,Max,,1,,,\n");

		ODSParticipantImportHelper helper = new ODSParticipantImportHelper(ods.getPath(), "de", eventPK, 1L,
			participantTypes.get(0).getId(), null);
		assertTrue(helper.importData(0));

		ParticipantCVO lange = LookupService.getParticipantMgr().getParticipantCVO(participantNamed("Lange").getID(),
			EmailScriptContextBuilder.PARTICIPANT_SETTINGS);
		assertEquals(1, lange.getProgrammeBookingCVOs().size());
		ProgrammeBookingCVO programme = lange.getProgrammeBookingCVOs().get(0);
		assertEquals(offering.getID(), programme.getProgrammeOfferingCVO().getPK());
		assertEquals("Name de 23", programme.getPpName("de"));
		assertEquals(2, programme.getProgrammeBookingVO().getCount());
		assertEquals(offering.getMainPriceVO().getAmount().multiply(new BigDecimal(2)), programme.getMainPrice().getAmount());
		assertEquals(lange.getPK(), programme.getBenefitRecipientCVO().getPK());

		assertEquals(1, lange.getHotelBookingCVOs().size());
		HotelBookingCVO hotel = lange.getHotelBookingCVOs().get(0);
		assertEquals(hotelOffering.getID(), hotel.getHotelOfferingCVO().getPK());
		assertEquals("name123", hotel.getHotelOfferingCVO().getHotelContingentCVO().getHotelName());
		assertEquals(I18NDate.of(2015, 8, 24), hotel.getArrival());
		assertEquals(2, hotel.getNumberOfNights());
		assertEquals(hotelOffering.getLodgePriceVO().getAmount().multiply(new BigDecimal(2)), hotel.getLodgePriceVO().getAmount());
		// the stay of the 2-bed offering is priced by the library's rule: breakfast and the prices
		// per guest for each bed
		assertEquals(2, hotelOffering.getBedCount());
		assertEquals(0, hotelOffering.getAmountGross(2).compareTo(hotel.getInvoicedAmount()), hotel.getInvoicedAmount().toString());

		// one open invoice of the booked amounts, all of which are open
		List<InvoiceVO> invoices = lange.getAccountancyCVO().getInvoiceVOs();
		assertEquals(1, invoices.size());
		assertFalse(invoices.get(0).isClosed());
		BigDecimal booked = programme.getInvoicedAmount().add(hotel.getInvoicedAmount());
		assertEquals(0, booked.compareTo(invoices.get(0).getAmountGross()));
		assertEquals(0, booked.compareTo(programme.getOpenAmount().add(hotel.getOpenAmount())));

		ParticipantCVO mohr = LookupService.getParticipantMgr().getParticipantCVO(participantNamed("Mohr").getID(),
			EmailScriptContextBuilder.PARTICIPANT_SETTINGS);
		assertEquals(1, mohr.getProgrammeBookingCVOs().get(0).getProgrammeBookingVO().getCount());
		assertTrue(mohr.getHotelBookingCVOs().isEmpty());

		// a row that fails in the server's import, after its cells, names no column
		ODSParticipantImportHelper failing = new ODSParticipantImportHelper(odsFile("nope.ods", "lastName,programmeOffering\nNolte,NOPE-7\n").getPath(),
			"de", eventPK, 1L, participantTypes.get(0).getId(), null);
		assertFalse(failing.importData(0));
		String error = firstSheet(failing.getErrorFile()).getTableRow(1).getTableCell(2).getValueAsString();
		assertTrue(error.startsWith("Import error: ") && error.contains("NOPE-7"), error);
	}


	/**
	 * Countries and languages given by name (in a supported language) or by code get the IDs of
	 * the server's master data.
	 */
	@Test
	void countriesAndLanguagesByNameOrByCodeGetTheirIds() throws Exception {
		File csv = file("countries.csv",
			"lastName;firstName;adr1.city;adr1.country;nationality;language\n"
			+ "Kowalczyk;Karla;Wien;Österreich;ch;Deutsch\n"
			+ "Brunnhuber;Bodo;Bern;CH;Austria;en\n");

		ODSParticipantImportHelper helper = new ODSParticipantImportHelper(csv.getPath(), "de", eventPK, 1L,
			participantTypes.get(0).getId(), null);
		assertTrue(helper.importData(0));

		assertEquals(2, helper.getCreateCount());
		ParticipantVO byName = participantNamed("Kowalczyk");
		assertEquals("AT", byName.getAddressVO(1).getCountryPK());
		assertEquals("CH", byName.getNationalityPK());
		assertEquals("de", byName.getLanguage());
		ParticipantVO byCode = participantNamed("Brunnhuber");
		assertEquals("CH", byCode.getAddressVO(1).getCountryPK());
		assertEquals("AT", byCode.getNationalityPK());
		assertEquals("en", byCode.getLanguage());
	}


	@Test
	void onlineImportReadsTheColumnsThatTheClientAssigned() throws Exception {
		SpreadsheetDocument document = ImportHelper.csv2ods(new ByteArrayInputStream(
			"Claasen;Clara;claasen@example.org\n".getBytes(StandardCharsets.UTF_8)));
		ODSParticipantImportHelper helper = new ODSParticipantImportHelper(document, false,
			Map.of(0, "lastName", 1, "firstName", 2, "email1"),
			LookupService.getEventMgr().getEventVO(eventPK), "de", dir.resolve("upload.csv").toString());

		assertTrue(helper.importData(0));

		assertEquals(1, helper.getCreateCount());
		ParticipantVO claasen = participantNamed("Claasen");
		assertEquals("Clara", claasen.getFirstName());
		assertEquals("claasen@example.org", claasen.getCommunicationVO().getEmail1());
		assertEquals(eventPK, claasen.getEventId());
	}


	@Test
	void anUnknownColumnStopsTheImportBeforeAnyRow() throws Exception {
		ODSProfileImportHelper helper = new ODSProfileImportHelper(
			file("unknown.csv", "lastName,shoeSize\nDorn,44\n").getPath(), "de");

		InvalidValuesException e = assertThrows(InvalidValuesException.class, () -> helper.importData(10));
		assertTrue(e.getMessage().contains("Spalte 2: 'shoeSize'"), e.getMessage());
		assertEquals(0, helper.getCreateCount());
	}


	@Test
	void anXlsFileIsConvertedByTheServerBeforeTheImport() throws Exception {
		Assumptions.assumeTrue(sofficeOnPath(), "LibreOffice (soffice) is not on the PATH");
		File ods = odsFile("excel.ods", "syncId,lastName,firstName\nP-330,Ehlers,Emma\n");
		byte[] xls = LookupService.getReportMgr().convertDocument("ods", "xls97", Files.readAllBytes(ods.toPath()));
		File file = dir.resolve("excel.xls").toFile();
		Files.write(file.toPath(), xls);

		ODSProfileImportHelper helper = new ODSProfileImportHelper(file.getPath(), "de");
		assertTrue(helper.importData(0));

		Profile ehlers = LookupService.getProfileMgr().find(helper.getCreatedPKs().get(0), new ProfileSettings());
		assertEquals("Ehlers", ehlers.getLastName());
		assertEquals("Emma", ehlers.getFirstName());
		assertEquals("P-330", ehlers.getSyncId());
	}


	private static boolean sofficeOnPath() {
		for (String path : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
			if (!path.isEmpty() && new File(path, "soffice").canExecute()) {
				return true;
			}
		}
		return false;
	}

}
