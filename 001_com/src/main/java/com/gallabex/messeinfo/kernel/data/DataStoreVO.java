/*
 * Carries one stored document: its bytes, gzip-compressed when the compressed flag says so, plus
 * file name, storage path, extension, language, type code, tag, owning event key and description.
 * validate trims three string fields, checks each field against the limits declared in the
 * constants and caches success in valid; every setter clears that flag so the next validate runs
 * the checks again. getContentUncompressed and getContentType derive the raw bytes and a MIME type
 * from the stored fields, and the static getPath builds a storage path from a directory, key, file
 * name, language and extension.
 */
package com.gallabex.messeinfo.kernel.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.GZipHelper;

import java.io.IOException;
import java.util.Date;

import javax.activation.MimetypesFileTypeMap;

public class DataStoreVO extends AbstractVO<Long>
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Document type codes, each six characters long and padded with underscores.
	 */
	public static final String DOC_TYPE_BADGE = "BDG___";
	public static final String DOC_TYPE_NOTE = "NOTE__";
	public static final String DOC_TYPE_EMAIL = "EMAIL_";
	public static final String DOC_TYPE_CUSTOM_LABELS = "CSTLBL";
	
	public static final String FIELD_CONTENT             = "content";
	public static final boolean NULL_ALLOWED_CONTENT     = false;
	
	public static final String FIELD_LENGTH              = "length";
	public static final int MIN_LENGTH                   = 1;
	public static final int MAX_LENGTH                   = 99999999;
	public static final boolean NULL_ALLOWED_LENGTH      = false;
	
	public static final String FIELD_EXT_FILE_NAME             = "extFileName";
	public static final boolean NULL_ALLOWED_EXT_FILE_NAME     = false;
	public static final int MAX_LENGTH_EXT_FILE_NAME           = 2000;
	
	public static final String FIELD_PATH              = "path";
	public static final boolean NULL_ALLOWED_PATH      = false;
	public static final int MAX_LENGTH_PATH            = 2000;
	
	public static final String FIELD_EXTENSION           = "extension";
	public static final boolean NULL_ALLOWED_EXTENSION   = true;
	public static final int MAX_LENGTH_EXTENSION         = 50;
	
	public static final String FIELD_LANGUAGE            = "language";
	public static final boolean NULL_ALLOWED_LANGUAGE    = true;
	public static final int MAX_LENGTH_LANGUAGE          = 2;
	
	public static final String FIELD_DOC_TYPE            = "docType";
	public static final boolean NULL_ALLOWED_DOC_TYPE    = true;
	public static final int MAX_LENGTH_DOC_TYPE          = 50;
	
	public static final String FIELD_TAG                  = "tag";
	public static final boolean NULL_ALLOWED_TAG          = true;
	public static final int MAX_LENGTH_TAG                = 50;
	
	public static final String FIELD_EVENT               = "eventPK";
	public static final boolean NULL_ALLOWED_EVENT       = true;
	
	public static final String FIELD_DESCRIPTION         = "description";
	public static final boolean NULL_ALLOWED_DESCRIPTION = true;
	public static final int MAX_LENGTH_DESCRIPTION       = 2000;
	
	/**
	 * Set only by a successful validate and cleared by every setter, so validate skips its checks
	 * until a field is changed through a setter.
	 */
	private boolean valid = false;

	

	protected Long id;
	protected byte[] content;
	protected String extFileName;
	protected String path;
	protected String extension;
	protected String language;
	protected String docType;
	protected String tag;
	/**
	 * When true, content holds gzip data that getContentUncompressed expands.
	 */
	protected boolean compressed;
	protected Long eventPK;
	protected String description;


	public DataStoreVO()
	{
	}

	public DataStoreVO(Date newTime, Date editTime, String newUser, String editUser, Long id, String extFileName, 
			String path, String extension, String language, String docType, String tag, 
			boolean compressed, Long eventPK, String description, byte[] content) 
	{
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.extFileName = extFileName;
		this.path = path;
		this.extension = extension;
		this.language = language;
		this.docType = docType;
		this.tag = tag;
		this.compressed = compressed;
		this.eventPK = eventPK;
		this.description = description;
		this.content = content;		 
	}
	
	/**
	 * Leaves the four audit fields and the id null.
	 */
	public DataStoreVO(String extFileName, 
			String path, String extension, String language, String docType, String tag, 
			boolean compressed, Long eventPK, String description, byte[] content)
	{
		this(null, null, null, null, null, extFileName, 
			path, extension, language, docType, tag, 
			compressed, eventPK, description, content);
	}


	@Override
	public Long getPrimaryKey()
	{
		return id;
	}


	@Override
	public DataStoreVO clone()
	{
		// Relies on the inherited clone; only the cast to this type is added here.
		DataStoreVO clone = (DataStoreVO) super.clone();
		return clone;
	}

	
	/**
	 * @see com.gallabex.messeinfo.kernel.data.AbstractVO#validate()
	 */
	@Override
	public void validate() throws InvalidValuesException
	{
		// already valid -> do nothing
		if (isValid()){
			return;
		}		
	
		// Trimming happens before the checks so the length limits apply to the trimmed values;
		// language, docType, tag and description are checked as given.
		this.extFileName = trim(this.extFileName);
		this.path = trim(this.path);
		this.extension = trim(this.extension);

		InvalidValuesException ive = new InvalidValuesException();
		
		InvalidValue.checkString(ive, this.extFileName, FIELD_EXT_FILE_NAME, NULL_ALLOWED_EXT_FILE_NAME, MAX_LENGTH_EXT_FILE_NAME);
		InvalidValue.checkString(ive, this.path, FIELD_PATH, NULL_ALLOWED_PATH, MAX_LENGTH_PATH);
		InvalidValue.checkString(ive, this.extension, FIELD_EXTENSION, NULL_ALLOWED_EXTENSION, MAX_LENGTH_EXTENSION);
		InvalidValue.checkString(ive, this.language, FIELD_LANGUAGE, NULL_ALLOWED_LANGUAGE, MAX_LENGTH_LANGUAGE);
		InvalidValue.checkNull(ive, this.content, FIELD_CONTENT, NULL_ALLOWED_CONTENT);
		InvalidValue.checkString(ive, this.docType, FIELD_DOC_TYPE, NULL_ALLOWED_DOC_TYPE, MAX_LENGTH_DOC_TYPE);
		InvalidValue.checkString(ive, this.tag, FIELD_TAG, NULL_ALLOWED_TAG, MAX_LENGTH_TAG);
		InvalidValue.checkNull(ive, this.eventPK, FIELD_EVENT, NULL_ALLOWED_EVENT);
		InvalidValue.checkString(ive, this.description, FIELD_DESCRIPTION, NULL_ALLOWED_DESCRIPTION, MAX_LENGTH_DESCRIPTION);
		

		// All failures are collected in one exception before throwing, so the caller sees every
		// invalid field at once, and valid stays false on failure.
		if (ive.count() == 0) {
			this.valid = true;
		}
		else {
			throw ive;
		}
	}
	
	
	public boolean isValid() {
		return valid;
	}


	/*
	 * Getter
	 */

	public Long getID()
	{
		return id;
	}


	/**
	 * Derived from the content array rather than stored: 0 when content is null, otherwise its
	 * byte count.
	 */
	public Integer getLength()
	{
		int contentLength = 0;
		if (this.content != null)
			contentLength = this.content.length;
		return contentLength;
	}


	public String getExtFileName()
	{
		return extFileName;
	}


	public String getPath()
	{
		return path;
	}


	public byte[] getContent()
	{
		return content;
	}
	
	/**
	 * Decompresses only when the compressed flag is set and content exists; otherwise returns the
	 * stored array itself, not a copy.
	 */
	public byte[] getContentUncompressed() throws IOException
	{
		if (this.isCompressed() && this.content != null)
			return GZipHelper.uncompressBytes(this.content);
		else
			return content;
	}


	public String getExtension()
	{
		return extension;
	}


	/**
	 * Looks up the MIME type from the suffix of extFileName first; only when extFileName is null
	 * is extension used, with a dot prefixed so the map treats it as a file name such as ".pdf".
	 * Returns null when both are null.
	 */
	public String getContentType()
	{
		String contentType = null;
		
		if (this.extFileName != null)
			contentType = MimetypesFileTypeMap.getDefaultFileTypeMap().getContentType(this.extFileName);
		else if (this.extension != null)
			contentType = MimetypesFileTypeMap.getDefaultFileTypeMap().getContentType("." +  this.extension);
		
		return contentType;
	}


	public String getLanguage()
	{
		return language;
	}


	public boolean isCompressed()
	{
		return compressed;
	}


	public String getDocType()
	{
		return docType;
	}


	public String getTag()
	{
		return tag;
	}

	public Long getEventPK()
	{
		return eventPK;
	}

	public String getDescription()
	{
		return description;
	}

	
	/*
	 * Setter
	 */
	

	public void setID(Long value)
	{
		this.valid = false;
		this.id = value;
	}


	public void setExtFileName(String extFileName)
	{
		this.valid = false;
		this.extFileName = extFileName;
	}

	
	public void setPath(String value)
	{
		this.valid = false;
		this.path = value;
	}


	public void setContent(byte[] value)
	{
		this.valid = false;
		this.content = value;
	}


	public void setExtension(String extension)
	{
		this.valid = false;
		this.extension = extension;
	}


	public void setLanguage(String language)
	{
		this.valid = false;
		this.language = language;
	}


	public void setCompressed(boolean compressed)
	{
		this.valid = false;
		this.compressed = compressed;
	}


	public void setDocType(String docType)
	{
		this.valid = false;
		this.docType = docType;
	}


	public void setTag(String tag)
	{
		this.valid = false;
		this.tag = tag;
	}


	public void setEventPK(Long pk) {
		this.valid = false;
		this.eventPK = pk;
	}


	public void setDescription(String value) {
		this.valid = false;
		this.description = value;
	}


	/**
	 * One-line summary; language, docType and tag are left out when null.
	 */
	public String getSmallInfo()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("id=" + this.getID());
		sb.append(", path="+ this.getPath());
		sb.append(", length="+ this.getLength());
		if (this.getLanguage() != null)
			sb.append(", language=" + this.getLanguage());
		if (this.getDocType() != null)
			sb.append(", docType=" + this.getDocType());
		if (this.getTag() != null)
			sb.append(", tag=" + this.getTag());
		return sb.toString();
	}


	public String toString()
	{
		// Limits the byte dump below to the first 50 bytes of content.
		final int MAX_CONTENT = 50;

		StringBuffer sb = new StringBuffer();

		sb.append("\nContent of " + this.getClass().getName());
		sb.append("\nid: " +this.getID());
		sb.append("\nlength: " +this.getLength());
		sb.append("\nextFileName: " +this.getExtFileName());
		sb.append("\npath: " + this.getPath());
		sb.append("\ncontent: ");
		if (this.content != null)
		{
			sb.append("\nlength: " + this.content.length);
			if (this.content.length > MAX_CONTENT)
			{
				sb.append(" (first ");
				sb.append(MAX_CONTENT);
				sb.append( " bytes)");
			}
			sb.append( ":\nBEGIN OF CONTENT\n" );
			// Each byte is appended as a signed decimal number with no separator, so bytes 0x41
			// and 0xFF print as "65-1".
			for (int i=0; i<Math.min(this.content.length, MAX_CONTENT); i++)
			{
				sb.append(this.content[i]);
			}
			sb.append("\nEND OF CONTENT");
		}
		else
		{
			sb.append("null");
		}
		return sb.toString();
	}


	/**
	 * Example: directory "/docs", pk 42, file "flyer", language "de" and extension "pdf" give
	 * "/docs/42/flyer_de.pdf"; a null pk becomes "default", and language and extension are only
	 * added after a file name.
	 */
	public static String getPath(final String directory, final Long pk, final String fileName,
			final String language, final String extension)
	{
		String dir = directory;
		String file = fileName;
		String lang = language;
		String ext = extension;
		
		// Empty inputs become null, which lets the code below call dir.charAt(0) and read the last
		// character without an empty-string case.
		if (dir != null && dir.length() == 0)
			dir = null;
		if (file != null && file.toString().length() == 0)
			file = null;
		if (lang != null && lang.length() == 0)
			lang = null;
		if (ext != null && ext.length() == 0)
			ext = null;

		StringBuffer path = new StringBuffer();

		path.append("/");
		if (dir != null)
		{
			// A leading slash is dropped because the path already starts with one, and a trailing
			// slash is added only when missing, so "/docs/" and "docs" both yield "/docs/".
			if (dir.charAt(0) == '/')
				path.append(dir.substring(1));
			else
				path.append(dir);

			if (dir.charAt(dir.length()-1) != '/')
				path.append("/");
		}
		if (pk == null)
			path.append("default");
		else
			path.append(pk);
		path.append("/");
		// With no file name the result ends at the key directory, for example "/docs/42/".
		if (file != null)
		{
			path.append(file);
			if (lang != null)
			{
				path.append("_");
				path.append(lang);
			}
			if (ext != null)
			{
				path.append(".");
				path.append(ext);
			}
		}
		
		return path.toString();
	}
}
