package com.gallabex.messeinfo.invoice.data;

import com.gallabex.util.NumberHelper;

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * The AssignClearingsHelper helps to assign clearings between an given PaymentVO and list of InvoicePositionVOs
 * in this way: its positive Positions to its negative Positions and then afterwards to the Payment
 * </p>
 */
public class AssignClearingsHelper {
    private static final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

    /**
     * <b>assign Clearings between positive and negative Positions and then afterwards to the PaymentVO</b>
     * <br><br>
     * <code>
     *     <b>
     *     Positive Positions = InvoicePositionVOs with positive openAmount
     *     <br>
     *     Negative Positions = InvoicePositionVOs with negative openAmount
     *     </b>
     *     <br>
     *     <br>--------------------------------<br>
     *     1. if InvoicePositionVOs not balances (amountopen !=0 ) and InvoicePositionVOs has different Sign<br>
     *     &nbsp;pairFor(Positive Positions, Negative Positions) {<br>
     *     &nbsp&nbsp: Neg Amount = NumberHelper.min(abs(A.GetAmountOpen(), abs(B.GetAmountOpen())<br>
     *     &nbsp&nbsp: clear Neg Position with neg Amount<br>
     *     }<br>
     *     <br>--------------------------------<br>
     *     2. if PositionVO has open Amount<br>
     *     &nbsp;pairFor(Payment, Positions) {<br>
     *     &nbsp&nbsp:if Position and Payment are the same Signs {<br>
     *     &nbsp&nbsp&nbsp: if Position is positive AmountOpen = NumberHelper.min(Payment.openAmount, Position.AmountOpen)<br>
     *     &nbsp&nbsp&nbsp: if Position is negative AmountOpen = NumberHelper.max(Payment.openAmount, Position.AmountOpen)<br>
     *     &nbsp&nbsp&nbsp: clear Position with AmountOpen<br>
     *     &nbsp&nbsp&nbsp: Payment.openAmount -= AmountOpen<br>
     *     &nbsp&nbsp<br>
     *     &nbsp&nbsp:} else {<br>
     *     &nbsp&nbsp&nbsp: open Amount for Position will not be cleared<br>
     *     &nbsp&nbsp&nbsp:<br>
     *     }<br>
     * </code>
     *
     * @param paymentVO  containing the payment you want to assign the InvoicePositionVOs to
     * @param invoicePositionVOs List of InvoicePositionVOs you want to assign the payment to
     * @return a List of ClearingVOs representing the new clearings of the assignment.
     */
    public static List<ClearingVO> assignClearings(PaymentVO paymentVO, Collection<InvoicePositionVO> invoicePositionVOs) {

        log.debug("assignClearings(PaymentVO " + paymentVO + ", List " + invoicePositionVOs + ")");

        if (paymentVO == null) {
            throw new IllegalArgumentException("Parameter 'paymentVO' must not be null.");
        }
        if (paymentVO.getOpenAmount() == null) {
            throw new IllegalArgumentException("Parameter 'paymentVO.openAmount' must not be null.");
        }


        /* variable to hold the the clearings of the assignment */
        Map<Long, ClearingVO> invoicePositionPK2ClearingVOMap = new HashMap<>();


        /* get all unbalanced Invoice Positions */
        List<InvoicePositionVO> tmpInvoicePositionVOs = new ArrayList<>(invoicePositionVOs.size());
        // Balanced positions take no part. From here on invoicePositionVOs is this filtered list,
        // so the result follows its order.
        for (InvoicePositionVO invoicePositionVO : invoicePositionVOs) {
            if(!invoicePositionVO.isBalanced()) {
                tmpInvoicePositionVOs.add(invoicePositionVO);
            }
        }
        invoicePositionVOs = tmpInvoicePositionVOs;

        /* convert to array */
        InvoicePositionVO[] ips = new InvoicePositionVO[invoicePositionVOs.size()];
        Iterator<InvoicePositionVO> iterator = invoicePositionVOs.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            ips[index] = iterator.next();
            index++;
        }


