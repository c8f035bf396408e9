package com.gallabex.messeinfo.email;

import com.gallabex.messeinfo.invoice.data.InvoiceVO;
import com.gallabex.messeinfo.invoice.data.ReminderState;
import com.gallabex.messeinfo.invoice.interfaces.IInvoiceManager;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.LookupService;

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Selects a participant's invoices for sending and, when open invoices are requested, closes the
 * open ones it selects.
 */
public class EmailDispatchInvoiceHelper {
    
    final static private Logger log = LoggerFactory.getLogger( MethodHandles.lookup().lookupClass() );
    
    
    /**
     * Find invoices needed by the e-mail sending
     *
     * @param participantPK           PK of the participant
     * @param includeOpenInvoices
     * @param includeClosedInvoices
     * @param ignoreInvoicesWithAmountZero Don't use invoices with amount zero
     * @param invoiceNoRange
     * @return Found invoices
     * @throws Exception
     */
    public static List<InvoiceVO> findInvoiceVOs(
        Long participantPK,
        boolean includeOpenInvoices,
        boolean includeClosedInvoices,
        boolean ignoreInvoicesWithAmountZero,
        Long invoiceNoRange
    )
    throws Exception {
        return findInvoiceVOs(participantPK, includeOpenInvoices, includeClosedInvoices, ignoreInvoicesWithAmountZero, invoiceNoRange, null);
    }
    
    
    /**
     * Find reminder invoices needed by the e-mail sending
     *
     * @param participantPK  PK of the participant
     * @param invoiceNoRange
     * @param state
     * @return Found invoices
     * @throws Exception
     */
    public static List<InvoiceVO> findInvoiceVOsWithReminderState(
        Long participantPK,
        Long invoiceNoRange,
        ReminderState state
    )
    throws Exception {
        // Reminders use closed invoices only and skip zero amounts. Open invoices are never
        // requested here, so nothing gets closed.
        return findInvoiceVOs(participantPK, false, true, true, invoiceNoRange, state);
    }
    
    
    /**
     * Find invoices needed by the e-mail sending
     *
     * @param participantPK           PK of the participant
     * @param includeOpenInvoices
     * @param includeClosedInvoices
     * @param ignoreInvoicesWithAmountZero Don't use invoices with amount zero
     * @param invoiceNoRange
     * @param reminderState
     * @return Found invoices
     * @throws Exception
     */
    public static List<InvoiceVO> findInvoiceVOs(
        Long participantPK,
        boolean includeOpenInvoices,
        boolean includeClosedInvoices,
        boolean ignoreInvoicesWithAmountZero,
        Long invoiceNoRange,
        ReminderState reminderState
    )
    throws Exception {
        
        IInvoiceManager iMgr = LookupService.getInvoiceMgr();
        
        List<Long> resultInvoicePKList = new ArrayList<>();
        List<Long> tmpOpenInvoicePKList = new ArrayList<>();
        
        List<InvoiceVO> allTheParticipantsInvoiceVOs = iMgr.getInvoiceVOsByRecipientPK(participantPK, false);
        log.info("Found in total " + allTheParticipantsInvoiceVOs.size() + " invoices for particpant " + participantPK);
        // Filters apply in this order: number range, reminder state, zero amount, then open or
        // closed state. A null range or state disables that filter.
        for (InvoiceVO invoiceVO : allTheParticipantsInvoiceVOs) {
            
            // invoices with different invoice number range are ignored
            if (invoiceNoRange != null && !invoiceNoRange.equals(invoiceVO.getInvoiceNoRangePK())) {
                log.info("Discarding invoice " + invoiceVO.getPK() + " because of differing invoiceNoRange");
                continue;
            }
            
            // invoices with different reminder state are ignored
            if (reminderState != null && reminderState != invoiceVO.getReminderState()) {
                log.info("Discarding invoice " + invoiceVO.getPK() + " because of it doesn't have reminder state " + reminderState);
                continue;
            }
            
            // invoices with amount zero are ignored
            if (ignoreInvoicesWithAmountZero) {
                BigDecimal amount = invoiceVO.getAmountGross();
                // signum treats 0.00 as zero, which equals(BigDecimal.ZERO) would not. The gross
                // amount must be non-null.
                if (amount.signum() == 0) {
                    log.info("Discarding invoice " + invoiceVO.getPK() + " because of amount zero");
                    continue;
                }
            }
            
            if (invoiceVO.isClosed() && includeClosedInvoices) {
                log.info("Using invoice " + invoiceVO.getPK() + " because is closed and should be included by flag");
                resultInvoicePKList.add(invoiceVO.getID());
                continue;
            }
            
            if (!invoiceVO.isClosed() && includeOpenInvoices) {
                log.info("About to close invoice " + invoiceVO.getPK() + " because is open and should be included by flag");
                // Fill temporary list which then contains open invoices
                tmpOpenInvoicePKList.add(invoiceVO.getID());
                continue;
            }
            log.info("Discarding invoice " + invoiceVO.getPK() +" because it's open/closed state ist not asked to be sent");
        }
        
        // Closing starts only after every invoice has been filtered. Each close is a separate
        // call, so an exception part way leaves the earlier invoices closed. Newly closed invoices
        // follow the already closed ones in the result.
        if (!tmpOpenInvoicePKList.isEmpty() && includeOpenInvoices) {
            for (Long invoicePK : tmpOpenInvoicePKList) {
                iMgr.closeInvoice(invoicePK, true);
                log.info("Using open invoice " + invoicePK + ", it is now closed");
                resultInvoicePKList.add(invoicePK);
            }
        }
        
        // The invoices are re-read by PK so that the newly closed ones come back with their
        // current, closed state.
        List<InvoiceVO> invoiceVOs = iMgr.getInvoiceVOs(resultInvoicePKList, false);
        
        if (CollectionsHelper.notEmpty(invoiceVOs)) {
            log.info("Using in total " + invoiceVOs.size() + " invoices for participant " + participantPK);
        }
        else {
            log.info("Found no invoices at all to be used for participant " + participantPK);
        }
        
        return invoiceVOs;
    }
    
}
