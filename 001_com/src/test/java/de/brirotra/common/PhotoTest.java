package de.brirotra.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/**
 * Photo thumbnails, scaled content, the file that holds the content and the content URL.
 */
public class PhotoTest {

	static byte[] image(int width, int height, String format) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, 0xff0000);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, format, out);
		return out.toByteArray();
	}


	static BufferedImage read(byte[] bytes) throws IOException {
		return ImageIO.read(new ByteArrayInputStream(bytes));
	}


	static String formatOf(byte[] bytes) {
		return (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8 ? "jpg" : (bytes[1] == 'P' ? "png" : "?");
	}


	private static Photo photo(int width, int height, PhotoFormat format) throws IOException {
		Photo photo = new Photo();
		photo.setWidth(width);
		photo.setHeight(height);
		photo.setFormat(format);
		photo.setContent(image(width, height, format.name().toLowerCase()));
		return photo;
	}


	/**
	 * The thumbnail keeps the aspect ratio inside 150x100 and is always a JPEG; a small image keeps
	 * its size.
	 */
	@Test
	void thumbnailFitsIntoTheBorder() throws Exception {
		int[][] cases = {
			// width, height of the photo, expected width, height of the thumbnail
			{600, 200, 150, 50},   // landscape, bound by the width
			{100, 400, 25, 100},   // portrait, bound by the height
			{60, 40, 60, 40},      // small: unchanged
		};
		for (int[] c : cases) {
			Photo photo = photo(c[0], c[1], PhotoFormat.PNG);
			photo.calculateThumbnail();
			BufferedImage thumbnail = read(photo.getThumbnail());
			assertEquals(c[2] + "x" + c[3], thumbnail.getWidth() + "x" + thumbnail.getHeight());
			assertEquals("jpg", formatOf(photo.getThumbnail()));
		}

		Photo empty = new Photo();
		empty.setThumbnail(new byte[] {1});
		empty.calculateThumbnail();
		assertNull(empty.getThumbnail());
	}


	/**
	 * Content is scaled only when the stored size exceeds a bound; a null bound is no limit, and the
	 * photo keeps its format.
	 */
	@Test
	void contentIsScaledOnlyBeyondTheBounds() throws Exception {
		Photo photo = photo(400, 200, PhotoFormat.PNG);
		byte[] original = photo.getContent();

		assertArrayEquals(original, photo.getContent(400, 200));
		assertArrayEquals(original, photo.getContent(null, null));

		byte[] scaled = photo.getContent(100, null);
		BufferedImage image = read(scaled);
		assertEquals("100x50", image.getWidth() + "x" + image.getHeight());
		assertEquals("png", formatOf(scaled));

		image = read(photo.getContent(null, 20));
		assertEquals("40x20", image.getWidth() + "x" + image.getHeight());
	}


	/**
	 * The file made for the content carries the photo's reference attributes, whether they were set
	 * before or after it.
	 */
	@Test
	void fileCarriesTheReferenceAttributes() throws Exception {
		Photo photo = new Photo();
		photo.setEventId(3L);
		photo.setRefId(77L);
		photo.setExternalPath("/tmp/a.jpg");
		photo.setContent(new byte[] {1, 2, 3});

		File file = photo.getFile();
		assertEquals(Long.valueOf(77L), file.getRefId());
		assertEquals(Long.valueOf(3L), file.getEventId());
		assertEquals("/tmp/a.jpg", file.getExternalPath());
		assertEquals(Photo.FILE_TYPE, file.getFileType());
		assertEquals(Long.valueOf(3L), file.getSize());

		photo.setRefId(78L);
		photo.setExternalPath("/tmp/b.jpg");
		assertEquals(Long.valueOf(78L), file.getRefId());
		assertEquals("/tmp/b.jpg", file.getExternalPath());

		Photo copy = photo.copy();
		assertNotSame(file, copy.getFile());
		assertNull(copy.getFileId());
		assertArrayEquals(new byte[] {1, 2, 3}, copy.getContent());
	}


	@Test
	void contentUrlHasOneSlashBeforePhotos() {
		assertEquals("https://host/rest/photos/42/content", Photo.buildContentUrl("https://host/rest", 42L).toString());
		assertEquals("https://host/rest/photos/42/content", Photo.buildContentUrl("https://host/rest/", 42L).toString());
	}
}
