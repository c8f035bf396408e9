/*
 * Parses a JSON response body once into a root object and reads the member status from its nested
 * Member object; a missing level is logged and yields null rather than an exception.
 */
package de.brirotra.external.neurosciences.membership;

import java.lang.invoke.MethodHandles;
import java.util.Objects;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NeurosciencesMembershipResponseEvaluator {

	private static final Logger log = LoggerFactory.getLogger( MethodHandles.lookup().lookupClass() );


	private JSONObject root;

	public final static String MEMBER_FIELD = "Member";

	public final static String MEMBER_NUMBER_FIELD = "memberno";

	public final static String MEMBER_STATUS_FIELD = "memberstatus";


	/**
	 *
	 * @param resonseBody JSON response body
	 * @throws ParseException
	 */
	public NeurosciencesMembershipResponseEvaluator(String resonseBody) throws ParseException {
		Objects.requireNonNull(resonseBody);

		JSONParser jsonParser = new JSONParser();
		// A body whose top level is a JSON array or a scalar fails this cast with
		// ClassCastException; malformed text throws ParseException.
		this.root = (JSONObject) jsonParser.parse(resonseBody);
	}


	private JSONObject getMember() {
		// Yields null when the key is absent; a value under Member that is not an object throws
		// ClassCastException.
		JSONObject member = (JSONObject) root.get(MEMBER_FIELD);
		if (member == null) {
			log.error("Reponse body doesn't contain a value for field '" + MEMBER_FIELD);
		}
		return member;
	}


	public String getMemberStatus() {
		String memberStatus = null;
		JSONObject member = getMember();
		if (member != null) {
			// For {"Member":{"memberstatus":"x"}} this returns "x"; for {"Member":{}} it logs and
			// returns null; for {} only getMember logs.
			memberStatus = (String) member.get(MEMBER_STATUS_FIELD);
			if (memberStatus == null) {
				log.error("Reponse body doesn't contain a value for field '" + MEMBER_STATUS_FIELD);
			}
		}
		return memberStatus;
	}

}
