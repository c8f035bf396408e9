/*
 * Marks person managers, adding nothing to the inherited name lookup.
 */
package com.gallabex.messeinfo.contact.interfaces;

public interface IPersonManager extends IAbstractPersonManager {

}
