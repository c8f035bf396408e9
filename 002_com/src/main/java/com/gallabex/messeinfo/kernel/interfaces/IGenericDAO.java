package com.gallabex.messeinfo.kernel.interfaces;

import com.gallabex.messeinfo.kernel.IEntity;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.Collection;
import java.util.List;

import javax.persistence.EntityManager;

/**
 * Generic data access for one entity type. Keys are plain Object, so a wrong key type is not
 * caught at compile time.
 */
public interface IGenericDAO<EntityType extends IEntity<?>> {

	/**
	 * Accessors for the EntityManager this DAO works with.
	 */
	public EntityManager getEntityManager();

	public void setEntityManager(EntityManager entityManager);


	/**
	 * Returns an Entity instance given it's primary key.
	 *
	 * @param pk A primary key instance.
	 * @return An instance of the entity with the specified id.
	 */
	public EntityType find(Object pk) throws ErrorMessageException;

	/**
	 * Returns Entity instances given their primary keys.
	 * @param pks Primary key instances.
	 * @return Instances of the entity with the specified id.
	 */
	public List<EntityType> findByPKs(Collection<? extends Object> pks) throws ErrorMessageException;

	/**
	 * Returns all existing Entity instances.
	 * @return A list of all existing instances.
	 */
	public List<EntityType> findAll() throws ErrorMessageException;


	/**
	 * Direct variant of create that declares no ErrorMessageException, so callers need no catch
	 * for it.
	 */
	public EntityType createDirect(EntityType entity);


	/**
	 * Persists an instance of the entity. If the entity already exists in the database
	 * an exception is thrown.
	 */
	public EntityType create(EntityType entity) throws ErrorMessageException;


	/**
	 * Unlike createDirect, this direct variant still declares ErrorMessageException.
	 */
	public EntityType updateDirect(EntityType entity) throws ErrorMessageException;


	/**
	 * Updates an instance of the entity. If the entity does not already exists in the database
	 * an exception is thrown.
	 */
	public EntityType update(EntityType entity) throws ErrorMessageException;



	/**
	 * Deletes an Entity instance with the specified key from the database. If the entity
	 * does not exist, an exception is thrown.
	 * @param pk The primary key of the entity to be deleted.
	 */
	public void deleteByPK(Object pk, boolean updateDependencies) throws ErrorMessageException;


	/**
	 * Deletes an Entity instance with the specified key from the database. If the entity
	 * does not exist, an exception is thrown.
	 * @param pk The primary key of the entity to be deleted.
	 */
	public void deleteByPK(Object pk) throws ErrorMessageException;


	/**
	 * Deletes a list of Entity instances with the specified keys from the database. If the entity
	 * does not exist, an exception is thrown.
	 * @param pks The primary key of the entity to be deleted.
	 */
	public void deleteByPKs(Collection<? extends Object> pks, boolean updateDependencies) throws ErrorMessageException;


	/**
	 * Deletes a list of Entity instances with the specified keys from the database. If the entity
	 * does not exist, an exception is thrown.
	 * @param pks The primary key of the entity to be deleted.
	 */
	public void deleteByPKs(Collection<? extends Object> pks) throws ErrorMessageException;


	/**
	 * @return An instance of the type parameter class, i.e., an empty new Entity instance.
	 */
	public EntityType getEntityInstance();

	/**
	 * Locks a row
	 */
	public void lockRow(EntityType entity);

	/**
	 * Locks multiple rows
	 */
	public void lockRows(Collection<EntityType> entityList);

}
