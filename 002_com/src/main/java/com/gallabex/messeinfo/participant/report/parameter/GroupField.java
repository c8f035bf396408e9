/*
 * Plain holder with one public, mutable key string and no behaviour.
 */
package com.gallabex.messeinfo.participant.report.parameter;

public class GroupField {
    public String key;
}
