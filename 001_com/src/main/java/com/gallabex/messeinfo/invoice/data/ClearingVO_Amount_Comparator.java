/*
 * Orders clearings by amount and then by getId, both through ObjectComparator, with null clearings
 * placed first; getInstance creates one shared instance on first use and returns it afterwards.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class
ClearingVO_Amount_Comparator
implements Comparator<ClearingVO>
{
    private static ClearingVO_Amount_Comparator DEFAULT_INSTANCE;

    private ObjectComparator objectComparator;
    private Comparator<ClearingVO> comparator;

    public static ClearingVO_Amount_Comparator
    getInstance() {
        if (DEFAULT_INSTANCE == null) {
            DEFAULT_INSTANCE = new ClearingVO_Amount_Comparator();
        }
        return DEFAULT_INSTANCE;
    }


    private ClearingVO_Amount_Comparator() {
        this.objectComparator = ObjectComparator.getInstance();

        this.comparator = Comparator.comparing(
                                    ClearingVO::getAmount, this.objectComparator);
        // getId settles ties between equal amounts, so two clearings of the same amount still
        // compare in a fixed order.
        this.comparator = this.comparator.thenComparing(
                                    AbstractVO::getId, this.objectComparator);
        this.comparator = Comparator.nullsFirst(this.comparator);
    }

    @Override
    public int compare(ClearingVO value1, ClearingVO value2) {
        return this.comparator.compare(value1, value2);
    }

}
