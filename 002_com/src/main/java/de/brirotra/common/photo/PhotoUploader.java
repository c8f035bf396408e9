package de.brirotra.common.photo;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.util.FormatHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.LookupService;
import de.brirotra.common.CommonMessages;
import de.brirotra.common.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.SynchronousQueue;

/**
 * This class contains all logic for uploading photos. The upload workflow depends on the
 * {@link #multithrading} flag.
 * <br/><br/>
 * <b>Without Multithreading</b><br/>
 * When multithreading is <em>disabled</em>, each {@link PhotoUploadJob} is processed in a loop, similar to the one
 * in this pseudo code:
 * <pre>
 * for each PhotoUploadJob do
 *     job.buildPhoto();
 *     job.uploadPhoto();
 * done
 * </pre>
 *
 * <b>With Multithreading</b><br>
 * As soon as multithreading is <em>enabled</em> the upload workflow changes to use different threads for building and
 * uploading the photos. The model for this producer-consumer-chain can be expressed e.g. with these two files:
 * <dl>
 * 	<dt>BuildPhotoThread.java</dt>
 * 	<dd>
 * 		<pre>
 * 		while ( (job = <b>buildPhotoJobQueue</b>.get()) != null )
 * 		{
 * 			job.buildPhoto();
 * 			<b>uploadPhotoJobQueue</b>.put(job);
 * 		}
 * 		</pre>
 * 	</dd>
 * 	<dt>UploadPhotoThread.java</dt>
 * 	<dd>
 * 		<pre>
 * 		while( (job = <b>uploadPhotoJobQueue</b>.poll()) != null))
 * 		{
 * 			job.uploadPhoto();
 * 		}
 * 		</pre>
 * 	</dd>
 * </dl>
 *
 * The number of Threads can be changed with: <ul><br>
 * <li>the <code>buildPhotoThreadCount</code> attribute as well as the</li>
 * <li><code>uploadPhotoThreadCount</code>attribute.</li>
 * </ul>
 */
public abstract class PhotoUploader {

	/**
	 * Default number of threads that build photos.
	 */
	public static final int DEFAULT_BUILD_PHOTO_THREAD_COUNT = 8;

	/**
	 * Default number of threads that upload photos.
	 */
	public static final int DEFAULT_UPLOAD_PHOTO_THREAD_COUNT = 2;

	/**
	 * Name of the referencing table of the {@link Photo} to upload on server side.
	 */
	private final String refTable;

	/**
	 * Id of the referencing object of the {@link Photo} to upload on server side.
	 */
	private final Long refId;

	/**
	 * The Id of the Event or {@code null} for Global Photos
	 */
	private final Long eventId;

	private final String internalPathPrefix;

	/**
	 * The flag <code>multithreading</code> can be set from outside to
	 * <ol>
	 * 	<li><code>false</code>: Uploads will be executed sequentially in one loop</li>
	 * 	<li><code>true</code>: The uploads will be distributed among {@link #buildPhotoThreadCount} and
	 * 	{@link #uploadPhotoThreadCount} Threads.</li>
	 * </ol>
	 */
	private boolean multithrading = true;

	/**
	 * The number of Threads that will be created for {@link PhotoUploadJob#buildPhoto()}
	 */
	private int buildPhotoThreadCount = DEFAULT_BUILD_PHOTO_THREAD_COUNT;

	/**
	 * The number of Threads that will be created for {@link PhotoUploadJob#uploadPhoto()}.
	 */
	private int uploadPhotoThreadCount = DEFAULT_UPLOAD_PHOTO_THREAD_COUNT;

	/**
	 * Holds the jobs of the current upload in file order. buildResult walks this list, so the
	 * photos and throwables in the result follow the order of the given files.
	 */
	private ArrayList<PhotoUploadJob> jobList = new ArrayList<>();

	/**
	 * Queue from which the {@code buildPhotoThreads} take their work.
	 */
	private ConcurrentLinkedQueue<PhotoUploadJob> buildPhotoJobQueue = new ConcurrentLinkedQueue<>();

