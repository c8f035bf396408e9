/*
 * Orders ParticipantTypes by name, then by id, using a locale-specific ObjectComparator for both
 * keys, with null ParticipantTypes first. The no-argument getInstance creates one default-locale
 * instance on first use and returns it afterwards; the language and Locale overloads build a new
 * instance on every call.
 */
package de.brirotra.event;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.Locale;

public class ParticipantTypeComparator implements Comparator<ParticipantType> {

   private static ParticipantTypeComparator DEFAULT_INSTANCE;
   
   private ObjectComparator objectComparator;
   
   private Comparator<ParticipantType> comparator;
   
   
   public static ParticipantTypeComparator getInstance() {
      if (DEFAULT_INSTANCE == null) {
         DEFAULT_INSTANCE = new ParticipantTypeComparator(Locale.getDefault());
      }
      return DEFAULT_INSTANCE;
   }
   
   
   public static ParticipantTypeComparator getInstance(String language) {
      // A null language falls back to the JVM default locale.
      Locale locale = language != null ?  new Locale(language) : Locale.getDefault();
      return new ParticipantTypeComparator(locale);
   }
   
   
   public static ParticipantTypeComparator getInstance(Locale locale) {
      return new ParticipantTypeComparator(locale);
   }
   
   
   private ParticipantTypeComparator(Locale locale) {
      objectComparator = ObjectComparator.getInstance(locale);
      // Names are compared first; the id only decides between equal names, so the order is stable
      // for types that share a name.
      comparator = Comparator.comparing(ParticipantType::getName, objectComparator);
      comparator = comparator
         .thenComparing(ParticipantType::getId, objectComparator);
      // nullsFirst wraps the whole chain, so it handles only null ParticipantType arguments; a
      // null name or id inside an instance is passed on to objectComparator.
      comparator = Comparator.nullsFirst(comparator);
   }
   

   @Override
   public int compare(ParticipantType value1, ParticipantType value2) {
      return comparator.compare(value1, value2);
   }

}
