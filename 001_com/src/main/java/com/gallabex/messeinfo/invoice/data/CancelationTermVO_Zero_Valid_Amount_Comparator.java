/*
 * Orders cancellation terms by whether their gross amount is zero, then by whether they are valid
 * at a fixed moment, then by gross amount and getId. The moment is taken when the comparator is
 * built, so getInstance returns a new instance on each call, and a kept instance judges validity
 * against its creation time.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Date;
import java.util.function.Function;

public class
CancelationTermVO_Zero_Valid_Amount_Comparator
implements Comparator<CancelationTermVO>
{
    private ObjectComparator objectComparator;
    private Comparator<CancelationTermVO> comparator;

    /**
     * Set by the field initializer before the constructor body runs and read by validFunction on
     * every comparison.
     */
    private Date now = new Date();

    public static CancelationTermVO_Zero_Valid_Amount_Comparator
    getInstance() {
        return new CancelationTermVO_Zero_Valid_Amount_Comparator();
    }


    private CancelationTermVO_Zero_Valid_Amount_Comparator() {
        this.objectComparator = ObjectComparator.getInstance();

        Function<CancelationTermVO, Boolean> isZeroFunction =
            new Function<CancelationTermVO, Boolean>() {
                @Override
                public Boolean apply(CancelationTermVO cancelationTermVO) {
                    BigDecimal amount = cancelationTermVO.getPriceVO().getAmountGross();
                    // signum ignores scale: 0.00 has signum 0 and counts as zero, while
                    // equals(BigDecimal.ZERO) would be false for it.
                    if (amount.signum() == 0) {
                        return true;
                    }
                    return false;
                }
        };
        Function<CancelationTermVO, Boolean> validFunction =
            new Function<CancelationTermVO, Boolean>() {
                @Override
                public Boolean apply(CancelationTermVO cancelationTermVO) {
                    Date startTime = cancelationTermVO.getStartTime();
                    Date endTime = cancelationTermVO.getEndTime();

                    // A missing bound is open and both bounds are strict: no start and an end one
                    // hour after now is valid, a start exactly at now is not.
                    if (
                        (startTime == null || startTime.before(now))
                        &&
                        (endTime == null || endTime.after(now))
                    )
                    {
                        return true;
                    }
                    return false;
                }
        };

        // reversed() inverts how ObjectComparator ranks the two Boolean values, so the group it
        // would put last comes first; the validity key below works the same way.
        this.comparator = Comparator.comparing(
				isZeroFunction,
				this.objectComparator.reversed());

        this.comparator = this.comparator.thenComparing(
            validFunction,
            this.objectComparator.reversed());

        this.comparator = this.comparator.thenComparing(
				CancelationTermVO::getAmountGross,
				this.objectComparator);

		this.comparator = this.comparator.thenComparing(
				AbstractVO::getId, this.objectComparator);

		this.comparator = Comparator.nullsFirst(this.comparator);
	}

	@Override
	public int compare(CancelationTermVO value1, CancelationTermVO value2) {
		return this.comparator.compare(value1, value2);
	}

}
