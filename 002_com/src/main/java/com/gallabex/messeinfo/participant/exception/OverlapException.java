package com.gallabex.messeinfo.participant.exception;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.util.exception.ErrorMessageException;

/**
 * Exception that is thrown if booked programme points (of a participant) are overlapping.
 */
public class OverlapException extends ErrorMessageException {

    private static final long serialVersionUID = 1L;


    /**
     * Passes the error code and the localizable pattern unchanged to ErrorMessageException and
     * keeps no state of its own.
     */
    public OverlapException(String errorCode, I18NPattern i18nPattern) {
        super(errorCode, i18nPattern);
    }

}
