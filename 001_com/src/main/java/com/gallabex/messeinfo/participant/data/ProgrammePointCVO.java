/*
 * Wraps a ProgrammePointVO, held by the AbstractCVO base through getVO and setVO, together with
 * data loaded beside it: booking count, work groups, offerings, type, location and attached files.
 * Most getters read straight from the wrapped VO, so a VO must be set before they are called. The
 * booking flags compare numberOfBookings with the VO's warn and max numbers and return null while
 * the count is unset. Image lookups use a FileFinder keyed by the prefixed type from
 * ProgrammePointFile, searching fileSummarySet or, when that is null, fileSet.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.time.I18NDateMinute;

import de.brirotra.common.File;
import de.brirotra.common.FileFinder;
import de.brirotra.common.FileSummary;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.persistence.Transient;

/**
 * Wrapper Class for the ProgrammePointVO with additional data like bookings, work groups, offerings and files.
 */
public class ProgrammePointCVO extends AbstractCVO<Long, ProgrammePointVO> {

	private static final long serialVersionUID = 1L;

	/**
	 * number of participants that booked this programme point
	 */
	protected Integer numberOfBookings;

	/**
	 * Work groups of this programme point, stored as passed to the setter; getWorkGroupList
	 * returns this same list.
	 */
	protected List<WorkGroupCVO> workGroupCVOs;

	/**
	 * Offerings of this programme point. getProgrammeOfferingList returns this same reference, and
	 * ProgrammePointStream.getBestMatchingOffering iterates it, so it must be set before that
	 * call.
	 */
	protected Collection<ProgrammeOfferingCVO> programmeOfferingCVOs;
	
	/**
	 * type of programme point
	 */
	protected ProgrammePointTypeVO programmePointTypeVO;

	/**
	 * Location of the programme point
	 */
	protected LocationCVO locationCVO;

	/**
	 * Set of File objects assigned to this ProgrammePointVO
	 */
	protected Set<File> fileSet; 

	/**
	 * Set of FileSummary objects assigned to this ProgrammePointVO
	 * This Set may have been created from {@link #fileSet} or may be set directly.
	 */
	protected Set<FileSummary> fileSummarySet; 

	

	/**
	 * Wraps each VO in a new CVO in input order, so the result has the input's size and an empty
	 * input gives an empty list. Only the VO is set: booking count, work groups, offerings, type,
	 * location and files stay null, so isFullyBooked and isWarnNumberExceeded return null for
	 * these CVOs.
	 */
	public static List<ProgrammePointCVO> convertProgrammePointVO2CVO(List<ProgrammePointVO> programmePointVOs){
		final List<ProgrammePointCVO> programmePointCVOs = new ArrayList<ProgrammePointCVO>(programmePointVOs.size());
		for (ProgrammePointVO programmePointVO : programmePointVOs) {
			final ProgrammePointCVO programmePointCVO = new ProgrammePointCVO();
			programmePointCVO.setProgrammePointVO(programmePointVO);
			programmePointCVOs.add(programmePointCVO);
		}
		return programmePointCVOs;
	}


	/**
	 * Alias of the base class getVO under a type-specific name; setProgrammePointVO mirrors setVO
	 * in the same way.
	 */
	public ProgrammePointVO getProgrammePointVO() {
		return getVO();
	}


	public void setProgrammePointVO(ProgrammePointVO value) {
		setVO(value);
	}


	public Integer getNumberOfBookings() {
		return numberOfBookings;
	}


	public void setNumberOfBookings(Integer value) {
		this.numberOfBookings = value;
	}

