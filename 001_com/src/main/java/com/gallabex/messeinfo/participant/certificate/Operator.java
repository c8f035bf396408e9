/*
 * Comparison operators for custom-field conditions, stored by their enum name.
 */
package com.gallabex.messeinfo.participant.certificate;

public enum Operator {
    IS_NULL, IS_NOT_NULL, EQUAL, NOT_EQUAL, GREATER, GREATER_OR_EQUAL, LESS, LESS_OR_EQUAL, CONTAINS, NOT_CONTAINS
}
