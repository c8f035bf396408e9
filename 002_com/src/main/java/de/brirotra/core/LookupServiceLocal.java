package de.brirotra.core;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Service for looking up beans inside a <b>locally deployed Java EE application</b>.
 * See also the comments in
 * {@link LookupServiceApplication}.
 */
public class LookupServiceLocal {

	/**
	 * getLookupName repeats this literal instead of using the constant, so both must change
	 * together.
	 */
	public static final String PREFIX = "java:module/";


	/**
	 * Get the bean from the current module, supplying the <b>interface class</b>.
	 *
	 * The lookup is done within the module, so the module name is not part of the lookup name.
	 * The lookup name consists of the simple name and the fully qualified name of the interface.
	 *
	 * @param beanInterfaceClass interface for the bean to look up
	 * @return the instance of the bean
	 */
	@SuppressWarnings("unchecked")
	public static <BeanType> BeanType getBean(Class<BeanType> beanInterfaceClass) {
		// A NamingException is rethrown unchecked. Unlike LookupServiceApplication, no fallback
		// name is tried.
		try {
			Hashtable jndiProperties = new Hashtable();
			jndiProperties.put(InitialContext.URL_PKG_PREFIXES, "org.jboss.ejb.client.naming");
			Context context = new InitialContext(jndiProperties);
			try {
				String lookupName = getLookupName(beanInterfaceClass);
				BeanType bean = (BeanType) context.lookup( lookupName );
				return bean;
			}
			finally {
				context.close();
			}
		}
		catch (NamingException e) {
			throw new RuntimeException(e);
		}
	}


	/**
	 * Portable form Simple!Qualified, e.g.
	 * java:module/ConfigManager!de.brirotra.config.ConfigManager. The qualified part selects the
	 * view by interface when a bean exposes several.
	 */
	public static String getLookupName(Class<?> beanInterfaceClass) {
		StringBuilder lookUpName = new StringBuilder(256);
		lookUpName.append("java:module/");
		lookUpName.append(beanInterfaceClass.getSimpleName());
		lookUpName.append("!");
		lookUpName.append(beanInterfaceClass.getName());

		return lookUpName.toString();
	}

}
