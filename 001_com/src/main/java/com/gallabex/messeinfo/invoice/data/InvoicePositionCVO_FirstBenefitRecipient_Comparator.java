/*
 * Orders invoice positions by the name of the first benefit recipient of each position's booking,
 * then by position id, with null positions sorted first. A single instance is created lazily and
 * shared through getInstance.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.function.Function;

public class InvoicePositionCVO_FirstBenefitRecipient_Comparator implements Comparator<InvoicePositionCVO> 
{
	private static InvoicePositionCVO_FirstBenefitRecipient_Comparator DEFAULT_INSTANCE;
	
	private ObjectComparator objectComparator;
	private Comparator<InvoicePositionCVO> comparator;
	
	public static InvoicePositionCVO_FirstBenefitRecipient_Comparator getInstance()
	{
		if (DEFAULT_INSTANCE == null)
		{
			DEFAULT_INSTANCE = new InvoicePositionCVO_FirstBenefitRecipient_Comparator();
		}
		return DEFAULT_INSTANCE;
	}
	
	
	private Function<InvoicePositionCVO, String> firstBenefitRecipientNameFunction = new Function<InvoicePositionCVO, String>()
			{
		@Override
		public String apply(InvoicePositionCVO invoicePosition)
		{
			return invoicePosition.getBooking().getFirstBenefitRecipient().getName(true);
		}
	};
	
	private InvoicePositionCVO_FirstBenefitRecipient_Comparator()
	{
		this.objectComparator = ObjectComparator.getInstance();
		
		// ObjectComparator decides how names and ids are compared, including any null names or
		// ids.
		this.comparator = Comparator
				.comparing(firstBenefitRecipientNameFunction, objectComparator)
				.thenComparing(AbstractCVO::getId, objectComparator);
		
		// Wraps the whole chain, so a null position sorts before any non-null one and two nulls
		// count as equal.
		this.comparator = Comparator.nullsFirst(this.comparator);
	}
	
	@Override
	public int compare(InvoicePositionCVO value1, InvoicePositionCVO value2)
	{
		return this.comparator.compare(value1, value2);
	}
}
