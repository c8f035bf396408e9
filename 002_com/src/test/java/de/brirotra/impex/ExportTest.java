/*
 * Checks the export URLs that the settings classes build, and how ExportStreamHelper.copy takes
 * the content out of a stream with a marker at each end. parse turns a URL back into an ordered
 * map, exportStream frames content between two copies of a marker, bytes makes repeatable filler,
 * and chunked caps each read. The copy tests cover a long stream with a monitor, reads shorter
 * than the marker, and streams whose end marker is wrong, cut off or missing.
 */
package de.brirotra.impex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gallabex.util.TypeHelper;
import com.gallabex.util.exception.ErrorMessageException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The export URLs and the marker-checked export stream.
 */
class ExportTest {

	private static final String BASE = "https://server/rest/export";


	/**
	 * The query of the URL as name and boolean value, in order; the path before it under "".
	 */
	private static Map<String, Object> parse(String url) throws Exception {
		Map<String, Object> parts = new LinkedHashMap<>();
		// Every URL given here has a query, so the question mark is always found.
		int question = url.indexOf('?');
		parts.put("", url.substring(0, question));
		for (String parameter : url.substring(question + 1).split("&")) {
			String[] nameValue = parameter.split("=", 2);
			// With limit 2 a value keeps any further equals signs, and converting it with
			// toBoolean lets the map be compared with true and false.
			parts.put(nameValue[0], TypeHelper.toBoolean(nameValue[1]));
		}
		return parts;
	}


	/**
	 * marker + content + marker
	 */
	private static byte[] exportStream(byte[] marker, byte[] content) {
		// For example, an 8-byte marker and 3 content bytes make a stream of 8 + 3 + 8 = 19 bytes.
		byte[] stream = new byte[content.length + 2 * marker.length];
		System.arraycopy(marker, 0, stream, 0, marker.length);
		System.arraycopy(content, 0, stream, marker.length, content.length);
		System.arraycopy(marker, 0, stream, marker.length + content.length, marker.length);
		return stream;
	}


	private static byte[] bytes(int count, int seed) {
		byte[] bytes = new byte[count];
		for (int i = 0; i < count; i++) {
			// The cast keeps the low 8 bits; since 31 is odd, the pattern repeats only after 256
			// bytes, and different seeds give different bytes.
			bytes[i] = (byte) (i * 31 + seed);
		}
		return bytes;
	}