	/**
	 * Returns one of three values: null when the booking count is unknown, FALSE when the count is
	 * known but the VO has no warn number, and otherwise whether the count has reached the warn
	 * number. With a warn number of 40, 39 bookings give FALSE and 40 give TRUE.
	 */
	public Boolean isWarnNumberExceeded() {
		Boolean exceeds = null;
		if (this.numberOfBookings != null) {
			exceeds = Boolean.FALSE; //No Warn Number defined => don't exceed Warn Number
			if (getVO().getWarnNumber() != null){
				// Both Integers are unboxed here. The comparison is inclusive, so reaching the
				// warn number already counts as exceeding it.
				exceeds = this.numberOfBookings >= getVO().getWarnNumber();
			}
		}
		return exceeds;
	}
	

	/**
	 * Has the same three possible results as isWarnNumberExceeded, but checks against the VO's max
	 * number. Callers must treat null, meaning the count was not loaded, differently from FALSE.
	 */
	public Boolean isFullyBooked() {
		Boolean fullyBooked = null;
		if (numberOfBookings != null) {
			fullyBooked = Boolean.FALSE; //No Max Number defined => don't exceed Max Number
			if (getVO().getMaxNumber() != null){
				// TRUE once the number of bookings reaches the max number, e.g. 50 bookings with a
				// max of 50.
				fullyBooked = this.numberOfBookings.intValue() >= getVO().getMaxNumber().intValue();
			}
		}
		return fullyBooked;
	}


	public List<WorkGroupCVO> getWorkGroupCVOs() {
		return workGroupCVOs;
	}
	
	
	public void setWorkGroupCVOs(List<WorkGroupCVO> workGroupCVOs) {
		this.workGroupCVOs = workGroupCVOs;
	}

	
	/**
	 * Alias of getWorkGroupCVOs that returns the same list, not a copy.
	 */
	public List<WorkGroupCVO> getWorkGroupList() {
		return getWorkGroupCVOs();
	}


	public Collection<ProgrammeOfferingCVO> getProgrammeOfferingCVOs() {
		return programmeOfferingCVOs;
	}


	/**
	 * Returns the same collection as getProgrammeOfferingCVOs.
	 */
	public Collection<ProgrammeOfferingCVO> getProgrammeOfferingList() {
		return programmeOfferingCVOs;
	}


	public void setProgrammeOfferingCVOs(Collection<ProgrammeOfferingCVO> programmeOfferingCVOs) {
		this.programmeOfferingCVOs = programmeOfferingCVOs;
	}


	public ProgrammePointTypeVO getProgrammePointTypeVO() {
		return programmePointTypeVO;
	}


	public void setProgrammePointTypeVO(ProgrammePointTypeVO programmePointTypeVO) {
		this.programmePointTypeVO = programmePointTypeVO;
	}

	
	public LocationCVO getLocationCVO() {
		return locationCVO;
	}

	
	public void setLocationCVO(LocationCVO locationCVO) {
		this.locationCVO = locationCVO;
	}

	
	public Set<File> getFileSet() {
		return fileSet;
	}


	public void setFileSet(Set<File> fileSet) {
		this.fileSet = fileSet;
	}

	
	/**
	 * Set directly by callers and not rebuilt from fileSet here. Once it is non-null, it takes
	 * precedence over fileSet in getImageFileSummary.
	 */
	public Set<FileSummary> getFileSummarySet() {
		return fileSummarySet;
	}

	
	public void setFileSummarySet(Set<FileSummary> fileSummarySet) {
		this.fileSummarySet = fileSummarySet;
	}


	/**
	 * Find matching File for ProgrammePointFile.IMAGE and language
	 * @param language
	 * @return The matching File or null if none was found 
	 */
	@Transient
	public File getImageFile(String language) {
		// Searches fileSet only. Unlike getImageFileSummary, it does not consult fileSummarySet.
		return getBestMatchingFile(ProgrammePointFile.IMAGE, language);
	}


	/**
	 * Find matching FileSummary for ProgrammePointFile.IMAGE and language
	 * @param language
	 * @return The matching FileSummary or null if none was found 
	 */
	@Transient
	public FileSummary getImageFileSummary(final String language) {
		return getBestMatchingFileSummary(ProgrammePointFile.IMAGE, language);
	}
	
	

