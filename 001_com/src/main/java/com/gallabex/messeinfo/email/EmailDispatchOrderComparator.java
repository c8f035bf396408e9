/*
 * Orders dispatch orders by newTime, then by ID, comparing both through the shared
 * ObjectComparator, and places null orders first. getInstance lazily creates the single instance
 * and hands it out.
 */
package com.gallabex.messeinfo.email;

import com.gallabex.messeinfo.kernel.AbstractEntity2;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class EmailDispatchOrderComparator implements Comparator<EmailDispatchOrder> {

   private static EmailDispatchOrderComparator DEFAULT_INSTANCE;

   private ObjectComparator objectComparator = ObjectComparator.getInstance();

   private Comparator<EmailDispatchOrder> comparator = Comparator.comparing(AbstractEntity2::getNewTime, objectComparator);

   public static EmailDispatchOrderComparator getInstance() {
      if (DEFAULT_INSTANCE == null) {
         DEFAULT_INSTANCE = new EmailDispatchOrderComparator();
      }
      return DEFAULT_INSTANCE;
   }

   /**
    * The field initializer has already run, so the newTime comparator exists here; nullsFirst
    * wraps the chain last so it guards the whole comparison.
    */
   private EmailDispatchOrderComparator() {
      comparator = comparator.thenComparing(EmailDispatchOrder::getID, objectComparator);
      comparator = Comparator.nullsFirst(comparator);
   }


   @Override
   public int compare(EmailDispatchOrder value1, EmailDispatchOrder value2) {
      return comparator.compare(value1, value2);
   }
}
