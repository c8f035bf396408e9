package de.brirotra.common.photo;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

/**
 * A Thread that takes {@link PhotoUploadJob}s from {@link #sourceQueue}
 * and executes the {@link PhotoUploadJob#uploadPhoto()} method
 * as long as the Thread is not terminated or interrupted.
 */
public class UploadPhotoThread extends Thread {

	/**
	 * The {@link SynchronousQueue} where the {@link de.brirotra.common.photo.BuildPhotoThread}s
	 * put their jobs with built {@link de.brirotra.common.Photo}s.
	 *
	 * If all {@link de.brirotra.common.photo.BuildPhotoThread}s are done,
	 * {@link #run()} would keep waiting for more work that never comes.
	 * Therefore there is the {@link #terminateWhenQueueIsEmpty} flag,
	 * that will be set from outside.
	 */
	private SynchronousQueue<PhotoUploadJob> sourceQueue;

	/**
	 * If set from outside, this Thread will be terminated when {@link #sourceQueue} is empty.
	 */
	private volatile boolean terminateWhenQueueIsEmpty = false;

	/**
	 * Constructor
	 * @param name The name of this Thread
	 * @param sourceQueue the queue from which jobs are taken
	 */
	public UploadPhotoThread(String name, SynchronousQueue<PhotoUploadJob> sourceQueue) {
		super(name);
		this.sourceQueue = sourceQueue;
	}

	/**
	 * This method must be called from outside, if there will be no more items
	 * added to the {@link #sourceQueue}.
	 */
	public void terminateWhenQueueIsEmpty() {
		terminateWhenQueueIsEmpty = true;
	}

	@Override
	public void run() {
		while (true) {
			// Leave the loop and terminate the Thread, if it has been interrupted
			if (isInterrupted()) {
				log(getName() + " is terminating, because the thread was interrupted");
				return; // the Thread terminates itself
			}

			log(getName() + " waiting for new job");
			PhotoUploadJob job = null;

			try {
				// wait for new job to be added to sourceQueue
				job = sourceQueue.poll(200, TimeUnit.MILLISECONDS);
			}
			catch (InterruptedException e) {
				// Leave the loop and terminate the Thread
				log(getName() + " is terminating, because of InterruptedException");
				return; // the Thread terminates itself
			}

			if (job != null) {
				// one more job to do
				try {
					log(getName() + " is starting work on " + job);
					job.uploadPhoto();
					log(getName() + " finished work on " + job);

				}
				catch (Throwable t) {
					// The error stays on its job so this thread continues with the next job.
					// PhotoUploader collects it in buildResult.
					job.setThrowable(t);
					t.printStackTrace();
				}
			}
			else {
				// the sourceQueue is empty
				if (terminateWhenQueueIsEmpty) {
					log(getName() + " is terminating, because sourceQueue is empty and terminateWhenQueueIsEmpty is true");
					return; // the Thread terminates itself
				}
			}
		}
	}

	void log(String msg) {
		System.out.println(msg);
	}
}