        /* clear Positions against each other first by pair */
        for (int a = 0; a < ips.length; a++) {
            // The passed positions are changed in place. Their open amounts are lowered by every
            // clearing made here, in both phases.
            BigDecimal openAmountA = ips[a].getAmountOpen();
            if(openAmountA.signum() == 0) {
                // no amount left open, so go for next
                continue;
            }

            // Compare with all other positions and check if they need to
            // be cleared against another one too.
            for (int b = a + 1; b < ips.length; b++) {
                // B's open amount is read fresh each time, while A's is tracked in openAmountA and
                // written back after each clearing.
                BigDecimal openAmountB = ips[b].getAmountOpen();

                /* clearing if the two positions have different amount sign */
                if ((openAmountA.signum() > 0 && openAmountB.signum() < 0) || (openAmountA.signum() < 0 && openAmountB.signum() > 0)) {

                    log.debug("Verrechne zwei InvoicePositions: ");
                    log.debug("Position A: id=" + ips[a] .getID()  + ", amount=" + ips[a].getAmountGross() + ", openAmount=" + ips[a].getAmountOpen());
                    log.debug("Position B: id=" + ips[b] .getID()  + ", amount=" + ips[b].getAmountGross() + ", openAmount=" + ips[b].getAmountOpen());


                    /* calculate the to be cleared amount between the two positions */
                    BigDecimal clearAmount = NumberHelper.min(openAmountA.abs(), openAmountB.abs());
                    // The clear amount takes A's sign; A is lowered by it and B is raised by it.
                    // Example: A +100 and B -30 give 30, leaving A at 70 and B at 0. A -30 and B
                    // +100 give -30, leaving A at 0 and B at 70.
                    if (openAmountA.signum() < 0) {
                        clearAmount = clearAmount.negate();
                    }

                    // Clearing at position A
                    ClearingVO clearingVOa = invoicePositionPK2ClearingVOMap.get(ips[a].getID());
                    // Clearings are kept per position ID, so a position cleared more than once
                    // gets one ClearingVO with the summed amount. All of them carry the payment's
                    // ID, including those from clearing positions against each other.
                    if (clearingVOa == null) {
                        clearingVOa = new ClearingVO(paymentVO.getID(), ips[a].getID(), clearAmount);
                        invoicePositionPK2ClearingVOMap.put(ips[a].getID(), clearingVOa);
                    } else {
                        BigDecimal amount = clearingVOa.getAmount();
                        amount = amount.add(clearAmount);
                        clearingVOa.setAmount(amount);
                    }

                    // reduce Position A
                    openAmountA = openAmountA.subtract(clearAmount);
                    ips[a].setAmountOpen(openAmountA);
                    log.debug("\nClearing A: " + clearingVOa);


                    // Clearing at position B
                    ClearingVO clearingVOb = invoicePositionPK2ClearingVOMap.get(ips[b].getID());
                    if (clearingVOb == null) {
                        clearingVOb = new ClearingVO(paymentVO.getID(), ips[b].getID(), clearAmount.negate());
                        invoicePositionPK2ClearingVOMap.put(ips[b].getID(), clearingVOb);
                    } else {
                        BigDecimal amount = clearingVOb.getAmount();
                        amount = amount.subtract(clearAmount);
                        clearingVOb.setAmount(amount);
                    }

                    // reduce Position B
                    openAmountB = openAmountB.add(clearAmount);
                    ips[b].setAmountOpen(openAmountB);
                    log.debug("\nClearing B: " + clearingVOb);

                    // check if the open amount of position A is already 0
                    // then break from b-Loop
                    if (openAmountA.signum() == 0) {
                        break;
                    }
                }
            } // End by pair for
        }

        /* clearing Payment vs position */
        BigDecimal openAmountPayment = paymentVO.getOpenAmount();
        // The sign comes from the payment's full amount, not its open amount. Only positions whose
        // open amount has that same sign are cleared, so positions already at zero are passed
        // over.
        int paymentSign = paymentVO.getAmount().signum();
        log.debug("Verrechne Betrag des Payments: " + openAmountPayment);
        for (int i = 0; i < ips.length; i++) {
            // Compare with payment
            log.debug("Checking InvoicePos " + ips[i].getID() + ", " + ips[i].getAmountOpen());
            BigDecimal clearAmount = BigDecimal.ZERO;

            BigDecimal invoicePositionOpenAmount = ips[i].getAmountOpen();
            int invoicePositionSign = invoicePositionOpenAmount.signum();

            if (paymentSign == invoicePositionSign) {
                // if it's Position (debit)
                if (paymentSign > 0) {
                    // Example: a payment open at 50 against a position open at 80 clears 50 and
                    // the loop stops. With 120 open it clears 80 and continues with 40.
                    clearAmount = NumberHelper.min(openAmountPayment, invoicePositionOpenAmount);
                }
                // if it's Refund (credit)
                else {
                    // Both values are negative here, so max picks the smaller magnitude: -50
                    // against -80 clears -50.
                    clearAmount = NumberHelper.max(openAmountPayment, invoicePositionOpenAmount);
                }
            }

            if (clearAmount.signum() != 0) {
                ClearingVO clearingVO = invoicePositionPK2ClearingVOMap.get(ips[i].getID());
                if (clearingVO == null) {
                    clearingVO = new ClearingVO(paymentVO.getID(), ips[i].getID(), clearAmount);
                    invoicePositionPK2ClearingVOMap.put(ips[i].getID(), clearingVO);
                } else {
                    BigDecimal amount = clearingVO.getAmount();
                    amount = amount.add(clearAmount);
                    clearingVO.setAmount(amount);
                }

                /* reduce Payment and Position */
                openAmountPayment = openAmountPayment.subtract(clearAmount);

                invoicePositionOpenAmount = invoicePositionOpenAmount.subtract(clearAmount);
                ips[i].setAmountOpen(invoicePositionOpenAmount);
            }

            // Stop once the payment is used up; the remaining positions keep their open amounts.
            if (openAmountPayment.signum() == 0) {
                break;
            }
        }


        /* prepare the output list in the order of the positions */
        List<ClearingVO> clearingVOs = new ArrayList<ClearingVO>(invoicePositionPK2ClearingVOMap.size());

        // The result has one clearing per touched position, in input order. Positions cleared only
        // against each other are included even when the payment cleared nothing.
        for (InvoicePositionVO invoicePositionVO : invoicePositionVOs) {
            Long invoicePositionID = invoicePositionVO.getID();
            ClearingVO clearingVO = invoicePositionPK2ClearingVOMap.get(invoicePositionID);
            if(clearingVO != null) {
                clearingVOs.add(clearingVO);
            }
        }

        log.debug("assignClearings returns: " + clearingVOs);
        return clearingVOs;
    }

}
