package de.brirotra.common.photo;

import de.brirotra.common.Photo;

import java.io.Serializable;
import java.util.List;

/**
 * A bean that collects the result of photo uploads and contains both the
 * successfully uploaded {@link Photo}s and the causes of failed uploads
 * as {@link Throwable}s.
 */
public class PhotoUploadResult implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private List<Photo> photoList;
	
	private List<Throwable> throwableList;
	
	/**
	 * Both lists are kept as passed and returned by the getters without copying. Serialization
	 * needs their elements to be serializable.
	 */
	public PhotoUploadResult(List<Photo> photoList, List<Throwable> throwableList) {
		this.photoList = photoList;
		this.throwableList = throwableList;
	}

	public List<Photo> getPhotoList() {
		return photoList;
	}
	
	public List<Throwable> getThrowableList() {
		return throwableList;
	}
	
	
	
}
