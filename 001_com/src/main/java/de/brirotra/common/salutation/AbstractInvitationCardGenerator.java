/*
 * Base for single-language invitation card generators that keeps the invitation card configuration
 * parameter set for subclasses. The set is supplied at construction and can be swapped later
 * through the setter, so subclass code reading the protected field sees whichever set was assigned
 * last.
 */
package de.brirotra.common.salutation;

import com.gallabex.messeinfo.config.parameterset.InvitationCardConfigParameterSet;

public abstract class AbstractInvitationCardGenerator implements SingleLanguageInvitationCardGenerator {

    private static final long serialVersionUID = 1L;


    protected InvitationCardConfigParameterSet invitationCardConfigParameterSet;


    protected AbstractInvitationCardGenerator(
        InvitationCardConfigParameterSet invitationCardConfigParameterSet
    ) {
        this.invitationCardConfigParameterSet = invitationCardConfigParameterSet;
    }


    public InvitationCardConfigParameterSet getInvitationCardConfigParameterSet() {
        return invitationCardConfigParameterSet;
    }
    
    
    @Override
    public void setInvitationCardConfigParameterSet(
        InvitationCardConfigParameterSet invitationCardConfigParameterSet
    ) {
        this.invitationCardConfigParameterSet = invitationCardConfigParameterSet;
    }
}