	/**
	 * Builds a new FileFinder over the current fileSet on each call, so a later setFileSet affects
	 * the next lookup. The type passed is the prefixed one, "programmePoint.image" for IMAGE. A
	 * null programmePointFile fails fast with a NullPointerException.
	 */
	private File getBestMatchingFile(final ProgrammePointFile programmePointFile, final String language) {
		Objects.requireNonNull(programmePointFile);
		
		final FileFinder<File> finder = new FileFinder<>(fileSet);
		
		return finder.getBestMatchingFile(programmePointFile.getFileType(), language);
	}

	
	/**
	 * The source is chosen by which set is non-null, not by whether a match is found. If
	 * fileSummarySet is set but holds no match for the type and language, the result is null and
	 * fileSet is not searched.
	 */
	private FileSummary getBestMatchingFileSummary(final ProgrammePointFile programmePointFile, final String language) {
		Objects.requireNonNull(programmePointFile);

		FileSummary fileSummary = null;
		
		// 1st try to find FileSummary 
		if (fileSummarySet != null) {
			final FileFinder<FileSummary> finder = new FileFinder<>(fileSummarySet);			
			fileSummary = finder.getBestMatchingFile(programmePointFile.getFileType(), language);
		}

		// 2nd try find File and convert result to FileSummary
		else if (fileSet != null) {
			File file = getBestMatchingFile(programmePointFile, language);
			if (file != null) {
				// A File match is converted with toFileSummary, so both paths return the same
				// type.
				fileSummary = file.toFileSummary();
			}
		}		
		
		// Null when both sets are null or when the chosen set has no match.
		return fileSummary;
	}
	
	
	
	/**
	 * Returns the position of the ProgrammePointVO within the Programme
	 */
	public Integer getPpPosition() {
		return getVO().getPosition();
	}

	public ProgrammePointTypeVO getProgrammePointType() {
		return programmePointTypeVO;
	}
	
	
	/**
	 * Read from the wrapped VO's type key. It does not depend on the programmePointTypeVO field
	 * that getProgrammePointType returns.
	 */
	public Long getProgrammePointTypeId() {
		return getProgrammePointVO().getTypePK();
	}
	
	
	/**
	 * The Pp getters below pass through to the wrapped VO. Each overload without an argument
	 * returns the VO's I18NString, and each overload with a language returns the VO's text for
	 * that language.
	 */
	public I18NString getPpName() {
		return getVO().getName();
	}
	
	
	public String getPpName(String language) {
		return getVO().getName(language);
	}
	
	
	public I18NString getPpInfo() {
		return getVO().getInfo();
	}
	
	
	public String getPpInfo(String language) {
		return getVO().getInfo(language);
	}
	
	
	public I18NString getPpOnlineInfo() {
		return getVO().getOnlineInfo();
	}
	
	
	public String getPpOnlineInfo(String language) {
		return getVO().getOnlineInfo(language);
	}
		
	
	public I18NString getPpMeetingPoint() {
		return getVO().getMeetingPoint();
	}
	
	
	public String getPpMeetingPoint(String language) {
		return getVO().getMeetingPoint(language);
	}
	
	
	public I18NString getPpEndPoint() {
		return getVO().getEndPoint();
	}
	
	
	public String getPpEndPoint(String language) {
		return getVO().getEndPoint(language);
	}
	
	
	public Date getPpStartTime() {
		return getVO().getStartTime();
	}
	
	
	public Date getPpEndTime() {
		return getVO().getEndTime();
	}
	
	
	public boolean isWithVoucher() {
		return getVO().isWithVoucher();
	}
	
	
	public String getVoucherText(int voucherNo) {
		return getVO().getVoucherText(voucherNo);
	}
	
	
	public String getVoucherText1() {
		return getVO().getVoucherText1();
	}
	
	
	public String getVoucherText2() {
		return getVO().getVoucherText2();
	}
	
	
	public String getVoucherText3() {
		return getVO().getVoucherText3();
	}
	
	
	public String getVoucherText4() {
		return getVO().getVoucherText4();
	}
	
	
	public String getVoucherText5() {
		return getVO().getVoucherText5();
	}
	
	
	public LocationCVO getLocation() {
		return getLocationCVO();
	}
	
	
	public BigDecimal getCreditPoints() {
		return getVO().getCreditPoints();
	}
	
	
	public Integer getCreditDuration() {
		return getVO().getCreditDuration();
	}
	
	
	public String getCmeEventNo() {
		return getVO().getCmeEventNo();
	}