	/**
	 * Queue between the {@code buildPhotoThreads} and the {@code uploadPhotoThreads}.<br>
	 * <br>
	 * We take a {@link SynchronousQueue}, so the {@code buildPhotoThreads}
	 * stop when the {@code uploadPhotoThreads} can not get more work
	 * from this queue.
	 */
	private SynchronousQueue<PhotoUploadJob> uploadPhotoJobQueue = new SynchronousQueue<>(true);

	/**
	 * The thread lists are kept so the threads can be joined after an upload and interrupted from
	 * outside; clear() empties them before the next upload.
	 */
	private ArrayList<BuildPhotoThread> buildPhotoThreadList = new ArrayList<>();

	private ArrayList<UploadPhotoThread> uploadPhotoThreadList = new ArrayList<>();

	/**
	 * This is null until the first upload finishes and again after clear().
	 */
	private PhotoUploadResult result;

	private JobObserver jobObserver;

	/**
	 * The resize parameters. If <code>null</code> the image will not be resized.
	 */
	private Integer width;

	/**
	 * The resize parameters. If <code>null</code> the image will not be resized.
	 */
	private Integer height;



	/**
	 * refTable, refId and internalPathPrefix must not be null; eventId may be null for global
	 * photos. All four are passed unchanged to every PhotoUploadJob.
	 */
	protected PhotoUploader( String refTable, Long refId, Long eventId, String internalPathPrefix ) {

		Objects.requireNonNull(refTable);
		Objects.requireNonNull(refId);
		Objects.requireNonNull(internalPathPrefix);

		this.refTable = refTable;
		this.refId = refId;
		this.eventId = eventId;
		this.internalPathPrefix = internalPathPrefix;
	}


	public Long getRefId() {
		return refId;
	}


	/**
	 * @return the flag <code>multithreading</code>
	 */
	public boolean isMultithrading() {
		return multithrading;
	}


