package de.brirotra.stub.server;

import com.gallabex.messeinfo.kernel.IEntity;
import com.gallabex.messeinfo.kernel.PersonType;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.messeinfo.kernel.interfaces.IValueObject;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.time.I18NTimestamp;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.api.DisplayUser;
import de.brirotra.core.AbstractEntity;
import de.brirotra.core.DeleteTrackingEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.persistence.EmbeddedId;
import javax.persistence.Id;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

/**
 * Stand-in of the app server: the in-memory store behind all beans, in place of the database.
 * <p>
 * One table per kind of row, keyed by the primary key, in insertion order. Rows go in and come out
 * as copies, as they would from a database. On insert a missing Long key is drawn from one
 * sequence (a person's key ends in the two digits of its PersonType, as the server's keys do),
 * and the entity's @PrePersist callbacks run (they stamp the caller through the
 * CurrentUser bean of the JNDI stand-in); on update its @PreUpdate callbacks. Value objects get
 * the same stamps directly.
 */
final class Store {

	/**
	 * The last two digits of the keys of the kinds of persons that the store keeps.
	 */
	private static final Map<Class<?>, Long> KEY_OFFSETS = Map.of(
		ParticipantVO.class, PersonType.PARTICIPANT.getPKOffset(),
		Profile.class, PersonType.PROFILE.getPKOffset());

	private final Map<Class<?>, Map<Object, Object>> tables = new HashMap<>();

	private final AtomicLong sequence;

	private final Map<String, Store> parts = new HashMap<>();


	Store() {
		this(new AtomicLong(1000));
	}


	private Store(AtomicLong sequence) {
		this.sequence = sequence;
	}


	/**
	 * A part of the store with tables of its own, for rows of one class that the server keeps in
	 * two tables (e.g. the cost centers 1 and 2). It draws keys from the same sequence.
	 */
	synchronized Store part(String name) {
		return parts.computeIfAbsent(name, n -> new Store(sequence));
	}


	/**
	 * The next value of the one sequence of the store.
	 */
	long nextValue() {
		return sequence.incrementAndGet();
	}


	private Map<Object, Object> table(Class<?> kind) {
		return tables.computeIfAbsent(kind, k -> new LinkedHashMap<>());
	}


	// ---------------------------------------------------------------------------------------------
	// Rows

	/**
	 * Insert a new row and return it as stored (with its key and stamps).
	 * @throws IllegalStateException if a row with the same key exists
	 */
	synchronized <T> T insert(Class<T> kind, T value) {
		T row = copy(value);
		if (keyOf(row) == null) {
			Long offset = KEY_OFFSETS.get(kind);
			assignKey(row, offset == null ? nextValue() : nextValue() * 100 + offset);
		}
		Object key = keyOf(row);
		if (table(kind).containsKey(key)) {
			throw new IllegalStateException(kind.getSimpleName() + " " + key + " exists already");
		}

		callback(row, PrePersist.class);
		if (row instanceof AbstractVO) {
			AbstractVO<?> vo = (AbstractVO<?>) row;
			Date now = new Date();
			String user = new DisplayUser(CallerContext.currentUser(), null).getEncoded();
			if (vo.getNewTime() == null) {
				vo.setNewTime(now);
			}
			if (vo.getNewUser() == null) {
				vo.setNewUser(user);
			}
			vo.setEditTime(vo.getNewTime());
			vo.setEditUser(vo.getNewUser());
		}

		table(kind).put(key, row);
		return copy(row);
	}


	/**
	 * Replace a stored row by the given value and return it as stored.
	 * @throws IllegalArgumentException if there is no row with the key of the value
	 */
	synchronized <T> T update(Class<T> kind, T value) {
		T row = copy(value);
		Object key = keyOf(row);
		if ( ! table(kind).containsKey(key) ) {
			throw new IllegalArgumentException(kind.getSimpleName() + " " + key + " does not exist");
		}

		callback(row, PreUpdate.class);
		if (row instanceof AbstractVO) {
			AbstractVO<?> vo = (AbstractVO<?>) row;
			vo.setEditTime(new Date());
			vo.setEditUser( new DisplayUser(CallerContext.currentUser(), null).getEncoded() );
		}

		table(kind).put(key, row);
		return copy(row);
	}


