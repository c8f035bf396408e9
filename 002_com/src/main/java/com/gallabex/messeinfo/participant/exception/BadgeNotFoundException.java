package com.gallabex.messeinfo.participant.exception;

/** Thrown if a badge cannot be found. */
public class BadgeNotFoundException extends Exception {

    /**
     * Checked exception, so every caller must catch or declare it. The serial version is fixed at
     * 1 and has to change if the serialized form changes in an incompatible way.
     */
    private static final long serialVersionUID = 1L;


    /**
     * Primary constructor.
     */
    public BadgeNotFoundException() {
        super();
    }


    /**
     * Secondary constructor with <code>message</code> and <code>cause</code>.
     * 
     * @param message
     *            exception message
     * @param cause
     *            exception cause
     */
    public BadgeNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }


    /**
     * Secondary constructor with <code>message</code>.
     * 
     * @param message
     *            exception message
     */
    public BadgeNotFoundException(String message) {
        super(message);
    }


    /**
     * Secondary constructor with <code>cause</code>.
     * 
     * @param cause
     *            exception cause
     */
    public BadgeNotFoundException(Throwable cause) {
        super(cause);
    }

}
