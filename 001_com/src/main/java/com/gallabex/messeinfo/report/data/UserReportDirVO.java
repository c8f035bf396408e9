/*
 * Describes a user report directory by id, a required name with a length limit of 1000, and an
 * optional parent directory id. validate() runs the checks once and caches success. Each setter
 * clears the cached flag, so the next validate() repeats the checks.
 */
package com.gallabex.messeinfo.report.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.messeinfo.report.ReportLabel;

import java.util.Date;

/**
 * User report directory with an optional parent directory
 */
public class UserReportDirVO extends AbstractVO<Long> {

    private static final long serialVersionUID = 1L;

    public static final String PREFIX = "userReportDir.";

    public static final int MAX_LENGTH_NAME = 1000;
    public static final String FIELD_NAME = "userReportDir.name";
    public static final boolean NULL_ALLOWED_NAME = false;

    public static final String FIELD_PARENT = "userReportDir.parent";
    public static final boolean NULL_ALLOWED_PARENT = true;

    /**
     * True only after a validate() that found no problems, and only until a setter runs.
     */
    private boolean valid = false; // set to true, if still valid

    protected Long id;
    protected String name;
    protected Long parentID;

    public UserReportDirVO() {
        super();
    }

    public UserReportDirVO(Date newTime, Date editTime, String newUser, String editUser, Long id, String name,
                           Long parentID) {
        super(newTime, editTime, newUser, editUser);
        this.id = id;
        this.name = name;
        this.parentID = parentID;
    }

    /**
     * Builds a new, unsaved directory: creation and edit times, users and id are all passed as
     * null.
     */
    public UserReportDirVO(String name, Long parentID) {
        this(null, null, null, null, null, name, parentID);
    }

    @Override
    public Long getPrimaryKey() {
        return id;
    }

    public void validate() throws InvalidValuesException {
        if (isValid()) {
            return;
        }
        InvalidValuesException ive = new InvalidValuesException();

        // The name is checked as given, without trimming, against MAX_LENGTH_NAME (1000).
        InvalidValue.checkString(ive, name, ReportLabel.userReportDir_name.getString(), NULL_ALLOWED_NAME, MAX_LENGTH_NAME);
        // parentID may be null because NULL_ALLOWED_PARENT is true.
        InvalidValue.checkNull(ive, parentID, ReportLabel.userReportDir_parent.getString(), NULL_ALLOWED_PARENT);

        // Problems from both checks are thrown together, and only a run with none marks the
        // directory valid.
        if (ive.count() == 0) {
            valid = true;
        } else {
            throw ive;
        }
    }

    public boolean isValid() {
        return valid;
    }

    public Long getPK() {
        return id;
    }

    public Long getID() {
        return id;
    }

    public void setID(Long id) {
        valid = false;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        valid = false;
        this.name = name;
    }

    public Long getParentID() {
        return parentID;
    }

    public void setParentID(Long parentID) {
        valid = false;
        this.parentID = parentID;
    }

    /**
     * Short identity text with only id and name: id 5 and name "Sales" give "Report Directory
     * [id=5, name=Sales]". 64 is only the starting buffer capacity.
     */
    public String getCopyInfo() {
        return new StringBuilder(64)
                .append("Report Directory [id=").append(id).append(", name=").append(name).append("]")
                .toString();
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("id: ").append(id);
        sb.append("\nname: ").append(name);
        sb.append("\nparentID: ").append(parentID);
        return sb.toString();
    }

    @Override
    public UserReportDirVO clone() {
        // No field needs a deeper copy, because name is a String and id and parentID are Longs,
        // all immutable.
        UserReportDirVO clone = (UserReportDirVO) super.clone();
        return clone;
    }

}