	/**
	 * Sets the flag <code>multithreading</code>.
	 * The number of threads that will be created can be set with {@link #setBuildPhotoThreadCount(int)}
	 * @param multithrading <code>true</code> enable multithreading, <code>false</code> disables mulithreading
	 */
	public void setMultithrading(boolean multithrading) {
		this.multithrading = multithrading;
	}


	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}


	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}


	/**
	 * Resets everything left from a previous upload, so its jobs and result don't mix into the
	 * next one.
	 */
	public void clear() {
		jobList.clear();
		buildPhotoJobQueue.clear();
		uploadPhotoJobQueue.clear();
		buildPhotoThreadList.clear();
		uploadPhotoThreadList.clear();

		result = null;
	}


	/**
	 * Upload the given files as {@link Photo}s for the {@link #refTable} and {@link #refId}
	 * selected referencing object and returns the {@link PhotoUploadResult result}.
	 *
	 * @param fileList The list of files with the images.
	 * @param position The position for the first Photo to be uploaded. The following Photos will have position+1,
	 * position+2, etc.
	 * @return A {@link PhotoUploadResult result} with the {@link Photo}s built for the given {@link File}s and
	 * {@link Throwable}s in case of error(s).
	 * @throws ErrorMessageException If the selected files are too big
	 */
	public PhotoUploadResult uploadPhotoFiles(List<File> fileList, int position) throws ErrorMessageException {
		Objects.requireNonNull( fileList );

		// check file sizes
		validateFiles(fileList);

		// Prepare the upload of new photos: Increase Photo.position of the existing Photos
		// for the same referenced object.
		LookupService.getPhotoMgr().increasePositions(refId, position, fileList.size());

		// Clearing happens only after validation and the position shift. A rejected file list
		// therefore leaves the last result readable.
		clear();

		// Positions are assigned consecutively from the given start. For example, position 3 with
		// two files gives 3 and 4. increasePositions was called with the same start and count.
		buildJobs(fileList, position);

		if ( ! multithrading ) {
			// UPLOAD JOBS WITHOUT MULTITHREADING
			for (PhotoUploadJob job : jobList) {
				// A failure is stored on its own job so the remaining files are still processed;
				// buildResult collects it later.
				try {
					job.buildPhoto();
					job.uploadPhoto();
				}
				catch (Throwable t) {
					job.setThrowable(t);
				}
			}
		}
		else {
			// UPLOAD JOBS WITH MULTITHREADING
			createBuildPhotoThreads();
			// The upload threads must be running for build threads to hand over jobs, because the
			// SynchronousQueue holds no element of its own.
			createUploadPhotoThreads();

			// Build threads are joined first. Upload threads may be told to stop on an empty poll
			// only after every job has been handed over; otherwise they could quit while a job is
			// still being built.
			waitForBuildPhotoThreads();
			waitForUploadPhotoThreads();
		}

		buildResult();

		return result;
	}


	/**
	 * Validate file sizes.
	 * @param fileList The list of files to upload.
	 * @throws ErrorMessageException If the selected <code>fileList</code> contains files larger than 1 GB
	 */
	private void validateFiles(List<File> fileList) throws ErrorMessageException {
		// Every oversized file is counted so the message can report, e.g., 2 of 5 files.
		// 1073741824 is 1024^3 bytes. A single oversized file rejects the whole list before
		// anything is changed on the server.
		int fileTooBigCount = 0;
		for (File file : fileList) {
			// maximum file size: 1 GB
			if (file.length() > 1073741824L) {
				fileTooBigCount++;
			}
		}

		if (fileTooBigCount > 0) {
			I18NPattern message = new I18NPattern(CommonMessages.SelectedFilesTooBig);
			message.putReplacement("<tooBigCount>", fileTooBigCount);
			message.putReplacement("<totalCount>", fileList.size());
			message.putReplacement("<maxSize>", FormatHelper.formatBytes(1073741824));
			throw new ErrorMessageException( CommonMessages.SelectedFilesTooBig.name(), message);
		}
	}


	public void setJobObserver(JobObserver jobObserver) {
		this.jobObserver = jobObserver;
		for (PhotoUploadJob job : jobList) {
			job.setJobObserver(jobObserver);
		}
	}


	/**
	 * Build the list {@link #jobList} of jobs.
	 */
	private void buildJobs(List<File> fileList, int position) {
		jobList.ensureCapacity(fileList.size());

		for (File file : fileList) {
			// The post-increment gives the first job the given position itself and each following
			// job one more.
			PhotoUploadJob job = new PhotoUploadJob(file, eventId, refId, refTable, internalPathPrefix, position++);
			job.setWidth(width);
			job.setHeight(height);
			job.setJobObserver(jobObserver);
			jobList.add(job);
		}

		// The queue is only consumed on the threaded path; the sequential loop reads jobList
		// directly.
		buildPhotoJobQueue.addAll(jobList);
	}

	/**
	 * Create the {@link PhotoUploader#buildPhotoThreadList}
	 * and put them to {@link BuildPhotoThread#start()}
	 */
	private void createBuildPhotoThreads() {
		// Never more threads than jobs, so an empty file list starts no build thread.
		int numberOfThreads = Math.min(buildPhotoThreadCount, jobList.size());

		for (int n = 1; n <= numberOfThreads; n++) {
			String name = "Build Photo Tread " + n;
			BuildPhotoThread thread = new BuildPhotoThread(name, buildPhotoJobQueue, uploadPhotoJobQueue);
			buildPhotoThreadList.add(thread);
			thread.start();
		}
	}

	/**
	 * Wait for all {@link PhotoUploader#buildPhotoThreadList} to be ready
	 */
	private void waitForBuildPhotoThreads() {
		joinAll(buildPhotoThreadList);
		System.out.println("All BuildPhotoThreads TERMINATED");
	}

	/**
	 * Create the {@link PhotoUploader#uploadPhotoThreadList}
	 * and put them to {@link UploadPhotoThread#start()}
	 */
	private void createUploadPhotoThreads() {
		// Same cap as for build threads: at most one upload thread per job.
		int numberOfThreads = Math.min(uploadPhotoThreadCount, jobList.size());

		for (int n = 1; n <= numberOfThreads; n++) {
			String name = "Upload Photo Thread " + n;
			UploadPhotoThread thread = new UploadPhotoThread(name, uploadPhotoJobQueue);
			uploadPhotoThreadList.add(thread);
			thread.start();
		}
	}

	/**
	 * Wait for all {@link PhotoUploader#uploadPhotoThreadList} to be ready
	 */
	private void waitForUploadPhotoThreads() {

		// All upload threads are flagged before any is joined. Each one notices the flag at its
		// next 200 ms poll timeout.
		for (UploadPhotoThread thread : uploadPhotoThreadList) {
			System.out.println("Tell " + thread + " to terminate when its source queue is empty");
			thread.terminateWhenQueueIsEmpty();
		}

		joinAll(uploadPhotoThreadList);
		System.out.println("All UploadPhotoThreads TERMINATED");
	}

	/**
	 * Waits until each thread has ended. An interrupt does not end the wait; the interrupt
	 * flag of the calling thread is set again afterwards.
	 */
	private static void joinAll(List<? extends Thread> threads) {
		boolean interrupted = false;
		for (Thread thread : threads) {
			while (thread.isAlive()) {
				try {
					thread.join();
				}
				catch (InterruptedException e) {
					e.printStackTrace();
					interrupted = true;
				}
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
	}


	/**
	 * Build the {@link #result} from the {@link #jobList}
	 */
	private void buildResult() {
		List<Photo> photoList = new ArrayList<>(jobList.size());
		List<Throwable> throwableList = new ArrayList<>(jobList.size());

		for (PhotoUploadJob job : jobList) {
			// A job contributes a photo only when done. A throwable is added independently, so one
			// job may appear in both lists.
			if(job.isDone()) {
				photoList.add(job.getPhoto());
			}

			Throwable t = job.getThrowable();
			if (t != null) {
				throwableList.add(t);
			}
		}

		result = new PhotoUploadResult(photoList, throwableList);
	}


	/**
	 * Terminates the <em>producer</em> BuildPhotoThreads and the <em>consumer</em> UploadPhotoThreads.
	 * <br>
	 * All threads are interrupted first. Because the {@link SynchronousQueue} has no storage for unmatched offers,
	 * a BuildPhotoThread may still be blocked while putting a job into the queue. Therefore the queue is polled
	 * repeatedly until all BuildPhotoThreads have terminated.
	 */
	public void interrupt() {
		for (UploadPhotoThread thread : uploadPhotoThreadList) {
			thread.interrupt();
		}

		for (BuildPhotoThread thread : buildPhotoThreadList) {
			thread.interrupt();
		}

		boolean anyThreadAlive;
		do {
			// Any job taken here is dropped and not uploaded; taking it frees a build thread
			// blocked on the hand-off.
			uploadPhotoJobQueue.poll();

			anyThreadAlive = false;
			for (BuildPhotoThread thread : buildPhotoThreadList) {
				if (thread.isAlive()) {
					anyThreadAlive = true;
					break;
				}
			}
		}
		while (anyThreadAlive);
	}

	/**
	 * @return Get the number of {@link PhotoUploader#buildPhotoThreadList}
	 */
	public int getBuildPhotoThreadCount() {
		return buildPhotoThreadCount;
	}

	/**
	 * Set the number of {@link PhotoUploader#buildPhotoThreadList}
	 * @param buildPhotoThreadCount The number of {@link #buildPhotoThreadList}
	 */
	public void setBuildPhotoThreadCount(int buildPhotoThreadCount) {
		// No range check is done here; createBuildPhotoThreads caps the value at the number of
		// jobs.
		this.buildPhotoThreadCount = buildPhotoThreadCount;
	}

	/**
	 * @return Get the number of {@link PhotoUploader#uploadPhotoThreadList}
	 */
	public int getUploadPhotoThreadCount() {
		return uploadPhotoThreadCount;
	}

	/**
	 * Set the number of {@link PhotoUploader#uploadPhotoThreadList}
	 * @param uploadPhotoThreadCount The number of {@link #uploadPhotoThreadList}
	 */
	public void setUploadPhotoThreadCount(int uploadPhotoThreadCount) {
		this.uploadPhotoThreadCount = uploadPhotoThreadCount;
	}

	/**
	 * @return The last {@link PhotoUploadResult result}
	 */
	public PhotoUploadResult getLastResult() {
		return result;
	}
}
