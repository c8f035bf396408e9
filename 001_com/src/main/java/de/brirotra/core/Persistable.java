/*
 * Base for persistent beans, with validation through ValidationHelper and static copy helpers for
 * collections and maps. Each helper first calls isCloneable and only then deep-copies through
 * CloneHelper. Otherwise it returns the very instance it was given, so a null, or a Hibernate
 * object that is not initialized, passes through uncopied.
 */
package de.brirotra.core;

import com.gallabex.util.CloneHelper;
import com.gallabex.util.TypeHelper;

import de.brirotra.exception.InvalidValuesException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import org.hibernate.Hibernate;

public abstract class Persistable implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	protected Persistable() {
	}


	/**
	 * Passes this bean to ValidationHelper. Failures surface as InvalidValuesException.
	 */
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}

	/**
	 * Return <code>true</code>, if and only if the passed object is non-null and not Hibernate-controlled or
	 * Hibernate-initialized.
	 */
	public static boolean isCloneable(Object object) {
		// Objects that are not Hibernate classes count as cloneable without any Hibernate check.
		// Hibernate ones count only once initialized, so copying never iterates a lazy collection
		// that has not been loaded.
		boolean isCloneable =
			object != null &&
			(
				!TypeHelper.isHibernateClass(object)
				||
				Hibernate.isInitialized(object)
			);
		return isCloneable;
	}


	public static <T> Collection<T> cloneCollection(Collection<T> original) {
		if (isCloneable(original)) {
			return CloneHelper.deepCloneCollection(original);
		}
		// This is the argument itself, not a copy, so the caller cannot assume the result is
		// independent of it.
		return original;
	}


	public static <T> List<T> cloneList(List<T> original) {
		if (isCloneable(original)) {
			return CloneHelper.deepCloneList(original);
		}
		return original;
	}


	public static <T> ArrayList<T> cloneArrayList(ArrayList<T> original) {
		if (isCloneable(original)) {
			return CloneHelper.deepCloneArrayList(original);
		}
		return original;
	}


	public static <T> HashSet<T> cloneHashSet(HashSet<T> original) {
		if (isCloneable(original)) {
			return CloneHelper.deepCloneHashSet(original);
		}
		return original;
	}


	public static <K, V> HashMap<K, V> cloneHashMap(HashMap<K, V> original) throws CloneNotSupportedException {
		if (isCloneable(original)) {
			// The map variants declare CloneNotSupportedException and pass the map through the
			// same cloneability check as the collections.
			return CloneHelper.deepCloneHashMap(original);
		}
		return original;
	}


	public static <K, V> LinkedHashMap<K, V> cloneLinkedHashMap(LinkedHashMap<K, V> original) throws CloneNotSupportedException {
		if (isCloneable(original)) {
			return CloneHelper.deepCloneLinkedHashMap(original);
		}
		return original;
	}




}
