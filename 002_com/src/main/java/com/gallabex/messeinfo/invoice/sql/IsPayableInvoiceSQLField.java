/*
 * Boolean filter that selects invoices whose reminder state is NONE or LEVEL1 to LEVEL5 and whose
 * next reminder time is at or before the current database time.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;

import java.util.List;

public class IsPayableInvoiceSQLField extends BooleanSQLField {

    private static final long serialVersionUID = 1L;

    protected static final String whereTerm = ""
            + "REMINDER_STATE in ('NONE', 'LEVEL1', 'LEVEL2', 'LEVEL3', 'LEVEL4', 'LEVEL5') and NEXT_REMINDER <= now()"
        ;

    public IsPayableInvoiceSQLField(List<SQLFieldPath> pathList) {
        super(
                "isPayableInvoice",
                null,
                false,
                true,
                InvoiceLabel.IsPayableInvoice,
                pathList
            );
    }


    @Override
    protected String getPositiveWhereTerm(@SuppressWarnings("rawtypes") List values) {
        // The condition is fixed and the values argument is not used.
        return whereTerm;
    }


}
