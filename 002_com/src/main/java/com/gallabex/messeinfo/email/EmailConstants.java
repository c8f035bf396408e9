package com.gallabex.messeinfo.email;

/**
 * Variable names under which values are handed to e-mail templates. Changing a value breaks every
 * template that uses it. "p" may hold a participant or a profile, so templates must handle both.
 */
public interface EmailConstants {
    
    /**
     * Key for the variable holding a BookingBuilder.
     */
    public final static String EMAIL_FIELD_BOOKING_INFO_BUILDER = "bookingInfo";
    
    public final static String EMAIL_FIELD_ALL_BOOKINGS = "allBookings";
    
    public final static String EMAIL_FIELD_EVENT = "event";
    
    public final static String EMAIL_FIELD_LANGUAGE = "lang";
    
    /**
     * Key for the variable holding either a Participant or a Profile.
     */
    public final static String EMAIL_FIELD_PARTICIPANT_OR_PROFILE = "p";
    
    /**
     * Key for the variable holding the attachments.
     */
    public final static String EMAIL_FIELD_ATTACHMENTS = "attachments";
    
    /**
     * Key for the variable holding a QRCodeEncoder to generate QR codes.
     */
    public final static String EMAIL_FIELD_QRENCODER = "qrEncoder";
    
}
