package com.gallabex.messeinfo.kernel;

import com.gallabex.messeinfo.kernel.data.VariablesProvider;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.LambdaHelper;
import com.gallabex.util.MapHelper;
import com.gallabex.util.TypeHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;

import org.hibernate.Hibernate;

/**
 * Base class of entities. <br />
 * <br />
 *
 * @param <PrimaryKeyType> The Primary Key class of this entity. Has to implement hashCode and equals.
 *
 * @see IEntity
 */
public abstract class AbstractEntity<PrimaryKeyType> implements IEntity<PrimaryKeyType> {

	private static final long serialVersionUID = 1L;

	/**
	 * Built for the default locale when the class loads; a later change of the default locale does
	 * not affect it.
	 */
	protected static final Collator collator = Collator.getInstance();


	protected AbstractEntity(){
		super();
	}

	/**
	 * Shares the data reference with the other entity; the transient map is not copied and starts
	 * empty.
	 */
	protected AbstractEntity(AbstractEntity other) {
		super();
		data = other.data;
	}


	/**
	 * Get a list of the primary keys of the given entities. <br />
	 * Null primary keys are omitted. <br />
	 *
	 * @param <PKType>
	 * @param entities a collection of entities
	 * @return a list of primary keys
	 */
	public static <PKType> List<PKType> getPrimaryKeyList(
		Collection<? extends AbstractEntity<PKType>> entities
	) {
		// Entities without a primary key are dropped, so the result can be shorter than the input.
		List<PKType> primaryKeyList = LambdaHelper.mapOmitNulls(entities, entity -> entity.getPrimaryKey());
		return primaryKeyList;
	}

	/**
	 * @see AbstractEntity#getPrimaryKeyList
	 * @param entities
	 * @return a list of primary keys
	 */
	public static <PKType> List<PKType> getPKs(Collection<? extends AbstractEntity<PKType>> entities) {
		return getPrimaryKeyList(entities);
	}

	/**
	 * Get primary key of an instance, that may be null.
	 * Convenience method to avoid code duplication
	 *
	 * @param entity
	 * @return entity.getPrimaryKey() or null, if entity == null
	 */
	public static Object getPrimaryKey(AbstractEntity<?> entity) {
		Object pk = null;
		if (entity != null) {
			pk = entity.getPrimaryKey();
		}
		return pk;
	}

	/**
	 * @see  AbstractEntity#getPrimaryKey
	 * @param entity A entity
	 * @return The entity's primary key
	 */
	public static Object getPK(AbstractEntity<?> entity) {
		return getPrimaryKey(entity);
	}


	/**
	 * All unpersisted entities hash to 0, and the hash changes once a key is assigned. An entity
	 * put into a HashSet or HashMap before persisting cannot be found there afterwards.
	 */
	@Override
	public int hashCode() {
		// developers' note: pk can be null if object is not yet persisted
		PrimaryKeyType pk = this.getPrimaryKey();
		if (pk != null) {
			return pk.hashCode();
		}
		else {
			return 0;
		}
	}


	/**
	 * Check for Equality on Class and Primary Key
	 */
	@Override
	public boolean equals(Object other) {
		boolean result;

		if (this == other) {
			result = true;
		}
		else if (other == null) {
			result = false;
		}
		else {
			// Exact class match: a subclass instance with the same key, such as a Hibernate proxy,
			// is not equal.
			if (this.getClass() != other.getClass()) {
				result = false;
			}
			else {
				@SuppressWarnings("rawtypes")
				AbstractEntity that = (AbstractEntity) other;

				/* developers' note: thisPK, thatPK can be null if object is not yet persisted */
				PrimaryKeyType thisPK = this.getPrimaryKey();
				Object thatPK = that.getPrimaryKey();

				// If pks are null, entity is not from persistent layer and never equals any other object
				result =
					thisPK != null &&
					thatPK != null &&
					thisPK.equals(thatPK);
			}
		}

		return result;
	}


	/**
	 * Compares two entities based on their primary key. If both primary keys are null, the entities are regarded
	 * the same.
	 */
	public static boolean samePrimaryKey(AbstractEntity<?> entity0, AbstractEntity<?> entity1) {
		// A null entity counts as a null key, so two nulls, or a null and an unpersisted entity,
		// are the same. Unlike equals, classes are not compared.
		boolean samePK = false;

		Object pk0 = null;
		if (entity0 != null) {
			pk0 = entity0.getPrimaryKey();
		}

		Object pk1 = null;
		if (entity1 != null) {
			pk1 = entity1.getPrimaryKey();
		}

		/* developers' note: pk0,pk1 can be null if object is not yet persisted */
		if (pk0 != null && pk1 != null) {
			samePK = pk0.equals(pk1);
		}
		else {
			// Thus, if both primary keys are null, considered same
			samePK = pk0 == null && pk1 == null;
		}

		return samePK;
	}


