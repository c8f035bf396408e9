/*
 * Orders InvoiceNoRangeCVOs by the number-range VO each one wraps, passing those VOs to
 * InvoiceNoRangeVO_Name_Comparator. The field initializer creates that comparison, and the
 * constructor then wraps it with nullsFirst. As a result, a null CVO sorts ahead of every non-null
 * one. getInstance() creates one shared instance the first time it is called.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;

import java.util.Comparator;

/**
 * Comparator of name of InvoiceNoRange.
 */
public class InvoiceNoRangeCVO_Name_Comparator implements Comparator<InvoiceNoRangeCVO> {

    private static InvoiceNoRangeCVO_Name_Comparator DEFAULT_INSTANCE;

    private Comparator<InvoiceNoRangeCVO> comparator = Comparator
            .comparing(AbstractCVO::getVO, InvoiceNoRangeVO_Name_Comparator.getInstance());


    /*========================================================================
     * Construction
     *========================================================================*/

    public static InvoiceNoRangeCVO_Name_Comparator getInstance() {
        if (DEFAULT_INSTANCE == null) {
            DEFAULT_INSTANCE = new InvoiceNoRangeCVO_Name_Comparator();
        }
        return DEFAULT_INSTANCE;
    }

    private InvoiceNoRangeCVO_Name_Comparator() {
        // Only null CVOs are handled here. A non-null CVO with a null VO hands that null to the
        // name comparator.
        comparator = Comparator.nullsFirst(comparator);
    }

    /*========================================================================
     * Public Methods
     *========================================================================*/

    @Override
    public int compare(InvoiceNoRangeCVO value1, InvoiceNoRangeCVO value2) {
        return comparator.compare(value1, value2);
    }

}
