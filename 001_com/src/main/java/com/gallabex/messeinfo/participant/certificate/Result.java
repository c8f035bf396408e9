/*
 * Three outcome values, named ALLOW, DENY and CONTINUE.
 */
package com.gallabex.messeinfo.participant.certificate;

public enum Result {
    ALLOW, DENY, CONTINUE
}
