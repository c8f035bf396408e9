/*
 * Report parameter that reads a where clause, profile primary keys and participant primary keys
 * from one XML request by handing each concern to its own helper parameter object. The constructor
 * builds all three helpers over the container returned by the superclass, and each getter and
 * setter forwards to the matching helper. The report counts as complete when at least one of the
 * two key lists is not empty.
 */
package de.brirotra.report.personalInformation;

import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.messeinfo.participant.report.parameter.IParticipantPKsReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ParticipantPKsReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.WhereField;
import com.gallabex.messeinfo.profile.report.profileList.IProfilePKsReportParameter;
import com.gallabex.messeinfo.profile.report.profileList.ProfilePKsReportParameter;
import com.gallabex.messeinfo.report.IWhereClauseReportParameter;
import com.gallabex.messeinfo.report.WhereClauseReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.xml.XMLContainer;

import java.util.List;

public class PersonalInformationReportParameter
	extends DefaultReportParameter
	implements IWhereClauseReportParameter, IProfilePKsReportParameter, IParticipantPKsReportParameter {

	private static final long serialVersionUID = 1L;

    protected WhereClauseReportParameter whereClauseReportParameter;

    protected ProfilePKsReportParameter profilePKsReportParameter;

    protected ParticipantPKsReportParameter participantPKsReportParameter;


    public PersonalInformationReportParameter(XMLContainer xmlRequest) {
        super(xmlRequest);
        // Runs after super(xmlRequest) so that getXMLContainer() is available; all three helpers
        // are built over that same container.
        whereClauseReportParameter = new WhereClauseReportParameter(getXMLContainer());
        profilePKsReportParameter = new ProfilePKsReportParameter(getXMLContainer());
        participantPKsReportParameter = new ParticipantPKsReportParameter(getXMLContainer());
    }


	@Override
	public List<Long> getProfilePKs() {
		return profilePKsReportParameter.getProfilePKs();
	}

    @Override
	public void setProfilePKs(List<Long> profilePKs) {
    	profilePKsReportParameter.setProfilePKs(profilePKs);
	}


	@Override
	public List<Long> getParticipantPKs() {
		return participantPKsReportParameter.getParticipantPKs();
	}

	@Override
	public void setParticipantPKs(List<Long> participantPKs) {
		participantPKsReportParameter.setParticipantPKs(participantPKs);
	}


	@Override
	public boolean isComplete() {
		// Either list is enough: profile keys [7] with an empty participant key list gives true,
		// while two empty lists give false.
		return CollectionsHelper.notEmpty( getProfilePKs() )
			|| CollectionsHelper.notEmpty( getParticipantPKs() );
	}


	@Override
	public List<WhereField> getWhereFields() {
		return whereClauseReportParameter.getWhereFields();
	}

	@Override
	public void setSQLParameters(List<SQLParameter> sqlParameters) {
		// Only the where-clause helper receives the SQL parameters; the profile and participant
		// key helpers are not passed them.
		whereClauseReportParameter.setSQLParameters(sqlParameters);
	}

}
