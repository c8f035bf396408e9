package com.gallabex.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * JavaBeans names and reflective lookups that also search the superclasses.
 */
public final class BeanHelper {

	private BeanHelper() {
	}


	/**
	 * "name" gives "getName".
	 */
	public static String toGetMethodName(String property) {
		return "get" + capitalize(property);
	}


	/**
	 * "active" gives "isActive".
	 */
	public static String toIsMethodName(String property) {
		return "is" + capitalize(property);
	}


	/**
	 * "name" gives "setName".
	 */
	public static String toSetMethodName(String property) {
		return "set" + capitalize(property);
	}


	/**
	 * The field declared (with any visibility) by the class or its nearest superclass; null if
	 * there is none.
	 */
	public static Field getDeclaredField(Class<?> clazz, String fieldName) {
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(fieldName);
			}
			catch (NoSuchFieldException e) {
				// search the superclass
			}
		}
		return null;
	}


	/**
	 * The method without parameters declared (with any visibility) by the class or its nearest
	 * superclass; null if there is none.
	 */
	public static Method getDeclaredMethod(Class<?> clazz, String methodName) {
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredMethod(methodName);
			}
			catch (NoSuchMethodException e) {
				// search the superclass
			}
		}
		return null;
	}


	/**
	 * The type of the property: the type of its field or else the return type of its getter
	 * ("get…" or "is…"); null if the class has neither.
	 */
	public static Class<?> getPropertyClass(Class<?> clazz, String property) {
		Field field = getDeclaredField(clazz, property);
		if (field != null) {
			return field.getType();
		}
		Method getter = getDeclaredMethod(clazz, toGetMethodName(property));
		if (getter == null) {
			getter = getDeclaredMethod(clazz, toIsMethodName(property));
		}
		return getter != null ? getter.getReturnType() : null;
	}


	private static String capitalize(String property) {
		if (property == null || property.isEmpty()) {
			return property;
		}
		return Character.toUpperCase(property.charAt(0)) + property.substring(1);
	}

}