	/**
	 * Hands out at most chunk bytes per read, as a network stream may.
	 */
	private static InputStream chunked(byte[] data, int chunk) {
		return new FilterInputStream(new ByteArrayInputStream(data)) {
			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				// Only the array read is capped; the stream may still fill less than the cap.
				return super.read(b, off, Math.min(len, chunk));
			}
		};
	}


	@Test
	void eventAndMasterDataExportsGetTheirOwnUrls() throws Exception {
		EventExportSettings eventSettings = new EventExportSettings();
		// Only participant correspondence is switched off, so photos and participant files keep
		// their default of true.
		eventSettings.setIncludeParticipantCorrespondence(false);

		Map<String, Object> event = parse(eventSettings.buildURL(BASE));
		assertEquals(BASE + "/" + Constants.EVENT_PATH, event.get(""));
		// The LinkedHashMap keeps the query order, so the parameter order of the URL is checked
		// too.
		assertEquals(Arrays.asList("", Constants.QUERY_PARAMETER_PHOTO, Constants.QUERY_PARAMETER_PARTICIPANT_CORRESPONDENCE,
			Constants.QUERY_PARAMETER_PARTICIPANT_FILE), new ArrayList<>(event.keySet()));
		assertEquals(Arrays.asList(BASE + "/event", true, false, true), new ArrayList<>(event.values()));

		MasterDataExportSettings masterDataSettings = new MasterDataExportSettings();
		masterDataSettings.setIncludeCountry(true);
		masterDataSettings.setIncludeHotel(true);
		masterDataSettings.setIncludeUser(true);

		Map<String, Object> masterData = parse(masterDataSettings.buildURL(BASE));
		assertEquals(BASE + "/" + Constants.MASTER_DATA_PATH, masterData.get(""));
		// the parameters that the server reads, each always sent
		List<String> names = Arrays.asList("", Constants.QUERY_PARAMETER_COUNTRY, Constants.QUERY_PARAMETER_LANGUAGE,
			Constants.QUERY_PARAMETER_CURRENCY, Constants.QUERY_PARAMETER_CREDIT_CARD_TYPE, Constants.QUERY_PARAMETER_PAYMENT_SYSTEM_SETUP,
			Constants.QUERY_PARAMETER_ACCOUNTANCY, Constants.QUERY_PARAMETER_GATE_DEVICE, Constants.QUERY_PARAMETER_PROGRAMME_POINT_TYPE,
			Constants.QUERY_PARAMETER_PARTICIPANT_STATE, Constants.QUERY_PARAMETER_PARTICIPANT_TYPE, Constants.QUERY_PARAMETER_HOTEL,
			Constants.QUERY_PARAMETER_USER);
		assertEquals(names, new ArrayList<>(masterData.keySet()));
		// subList(1, 13) skips the path; only country, hotel and user, the three switched on, are
		// true.
		assertEquals(Arrays.asList(true, false, false, false, false, false, false, false, false, false, true, true),
			new ArrayList<>(masterData.values()).subList(1, 13));
	}


	@Test
	void copyWritesTheContentBetweenTheMarkers() throws Exception {
		// The marker has the default length, which the two-argument and three-argument copy calls
		// expect.
		byte[] marker = bytes(Constants.CHECK_SEQUENCE_SIZE, 7);
		byte[] content = bytes(100_000, 3);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int[] worked = new int[1];

		ExportStreamHelper.copy(new ByteArrayInputStream(exportStream(marker, content)), out, new ExportStreamHelper.IStreamMonitor() {
			@Override
			public void worked(int value) {
				worked[0] += value;
			}

			@Override
			public boolean isCanceled() {
				return false;
			}
		});

		assertArrayEquals(content, out.toByteArray());
		// The monitor is told about every byte read, markers included, so the total is 100000 plus
		// twice the marker length.
		assertEquals(content.length + 2 * marker.length, worked[0]);
	}


	@Test
	void copyHandlesReadsShorterThanTheMarkerAndShortContent() throws Exception {
		byte[] marker = bytes(8, 1);
		// The content lengths are empty, shorter than the marker, exactly the marker length, and
		// longer than both marker and buffer.
		for (int length : new int[] {0, 3, 8, 50}) {
			byte[] content = bytes(length, 5);
			// copy then gets a null monitor, an explicit marker length of 8 and a buffer of 5, and
			// each read returns at most 3 bytes.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// reads of 3 bytes, fewer than the 8 marker bytes, and a buffer of 5
			ExportStreamHelper.copy(chunked(exportStream(marker, content), 3), out, null, marker.length, 5);
			assertArrayEquals(content, out.toByteArray(), "content of " + length + " bytes");
		}
	}


	@Test
	void copyFailsWhenTheEndMarkerDiffers() {
		byte[] stream = exportStream(bytes(32, 1), bytes(40, 2));
		// Raising the last byte changes only the end marker, and that alone must make the copy
		// fail.
		stream[stream.length - 1]++;
		// a stream cut off before its end marker fails the same way
		byte[] cut = Arrays.copyOf(exportStream(bytes(32, 1), bytes(40, 2)), 100);

		// The cut stream keeps 100 of its 104 bytes (32 + 40 + 32), so its end marker is short by
		// 4 bytes.
		assertThrows(ErrorMessageException.class, () -> ExportStreamHelper.copy(new ByteArrayInputStream(stream), new ByteArrayOutputStream()));
		assertThrows(ErrorMessageException.class, () -> ExportStreamHelper.copy(new ByteArrayInputStream(cut), new ByteArrayOutputStream()));
		// and so does an empty stream
		assertThrows(ErrorMessageException.class, () -> ExportStreamHelper.copy(new ByteArrayInputStream(new byte[0]), new ByteArrayOutputStream()));
	}

}
