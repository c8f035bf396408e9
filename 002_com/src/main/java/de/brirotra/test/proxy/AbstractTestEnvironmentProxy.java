package de.brirotra.test.proxy;

import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.MapHelper;

import de.brirotra.test.TestEnvironmentSettings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Creates test entities of one kind on demand and caches them by pk. The entities are addressed by
 * their index position in idList.
 */
public abstract class AbstractTestEnvironmentProxy<PK, Entity> implements Serializable {


	private static final long serialVersionUID = 1L;


	protected TestEnvironmentProxy testEnvironmentProxy;


	protected TestEnvironmentSettings settings;

	/**
	 * Holds the pks in creation order; a position in this list is the index used by getPk and
	 * getEntity.
	 */
	protected ArrayList<PK> idList;

	/**
	 * Caches loaded entities by pk; a missing key means the entity is not loaded, not that it is
	 * gone.
	 */
	protected Map<PK, Entity> entityMap;


	/**
	 * Get the pk of a given entity.
	 */
	protected abstract PK getPK(Entity entity);


	/**
	 * How many entities must be available initially?
	 */
	protected abstract int getInitialCount();


	/**
	 * Is the big variant of the event really needed?
	 */
	protected abstract boolean isBig();


	/**
	 * Create entries like participants, speakers, mailings, etc.
	 */
	protected abstract List<Entity> createEntities(int count, int startIndex, boolean big)
	throws Exception;


	/**
	 * Delete a list of entities.
	 */
	protected abstract void deleteEntities(List<PK> pkList)
	throws Exception;


	/**
	 * Load a single entity.
	 */
	protected abstract Entity loadEntity(PK pk)
	throws Exception;


	/**
	 * Load a collection of entities.
	 */
	protected abstract Collection<Entity> loadEntities(Collection<PK> pkCol)
	throws Exception;


	/**
	 * Load all available entities.
	 * @return a collection of loaded entities or null if this is not supported.
	 */
	protected Collection<Entity> loadAllEntities()
	throws Exception {
		// might be overwritten
		return null;
	}


	// ----------------------------------------------------------------------

	protected AbstractTestEnvironmentProxy(TestEnvironmentProxy testEnvironmentProxy)
	throws Exception {
		this.testEnvironmentProxy = testEnvironmentProxy;
		this.settings = testEnvironmentProxy.getSettings();

		// Runs from the superclass constructor, so subclass fields are not yet initialized when
		// getInitialCount and createEntities are called here.
		init();
	}


	protected void init()
	throws Exception {
		int count = getInitialCount();
		boolean big = isBig();

		idList = CollectionsHelper.createArrayList(count);
		entityMap = MapHelper.createHashMap(count);

		// A count of 0 leaves both structures empty and never calls createEntities.
		if (count > 0) {
			List<Entity> entityList = createEntities(count, 0, big);
			addEntities(entityList);
		}
	}


	public void ensureCount(int count)
	throws Exception {
		if (idList.size() < count) {
			int diff = count - idList.size();
			// The current size is passed as the start index so numbering continues: with 3
			// existing and count 5, 2 are created starting at 3. The big variant is used only for
			// the initial batch.
			List<Entity> entityList = createEntities(diff, idList.size(), false);
			addEntities(entityList);
		}
	}


	private void addEntities(List<Entity> entityList) {
		idList.ensureCapacity(idList.size() + entityList.size());
		for (Entity entity : entityList) {
			PK pk = getPK(entity);
			idList.add(pk);

			// Entities are cached only when the settings keep them; otherwise they are loaded
			// again on first access.
			if (settings.isKeepEntitiesAfterInit()) {
				entityMap.put(pk, entity);
			}
		}
	}


	/**
	 * Drops only the cache; the pks remain, so later access reloads the entities.
	 */
	public void freeEntities() {
		entityMap.clear();
	}


	/**
	 * Delete all entities.
	 * May be overwritten
	 */
	public void deleteEntities()
	throws Exception {
		// Deletes by every known pk but leaves idList and the cache unchanged.
		deleteEntities(idList);
	}


