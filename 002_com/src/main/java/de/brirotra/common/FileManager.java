package de.brirotra.common;

import com.gallabex.time.I18NTimestamp;
import com.gallabex.util.exception.ErrorMessageException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.List;

/**
 * Contract for stored files. A file is found by either its internalPath or its externalPath. The
 * "EqualTo" methods match a path exactly, and the "Like" methods match every path that starts with
 * it, so deleteWithPathLike("/global") removes every global file at once. create and update accept
 * a FileSummary or a FileFullData. The returned FileSummary can differ from the argument, so
 * callers should go on with the returned object. A global file pairs a file type with a root path,
 * as GlobalFile builds them.
 */
public interface FileManager {

	/**
	 * Same strings GlobalFile.getFileType() yields for PRIVACY_POLICY, CONDITIONS and IMPRINT;
	 * keep both in step.
	 */
	String FILE_TYPE_PRIVACY_POLICY = "global.privacyPolicy";
	String FILE_TYPE_CONDITIONS = "global.conditions";
	String FILE_TYPE_IMPRINT = "global.imprint";

	/**
	 * file type for event badges
	 */
	String FILE_TYPE_BADGE = "event.badge";

	/**
	 * file type for event notes
	 */
	String FILE_TYPE_NOTE = "event.note";

	/**
	 * file type for profile files
	 */
	String FILE_TYPE_PROFILE_FILE = "profile.file";

	/**
	 * file type for participant files
	 */
	String FILE_TYPE_PARTICIPANT_FILE = "participant.file";


	/**
	 * Same strings GlobalFile.getRootPath() yields for the three global files; their internal
	 * paths start with these, e.g. "/global/imprint/pdf/de".
	 */
	String ROOT_PATH_PRIVACY_POLICY = "/global/privacyPolicy";
	String ROOT_PATH_CONDITIONS = "/global/conditions";
	String ROOT_PATH_IMPRINT = "/global/imprint";


	void initFileCache();

	FileCacheStatistics getFileCacheStatistics();


	/**
	 * Creates a new file with external path in the database and uploads the file in the
	 * file system if the file doesn't exist yet.
	 *
	 * @param newFile The newFile object (must be an entity of type FileSummary or FileFullData!)
	 * @return the newly created FileSummary from the server. This might differ from the given newFile,
	 * because the server might override some values.
	 * @throws ErrorMessageException if the file is too large
	 */
	FileSummary create(File newFile) throws ErrorMessageException;


	/**
	 * create a new FileEntry with the content of the given InputStream uploaded.
	 * @param newFile The new file (must be an entity of type FileSummary or FileFullData!)
	 * @param in InputStream to read the file content from.
	 * @return the newly created FileSummary. This might differ from the given newFile,
	 * because the server might override some values.
	 * @throws ErrorMessageException if the file is too large
	 */
	FileSummary create(FileSummary newFile, InputStream in) throws ErrorMessageException;


	/**
	 * create a new FileEntry with the original source already uploaded and referenced
	 * in newFile.externalPath, create an image and write that image into the resizedImage.
	 * @param newFile The new file (must be an entity of type FileSummary or FileFullData!)
	 *                and with information about the original content in the fields
	 *                originalWidth, originalHeight, originalSize and
	 *                originalFormat.
	 * @param resizedImage Bounding box dimensions for the resulting resolution.
	 * @return the newly created FileSummary. This might differ from the given newFile,
	 * because the server might override some values.
	 * @throws ErrorMessageException if the file is too large
	 */
	FileSummary create(FileSummary newFile, Long resizedImage) throws ErrorMessageException;


	/**
	 * Reads the File with the given id.
	 * @param id the id of the requested FileEntry.
	 * @return The File with all the data or null if the id was not found.
	 */
	File read(Long id);


	/**
	 * Reads the FileSummary with the given id.
	 * @param id the id of the requested FileEntry.
	 * @return The File with all the data or null if the id was not found.
	 */
	FileSummary readSummary(Long id);


	/**
	 * Reads the data of the FileEntry with the given id and serializes it into the OutputStream
	 * @param id the id of the requested FileEntry
	 * @param out OutputStream to be filled with the content of the FileEntry
	 * @throws ErrorMessageException
	 */
	void readContent(Long id, OutputStream out) throws ErrorMessageException;


	/**
	 * Reads all with the given list of ids.
	 * @param ids list of ids
	 * @return list of FileEntry with the given ids
	 */
	List<File> read(Collection<Long> ids);


	/**
	 * Reads all with the given list of ids.
	 * @param ids list of ids
	 * @return list of FileEntry with the given ids
	 */
	List<FileSummary> readSummary(Collection<Long> ids);


	/**
	 * Reads the File with a certain path
	 * @param path Path to the file (internalPath or externalPath)
	 * @return The File matching the given path or null.
	 */
	File readWithPathEqualTo(String path);


	/**
	 * Reads the File with a certain path
	 * @param path Path to the file (internalPath or externalPath)
	 * @return The File matching the given path or null.
	 */
	FileSummary readSummaryWithPathEqualTo(String path);