	/**
	 * Change a stored row in place (as an update does) and return it as stored, or null if there
	 * is no row with that key.
	 */
	synchronized <T> T change(Class<T> kind, Object key, Consumer<T> change) {
		T row = find(kind, key);
		if (row == null) {
			return null;
		}
		change.accept(row);
		return update(kind, row);
	}


	/**
	 * Draw the next number of a numbering that a stored row keeps (e.g. the next participant
	 * number of an event; none kept counts as 1), or null if there is no row with that key.
	 */
	synchronized <T> Integer draw(Class<T> kind, Object key, Function<T, Integer> next, BiConsumer<T, Integer> setNext) {
		Integer[] number = new Integer[1];
		change(kind, key, row -> {
			Integer kept = next.apply(row);
			number[0] = kept == null ? 1 : kept;
			setNext.accept(row, number[0] + 1);
		});
		return number[0];
	}


	/**
	 * Put a row under a key of one's own, without keys, callbacks or stamps (for links).
	 */
	synchronized void put(Class<?> kind, Object key, Object row) {
		table(kind).put(key, copy(row));
	}


	synchronized <T> T find(Class<T> kind, Object key) {
		if (key == null) {
			return null;
		}
		return copy( kind.cast(table(kind).get(key)) );
	}


	/**
	 * The rows of the given keys, in the order of the keys; unknown keys are left out.
	 */
	synchronized <T> List<T> find(Class<T> kind, Collection<?> keys) {
		List<T> rows = new ArrayList<>();
		if (keys != null) {
			for (Object key : keys) {
				T row = find(kind, key);
				if (row != null) {
					rows.add(row);
				}
			}
		}
		return rows;
	}


	/**
	 * The rows that pass the filter, in insertion order.
	 */
	synchronized <T> List<T> list(Class<T> kind, Predicate<? super T> filter) {
		List<T> rows = new ArrayList<>();
		for (Object row : table(kind).values()) {
			T typedRow = kind.cast(row);
			if (filter.test(typedRow)) {
				rows.add( copy(typedRow) );
			}
		}
		return rows;
	}


	synchronized <T> List<T> list(Class<T> kind) {
		return list(kind, row -> true);
	}


	/**
	 * The first row that passes the filter, or null.
	 */
	synchronized <T> T first(Class<T> kind, Predicate<? super T> filter) {
		List<T> rows = list(kind, filter);
		return rows.isEmpty() ? null : rows.get(0);
	}


	/**
	 * Remove a row; returns whether it existed.
	 */
	synchronized boolean remove(Class<?> kind, Object key) {
		return table(kind).remove(key) != null;
	}


	/**
	 * Remove the row of a delete call of a bean, or throw if there is none.
	 * @return null, the answer of the bean's void method
	 */
	synchronized Object delete(Class<?> kind, Object key) throws ErrorMessageException {
		if ( ! remove(kind, key) ) {
			throw new ErrorMessageException("There is no " + kind.getSimpleName() + " " + key);
		}
		return null;
	}


	/**
	 * Remove the row of a delete call of a bean whose method declares no ErrorMessageException
	 * (only AuthorizationException or InvalidValuesException), or throw an unchecked exception if
	 * there is none.
	 * @return null, the answer of the bean's void method
	 * @throws IllegalArgumentException if there is no row with the key
	 */
	synchronized Object deleteUnchecked(Class<?> kind, Object key) {
		if ( ! remove(kind, key) ) {
			throw new IllegalArgumentException("There is no " + kind.getSimpleName() + " " + key);
		}
		return null;
	}


	/**
	 * Remove the rows of a delete call of a bean, or none if one of them does not exist.
	 * @return null, the answer of the bean's void method
	 */
	synchronized Object deleteAll(Class<?> kind, Collection<?> keys) throws ErrorMessageException {
		for (Object key : keys) {
			if ( ! table(kind).containsKey(key) ) {
				throw new ErrorMessageException("There is no " + kind.getSimpleName() + " " + key);
			}
		}
		for (Object key : keys) {
			remove(kind, key);
		}
		return null;
	}


