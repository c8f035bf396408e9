package de.brirotra.common.photo;

/**
 * In PhotoUploadJob, this is called synchronously from uploadPhoto after the server call returns.
 */
public interface JobObserver {

	/**
	 * This method is called to indicate that the given PhotoUploadJob is done
	 * no matter whether successful or not.
	 * @param job the finished PhotoUploadJob.
	 */
	void jobDone(PhotoUploadJob job);

}