	// ----------------------------------------------------------------------

	public int getCount() {
		return idList.size();
	}


	public List<PK> getIdList() {
		// Read-only view that still reflects pks added later.
		return Collections.unmodifiableList(idList);
	}


	public List<Entity> getEntityList()
	throws Exception {
		// Fills the cache first. The result then follows idList order, and an id the bulk load did
		// not return yields a null element.
		loadAll();

		List<Entity> entityList = CollectionsHelper.createArrayList(entityMap.size());
		for (PK id : idList) {
			Entity entity = entityMap.get(id);
			entityList.add(entity);
		}

		return entityList;
	}


	public PK getPk(int index)
	throws Exception {
		// Creates entities as needed, so any non-negative index works: index 4 ensures at least 5
		// entities.
		ensureCount(index + 1);

		PK id = idList.get(index);

		return id;
	}


	public Entity getEntity(int index)
	throws Exception {
		ensureCount(index + 1);

		PK pk = idList.get(index);
		Entity entity = entityMap.get(pk);

		if (entity == null) {
			entity = loadEntity(pk);

			if (entity != null) {
				entityMap.put(pk, entity);
			}
			else {
				throw new Exception("Entity at index position " + index + " has Long " + pk + " but the entity does not exist.");
			}
		}

		return entity;
	}


	public Entity getNewEntity()
	throws Exception {
		// An index equal to the current count forces creation of exactly one new entity.
		Entity entity = getEntity( getCount() );
		return entity;
	}



	private void loadAll()
	throws Exception {
		List<PK> missingIds = null;
		// With a partly filled cache only the uncached ids are requested; with an empty cache all
		// ids are requested.
		if ( ! entityMap.isEmpty() ) {
			// Entities have been loaded before, calculate remaining missing ids
			missingIds = CollectionsHelper.createArrayList(idList.size());
			for (PK id : idList) {
				if ( ! entityMap.containsKey(id)) {
					missingIds.add(id);
				}
			}
		}
		else {
			// No Entities have been loaded previously, fetch all
			missingIds = idList;
		}

		// Skips the load call when nothing is missing, which includes the case of no ids at all.
		if ( ! missingIds.isEmpty()) {
    		Collection<Entity> entityCol = loadEntities(missingIds);

    		for (Entity entity : entityCol) {
    			entityMap.put(getPK(entity), entity);
    		}
		}
	}


	/**
	 * The method returns between minCount and maxCount elements (if there are any elements at all).
	 * If the amount of available lines is greater or equal to minCount the amount of elements is
	 * getting reduced to maxCount. If the amount of available lines is lower then minCount, an
	 * appropriate amount of lines is created.
	 */
	public List<PK> getIdList(int minCount, int maxCount)
	throws Exception {
		List<PK> idList = null;

		// If there are lines known to this proxy already, their ids are returned.
		if (getCount() > 0) {
			// Tops up to minCount, then trims to maxCount: with 3 known, min 5 and max 4, five
			// exist and 4 ids are returned.
			ensureCount(minCount);

			idList = getIdList();

			int size = Math.min(maxCount, idList.size());
			idList = CollectionsHelper.sublistByIndex(idList, 0, size);
		}
		else {
			// If there is not enough for a minimal amount of lines or if loading all entities is not
			// supported, an amount of lines is created.
			Collection<Entity> entityList = loadAllEntities();
			// Entities already in the system are reused only if there are at least minCount of
			// them; otherwise entities are created here.
			if (entityList == null || entityList.size() < minCount) {
				ensureCount(minCount);
				idList = getIdList();
			}
			else {
				// These ids are returned but not added to idList, so getCount stays 0. They follow
				// the collection's iteration order.
				idList = CollectionsHelper.createArrayList(maxCount);
				for (Entity entity : entityList) {
					idList.add(getPK(entity));
					if (idList.size() == maxCount) {
						break;
					}
				}
			}
		}

		return idList;
	}

}