	/**
	 * The max and warn numbers read here are the limits that isFullyBooked and
	 * isWarnNumberExceeded compare against.
	 */
	public Integer getMaxNumber() {
		return getVO().getMaxNumber();
	}


	public Integer getMinNumber() {
		return getVO().getMinNumber();
	}


	public Integer getWarnNumber() {
		return getVO().getWarnNumber();
	}


	public Long getEventPK() {
		return getVO().getEventPK();
	}


	public boolean isRegistration() {
		return getVO().isRegistration();
	}


	public boolean isCancelled() {
		return getVO().isCancelled();
	}


	public boolean isWithNote() {
		return getVO().isWithNote();
	}


	public boolean isRequiredAll() {
		return getVO().isRequiredAll();
	}


	public boolean isRequiredGroup() {
		return getVO().isRequiredGroup();
	}


	public boolean isWaitList() {
		return getVO().isWaitList();
	}


	public boolean isDemandsWorkGroup() {
		return getVO().isDemandsWorkGroup();
	}


	public LabelTextCombinationsVO getLabelTextCombinations() {
		return getVO().getLabelTextCombinationsVO();
	}


	public boolean isLiveStreamAvailable() {
		return getVO().isLiveStreamAvailable();
	}
	
	public boolean isLiveStreamFree() {
		return getVO().isLiveStreamFree();
	}


	public StreamProvider getLiveStreamProvider() {
		return getVO().getLiveStreamProvider();
	}


	public String getLiveStreamUrl() {
		return getVO().getLiveStreamUrl();
	}


	public boolean isVideoStreamAvailable() {
		return getVO().isVideoStreamAvailable();
	}
	
	
	public boolean isVideoStreamFree() {
		return getVO().isVideoStreamFree();
	}
	

	public StreamProvider getVideoStreamProvider() {
		return getVO().getVideoStreamProvider();
	}


	public String getVideoStreamUrl() {
		return getVO().getVideoStreamUrl();
	}
	
	
	public I18NDateMinute getVideoStreamAvailableFrom() {
		return getVO().getVideoStreamAvailableFrom();
	}

	
	public I18NDateMinute getVideoStreamAvailableUntil() {
		return getVO().getVideoStreamAvailableUntil();
	}

	
	public Integer getVideoStreamDuration() {
		return getVO().getVideoStreamDuration();
	}


	public boolean isPhysical() {
		return getVO().isPhysical();
	}


	public boolean isVirtual() {
		return getVO().isVirtual();
	}
	
	public String getCopyInfo() {
		return getVO().getCopyInfo();
	}


	@Override
	public String toString() {
		// Prints only the key from the base class and the name; 128 is just the builder's starting
		// capacity.
		final StringBuilder builder = new StringBuilder(128);
		builder.append("ProgrammePointCVO [");
		builder.append("id="); builder.append(this.getPK());
		builder.append(", name="); builder.append(this.getPpName());
		builder.append("]");
		return builder.toString();
	}
	
	
	@Override
	public ProgrammePointCVO clone() {
		// Narrows the return type of the base clone so callers need no cast. AbstractCVO decides
		// what gets copied.
		return (ProgrammePointCVO) super.clone();
	}

}
