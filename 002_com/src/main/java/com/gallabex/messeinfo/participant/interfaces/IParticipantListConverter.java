package com.gallabex.messeinfo.participant.interfaces;

import com.gallabex.util.exception.ErrorMessageException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This interface defines a converter of ParticipantVOColumn result.
 *
 */
public interface IParticipantListConverter {

	/** The result can be any type. Normally it will be a list of VOs */
	public Object convert(ResultSet rs) throws SQLException, ErrorMessageException;

}
