/*
 * Checks GeoDataFactory.createGeoData, which reads coordinates typed in plain decimal,
 * decimal-degree or degree-and-decimal-minute form. It also checks that GeoData writes a point in
 * each of those forms, that what it writes parses back to the same point, and the distances it
 * computes. Input it cannot parse gives null, while a latitude out of range throws
 * IllegalArgumentException.
 */
package de.brirotra.common.geo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

/**
 * Geo coordinates typed in by a user in one of the accepted forms, and the same point
 * written back in each form.
 */
class GeoDataFactoryTest {

	/**
	 * In minutes, 0.184444 × 60 = 11.06664 and 0.7225 × 60 = 43.35, so these values written in
	 * degree-and-minute form are N 53° 11.06664' and E 7° 43.35'.
	 */
	private static final BigDecimal LATITUDE = new BigDecimal("53.184444");
	private static final BigDecimal LONGITUDE = new BigDecimal("7.7225");


	private static void assertPoint(String latitude, String longitude, GeoData geoData) {
		// compareTo ignores scale, so a parsed 53 equals an expected "53" whatever number of
		// decimals the parser keeps.
		assertEquals(0, new BigDecimal(latitude).compareTo(geoData.getLatitude()), "latitude " + geoData.getLatitude());
		assertEquals(0, new BigDecimal(longitude).compareTo(geoData.getLongitude()), "longitude " + geoData.getLongitude());
	}


	@Test
	void inputInEachFormGivesThePoint() {
		// Surrounding spaces are ignored, and the second argument becomes the description.
		GeoData geoData = GeoDataFactory.createGeoData("  53.184444 7.7225 ", "Leer");
		assertPoint("53.184444", "7.7225", geoData);
		assertEquals("Leer", geoData.getDescription());

		assertPoint("53.184444", "7.7225", GeoDataFactory.createGeoData("N 53.184444°, E 7.7225°"));
		assertPoint("53.184444", "7.7225", GeoDataFactory.createGeoData("N 53° 11.06664', E 7° 43.35'"));
		// a degree without minutes
		assertPoint("53", "7.7225", GeoDataFactory.createGeoData("N 53°, E 7° 43.35'"));

		// A decimal comma followed by a word direction gives null, as does blank input, while a
		// latitude of 91 is read but refused.
		assertNull(GeoDataFactory.createGeoData("53,18 Nord"));
		assertNull(GeoDataFactory.createGeoData("   "));
		assertThrows(IllegalArgumentException.class, () -> GeoDataFactory.createGeoData("91 7"));
	}


	@Test
	void pointIsWrittenInEachForm() {
		GeoData geoData = new GeoData(LATITUDE, LONGITUDE, "Leer");

		assertEquals("53.184444 7.7225", geoData.toInternal());
		assertEquals("53.184444°, 7.7225°", geoData.toDD());
		assertEquals("N 53° 11.06664', E 7° 43.35'", geoData.toDDM());
		for (String written : new String[] {geoData.toInternal(), geoData.toDD(), geoData.toDDM()}) {
			assertPoint("53.184444", "7.7225", GeoDataFactory.createGeoData(written));
		}
	}


	@Test
	void southAndWestAreNegative() {
		GeoData sydney = new GeoData(new BigDecimal("-33.8675"), new BigDecimal("151.207"));
		// South gives a negative latitude: 0.8675 × 60 = 52.05 and 0.207 × 60 = 12.42. A leading
		// minus works in place of S.
		assertEquals("S 33° 52.05', E 151° 12.42'", sydney.toDDM());
		assertPoint("-33.8675", "151.207", GeoDataFactory.createGeoData("S 33.8675, E 151.207"));
		assertPoint("-33.8675", "151.207", GeoDataFactory.createGeoData("S 33° 52.05', E 151° 12.42'"));
		assertPoint("-33.8675", "151.207", GeoDataFactory.createGeoData("-33° 52.05' 151° 12.42'"));
	}


	@Test
	void signOfAPointWithinOneDegreeOfEquatorOrPrimeMeridian() {
		// London lies 0.1278° west of Greenwich, Quito 0.22° south of the equator
		GeoData london = new GeoData(new BigDecimal("51.5074"), new BigDecimal("-0.1278"));
		// The whole degree is 0, so the sign cannot sit on the degree value and must come from W,
		// or from the minus on "-0°": 0.1278 × 60 = 7.668 minutes.
		assertEquals("N 51° 30.444', W 0° 7.668'", london.toDDM());
		assertPoint("51.5074", "-0.1278", GeoDataFactory.createGeoData(london.toDDM()));
		assertPoint("51.5074", "-0.1278", GeoDataFactory.createGeoData("51° 30.444', -0° 7.668'"));

		GeoData quito = new GeoData(new BigDecimal("-0.22"), new BigDecimal("-78.5125"));
		// For Quito, 0.22 × 60 = 13.2 and 0.5125 × 60 = 30.75.
		assertEquals("S 0° 13.2', W 78° 30.75'", quito.toDDM());
		assertPoint("-0.22", "-78.5125", GeoDataFactory.createGeoData(quito.toDDM()));
	}


	@Test
	void distanceBetweenTwoPoints() {
		GeoData berlin = GeoDataFactory.createGeoData("52.520008 13.404954");
		GeoData hamburg = GeoDataFactory.createGeoData("53.551086 9.993682");

		// Distances are whole metres and the same in both directions.
		assertEquals(255247, berlin.distanceTo(hamburg));
		assertEquals(255247, hamburg.distanceTo(berlin));
		assertEquals(0, berlin.distanceTo(berlin));
		// one degree of latitude
		assertEquals(111195, new GeoData(0, 0).distanceTo(new GeoData(1, 0)));
		// A GeoData without coordinates cannot be measured to.
		assertThrows(IllegalArgumentException.class, () -> berlin.distanceTo(new GeoData()));
	}

}