	/**
	 * Write all entities into a Map. Each entity's {@link AbstractEntity#getPrimaryKey} is used as the key, the entity
	 * itself as the value.
	 */
	public static <PKType, VType extends AbstractEntity<PKType> > HashMap<PKType, VType> getEntityMap(
		Collection<VType> entities
	) {
		HashMap<PKType, VType> map = null;

		if (entities != null) {
			// On duplicate keys the later entity replaces the earlier one. All unpersisted
			// entities share the null key, so only the last of them is kept. A null collection
			// gives an empty map, never null.
			map = MapHelper.createHashMap(entities.size());
			for (VType entity : entities) {
				map.put(entity.getPrimaryKey(), entity);
			}
		}
		else {
			map = MapHelper.createHashMap(0);
		}

		return map;
	}

	/**
	 * Write all entities into a Map. Each entity's {@link AbstractEntity#getPrimaryKey} is used as the key, the entity
	 * itself as the value.
	 *
	 * In difference to <code>getEntityMap(...)</code> the <code>LinkedHashMap</code> maintains an iteration order
	 * that is the same as from the <code>entities</code> <code>Collection</code>
	 */
	public static <PKType, VType extends AbstractEntity<PKType> > LinkedHashMap<PKType, VType> getEntityLinkedHashMap(
		Collection<VType> entities
	) {
		LinkedHashMap<PKType, VType> map = null;

		if (entities != null) {
			map = MapHelper.createLinkedHashMap(entities.size());
			for (VType entity : entities) {
				// A repeated key keeps the position of its first insertion but holds the last
				// entity.
				map.put(entity.getPrimaryKey(), entity);
			}
		}
		else {
			map = MapHelper.createLinkedHashMap(0);
		}

		return map;
	}

	/**
	 * Returns the column annotation of the given field, or null if both the field and the property don't have a column
	 * annotation
	 *
	 * @param fieldName Name of the field/property to get the column annotation for
	 * @return the column annotation of the given field or null
	 */
	public Column getColumn(String fieldName) {
		return getColumn(this.getClass(), fieldName);
	}


	/**
	 * Searches each class up to Object, because getDeclaredField and getDeclaredMethod see only
	 * members declared on that exact class. A field annotation wins over a getter annotation. For
	 * example "name" checks field "name", then getName(); "is" getters are not checked. A null or
	 * empty name only prints a message and returns null.
	 */
	public static Column getColumn(Class<?> clazz, String fieldName) {
		Column column = null;

		if (fieldName != null && fieldName.length() > 0) {
			StringBuilder methodName = new StringBuilder(fieldName.length() + 3);
			methodName.append("get");
			methodName.append(Character.toUpperCase(fieldName.charAt(0)));
			if (fieldName.length() > 1) {
				methodName.append(fieldName.substring(1));
			}

			try {
				while (column == null && clazz != Object.class) {
					try {
						Field field = clazz.getDeclaredField(fieldName);
						column = field.getAnnotation(Column.class);
					}
					catch (Exception e) {
					}

					if (column == null) {
						try {
							Method method = clazz.getDeclaredMethod(methodName.toString());
							column = method.getAnnotation(Column.class);
						}
						catch (Exception e) {
						}
					}

					if (column == null) {
						clazz = clazz.getSuperclass();
					}
				}
			}
			catch (Exception e) {
				System.err.println(e.getMessage());
				e.printStackTrace();
			}
		}
		else {
			System.err.println("Parameter fieldName must not be null or empty");
		}

		return column;
	}


	/**
	 * Returns the length of the field of the class clazz with the field name fieldName.
	 * If the field has no column annotation 255 is returned
	 */
	public static int getLength(Class<?> clazz, String fieldName) {
		// 255 is also the JPA default for @Column length.
		int length = 255;
		Column column = getColumn(clazz, fieldName);
		if (column != null) {
			length = column.length();
		}
		return length;
	}


	/**
	 * Returns whether the given field is nullable
	 * Returns null, if nullable is not defined
	 *
	 * @param fieldName
	 */
	public Boolean isFieldNullable(String fieldName) {
		return isFieldNullable(this.getClass(), fieldName);
	}


	public static Boolean isFieldNullable(Class<?> clazz, String fieldName) {
		Boolean nullable = null;

		Column column = getColumn(clazz, fieldName);
		if (column != null) {
			// JPA's nullable defaults to true, so any @Column without the attribute gives TRUE.
			// Null means no annotation was found.
			nullable = column.nullable();
		}

		return nullable;
	}


	/**
	 * Returns the max value depending upon the column's scale
	 *
	 * @return Let "s" be the scale. Then this method returns: (10^s)-1
	 */
	public static long getMax(Class<?> clazz, String fieldName) {
		long max = Long.MAX_VALUE;

		Column column = getColumn(clazz, fieldName);
		if (column != null) {
			int scale = column.scale();
			// Example: scale 2 gives 10^2 - 1 = 99. An annotation without scale (default 0) gives
			// 0. No annotation gives Long.MAX_VALUE.
			max = (long) Math.pow(10, scale) - 1;
		}

		return max;
	}

