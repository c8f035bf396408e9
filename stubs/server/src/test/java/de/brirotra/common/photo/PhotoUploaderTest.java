package de.brirotra.common.photo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.hotel.Hotel;
import com.gallabex.messeinfo.hotel.data.HotelVO;
import com.gallabex.messeinfo.hotel.data.RoomDefinitionVO;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.LookupService;
import de.brirotra.LookupServiceMode;
import de.brirotra.common.CommonMessages;
import de.brirotra.common.Photo;
import de.brirotra.hotel.HotelPhotoUploader;
import de.brirotra.hotel.RoomDefinitionPhotoUploader;
import de.brirotra.stub.server.StandInServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Uploading photos with scaling and thumbnails: a PhotoUploader builds the photos of the
 * files and stores them through the PhotoManager of the server stand-in (LOCAL).
 */
class PhotoUploaderTest {

	@TempDir
	Path dir;


	@BeforeAll
	static void login() throws Exception {
		LookupService.login(LookupServiceMode.LOCAL, StandInServer.getUser(), StandInServer.getPassword(), null);
	}


	@AfterAll
	static void logout() {
		LookupService.logout();
	}


	private File imageFile(String name, int width, int height) throws IOException {
		File file = dir.resolve(name).toFile();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), name.substring(name.lastIndexOf('.') + 1), file);
		return file;
	}


	private static String size(byte[] image) throws IOException {
		BufferedImage read = ImageIO.read(new ByteArrayInputStream(image));
		return read.getWidth() + "x" + read.getHeight();
	}


	/**
	 * With the default build and upload threads; a file that cannot be built is reported and keeps
	 * its position.
	 */
	@Test
	void hotelPhotosAreUploadedInFileOrder() throws Exception {
		HotelVO hotelVO = new HotelVO();
		hotelVO.setID(8100L);
		HotelPhotoUploader uploader = new HotelPhotoUploader(new Hotel(hotelVO));
		List<PhotoUploadJob> done = Collections.synchronizedList(new ArrayList<>());
		uploader.setJobObserver(done::add);
		File broken = imageFile("broken.gif", 20, 20);

		PhotoUploadResult result = uploader.uploadPhotoFiles(Arrays.asList(imageFile("front.jpg", 600, 300), broken, imageFile("room.png", 200, 400)), 3);

		assertEquals(1, result.getThrowableList().size());
		ErrorMessageException error = (ErrorMessageException) result.getThrowableList().get(0);
		assertEquals(CommonMessages.ErrorWhileUploadingPhoto.name(), error.getErrorCode());
		assertEquals("Error while uploading the photo " + broken.getAbsolutePath() + ".", error.getMessage("en"));
		assertEquals(2, done.size());
		assertSame(result, uploader.getLastResult());
		List<Photo> photos = result.getPhotoList();
		assertEquals(2, photos.size());
		Photo front = photos.get(0);
		Photo room = photos.get(1);
		assertNotNull(front.getId());
		assertEquals(3, front.getPosition());
		assertEquals(5, room.getPosition());
		assertEquals(Hotel.TABLE_NAME, front.getRefTable());
		assertEquals(Long.valueOf(8100L), front.getRefId());
		assertNull(front.getEventId());
		assertEquals(Long.valueOf(8100L), front.getFile().getRefId());
		assertEquals("/hotel/8100/photo/", front.getInternalPath());
		assertEquals("600x300", front.getWidth() + "x" + front.getHeight());
		assertEquals("600x300", size(front.getContent()));
		assertEquals("150x75", size(front.getThumbnail()));
		assertEquals("50x100", size(room.getThumbnail()));
	}


	/**
	 * Without threads, a file that fails is reported and the others are still uploaded, scaled to
	 * the size asked for.
	 */
	@Test
	void failedFileIsReportedAndTheOthersUploaded() throws Exception {
		RoomDefinitionVO roomDefinition = new RoomDefinitionVO();
		roomDefinition.setID(8200L);
		RoomDefinitionPhotoUploader uploader = new RoomDefinitionPhotoUploader(roomDefinition);
		uploader.setMultithrading(false);
		uploader.setWidth(300);
		uploader.setHeight(200);

		PhotoUploadResult result = uploader.uploadPhotoFiles(Arrays.asList(imageFile("bed.gif", 30, 20), imageFile("bath.jpg", 900, 600)), 0);

		assertEquals(1, result.getThrowableList().size());
		assertTrue(result.getThrowableList().get(0) instanceof IllegalArgumentException);
		assertEquals(1, result.getPhotoList().size());
		Photo bath = result.getPhotoList().get(0);
		assertEquals(1, bath.getPosition());
		assertEquals("300x200", size(bath.getContent()));
		assertEquals("/roomDefinition/8200/photo/", bath.getInternalPath());
		assertEquals(RoomDefinitionVO.TABLE_NAME, bath.getRefTable());
	}


	@Test
	void filesOverOneGigabyteStopTheWholeUpload() throws Exception {
		File huge = dir.resolve("huge.jpg").toFile();
		try (RandomAccessFile file = new RandomAccessFile(huge, "rw")) {
			file.setLength((1L << 30) + 1);
		}
		HotelVO hotelVO = new HotelVO();
		hotelVO.setID(8300L);
		HotelPhotoUploader uploader = new HotelPhotoUploader(hotelVO);

		ErrorMessageException e = assertThrows(ErrorMessageException.class,
			() -> uploader.uploadPhotoFiles(Arrays.asList(imageFile("ok.jpg", 10, 10), huge), 0));
		assertEquals(CommonMessages.SelectedFilesTooBig.name(), e.getErrorCode());
		assertNull(uploader.getLastResult());
	}
}
