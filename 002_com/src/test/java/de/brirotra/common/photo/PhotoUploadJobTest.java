package de.brirotra.common.photo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.brirotra.common.Photo;
import de.brirotra.common.PhotoFormat;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Building the photo of one file before its upload: scaling to the size asked for, format,
 * measures and thumbnail.
 */
public class PhotoUploadJobTest {

	@TempDir
	Path dir;


	private File imageFile(String name, int width, int height) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		File file = dir.resolve(name).toFile();
		ImageIO.write(image, name.endsWith(".png") ? "png" : "jpg", file);
		return file;
	}


	private static String size(byte[] image) throws IOException {
		BufferedImage read = ImageIO.read(new ByteArrayInputStream(image));
		return read.getWidth() + "x" + read.getHeight();
	}


	private static Photo build(File file, Integer width, Integer height) throws Exception {
		PhotoUploadJob job = new PhotoUploadJob(file, 5L, 700L, "HOTEL", "/hotel/700/photo/", 3);
		job.setWidth(width);
		job.setHeight(height);
		job.buildPhoto();
		return job.getPhoto();
	}


	/**
	 * Landscape, portrait and small images are brought to the size asked for; the measures and the
	 * thumbnail follow the scaled image.
	 */
	@Test
	void imageIsScaledToTheSizeAskedFor() throws Exception {
		Photo landscape = build(imageFile("landscape.jpg", 800, 600), 400, 300);
		assertEquals("400x300", size(landscape.getContent()));
		assertEquals("400x300", landscape.getWidth() + "x" + landscape.getHeight());
		assertEquals(Integer.valueOf(landscape.getContent().length), landscape.getSize());
		assertEquals(PhotoFormat.JPG, landscape.getFormat());
		assertEquals("133x100", size(landscape.getThumbnail()));
		assertEquals(3, landscape.getPosition());
		assertEquals("/hotel/700/photo/", landscape.getInternalPath());
		assertEquals(Long.valueOf(700L), landscape.getFile().getRefId());

		Photo portrait = build(imageFile("portrait.png", 300, 900), 200, 600);
		assertEquals("200x600", size(portrait.getContent()));
		assertEquals(PhotoFormat.PNG, portrait.getFormat());
		assertEquals("33x100", size(portrait.getThumbnail()));

		Photo small = build(imageFile("small.png", 40, 30), 400, 300);
		assertEquals("400x300", size(small.getContent()));
	}


	/**
	 * Without both measures, or when the image has them already, the file's bytes are kept as they
	 * are.
	 */
	@Test
	void imageKeepsItsBytesWithoutAResize() throws Exception {
		File file = imageFile("logo.png", 320, 200);
		byte[] bytes = Files.readAllBytes(file.toPath());

		assertArrayEquals(bytes, build(file, 320, 200).getContent());
		Photo onlyWidth = build(file, 100, null);
		assertArrayEquals(bytes, onlyWidth.getContent());
		assertEquals("320x200", onlyWidth.getWidth() + "x" + onlyWidth.getHeight());
	}


	/**
	 * The observer hears of a job whose upload fails too; the job is not done, so the result of
	 * the upload lists no photo of it.
	 */
	@Test
	void aFailedUploadIsReportedToTheObserverButNotDone() throws Exception {
		PhotoUploadJob job = new PhotoUploadJob(imageFile("logo.png", 32, 20), 5L, 700L, "HOTEL", "/hotel/700/photo/", 0);
		List<PhotoUploadJob> observed = new ArrayList<>();
		job.setJobObserver(observed::add);
		job.buildPhoto();

		// no server answers here, so the create call fails
		assertThrows(RuntimeException.class, job::uploadPhoto);
		assertEquals(List.of(job), observed);
		assertFalse(job.isDone());
	}


	@Test
	void otherFormatsThanJpgAndPngAreRefused() throws Exception {
		File gif = dir.resolve("anim.gif").toFile();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "gif", gif);
		assertThrows(IllegalArgumentException.class, () -> build(gif, null, null));
	}
}
