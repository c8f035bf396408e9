package de.brirotra.stub.server;

import com.gallabex.messeinfo.contact.data.AddressVO;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;
import com.gallabex.messeinfo.participant.data.ParticipantSearchData;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.profile.Profile;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.regex.Pattern;

/**
 * Stand-in of the app server: the searches that the callers run with SQLParameters, evaluated on
 * the stored rows instead of the database. Each search field is read from the row by its key;
 * a field or operator outside the tables below throws an UnsupportedOperationException.
 */
final class Search {

	static final Map<String, Function<ParticipantVO, Object>> PARTICIPANT_FIELDS = Map.of(
		"lastName", ParticipantVO::getLastName,
		"firstName", ParticipantVO::getFirstName,
		"email1", p -> p.getCommunicationVO().getEmail1(),
		"mainCity", p -> city(p.getMainAddressVO()),
		"syncId", ParticipantVO::getSyncId,
		"isGroupManager", ParticipantVO::isGroupManager,
		"isGroupMember", ParticipantVO::isInGroup,
		"isCompanion", ParticipantVO::isCompanion
	);

	static final Map<String, Function<Profile, Object>> PROFILE_FIELDS = Map.of(
		"lastName", Profile::getLastName,
		"firstName", Profile::getFirstName,
		"email1", p -> p.getCommunication().getEmail1()
	);


	private Search() {
	}


	private static String city(AddressVO address) {
		return address == null ? null : address.getCity();
	}


	/**
	 * Whether the row meets all active parameters, as the where clause of SQLParameter would.
	 */
	static <T> boolean matches(T row, Collection<SQLParameter> parameters, Map<String, Function<T, Object>> fields) {
		if (parameters == null) {
			return true;
		}
		for (SQLParameter parameter : parameters) {
			if ( ! parameter.isActive() ) {
				continue;
			}
			Function<T, Object> field = fields.get(parameter.getKey());
			if (field == null) {
				throw new UnsupportedOperationException("The search field " + parameter.getKey() + " is not served by the server stand-in");
			}
			if ( ! matches(field.apply(row), parameter.getValue(), parameter.getSQLOperator()) ) {
				return false;
			}
		}
		return true;
	}


	private static boolean matches(Object fieldValue, Object value, SQLOperator operator) {
		if (value instanceof Boolean) {
			if (operator == SQLOperator.EQUAL) {
				return value.equals(fieldValue);
			}
			if (operator == SQLOperator.NOT_EQUAL) {
				return ! value.equals(fieldValue);
			}
		}
		else if (value == null || value instanceof String) {
			// the same preparation of the input as StringSQLField does for the where clause
			boolean fuzzy = operator == SQLOperator.FUZZY_IGNORE_CASE;
			String input = StringSQLField.processUserInput(value, fuzzy, fuzzy);
			String text = (String) fieldValue;
			if (operator == SQLOperator.EQUAL) {
				return input == null ? text == null : Objects.equals(text, input);
			}
			if (operator == SQLOperator.NOT_EQUAL) {
				return input == null ? text != null : ! Objects.equals(text, input);
			}
			if (fuzzy) {
				// prefix match of the lower case field: LOWER(field) like 'input%'
				return input == null ? text == null : text != null && like(text.toLowerCase(), input + "%");
			}
		}
		throw new UnsupportedOperationException("The search operator " + operator + " on " + value + " is not served by the server stand-in");
	}


	/**
	 * SQL like: % matches any text, _ one character.
	 */
	private static boolean like(String text, String pattern) {
		StringBuilder regex = new StringBuilder();
		for (char c : pattern.toCharArray()) {
			if (c == '%') {
				regex.append(".*");
			}
			else if (c == '_') {
				regex.append('.');
			}
			else {
				regex.append(Pattern.quote(String.valueOf(c)));
			}
		}
		return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(text).matches();
	}


	static ParticipantSearchData toSearchData(ParticipantVO p) {
		AddressVO address = p.getMainAddressVO();
		return new ParticipantSearchData(p.getID(),
			p.getDegree(), p.getNobility(), p.getFirstName(), p.getMiddleName(), p.getNobilityPrefix(), p.getLastName(),
			p.getMandate(), p.getFunction(), p.getOrganisation(),
			address == null ? null : address.getZip(), city(address), p.getCommunicationVO().getEmail1(),
			p.getEventId(), p.getNumber(), p.getStatePK(), p.getParticipantTypePK(),
			p.getCustomerNo(), p.getGroupManagerPK(), p.getCompanionOfPK(), p.getPersonLink());
	}

}
