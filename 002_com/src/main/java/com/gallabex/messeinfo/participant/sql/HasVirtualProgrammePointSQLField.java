package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

/**
 * SQLField for indicating whether a participant has at least one booking for a virtual programme point
 */
public class HasVirtualProgrammePointSQLField extends BooleanSQLField {
    private static final long serialVersionUID = 1L;

    public static final String KEY = "hasVirtualProgrammePoint";

    public HasVirtualProgrammePointSQLField(List<SQLFieldPath> pathList) {
        super(KEY,    //Key
                null,                    //Alias
                true,                    //Sorting
                true,                    //Visible
                ParticipantLabel.HasProgrammePointVirtual,    //Label
                pathList);                //Reference
    }

    // Select-Term showing the result of the exists-Expression as text
    @Override
    public String getSelectTerm(String language) {
        final String sqlTerm = convertBooleanSqlTermToString(SQL, language);
        return sqlTerm;
    }

    // Where-Term-String that will be used for building the not-exist-Expression
    @Override
    protected String getPositiveWhereTerm(List values) {
        final String sqlTerm = SQL;
        return sqlTerm;
    }

    /**
     * Uses the same active-booking filter as the registration fields, correlated through ps.ID,
     * but tests the VIRTUAL flag instead of REGISTRATION. It is declared after its use, which
     * works because a static final String constant is set before any instance method runs.
     */
    private static final String SQL = "exists( select * from EXT_PROG_BOOK_BEN_RECIP where FK_RECIPIENT = ps.ID and BOOKING_DATE is not null and CANCELATION_DATE is null and DELETE_TIME is null and VIRTUAL)";
}