	/**
	 * Remove all rows that pass the filter and return their number.
	 */
	synchronized <T> int removeIf(Class<T> kind, Predicate<? super T> filter) {
		int before = table(kind).size();
		table(kind).values().removeIf(row -> filter.test(kind.cast(row)));
		return before - table(kind).size();
	}


	// ---------------------------------------------------------------------------------------------
	// Keys, callbacks, copies

	/**
	 * The primary key of an entity or value object.
	 */
	static Object keyOf(Object row) {
		if (row instanceof IEntity) {
			return ((IEntity<?>) row).getPrimaryKey();
		}
		if (row instanceof IValueObject) {
			return ((IValueObject<?>) row).getPrimaryKey();
		}
		if (row instanceof AbstractEntity) {
			return ((AbstractEntity<?>) row).getId();
		}
		throw new IllegalArgumentException("No primary key known for " + row.getClass().getName());
	}


	/**
	 * Set a generated key: on the @Id field or property of an entity, or by setID / setId of a
	 * value object.
	 */
	private static void assignKey(Object row, long key) {
		try {
			for (Class<?> c = row.getClass(); c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (isKey(field)) {
						field.setAccessible(true);
						field.set(row, key);
						return;
					}
				}
				for (Method method : c.getDeclaredMethods()) {
					if (isKey(method) && method.getName().startsWith("get")) {
						Method setter = c.getMethod("set" + method.getName().substring(3), method.getReturnType());
						setter.invoke(row, key);
						return;
					}
				}
			}
			for (String setterName : new String[] {"setID", "setId"}) {
				try {
					row.getClass().getMethod(setterName, Long.class).invoke(row, key);
					return;
				}
				catch (NoSuchMethodException e) {
					// try the next name
				}
			}
		}
		catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot set the key of " + row.getClass().getName(), e);
		}
		throw new IllegalArgumentException("No key to generate for " + row.getClass().getName());
	}


	private static boolean isKey(java.lang.reflect.AnnotatedElement element) {
		return element.isAnnotationPresent(Id.class) || element.isAnnotationPresent(EmbeddedId.class);
	}


	/**
	 * Run the lifecycle callbacks of an entity as JPA does: those of the superclasses first, each
	 * method once.
	 */
	private static void callback(Object row, Class<? extends Annotation> annotation) {
		List<Class<?>> hierarchy = new ArrayList<>();
		for (Class<?> c = row.getClass(); c != Object.class; c = c.getSuperclass()) {
			hierarchy.add(0, c);
		}

		Set<String> called = new HashSet<>();
		for (Class<?> c : hierarchy) {
			for (Method method : c.getDeclaredMethods()) {
				if (method.isAnnotationPresent(annotation) && called.add(method.getName())) {
					try {
						method.setAccessible(true);
						method.invoke(row);
					}
					catch (InvocationTargetException e) {
						throw new IllegalStateException(annotation.getSimpleName() + " of " + c.getName() + " failed", e.getCause());
					}
					catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}


	/**
	 * Mark an entity with delete tracking as deleted by the caller.
	 */
	static void markDeleted(DeleteTrackingEntity<?> entity) {
		try {
			Field deleteTime = DeleteTrackingEntity.class.getDeclaredField("deleteTime");
			Field deleteUser = DeleteTrackingEntity.class.getDeclaredField("deleteUser");
			deleteTime.setAccessible(true);
			deleteUser.setAccessible(true);
			deleteTime.set(entity, I18NTimestamp.now());
			deleteUser.set(entity, CallerContext.currentUser());
		}
		catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}


	/**
	 * A deep copy by serialization, so that neither the caller nor the store sees the other's
	 * changes.
	 */
	@SuppressWarnings("unchecked")
	static <T> T copy(T value) {
		if (value == null) {
			return null;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(value);
			}
			try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
				return (T) in.readObject();
			}
		}
		catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException("Cannot copy " + value.getClass().getName(), e);
		}
	}

}