	/**
	 * @see #getMax
	 * @return min value
	 */
	public static long getMin(Class<?> clazz, String fieldName) {
		// Symmetric range, e.g. -99 for scale 2.
		return -getMax(clazz, fieldName);
	}

	/**
	 * @return max value as int
	 */
	public static int getMaxAsInt(Class<?> clazz, String fieldName) {
		int maxAsInt = Integer.MAX_VALUE;
		long maxAsLong = getMax(clazz, fieldName);
		// Values beyond int range are clamped to Integer.MAX_VALUE instead of being truncated by
		// the cast.
		if (maxAsLong < maxAsInt) {
			maxAsInt = (int) maxAsLong;
		}
		return maxAsInt;
	}


	/**
	 * Creates and returns a copy of this object. As we need to call native <i>clone()</i>, a cast is necessary, but
	 * doing this here prevents a cast from the caller.
	 *
	 * @return a copy of this instance
	 */
	@Override
	@SuppressWarnings("unchecked")
	public AbstractEntity clone() {
		try {
			// Shallow copy: the clone shares data and any already created transient map with the
			// original, so put() on one is seen by the other.
			AbstractEntity<PrimaryKeyType> clone = (AbstractEntity<PrimaryKeyType>) super.clone();
			return clone;
		}
		catch (CloneNotSupportedException e) {
			// Callers get null instead of an exception when the runtime class is not Cloneable.
			return null;
		}
	}


	// script data of that Entity //////////////////////////////////////////////////////////////////////////////////////

	private Object data = null;

	public Object getData() {
		return data;
	}

	/**
	 * May only be used on client side to set additional information for this entity
	 *
	 * @param data
	 */
	public void setData(Object data) {
		this.data = data;
	}


	// Map management ////////////////////////////////////////////////////////////////////////////////////////////////

	private transient Map<Object, Object> transientMap = null;

	/**
	 * Created lazily; being transient, it is lost on serialization and comes back empty.
	 */
	private Map<Object, Object> getMap() {
		if (transientMap == null) {
			transientMap = new HashMap<Object, Object>();
		}
		return transientMap;
	}

	/**
	 * May only be used on client side to store additional information for this entity
	 */
	public void put(Object key, Object value) {
		getMap().put(key, value);
	}

	/**
	 * May only be used on client side to retrieve previously stored information for this entity
	 */
	public Object get(Object key) {
		return getMap().get(key);
	}

	public String variables() {
		return VariablesProvider.getVariables(this);
	}

	/**
	 * Check whether a given Object is cloneable, i.e.
	 * <ul>
	 *   <li><code>null</code> is not cloneable and
	 *   <li>Hibernate objects which are not initialized are not cloneable
	 * </ul>
	 *
	 * @param object the object to be checked
	 * @return <code>true</code> if the given object is not <code>null</code> and if it is a Hibernate object whether
	 *         it is initialized; <code>false</code> in all other cases
	 */
	public static boolean isCloneable(Object object) {
		// An uninitialized Hibernate proxy or collection is left alone, so copying does not force
		// a lazy load.
		boolean isCloneable =
			object != null &&
			(
				!TypeHelper.isHibernateClass(object) ||
				Hibernate.isInitialized(object)
			)
		;
		return isCloneable;
	}

	public static <T> Collection<T> cloneCollection(Collection<T> original) {
		// Null and uninitialized originals are returned as the same instance, not copied.
		if (isCloneable(original)) {
			return CloneHelper.deepCloneCollection(original);
		}
		else {
			return original;
		}
	}

	public static <T> List<T> cloneCollection(List<T> original) {
		if (isCloneable(original)) {
			return CloneHelper.deepCloneList(original);
		}
		else {
			return original;
		}
	}

	public static <T> ArrayList<T> cloneArrayList(ArrayList<T> original) {
		if (isCloneable(original)) {
			return CloneHelper.deepCloneArrayList(original);
		}
		else {
			return original;
		}
	}

	public static <T> HashSet<T> cloneHashSet(HashSet<T> original) {
		if (isCloneable(original)) {
			return CloneHelper.deepCloneHashSet(original);
		}
		else {
			return original;
		}
	}

	public static <K, V> HashMap<K, V> cloneHashMap(HashMap<K, V> original) throws CloneNotSupportedException {
		if (isCloneable(original)) {
			return CloneHelper.deepCloneHashMap(original);
		}
		else {
			return original;
		}
	}

	public static <K, V> LinkedHashMap<K, V> cloneLinkedHashMap(LinkedHashMap<K, V> original) throws CloneNotSupportedException {
		if (isCloneable(original)) {
			return CloneHelper.deepCloneLinkedHashMap(original);
		}
		else {
			return original;
		}
	}

}
