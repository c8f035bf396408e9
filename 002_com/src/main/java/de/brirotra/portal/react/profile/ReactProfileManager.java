/*
 * Declares a lookup returning a BigDecimal open amount for a given participant ID and profile ID.
 */
package de.brirotra.portal.react.profile;

import com.gallabex.util.exception.ErrorMessageException;

import java.math.BigDecimal;

public interface ReactProfileManager {

	BigDecimal getOpenAmount(Long participantID, Long profileID) throws ErrorMessageException;

}
