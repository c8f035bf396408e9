/*
 * Holds three include flags that choose whether photos, participant correspondence and participant
 * files go into an event export, and turns them into an export URL with buildURL. Since the state
 * is three booleans, clone yields a fully independent copy whose flags can change without
 * affecting the original.
 */
package de.brirotra.impex;

import com.gallabex.util.TypeHelper;

import java.io.Serializable;

/**
 * Settings for the export of an event.
 *
 */
public class EventExportSettings implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * All three flags start true, so a fresh instance exports everything and buildURL passes true
	 * for every parameter.
	 */
	private boolean includePhoto = true;
	private boolean includeParticipantCorrespondence = true;
	private boolean includeParticipantFile = true;
	
	@Override
	public EventExportSettings clone() {
		try {
			// The class implements Cloneable, so super.clone does not throw here and the null
			// branch is not taken.
			return (EventExportSettings) super.clone();
		} 
		catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
	}

	
	public boolean isIncludePhoto() {
		return includePhoto;
	}

	public void setIncludePhoto(boolean includePhoto) {
		this.includePhoto = includePhoto;
	}

	public boolean isIncludeParticipantCorrespondence() {
		return includeParticipantCorrespondence;
	}

	public void setIncludeParticipantCorrespondence(boolean includeParticipantCorrespondence) {
		this.includeParticipantCorrespondence = includeParticipantCorrespondence;
	}

	public boolean isIncludeParticipantFile() {
		return includeParticipantFile;
	}

	public void setIncludeParticipantFile(boolean includeParticipantFile) {
		this.includeParticipantFile = includeParticipantFile;
	}
	
	
	/**
	 * Build URL for the export of an event
	 * 
	 * @param baseURL
	 * @return the URL
	 */
	public String buildURL(String baseURL) {
		// Result: baseURL +
		// "/event?photo=<v>&participantCorrespondence=<v>&participantFile=<v>", each <v> from
		// TypeHelper.toString. baseURL is appended unchanged, so a trailing "/" gives "//" and
		// null gives "null".
		StringBuilder url = new StringBuilder(1024);

		url.append(baseURL);
		url.append("/").append(Constants.EVENT_PATH);
		
		// The first parameter follows "?" and the others follow "&", so a new parameter must be
		// appended with "&" after these.
		url.append("?").append(Constants.QUERY_PARAMETER_PHOTO).append("=").append(TypeHelper.toString(includePhoto));
		url.append("&").append(Constants.QUERY_PARAMETER_PARTICIPANT_CORRESPONDENCE).append("=").append(TypeHelper.toString(includeParticipantCorrespondence));
		url.append("&").append(Constants.QUERY_PARAMETER_PARTICIPANT_FILE).append("=").append(TypeHelper.toString(includeParticipantFile));
		
		return url.toString();
	}
	
	
	@Override
	public String toString() {
		return "EventExportSettings [includePhoto=" + includePhoto + ", includeParticipantCorrespondence=" + includeParticipantCorrespondence
				+ ", includeParticipantFile=" + includeParticipantFile + "]";
	}
	
}
