/*
 * Worker that drains a shared job queue: each pass polls one job, builds its photo, then hands it
 * to a synchronous queue, blocking until a consumer takes it. The thread ends when interrupted or
 * once the source queue is empty. A failing job is not rethrown; its error is wrapped in an
 * ErrorMessageException and stored on the job, that job never reaches the target queue, and the
 * loop continues.
 */
package de.brirotra.common.photo;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.common.CommonMessages;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.SynchronousQueue;

/**
 * A background thread that does CPU intense work on {@link PhotoUploadJob}s.
 */
public class BuildPhotoThread extends Thread {
	
	private ConcurrentLinkedQueue<PhotoUploadJob> sourceQueue;
	
	private SynchronousQueue<PhotoUploadJob> targetQueue;
	
	public BuildPhotoThread(String name, ConcurrentLinkedQueue<PhotoUploadJob> sourceQueue, SynchronousQueue<PhotoUploadJob> targetQueue) {
		super(name);
		this.sourceQueue = sourceQueue;
		this.targetQueue = targetQueue;
	}

	@Override
	public void run() {
		while (true) {
			if (isInterrupted()) {
				log(getName() + " is terminating");
				return;
			}
			
			// poll never blocks, so finding the queue empty ends this thread even if jobs are
			// added later.
			PhotoUploadJob job = sourceQueue.poll();
			
			if (job == null) {
				// no more work to do
				log(getName() + " is terminating");
				return;
			}
			
			try {
				log(getName() + " is starting work on " + job);

				job.buildPhoto();
				
				log(getName() + " finished work on " + job);
				
				log(getName() + " is waiting for target queue");
				
				targetQueue.put(job);
				
				log(getName() + " put " + job + " into target queue");
				
			} catch (Exception e) {
				System.err.println(e.getClass().getName() + " when processing photo " + job.getFile().getAbsolutePath());
				e.printStackTrace();
				String errorCode = CommonMessages.ErrorWhileUploadingPhoto.name();
				I18NPattern message = new I18NPattern(CommonMessages.ErrorWhileUploadingPhoto);
				message.putReplacement("<photoFileName>", job.getFile().getAbsolutePath());
				ErrorMessageException errorMessageException = new ErrorMessageException(errorCode, message, e);
				job.setThrowable( errorMessageException );
			}
			
		}
	}
	
	void log(String msg) {
		System.out.println(msg);
	}
	
}
