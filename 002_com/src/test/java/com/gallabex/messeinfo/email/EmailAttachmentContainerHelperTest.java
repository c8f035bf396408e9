/*
 * Tests the round trip of attachment files through one byte blob. zip packs a list of image files
 * and a list of other files into it. buildAttachmentContainer reads a template's blob back into
 * attachments, split by whether they are images. buildImagesAndAttachmentsFileContainer unpacks a
 * blob into an images and an attachments subdirectory of a target directory. Each test writes its
 * input files into a fresh JUnit temporary directory, so no state is shared between tests.
 */
package com.gallabex.messeinfo.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.util.EmailAttachment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The attachment zip of e-mail templates: images and other files packed into one blob and read
 * back as attachments or files.
 */
class EmailAttachmentContainerHelperTest {

	/**
	 * JUnit creates a new empty directory for each test and deletes it afterwards; the input files
	 * and the unpack targets are written into it.
	 */
	@TempDir
	Path dir;


	/**
	 * Writes the content as UTF-8 into a file of that name in the temporary directory and returns
	 * it; a second call with the same name overwrites the first.
	 */
	private File file(String name, String content) throws IOException {
		return Files.write(dir.resolve(name), content.getBytes(StandardCharsets.UTF_8)).toFile();
	}


	@Test
	void zippedImagesAndFilesComeBackAsAttachments() throws Exception {
		EmailTemplate template = new EmailTemplate();
		// The first list holds the images and the second the other files; the blob is stored on
		// the template, which is where buildAttachmentContainer reads it from.
		template.setAttachments(EmailAttachmentContainerHelper.zip(
			Arrays.asList(file("logo.png", "PNG")), Arrays.asList(file("terms.pdf", "PDF"), file("map.txt", "MAP"))));

		AttachmentContainer container = EmailAttachmentContainerHelper.buildAttachmentContainer(template);

		List<EmailAttachment> attachments = container.getAttachments();
		// One image plus two other files gives three attachments.
		assertEquals(3, attachments.size());
		EmailAttachment logo = container.getEmailAttachmentByName("logo.png");
		assertTrue(logo.isImage());
		assertEquals("image/png", logo.getContentType());
		// The data must be exactly the three bytes written by file(), unchanged by the zip round
		// trip.
		assertArrayEquals("PNG".getBytes(StandardCharsets.UTF_8), logo.getData());
		EmailAttachment terms = container.getEmailAttachmentByName("terms.pdf");
		assertFalse(terms.isImage());
		assertEquals("application/pdf", terms.getContentType());
		// Images and non-images come back in separate lists, each in the order the files were
		// given to zip.
		assertEquals("[logo.png]", names(container.getImageAttachments()));
		assertEquals("[terms.pdf, map.txt]", names(container.getNonImageAttachments()));
	}


	private static String names(List<EmailAttachment> attachments) {
		return Arrays.toString(attachments.stream().map(EmailAttachment::getName).toArray());
	}


	@Test
	void nothingToZipGivesNoBlobAndNoBlobNoAttachments() throws Exception {
		// A null image list and an empty file list give a null blob, not an empty zip.
		assertNull(EmailAttachmentContainerHelper.zip(null, Collections.emptyList()));
		// A new template has no blob, and the container is then empty rather than null.
		assertTrue(EmailAttachmentContainerHelper.buildAttachmentContainer(new EmailTemplate()).getAttachments().isEmpty());
	}


	@Test
	void unpackedIntoImageAndAttachmentDirectories() throws Exception {
		byte[] zip = EmailAttachmentContainerHelper.zip(Arrays.asList(file("logo.png", "PNG")), Arrays.asList(file("terms.pdf", "PDF")));
		// The target must exist before unpacking; Files.createDirectory fails if it is already
		// there.
		File target = Files.createDirectory(dir.resolve("target")).toFile();

		ImagesAndAttachmentsFileContainer files = EmailAttachmentContainerHelper.buildImagesAndAttachmentsFileContainer(target, zip);

		// Images land under images/ and other files under attachments/ of the target, each under
		// its plain file name.
		assertEquals(Arrays.asList(new File(target, "images/logo.png")), files.images);
		assertEquals(Arrays.asList(new File(target, "attachments/terms.pdf")), files.attachments);
		assertEquals("PDF", Files.readString(files.attachments.get(0).toPath()));
	}


	@Test
	void entryOutsideTheTargetDirectoryIsRefused() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The blob is built directly with ZipOutputStream so that an entry name can hold ..
		// segments.
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			// Resolved against target, attachments/../../ leads one level above target, into dir.
			zip.putNextEntry(new ZipEntry("attachments/../../evil.txt"));
			zip.write(1);
			zip.closeEntry();
		}
		File target = Files.createDirectory(dir.resolve("target")).toFile();

		// Unpacking must throw IOException for that entry, and no evil.txt may appear in dir.
		assertThrows(IOException.class, () -> EmailAttachmentContainerHelper.buildImagesAndAttachmentsFileContainer(target, bytes.toByteArray()));
		assertFalse(Files.exists(dir.resolve("evil.txt")));
	}

}
