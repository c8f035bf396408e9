package de.brirotra.core;

import com.gallabex.util.LambdaHelper;
import com.gallabex.util.MapHelper;

import java.beans.Introspector;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.persistence.EmbeddedId;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Abstract superclass for Beans.
 * If an Entity extends this, it must be annotated with the [at] MappedSuperclass annotation!
 * (Not with the [at] {@link Table} annotation, otherwise the subclasses' mapping does not work
 */
public abstract class AbstractEntity<PK> extends Persistable {

	private static final long serialVersionUID = 1L;

    // ---------------------------------------------------------------------------
	// id
	// to be implemented by sub classes

    public abstract PK getId();


	protected AbstractEntity() {
	}


	// ---------------------------------------------------------------------------
	// Static methods

    /**
	 * Return a List with the Primary Keys, ignoring <code>null</code> entries.
	 */
	public static <
		PK, 
		EntityType extends AbstractEntity<PK>
	>
	List<PK> getPrimaryKeyList(Collection<EntityType> entities) {
        // Per the method contract, ids that are null are left out, so the list can be shorter than
        // the input, for example when entities are not yet persisted.
        List<PK> primaryKeyList = LambdaHelper.mapOmitNulls(entities, e -> e.getId());
        return primaryKeyList;
	}
	
	
	/**
	 * Alias for getPrimaryKeyList(...)
	 */
	public static <
		PK, 
		EntityType extends AbstractEntity<PK>
	>	
	List<PK> getPKs(Collection<EntityType> entities) {
		return getPrimaryKeyList(entities);
	}
	
	
	/**
	 * Return a Map with the Primary Keys as keys and as values the corresponding entities of the passed 
	 * Collection of entities.
	 */
	public static <
		PK, 
		EntityType extends AbstractEntity<PK>
	> 
	HashMap<PK, EntityType> getEntityMap(Collection<EntityType> entities) {
		Objects.requireNonNull(entities, "Parameter 'entities' must not be null.");
		
		// The map is presized from the element count, so filling it from the collection does not
		// have to grow it.
		HashMap<PK, EntityType> map = new HashMap<>( MapHelper.calcCapacity(entities.size()) );
		for (EntityType entity : entities) {
			// Entities with the same id overwrite each other, and the last one in iteration order
			// wins. All entities with a null id share the single null key.
			map.put(entity.getId(), entity);
		}
		return map;
	}


    /**
     * Return a Map with the Primary Keys (own index) as keys and as values the corresponding entities of the passed
     * Collection of entities.
     */
    public static <
            PK,
            EntityType extends AbstractEntity<PK>
            >
    LinkedHashMap<PK, EntityType> getEntityLinkedHashMap(Collection<EntityType> entities) {
        Objects.requireNonNull(entities, "Parameter 'entities' must not be null.");

        // Insertion order is kept. A duplicate id keeps the position of its first occurrence but
        // holds the value of its last one.
        LinkedHashMap<PK, EntityType> map = new LinkedHashMap<PK, EntityType>( MapHelper.calcCapacity(entities.size()) );
        for (EntityType entity : entities) {
            map.put(entity.getId(), entity);
        }
        return map;
    }

	/**
	 * Return <code>true</code>, if and only if the passed Collection contains one Entity, which has the passed primary 
	 * key.
	 */
	public static <PK, EntityType extends AbstractEntity<PK>> 
	boolean containsEntityWithId(Collection<EntityType> entities, PK id) {
		Objects.requireNonNull(entities, "Parameter 'entities' must not be null.");
		Objects.requireNonNull(id, "Parameter 'id' must not be null.");
		
		for (EntityType entity : entities) {
			// id is checked non-null above, so equals runs on it, and entities whose id is null
			// never match.
			if ( id.equals(entity.getId()) ) {
				return true;
			}
		}
		return false;
	}
	
	
	
	// ---------------------------------------------------------------------------
	// Instance methods

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@SuppressWarnings("unchecked")
	public AbstractEntity<PK> clone() {
		try {
			// Persistable implements Cloneable, so Object.clone succeeds and the catch only wraps
			// the checked exception. The copy is shallow: fields, including the transient map, are
			// shared with the original.
			return (AbstractEntity<PK>) super.clone();
		}
		catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}


	/**
	 * Corresponds to the ObjectID. 
	 * This implementation and also the equals() depend on the value of the ObjectID 
	 * (Can lead to difficulties, if the value is null and the Bean object not yet persisted.)
	 */
	@Override
	public int hashCode() {
		// The hash depends only on the id. It changes when an id is assigned, so an entity put
		// into a hash collection before it gets an id may not be found there afterwards.
		PK pk = getId();
		if (pk != null) {
			return pk.hashCode();
		}
		else {
			return 0;
		}
	}

		
    /**
	 * ObjectID.equals(...)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// The classes must match exactly, so a subclass instance with the same id is not equal.
		if (getClass() != obj.getClass()) {
			return false;
		}

		PK pk = getId();
		@SuppressWarnings("unchecked")
		AbstractEntity<PK> other = (AbstractEntity<PK>) obj;
		// Two distinct instances whose ids are both null count as equal.
		if (pk == null) {
			if (other.getId() != null) {
				return false;
			}
		}
		else if ( !pk.equals(other.getId()) ) {
			return false;
		}
		return true;
	}

	
	
	
	// ---------------------------------------------------------------------------
	// Transient members
	
	private transient Map<Object, Object> transientMap = null;
	
	
	/**
	 * The map is created lazily, so entities that never call put or get carry no map. Being
	 * transient, it is not serialized and is rebuilt empty after deserialization.
	 */
	private Map<Object, Object> getMap() {
		if (transientMap == null) {
			transientMap = new HashMap<>();
		}
		return transientMap;
	}
	
	
	/**
	 * Used by Converters to store some data 
	 */
	public void put(Object key, Object value) {
		getMap().put(key, value);
	}
	

	/**
	 * Used by Converters to store some data 
	 */
	public Object get(Object key) {
		return getMap().get(key);
	}
	
	
	/**
	 * Return the name of the property, which represents the primary key.
	 */
	public static String getPrimaryKeyProperty(Class<?> clazz) {
		String fieldName = null;
		
		Class<?> currentClass = clazz;
		// Walks from clazz up through its superclasses, stopping before Object, until a field or
		// getter with @Id is found. The result is null if none is found, and also for Object.class
		// itself.
		while (fieldName == null && currentClass != Object.class) {
			// look through all fields and fields of ascestor objects
			Field[] fields = currentClass.getDeclaredFields();
			for (Field field : fields) {
				Id idAnnotation = field.getAnnotation(Id.class);
				
				if (idAnnotation != null ) {
					fieldName = field.getName();
					break;
				}
			}

		
			if (fieldName == null) {
				// no field found
				// try to find the id annotation in a get method
				Method[] methods = currentClass.getMethods();
				for (Method method : methods) {
					Id idAnnotation = method.getAnnotation(Id.class);
					if (idAnnotation != null) {
						String methodName = method.getName(); 
						// Only getXxx names count, and the prefix is stripped and decapitalized:
						// getEventId becomes "eventId". An @Id on isXxx or on a method named just
						// "get" is ignored.
						if (methodName.length() > 3 && methodName.startsWith("get")) {
							methodName = methodName.substring(3);
							fieldName = Introspector.decapitalize(methodName);
							break;
						}
					}
				}
			}
			


			if (fieldName == null) {
				// next, due to recursive search, the superclass of currentObject
				currentClass = currentClass.getSuperclass();
			}
		}
		// fieldName might still be null
		return fieldName;
	}


	/**
	 * Return <code>true</code>, if and only if <code>clazz</code>, or its superclass, 
	 * has a primary key defined by [at]Id ... there is no [at]GeneratedValue ...
	 */
	public static boolean isPrimaryKeyNatural(Class<?> clazz) {
		Boolean naturalPrimaryKey = null;
		
		Class<?> currentClass = clazz;
		// Same walk as getPrimaryKeyProperty. On fields, @EmbeddedId also counts as the key, but
		// on methods only @Id does.
		while (naturalPrimaryKey == null && currentClass != Object.class) {
			// look through all fields and fields of ascestor objects
			Field[] fields = currentClass.getDeclaredFields();
			for (Field field : fields) {
				Id idAnnotation = field.getAnnotation(Id.class);
				EmbeddedId embeddedIdAnnotation = field.getAnnotation(EmbeddedId.class);
				GeneratedValue generatedValueAnnotation = field.getAnnotation(GeneratedValue.class);
				
				if (idAnnotation != null || embeddedIdAnnotation != null) {
					// @Id together with @GeneratedValue gives false. @Id or @EmbeddedId alone
					// gives true.
					naturalPrimaryKey = generatedValueAnnotation == null;
					break;
				}
			}

		
			if (naturalPrimaryKey == null) {
				// no field found
				// try to find the id annotation in a get method
				Method[] methods = currentClass.getMethods();
				for (Method method : methods) {
					Id idAnnotation = method.getAnnotation(Id.class);
					GeneratedValue generatedValueAnnotation = method.getAnnotation(GeneratedValue.class);
					
					if (idAnnotation != null) {
						naturalPrimaryKey = generatedValueAnnotation == null;
						break;
					}
				}
			}


				// next, due to recursive search, the superclass of currentObject
				currentClass = currentClass.getSuperclass();
		}

		// A class with no key annotation anywhere in its hierarchy is treated as not natural.
		if (naturalPrimaryKey == null) {
			// not possible to determine, so use default value
			naturalPrimaryKey = false;
		}
		
		return naturalPrimaryKey;
	}


	public static String getTableName(Class<?> clazz) {
		String tableName = null;
		
		Table t = clazz.getAnnotation(Table.class);
		if (t != null) {
			tableName = t.name();
		}
		else {
			// no annotation found
			tableName = clazz.getSimpleName().toUpperCase();
		}
		return tableName;
	}
}