	/**
	 * Reads the File with an internal path that starts with the given argument path
	 * 'path' and that has a file type that specifies the file as global
	 * (e.g. {@link #FILE_TYPE_PRIVACY_POLICY}).
	 *
	 * @param path Path to the file internalPath
	 * @param timestamp
	 * @return The most recent FileSummary matching the given path or null.
	 */
	FileSummary readSummaryWithPathEqualTo(String path, I18NTimestamp timestamp);

	/**
	 * Reads FileEntries where the internal path starts with the given path.
	 *
	 * The FileEntries are sorted by descending priority, i.e. priority is determined by:
	 * <ol>
	 * <li>projectId not null</li>
	 * <li>language is not null</li>
	 * <li>timestamp is not null</li>
	 * </ol>
	 *
	 * The FileEntries in the result will not contain the <code>data</code> byte array to safe
	 * network bandwidth.
	 *
	 * The FileEntries are sorted by projectId, language and timestamp:
	 * If a project, a language and a timestamp is given, the first element in the List is the
	 * matching FileEntry.
	 *
	 * If only a project and a language is given, the first element in the List is the newest FileEntry
	 * for that language and project.
	 *
	 * If only language and timestamp is given, the first element in the List is the newest of the FileEntries
	 * for that language.
	 *
	 * If only a language is given, the first element in the List is the newest of the FileEntries
	 * for that language.
	 *
	 * If no language, projectId or timestamp is given, the first element in the List is the newest FileEntry.
	 *
	 * @param path Path of the requested FileEntry (externalPath or internalPath)
	 * @return List of FileEntries matching the criteria, sorted by descending priority
	 */
	List<FileSummary> readSummaryWithPathLike(String path);


	List<FileSummary> readSummaryWithPathLike(String path, I18NTimestamp timestamp, Long refTypeId);


	/**
	 * Look for all FileEntries that have a refId contained in the given list.
	 * @return list of FileEntries. May return empty list, but never null.
	 */
	List<FileSummary> readSummaryByRefIds(Collection<Long> refIds);


	List<FileSummary> readSummaryByEvents(Collection<Long> eventIds);


	/**
	 * Reads a list of FileSummary by file type, ensuring that each file key is unique.
	 * 
	 * The latest version is the version with the file having the highest id.
	 * 
	 * @param fileType file type
	 * @param refTypeId id of RefType (optional)
	 * @param refId id of Reference (optional)
	 * @param pathLike parameter that defines the uniqueness of the file within the list
	 * @param minPathLike minimal size the path must have (optional)
	 * @return list with unique files
	 */
	List<FileSummary> readSummaryByFileType(String fileType, Long refTypeId, Long refId, String pathLike, String minPathLike);


	/**
	 * @return the number of unreferenced files
	 */
	int countUnreferencedFiles();


	/**
	 * @param updatedFile
	 * @return the updated FileSummary. This might differ from the given updatedFile,
	 * because the server might override some values.
	 * @throws ErrorMessageException
	 */
	FileSummary update(File updatedFile) throws ErrorMessageException;


	/**
	 * @param updatedFile
	 * @return the updated FileSummary. This might differ from the given updatedFile,
	 * because the server might override some values.
	 * @throws ErrorMessageException
	 */
	FileSummary update(FileSummary updatedFile) throws ErrorMessageException;


	/**
	 * @param updatedFile
	 * @return the updated FileSummary. This might differ from the given updatedFile,
	 * because the server might override some values.
	 * @throws ErrorMessageException
	 */
	FileSummary update(FileSummary updatedFile, InputStream in) throws ErrorMessageException;


	/**
	 * @param updatedFile
	 * @return the updated FileSummary. This might differ from the given updatedFile,
	 * because the server might override some values.
	 * @throws ErrorMessageException
	 */
	FileSummary update(FileSummary updatedFile, InputStream in, boolean restrictDataReplacement) throws ErrorMessageException;


	/**
	 * Reads the data from the file from the path specified by internalPath and sets this
	 * readData into the File.data field.
	 * @param file may be a FileSummary or FileFullData
	 * @return the updated FileSummary. This might differ from the given FileSummary,
	 * because the server might override some values.
	 * @throws ErrorMessageException
	 */
	FileSummary setDataByInternalPath(File file) throws ErrorMessageException;


	/**
	 * Deletes the FileEntry with the given id
	 * @param id the id of the FileEntry to be deleted
	 */
	void delete(Long id) throws ErrorMessageException;


	/**
	 *
	 * @param ids list of ids of FileEntry to be deleted.
	 * @throws ErrorMessageException
	 */
	void delete(Collection<Long> ids) throws ErrorMessageException;


	/**
	 * Deletes those FileEntries with exactly the given path
	 * @param path Path of FileEntries to be deleted (externalPath or internalPath)
	 * @throws ErrorMessageException
	 */
	void deleteWithPathEqualTo(String path) throws ErrorMessageException;


	/**
	 * Deletes those FileEntries with begin with the given path
	 * @param path beginning of the Path of FileEntries to be deleted (externalPath or internalPath)
	 * @throws ErrorMessageException
	 */
	void deleteWithPathLike(String path) throws ErrorMessageException;


	/**
	 * Deletes those FileEntries with a certain refId :
	 * @throws ErrorMessageException
	 */
	void deleteByRefIds(Collection<Long> refId) throws ErrorMessageException;


	/**
	 * Deletes those FileEntries that are no longer referenced by a business object entry.
	 */
	void deleteUnreferencedFiles();

}
