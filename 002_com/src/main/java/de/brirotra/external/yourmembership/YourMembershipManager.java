package de.brirotra.external.yourmembership;

import com.gallabex.util.exception.ErrorMessageException;

/**
 * Manager to ask the membership
 * YOUR MEMBERSHIP CRM and Membership
 */

public interface YourMembershipManager {


    /**
     * Checks whether user is authorized or not.
     *
     * When user is not authorized, the MembershipTypeCode in the result will be null.
     *
     */
    public YourMembershipResult checkMembership(Long userId, String username, String password) throws ErrorMessageException;

}
