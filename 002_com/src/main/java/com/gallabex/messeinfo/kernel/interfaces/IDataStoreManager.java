/*
 * Declares create, copy, read, update and delete operations for DataStoreVO records, which callers
 * address either by a Long primary key or by a path string, matched exactly or by a like pattern.
 * Every read takes a loadData flag, and reads by document type also filter on an event key, a
 * language and a country.
 */
package com.gallabex.messeinfo.kernel.interfaces;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.DataStoreVO;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.util.Collection;
import java.util.List;

public interface IDataStoreManager {

	public Long create(DataStoreVO dataStoreVO) throws InvalidValuesException, AuthorizationException;


	public Long createCopy(Long sourcePK, String newPath) throws InvalidValuesException, AuthorizationException;


	public DataStoreVO getDataStoreVO(Long dataStorePK, boolean loadData) throws AuthorizationException;


	public List<DataStoreVO> getDataStoreVOs(Collection<?> pks, boolean loadData) throws AuthorizationException;


	public DataStoreVO readWithPathEqualTo(String path, boolean loadData) throws AuthorizationException;


	public List<DataStoreVO> readWithPathLike(String path, boolean loadData) throws AuthorizationException;


	public List<DataStoreVO> readByDocType(String createType, Long eventPK, String language, String country, boolean loadData) throws AuthorizationException;


	public void update(DataStoreVO dataStoreVO) throws ErrorMessageException;


	/**
	 * Returns a Long key, unlike update, which returns nothing; both take a whole DataStoreVO.
	 */
	public Long setDataByPath(DataStoreVO dataStoreVO) throws ErrorMessageException;


	public void delete(Long dataStorePK) throws ErrorMessageException;


	public void deleteWithPathEqualTo(String path) throws AuthorizationException;


	public void deleteWithPathLike(String path)	throws AuthorizationException;

}
