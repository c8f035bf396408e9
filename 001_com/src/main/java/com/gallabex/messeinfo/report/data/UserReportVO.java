/*
 * Holds the fields of a user-defined report and keeps its XML request source in a form rebuilt
 * through DefaultReportParameter. Every setter clears the cached valid flag, so validate runs its
 * checks again only after a change. validate collects all field errors into one
 * InvalidValuesException, and it also rewrites xmlRequestSource so that the request carries the
 * current id. initXmlRequest rebuilds the request from scratch and keeps only language, format and
 * their descriptions from the previous one. The three-argument constructor calls initXmlRequest,
 * so a new report starts with a generated request.
 */
package com.gallabex.messeinfo.report.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.messeinfo.report.ReportLabel;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.Date;

/**
 * User defined report.
 */
public class UserReportVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	// --------------------------------------------------------------------------------------------
	// UserReport

	public static final String PREFIX = "userReport.";


	// ----------------------------------------------------------------------

	public static final String FIELD_NAME = PREFIX + "name";
	/**
	 * The NULL_ALLOWED flags are passed to the InvalidValue checks in validate, and false makes
	 * the check reject a null value.
	 */
	public static final boolean NULL_ALLOWED_NAME = false;

 	/**
 	 * The length limit is applied in validate to the trimmed path.
 	 */
 	public static final int MAX_LENGTH_EXT_FILE_PATH = 1000;
    public static final String FIELD_EXT_FILE_PATH = PREFIX + "extFilePath";
	public static final boolean NULL_ALLOWED_EXT_FILE_PATH = true;

    public static final String FIELD_DESCRIPTION  = PREFIX + "description";
    public static final boolean NULL_ALLOWED_DESCRIPTION = true;

    public static final String FIELD_BASE_REPORT  = PREFIX + "baseReport";
	/**
	 * Because this flag is false, validate rejects a report that has no base report id.
	 */
	public static final boolean NULL_ALLOWED_BASE_REPORT = false;

    public static final String FIELD_USER_REPORT_DIR  = PREFIX + "userReportDir";
    /**
     * Because this flag is false, validate rejects a report that has no user report directory id.
     */
    public static final boolean NULL_ALLOWED_USER_REPORT_DIR = false;

    public static final String FIELD_XML_REQUEST  = PREFIX + "xmlRequest";
    public static final boolean NULL_ALLOWED_XML_REQUEST = true;

    /**
     * There is no null flag here, because complete is a primitive boolean and validate does not
     * check it.
     */
    public static final String FIELD_COMPLETE = PREFIX + "complete";

    public static final String FIELD_TEMPLATE = PREFIX + "template" ;
    public static final boolean NULL_ALLOWED_TEMPLATE = true;


	// --------------------------------------------------------------------------------------------
	// member variables

	private boolean valid = false;

	/**
	 * The id is the primary key, and validate and initXmlRequest also write it into the XML
	 * request.
	 */
	protected Long id;
    protected LanguageString name;
    protected String extFilePath;
    protected LanguageString description;
    protected Long baseReportID;
    protected Long userReportDirID;
    /**
     * This is the serialized XML request. getXMLRequest and initXmlRequest treat null and the
     * empty string alike, as no request.
     */
    protected String xmlRequestSource;
    protected boolean complete;
    protected Long templateID;



	// --------------------------------------------------------------------------------------------
	// constructor

	public UserReportVO() { }


    /**
     * Assigns every value as given without rebuilding the XML request, and valid stays false.
     */
    public UserReportVO(
        Date newTime,
        Date editTime,
        String newUser,
        String editUser,
        Long id,
        LanguageString name,
        String extFilePath,
        LanguageString description,
        Long baseReportID,
        Long userReportDirID,
        String xmlRequestSource,
        boolean complete,
        Long templateID) {

    	super(newTime, editTime, newUser, editUser);

    	this.id = id;
        this.name = name;
        this.extFilePath = extFilePath;
        this.description = description;
        this.baseReportID = baseReportID;
        this.userReportDirID = userReportDirID;
        this.xmlRequestSource = xmlRequestSource;
        this.complete = complete;
        this.templateID = templateID;
    }

    public UserReportVO(
            LanguageString name,
            Long baseReportID,
            Long userReportDirID
        ) {
        // The id and xmlRequestSource are null here, so the generated request has no user report
        // PK and no language or format.
        this(
        	// timestamps
        	null, null,
        	// authors
        	null, null,
        	// id
        	null,
            name,
            null,
            null,
            baseReportID,
            userReportDirID,
            // xmlRequestSource
            null,
            // complete
            false,
            // templateID
            null
        );
        // This runs after the field assignment, so it replaces the null source with a generated
        // default request.
        initXmlRequest();
    }

    /**
     * Copies valid as well, so the copy counts as validated if the source was. Unlike clone, it
     * shares the name and description objects by reference.
     */
    public void copyFrom(UserReportVO userReportVO) {
    	super.copyFrom(userReportVO);

        this.valid = userReportVO.valid;

    	this.id = userReportVO.id;
        this.name = userReportVO.name;
        this.extFilePath = userReportVO.extFilePath;
        this.description = userReportVO.description;
        this.baseReportID = userReportVO.baseReportID;
        this.userReportDirID = userReportVO.userReportDirID;
        this.xmlRequestSource = userReportVO.xmlRequestSource;
        this.complete = userReportVO.complete;
        this.templateID = userReportVO.templateID;
    }

    /**
     * Read the {@link XMLContainer} from {@link #xmlRequestSource}
     * and reinitialize {@link #xmlRequestSource} with the information
     * extracted from the {@link XMLContainer}.
     * <br>
     * By using {@link DefaultReportParameter} we ensure that
     * the XML will have the right structure.
     */
    public void initXmlRequest() {
    	XMLContainer xmlRequest = null;
    	// An empty string is treated like null, so an empty document is never parsed.
    	if ( xmlRequestSource != null && !xmlRequestSource.isEmpty() ) {
    		xmlRequest = new XMLContainer(xmlRequestSource);
    	}
    	initXmlRequest(xmlRequest);
    }


    /**
     * Read the given {@link XMLContainer}
     * and reinitialize {@link #xmlRequestSource} with the information
     * extracted from it.
     * <br>
     * By using {@link DefaultReportParameter} we ensure that
     * the XML will have the right structure.
     *
     * @param xmlRequest the previous request, may be null
     */
    public void initXmlRequest(XMLContainer xmlRequest) {

    	// translate xmlRequestSource
		String language = null;
		String languageDesc = null;
		String format = null;
		String formatDesc = null;

		// Values are carried over only from a non-empty previous request, and otherwise all four
		// stay null.
		if ( xmlRequest != null && ! xmlRequest.isEmpty() ) {
			DefaultReportParameter oldReportParameter = new DefaultReportParameter(xmlRequest);
			language = oldReportParameter.getLanguage();
			languageDesc = oldReportParameter.getDescription( "language" );
			format = oldReportParameter.getFormat();
			formatDesc = oldReportParameter.getDescription( "format" );
		}

		// generate new xmlRequestSource
		DefaultReportParameter newReportParameter = new DefaultReportParameter();
		// With a null id, no PK is written, as happens for a report that is still new.
		if ( id != null ) {
			newReportParameter.setUserReportPK(id);
		}
		// Each description is set only together with its value, so a format without a value is
		// dropped along with its description.
		if ( language != null ) {
			newReportParameter.setLanguage(language);
			newReportParameter.setDescription( "language", languageDesc );
		}
		if ( format != null ) {
			newReportParameter.setFormat(format);
			newReportParameter.setDescription( "format", formatDesc );
		}

		XMLContainer xmlContainer = newReportParameter.getXMLContainer();
		// Replaces the whole previous source, so any other parameter in the old XML is lost.
		// Unlike the setters, this does not clear valid.
		xmlRequestSource = xmlContainer.getSource();
    }


    /**
     * Returns the same value as getPK and getID.
     */
    @Override
    public Long getPrimaryKey() {
        return id;
    }


    /**
     * name and description are replaced with their own clones, so editing the texts of the copy
     * leaves the original unchanged.
     */
    @Override
	public UserReportVO clone() {
    	UserReportVO clone = (UserReportVO) super.clone();
    	if (name != null) {
    		clone.name = name.clone();
    	}
    	if (description != null) {
    		clone.description = description.clone();
    	}
    	return clone;
    }


    @Override
    public void validate() throws InvalidValuesException {
    	// The early return also skips the trimming and the rewrite of the XML request.
    	if (isValid()) {
    		return;
    	}

    	// Trimming happens before the checks, so the length limit sees the stored, trimmed value.
    	extFilePath = trim(extFilePath);

        // Check for invalid input
        InvalidValuesException ive = new InvalidValuesException();

        // Each check adds its error to ive instead of throwing, so one call reports all invalid
        // fields together.
        InvalidValue.checkLanguageString(ive, name, ReportLabel.userReport_name.getString(), NULL_ALLOWED_NAME);
        InvalidValue.checkString(ive, extFilePath, ReportLabel.userReport_extFilePath.getString(), NULL_ALLOWED_EXT_FILE_PATH, MAX_LENGTH_EXT_FILE_PATH);
        InvalidValue.checkLanguageString(ive, description, ReportLabel.userReport_description.getString(), NULL_ALLOWED_DESCRIPTION);
        InvalidValue.checkNull(ive, baseReportID, ReportLabel.userReport_baseReport.getString(), NULL_ALLOWED_BASE_REPORT);
        InvalidValue.checkNull(ive, userReportDirID, ReportLabel.userReport_userReportDir.getString(), NULL_ALLOWED_USER_REPORT_DIR);
        InvalidValue.checkNull(ive, templateID, ReportLabel.userReport_template.getString(), NULL_ALLOWED_TEMPLATE);

        // translate xmlRequestSource

        XMLContainer xmlContainer = getXMLRequest();
        DefaultReportParameter reportParameter = null;
		// An absent or empty request falls back to a fresh default parameter set, which then
		// receives only the id.
		if ( xmlContainer != null && ! xmlContainer.isEmpty() ) {
			reportParameter = new DefaultReportParameter(xmlContainer);
		}
		else {
			reportParameter = new DefaultReportParameter();
		}
        // store the id in the xmlRequestSource
		reportParameter.setUserReportPK(id);

		// The request is rewritten before the error check, so it is updated even when the method
		// then throws.
		xmlRequestSource = reportParameter.getXMLContainer().getSource();


        // valid becomes true only when there are no errors. After a throw it stays false, so the
        // next call checks again.
        if ( ive.count() == 0 ) {
        	valid = true;
		} else {
			throw ive;
		}

    }


    public boolean isValid() {
    	return valid;
    }

    // --------------------------------------------------------------------------------------------
    // getter and setter



	@Override
	public Long getPK() {
		return id;
	}

	public Long getID() {
		return id;
	}
	/**
	 * Every setter clears valid, so the next validate call runs its checks again.
	 */
	public void setID(Long id) {
		this.valid = false;
		this.id = id;
	}



	/**
	 * Returns the same value as getBaseReportID, but typed as Object.
	 */
	public Object getBaseReportPK() {
		return baseReportID;
	}

    public Long getBaseReportID() {
		return baseReportID;
	}

	public void setBaseReportID(Long baseReportID) {
		this.valid = false;
		this.baseReportID = baseReportID;
	}


	public Long getUserReportDirID() {
		return userReportDirID;
	}


	public void setUserReportDirID(Long userReportDirID) {
		this.valid = false;
		this.userReportDirID = userReportDirID;
	}


	public boolean isComplete() {
		return complete;
	}
	public void setComplete(boolean isComplete) {
		this.valid = false;
		this.complete = isComplete;
	}


	public LanguageString getDescription() {
		return description;
	}
	public void setDescription(LanguageString description) {
		this.valid = false;
		this.description = description;
	}


	public LanguageString getName() {
		return name;
	}
	public void setName(LanguageString name) {
		this.valid = false;
		this.name = name;
	}


	public String getExtFilePath() {
		return extFilePath;
	}
	public void setExtFilePath(String extFilePath) {
		this.valid = false;
		this.extFilePath = extFilePath;
	}


	/**
	 * Parses a new XMLContainer on each call, so changes made to it are kept only if it is passed
	 * back through setXMLRequest.
	 */
	public XMLContainer getXMLRequest() {
		XMLContainer xmlContainer = null;
		if ( xmlRequestSource != null && ! xmlRequestSource.isEmpty() ) {
			xmlContainer = new XMLContainer(xmlRequestSource);
		}
		return xmlContainer;
	}
	/**
	 * A null or empty container is stored as a null source.
	 */
	public void setXMLRequest(XMLContainer xmlRequest) {
		this.valid = false;
		if ( xmlRequest != null && ! xmlRequest.isEmpty() ) {
			this.xmlRequestSource = xmlRequest.getSource();
		}
		else {
			xmlRequestSource = null;
		}
	}

	public String getXMLRequestSource() {
		return xmlRequestSource;
	}
	/**
	 * Stores the string exactly as given, including an empty string, and does not parse it.
	 */
	public void setXMLRequestSource(String xmlSource) {
		this.valid = false;
		this.xmlRequestSource = xmlSource;
	}


    /**
     * From Template may be initialized a user report,
     * reference between UserReport and Template is given by the template id
     *
     * @return id of template
     */
	public Long getTemplateID() {
		return templateID;
	}
	public void setTemplateID(Long templateID) {
		this.valid = false;
		this.templateID = templateID;
	}


	/**
	 * Gives a short one-line label with only the id and the name, for example "Report Definition
	 * [id=5, name=...]".
	 */
	public String getCopyInfo() {
		return new StringBuilder(64)
				.append("Report Definition [id=").append(id)
				.append(", name=").append(name)
				.append("]")
				.toString();
	}


	@Override
	public String toString() {
		// Lists each report field on its own line. The valid flag and the audit fields from the
		// superclass are left out.
		StringBuffer sb = new StringBuffer();
		sb.append("id: "); sb.append(id);
		sb.append("\nname: "); sb.append(name);
		sb.append("\nextFilePath: "); sb.append(extFilePath);
		sb.append("\ndescription: "); sb.append(description);
		sb.append("\nbaseReportID: "); sb.append(baseReportID);
		sb.append("\nuserReportDirID: "); sb.append(userReportDirID);
		sb.append("\nxmlRequestSource: "); sb.append(xmlRequestSource);
		sb.append("\ncomplete: "); sb.append(complete);
		sb.append("\ntemplateID: "); sb.append(templateID);

		return sb.toString();
	}

}
