/*
 * Orders InvoiceCVOs by the invoice VO each one wraps, passing those VOs to
 * InvoiceVO_Number_Comparator. The field initializer builds that comparison first, and the private
 * constructor then wraps it with nullsFirst. A null CVO therefore sorts before any non-null one.
 * getInstance() creates a single instance on first use and returns it afterwards.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;

import java.util.Comparator;

/**
 * Compares invoice CVOs by the number of their invoice VO, nulls first.
 */
public class InvoiceCVO_Number_Comparator implements Comparator<InvoiceCVO> {

    private static InvoiceCVO_Number_Comparator DEFAULT_INSTANCE;

    private Comparator<InvoiceCVO> comparator = Comparator
            .comparing(AbstractCVO::getVO, InvoiceVO_Number_Comparator.getInstance());


    /*========================================================================
     * Construction
     *========================================================================*/

    public static InvoiceCVO_Number_Comparator getInstance() {
        if (DEFAULT_INSTANCE == null) {
            DEFAULT_INSTANCE = new InvoiceCVO_Number_Comparator();
        }
        return DEFAULT_INSTANCE;
    }

    private InvoiceCVO_Number_Comparator() {
        // nullsFirst applies only to the CVOs themselves. A non-null CVO whose VO is null passes
        // that null on to the VO comparator.
        comparator = Comparator.nullsFirst(comparator);
    }

    /*========================================================================
     * Public Methods
     *========================================================================*/

    @Override
    public int compare(InvoiceCVO value1, InvoiceCVO value2) {
        return comparator.compare(value1, value2);
    }

}
