/*
 * Declares package data access on top of the generic DAO: fetching one package or a batch by
 * primary key, fetching the packages of one event or of several events grouped by event key, and
 * deleting an event's packages.
 */
package com.gallabex.messeinfo.pack.interfaces;

import com.gallabex.messeinfo.kernel.interfaces.IGenericDAO;
import com.gallabex.messeinfo.pack.Package;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IPackageManager extends IGenericDAO<Package> {

	Package getPackage(Long packagePK) throws Exception;

	List<Package> getPackages(Collection<Long> packagePKs) throws Exception;

	List<Package> getPackagesByEventPK(Long eventPK) throws Exception;

	Map<Long, List<Package>> getPackagesByEventPKs(Collection<Long> eventPKs) throws Exception;

	void deleteByEvent(Long eventPK) throws Exception;

}
