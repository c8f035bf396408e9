/*
 * Builds EmailTemplate test objects from an integer seed i, so that each seed gives a repeatable
 * template whose strings carry i. The small variant sets only the name, to and from addresses,
 * subject and text. The big variant sets many more fields. It takes its eleven flags from one row
 * of the shared booleanCombinations table and its enum values from the two selector methods. Both
 * selectors cycle through an enum's constants by i modulo the constant count. The table is
 * computed once, when the class is initialized, and only read afterwards.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.email.EmailTemplate;
import com.gallabex.messeinfo.email.EmailTemplateEvaluationType;
import com.gallabex.messeinfo.email.EmailTemplateSystemRole;
import com.gallabex.util.BitHelper;

import de.brirotra.common.FileSummary;
import de.brirotra.test.TestHelper;

import java.util.ArrayList;
import java.util.List;

public class EmailTemplateBuilder {

	/**
	 * Number of flags buildBigEmailTemplate reads from one row; every row of booleanCombinations
	 * needs at least this many entries, because indexes 0 to 10 are read.
	 */
	public  static final int BOOLEAN_COUNT =  11;
	/**
	 * Computed once during class initialization and read by every buildBigEmailTemplate call; its
	 * rows come from BitHelper.
	 */
	public static final boolean[][] booleanCombinations = BitHelper.getSomeBooleanArrays(BOOLEAN_COUNT);

	/**
	 * Only the string fields are set, each tagged with i, so templates from different seeds differ
	 * in name, addresses and subject.
	 */
	public static EmailTemplate buildSmallEmailTemplate(int i) {
		EmailTemplate et = new EmailTemplate();
		
		et.setName( "Email Template " + i );
		
		et.setToAddr("mail"+i+"@test-mail.example");
		et.setFromAddr( "nbamgu" + i + "@sender.example" );
		
		et.setSubject( "BIG BUSINESS OPPORTUNITY " + i );
		et.setTextMessage( "BIG BUSINESS OPPORTUNITY " + i );
		
		return et;
	}
	
	/**
	 * The row is chosen by i modulo the row count, so consecutive seeds walk through the rows and
	 * wrap back to row 0. This expects i >= 0, because Java's remainder keeps the sign of i.
	 * eventPK and invoiceNoRangePK are stored exactly as passed in.
	 */
	public static EmailTemplate buildBigEmailTemplate(Long eventPK, Long invoiceNoRangePK, int i) {
		boolean[] boolCombi = booleanCombinations[ i % booleanCombinations.length ];
		
		EmailTemplate et = new EmailTemplate();
		
		// EmailTemplate.set(String)
		et.setName( "Extract money from european monkey " + i );
		et.setLanguage(TestHelper.getLanguageCode(i));
		
		// EmailTemplate.set(Long)
		et.setEventPK(eventPK);
		
		// EmailTemplate.set(byte[])
		byte[] bytes = ("any bytes " + i).getBytes();
		// String.getBytes() uses the platform default charset; the text here is plain ASCII.
		et.setAttachments(bytes);
		
		// EmailTemplate.set(String)
		et.setToAddr("mail"+i+"@test-mail.example");
		et.setCcAddr("ccAddr" + i + "@test-mail.example");
		et.setBccAddr("bccAddr" + i + "@test-mail.example");
		et.setFromAddr( "nbamgu" + i + "@sender.example" );
		et.setReplyToAddr("replyToAddr" + i + "@test-mail.example");
		
		et.setSubject( "BIG BUSINESS OPPORTUNITY " + i );
		et.setTextMessage( "This is the text message " + i + ":" );
		et.setHtmlMessage( "<html>This is the HTML message " + i + ".</html>" );
		
		// EmailTemplate.set(boolean)
		et.setWithBadges( boolCombi[0] );
		et.setBadgesEvenIfUnpaid( boolCombi[1] );
		et.setAlsoDoubleBadges( boolCombi[2] );

		et.setWithOpenInvoices( boolCombi[3] );
		et.setWithClosedInvoices( boolCombi[4] );
		et.setIgnoreInvoicesWithAmountZero( boolCombi[5] );

		et.setMarkProgrammeBookingsAsConfirmed( boolCombi[6] );
		et.setMarkHotelBookingsAsConfirmed( boolCombi[7] );
		
		et.setSendOnlyWithAttachment( boolCombi[8] );
		
		// EmailTemplate.set(Collection<FileSummary>)
		List<FileSummary> notificationTemplateList = new ArrayList<>();
		// An empty list, not null, is set, so the template has a notification list with no
		// entries.
		et.setNotificationTemplateList(notificationTemplateList);
		
		// EmailTemplate.set(EmailTemplateEvaluationType)
		et.setEvaluationType( getEmailTemplateEvaluationType(i) );
		
		// EmailTemplate.set(String)
		et.setScript( "a = "+i );
		
		// EmailTemplate.set(EmailTemplateSystemRole)
		et.setSystemRole( getSystemRole(i) );

		// EmailTemplate.set(boolean)
		et.setRequestReceipt( boolCombi[9] );
		
		// EmailTemplate.set(Long)
		et.setInvoiceNoRangePK(invoiceNoRangePK);
		
		// EmailTemplate.set(boolean)
		et.setWithCertificates( boolCombi[10] );

		return et;
	}

	
	/**
	 * Returns the constant at position i modulo the number of constants. For example, with three
	 * constants, i = 4 gives the second one.
	 */
	public static EmailTemplateEvaluationType getEmailTemplateEvaluationType(int i) {
		int length = EmailTemplateEvaluationType.values().length;
		EmailTemplateEvaluationType template = EmailTemplateEvaluationType.values()[ i % length ];
		return template;
	}
	
	
	/**
	 * Uses the same cycling rule as getEmailTemplateEvaluationType, applied to the system roles.
	 */
	public static EmailTemplateSystemRole getSystemRole(int i) {
		EmailTemplateSystemRole systemRole = EmailTemplateSystemRole.values()[ i % EmailTemplateSystemRole.values().length ];
		return systemRole;
	}

}
