package de.brirotra.impex;

import com.gallabex.util.EqualsHelper;
import com.gallabex.util.exception.ErrorMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper class to copy a stream while confirming that its first bytes (32 by default) are equal to its last bytes.
 */
public class ExportStreamHelper {

	// public static ------------------------------------------------------------------------------

	public interface IStreamMonitor {

		void worked(int value);

		boolean isCanceled();

	}

	/**
	 * Expects the same checkSequenceSize bytes at the start and at the end of the stream; only the
	 * bytes between them reach outputStream. bufferSize only sets how much each read asks for.
	 */
	public static void copy(InputStream inputStream, OutputStream outputStream, IStreamMonitor streamMonitor, int checkSequenceSize, int bufferSize) throws ErrorMessageException, IOException {
		ExportStreamHelper statelessIOHelper = new ExportStreamHelper();
		statelessIOHelper.checkSize = checkSequenceSize;
		statelessIOHelper.bufferSize = bufferSize;
		statelessIOHelper._copy(inputStream, outputStream, streamMonitor);
	}

	/**
	 * Uses the defaults: a 65536-byte buffer and Constants.CHECK_SEQUENCE_SIZE (32) check bytes.
	 */
	public static void copy(InputStream inputStream, OutputStream outputStream, IStreamMonitor streamMonitor) throws ErrorMessageException, IOException {
		ExportStreamHelper statelessIOHelper = new ExportStreamHelper();
		statelessIOHelper._copy(inputStream, outputStream, streamMonitor);
	}

	public static void copy(InputStream inputStream, OutputStream outputStream) throws ErrorMessageException, IOException {
		ExportStreamHelper statelessIOHelper = new ExportStreamHelper();
		statelessIOHelper._copy(inputStream, outputStream, null);
	}
	

	// private ------------------------------------------------------------------------------------

	/** the default byte size of the buffer used to read from the stream */
	private static final int DEFAULT_BUFFER_SIZE = 65536;

	private int bufferSize = DEFAULT_BUFFER_SIZE;
	/** the byte size of the sequences at the beginning and end of the stream that are checked for equality */
	private int checkSize = Constants.CHECK_SEQUENCE_SIZE;
	
	
	/**
	 * Instances exist only inside the static copy methods, one per call, so checkSize and
	 * bufferSize never carry over between calls.
	 */
	private ExportStreamHelper() {}


	/**
	 * Example with checkSize 32: a stream of 32 marker bytes, 100 content bytes and the same 32
	 * marker bytes writes exactly the 100 content bytes and passes the final comparison. The start
	 * sequence is never written.
	 */
	private void _copy(InputStream is, OutputStream os, IStreamMonitor memoryMonitor) throws ErrorMessageException, IOException {
		if (is == null) {
			throw new IllegalArgumentException("Parameter 'inputStream' is null.");
		}

		if (os == null) {
			throw new IllegalArgumentException("Parameter 'outputStream' is null.");
		}

		// create new buffer
		byte[] buffer = new byte[bufferSize];

		// try to read the first "checkSequenceSize" bytes from the stream into a new buffer
		byte[] startSequence = new byte[checkSize];
		// A stream shorter than 2 * checkSize cannot hold both sequences and is rejected.
		for (int i = 0; i < checkSize; ++i) {
			int value = is.read();
			if (value < 0) {
				throw new ErrorMessageException("The stream ended before its first " + checkSize + " bytes were read.");
			}
			startSequence[i] = (byte) value;
		}

		// try to read the last "checkSequenceSize" bytes too
		byte[] tail = new byte[checkSize];
		// These bytes are only a candidate trailer; they are held back and written only if more
		// data follows.
		for (int i = 0; i < checkSize; i++) {
			int value = is.read();
			if (value < 0) {
				throw new ErrorMessageException("The stream ended before its last " + checkSize + " bytes were read.");
			}
			tail[i] = (byte) value;
		}

		// inform memoryMonitor about consumed bytes
		if (memoryMonitor != null) {
			// Reports the 2 * checkSize bytes consumed above, e.g. 64 with the defaults.
			memoryMonitor.worked(checkSize + checkSize);
		}

		// Now read the rest of the stream and write the bytes to the output stream that are not part of the first and last "checkSequenceSize" bytes.
		int readByteCount = 0;
		// At the top of each pass, tail holds the last checkSize bytes read so far, and every byte
		// before them except the start sequence has been written.
		do {
			// read the next bytes from the stream to the buffer
			readByteCount = is.read(buffer);

			// A result of -1 (end of stream) or 0 skips straight to the cancel check and ends the
			// loop.
			if (readByteCount > 0) {
				// If we have read so many bytes that the currently processed last "checkSequenceSize" bytes (tail) are not part of the end of the stream, ...
				if (readByteCount >= checkSize) {
					// ... then we have to write the "tail" of "checkSequenceSize" bytes to the output stream, because they are of normal content and not a "header" or "trailer", i.e. not part of
					// what has to be two times available in a stream.
					if (tail != null) {
						os.write(tail);
					}
					
					// Write the read bytes to the output stream, except those that are our new "trailer"
					os.write(buffer, 0, readByteCount - checkSize);
					
					// copy the last "checkSequenceSize" bytes of the read bytes to the "trailer" (tail)
					for (int i = 0; i < checkSize; i++) {
						// tail now holds the last checkSize bytes of this read, which become the
						// trailer if the stream ends here.
						tail[i] = buffer[readByteCount - checkSize + i];
					}
				}
				else {
					// Write all the bytes from the "tail" to the output stream that are not part of the candidate end of the stream.
					os.write(tail, 0, readByteCount);
					
					// Move the remaining checkSequenceSize - readByteCount bytes in "tail" to the beginning of it so that the to be filled up "tail" (still containing enough elements)
					// contains the "trailer", i.e. either two equal sequences, or possibly just one sequence, having only the beginning but not the end.
					for (int i = 0; i < checkSize - readByteCount; i++) {
						// Short read example with checkSize 32 and 10 new bytes: the first 10 tail
						// bytes were written, the other 22 shift to the front, and the new bytes
						// fill positions 22 to 31.
						tail[i] = tail[i + readByteCount];
					}
					
					// Copy the read bytes to the end of our "tail" so that it now it contains enough bytes again.
					for (int i = 0; i < readByteCount; i++) {
						tail[checkSize - readByteCount + i] = buffer[i];
					}
				}

				// inform memoryMonitor about consumed bytes
				if (memoryMonitor != null) {
					// Counted per read, so the monitor total equals all bytes consumed, including
					// the held-back tail.
					memoryMonitor.worked(readByteCount);
				}
			}

			// abort if user cancelled action
			if (memoryMonitor != null && memoryMonitor.isCanceled()) {
				// Cancelling returns before the flush and before the start/end comparison, so a
				// partial copy raises no error.
				return;
			}
			
		}
		while (readByteCount > 0);

		os.flush();

		// Runs after the flush, so on a mismatch the content has already been written to
		// outputStream before the exception.
		if (!EqualsHelper.isEqual(startSequence, tail)) {
			throw new ErrorMessageException("The first " + checkSize + " bytes of the stream are not equal to its last " + checkSize + " bytes.");
		}

	}

}
