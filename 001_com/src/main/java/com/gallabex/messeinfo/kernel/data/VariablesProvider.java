/*
 * Builds a sorted, multi-line text dump of an object's bean-like properties through reflection.
 * getVariables hands the declared methods of the object's class, then of each superclass, to
 * setVariables. setVariables turns non-void is/has/get methods into property names and describes
 * each one by its return type and, for simple value types, its current value. All classes write
 * into one TreeMap, where the first entry for a name is kept.
 */
package com.gallabex.messeinfo.kernel.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CollectionsHelper;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class VariablesProvider {

	/**
	 * Checked in this order; the first prefix that matches decides how the property name is
	 * formed.
	 */
	private static final String[] METHOD_NAME_PREFIX = new String[] { "is", "has", "get" };
	private static final Set<String> EXCLUDE_METHOD_NAME = CollectionsHelper.createHashSet(new String[] { "hashCode", "getClass" });
	private static final String VOID = "void";

	private VariablesProvider()
	{
		// static utility class, no instances
	}

	public static String getVariables(Object object)
	{
		Map<String, String> variables = new TreeMap<>();
		Method[] methods = null;
		Class<?> clazz = object.getClass();
		methods = clazz.getDeclaredMethods();
		setVariables(object, methods, variables);
		// The loop also covers java.lang.Object, whose getClass and hashCode would otherwise match
		// a prefix.
		for (Class parent = clazz.getSuperclass(); parent != null; parent = parent.getSuperclass())
		{
			methods = parent.getDeclaredMethods();
			setVariables(object, methods, variables);
		}

		// Lines are joined by a newline with none trailing, so an object with no matching methods
		// yields an empty string; getName() returning "Fair" gives the line name :
		// java.lang.String : "Fair".
		StringBuffer buffer = new StringBuffer();
		Set<String> keySet = variables.keySet();
		Iterator<String> iterator = keySet.iterator();
		while (iterator.hasNext())
		{
			String property = iterator.next();
			if (buffer.length() > 0)
			{
				buffer.append("\n");
			}
			buffer.append(property);
			buffer.append(" : ").append(variables.get(property));
		}
		return buffer.toString();
	}

	private static void setVariables(Object object, Method[] methods, Map<String, String> variables)
	{
		// No-argument methods go first so that they win over overloads with the same name.
		Arrays.sort(methods, Comparator.comparingInt(Method::getParameterCount));
		for (Method method : methods)
		{
			Class<?> type = method.getReturnType();
			if (!type.getName().equals(VOID))
			{
				String methodNamePrefix = null;
				String methodName = method.getName();
				for (String prefix : METHOD_NAME_PREFIX)
				{
					if (methodName.startsWith(prefix) && methodName.length() > prefix.length()
									&& !EXCLUDE_METHOD_NAME.contains(methodName))
					{
						methodNamePrefix = prefix;
						break;
					}
				}

				if (methodNamePrefix != null)
				{
					String variable = methodName;
					// A has-method keeps its full name plus "()" (hasLogo becomes hasLogo()),
					// while is/get drop the prefix and lower-case the next letter (getPrimaryKey
					// becomes primaryKey).
					if (methodNamePrefix.equals("has"))
					{
						variable = methodName + "()";
					}
					else
					{
						int methodNameBeginIndex = methodNamePrefix.length();
						char firstLetterOfMethodName = methodName.charAt(methodNameBeginIndex);
						firstLetterOfMethodName = Character.toLowerCase(firstLetterOfMethodName);
						variable = firstLetterOfMethodName + methodName.substring(methodNameBeginIndex + 1);
					}

					String description = type.getName();
					// Only these types are invoked; any other return type, such as a List, is
					// described by its class name alone.
					if("char".equals(type.getName()) 
							|| "boolean".equals(type.getName()) 
							|| "short".equals(type.getName()) 
							|| "int".equals(type.getName()) 
							|| "long".equals(type.getName()) 
							|| "float".equals(type.getName()) 
							|| "double".equals(type.getName()) 
							|| Boolean.class.isAssignableFrom(type) 
							|| Number.class.isAssignableFrom(type) 
							|| String.class.isAssignableFrom(type) 
							|| Date.class.isAssignableFrom(type) 
							|| Enum.class.isAssignableFrom(type)
							|| LanguageString.class.isAssignableFrom(type))
					{
						try
						{
							// If the call throws, for example on an overload that takes
							// parameters, the description stays the bare type name.
							Object value = method.invoke(object);
							if (value == null)
							{
								description += " : null";
							}
							else
							{
								if (value instanceof String)
								{
									description += " : \"" + value + "\"";
								}
								else if (value instanceof Character)
								{
									description += " : '" + value + "'";
								}
								else
								{
									description += " : " + value.toString();
								}
							}
						}
						catch (Exception e)
						{
						}
					}

					// A name already present keeps its first description, so an override found
					// again in a parent class never replaces the subclass entry.
					if (!variables.containsKey(variable))
					{
						variables.put(variable, description);
					}
				}
			}
		}
	}
}
