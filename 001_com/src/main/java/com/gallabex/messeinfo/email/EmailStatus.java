/*
 * Localizes the four constants OPEN, DONE, ERROR and ERROR_ACK from the same bundle as EmailLabel,
 * with keys of the form EmailStatus.NAME, such as EmailStatus.ERROR_ACK.
 */
package com.gallabex.messeinfo.email;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum EmailStatus implements I18NString {

   OPEN, DONE, ERROR, ERROR_ACK;

   public static final String BUNDLE_NAME = "com.gallabex.messeinfo.email.email-label";

   /**
    * getSimpleName ties the prefix to the class name, so renaming the class would change every key
    * looked up.
    */
   private static final String KEY_PREFIX = EmailStatus.class.getSimpleName() + ".";

   private String getKey() {
      return KEY_PREFIX + name();
   }

   @Override
   public String getString() {
      return I18NStringHelper.getString(BUNDLE_NAME, getKey(), this.getClass().getClassLoader());
   }

   @Override
   public String getString(Locale locale) {
      return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, this.getClass().getClassLoader());
   }

   @Override
   public String getString(final String language) {
      return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
   }

   @Override
   public String toString() {
      return getString();
   }
}
