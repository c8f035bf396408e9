package de.brirotra.core;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Service for looking up beans inside a <b>deployed Java EE application</b> via JNDI.
 * <br/><br/>
 *
 * The lookup names have the form <code>java:app/ModuleName/[Local|Sec|Remote]BeanInterfaceBean</code>
 * or <code>java:app/ModuleName/BeanInterface</code>.
 */

public class LookupServiceApplication {

	/**
	 * Get the local bean, supplying the <b>interface class</b>.
	 *
	 * @param beanInterfaceClass interface for the bean to look up
	 * @return the instance of the bean
	 */
	public static <BeanType> BeanType getLocalBean(Class<BeanType> beanInterfaceClass) {
		// First try name with "Local" prefix
		String localLookupName = getLocalLookupName(beanInterfaceClass);

		// Lookup order is Local, then Sec, then the plain interface name, and the first hit wins.
		// For ConfigManager the first name is java:app/brirotra-ejb-impl/LocalConfigManagerBean.
		try {
			return getBean(localLookupName);
		}
		catch (Exception e) {
			// Bean was not found by local name
		}

		// Second try name with "Sec" prefix
		String secLookupName = getSecLookupName(beanInterfaceClass);

		try {
			return getBean(secLookupName);
		}
		catch (Exception e) {
			// Bean was not found by sec name
		}

		String interfaceLookupName = getInterfaceLookupName(beanInterfaceClass);

		try {
			return getBean(interfaceLookupName);
		}
		catch (Exception e) {
			// Bean was not found by interface name
		}

		throw new RuntimeException("Could not find bean for neither '" + localLookupName + "' nor '" + interfaceLookupName + "'");
	}


	/**
	 * Get the remote bean, supplying the <b>interface class</b>.
	 *
	 * @param beanInterfaceClass remote interface for the bean to look up
	 * @return the instance of the bean
	 */
	public static <BeanType> BeanType getRemoteBean(Class<BeanType> beanInterfaceClass) {
		// First try name with "Remote" prefix
		String remoteLookupName = getRemoteLookupName(beanInterfaceClass);

		// Same order as getLocalBean, with Remote in place of Local, e.g.
		// java:app/brirotra-ejb-impl/RemoteConfigManagerBean.
		try {
			return getBean(remoteLookupName);
		}
		catch (Exception e) {
			// Bean was not found by remote name
		}

		// Second try name with "Sec" prefix
		String secLookupName = getSecLookupName(beanInterfaceClass);

		try {
			return getBean(secLookupName);
		}
		catch (Exception e) {
			// Bean was not found by sec name
		}

		String interfaceLookupName = getInterfaceLookupName(beanInterfaceClass);

		try {
			return getBean(interfaceLookupName);
		}
		catch (Exception e) {
			// Bean was not found by interface name
		}

		throw new RuntimeException("Could not find bean for neither '" + remoteLookupName + "' nor '" + interfaceLookupName + "'");
	}

	/**
	 * Uses the module namespace and the simple name only, e.g. java:module/ConfigManager. No
	 * fallback name is tried, and a NamingException arrives wrapped in a RuntimeException.
	 */
	public static <BeanType> BeanType getResource(Class<BeanType> beanInterfaceClass) {
		String lookupName = "java:module/" + beanInterfaceClass.getSimpleName();
		return getBean(lookupName);
	}

	@SuppressWarnings("unchecked")
	private static <BeanType> BeanType getBean(String lookupName) {
		// A new InitialContext is created per lookup. A NamingException is wrapped unchecked,
		// which the callers catch to try the next name. The generic cast is unchecked, so a bean
		// of the wrong type fails only where the caller uses it.
		Context context = null;
		try {
			Hashtable jndiProperties = new Hashtable();
			jndiProperties.put(InitialContext.URL_PKG_PREFIXES, "org.jboss.ejb.client.naming");
			context = new InitialContext(jndiProperties);
			BeanType bean = (BeanType) context.lookup( lookupName );
			return bean;
		}
		catch (NamingException e) {
			throw new RuntimeException(e);
		}
		finally {
			if (context != null) {
				try {
					context.close();
				}
				catch (NamingException e) {
					// Context could not be closed
				}
			}
		}
	}


	/*
	 * Lookup name consisting of module name and interface name
	 */
	private static String getInterfaceLookupName(Class<?> beanInterfaceClass) {
		// Builds, e.g., java:app/brirotra-ejb-impl/ConfigManager, with no prefix or Bean suffix.
		StringBuilder lookUpName = new StringBuilder(1024);
		lookUpName.append("java:app/");
		lookUpName.append(Constants.MODULE_NAME);
		lookUpName.append("/");
		lookUpName.append(beanInterfaceClass.getSimpleName());

		return lookUpName.toString();
	}

	/*
	 * Lookup name of the local bean
	 */
	private static String getLocalLookupName(Class<?> beanInterfaceClass) {
		StringBuilder lookUpName = new StringBuilder(1024);
		lookUpName.append("java:app/");
		lookUpName.append(Constants.MODULE_NAME);
		lookUpName.append("/Local");
		lookUpName.append(beanInterfaceClass.getSimpleName());
		lookUpName.append("Bean");

		return lookUpName.toString();
	}

	/*
	 * Lookup name of the "Sec" bean
	 */
	private static String getSecLookupName(Class<?> beanInterfaceClass) {
		StringBuilder lookUpName = new StringBuilder(1024);
		lookUpName.append("java:app/");
		lookUpName.append(Constants.MODULE_NAME);
		lookUpName.append("/Sec");
		lookUpName.append(beanInterfaceClass.getSimpleName());
		lookUpName.append("Bean");

		return lookUpName.toString();
	}

	private static String getRemoteLookupName(Class<?> beanInterfaceClass) {
		StringBuilder lookUpName = new StringBuilder(1024);
		lookUpName.append("java:app/");
		lookUpName.append(Constants.MODULE_NAME);
		lookUpName.append("/Remote");
		lookUpName.append(beanInterfaceClass.getSimpleName());
		lookUpName.append("Bean");

		return lookUpName.toString();
	}

}
