package de.brirotra.stub.server;

import de.brirotra.core.CurrentUser;

import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

/**
 * Stand-in of the app server, LOCAL side: the JNDI naming of its beans. The jndi.properties of
 * this module names this factory as java.naming.factory.initial, so a
 * <code>new InitialContext(env)</code> with only URL_PKG_PREFIXES set (as LookupServiceApplication,
 * LookupServiceLocal and the entities' audit stamps make it) resolves its java: names here.
 * <p>
 * Names answered, for each served interface I:
 * <ul>
 * <li>java:app/brirotra-ejb-impl/Local&lt;I&gt;Bean, .../Sec&lt;I&gt;Bean and .../&lt;I&gt;
 * (LookupServiceApplication)</li>
 * <li>java:module/&lt;I&gt;!&lt;FQN of I&gt; (LookupServiceLocal)</li>
 * </ul>
 * and the CurrentUser bean at java:module/CurrentUser!de.brirotra.core.CurrentUser and
 * java:app/brirotra-ejb-impl/CurrentUser!de.brirotra.core.CurrentUser.
 */
public class StandInContextFactory implements InitialContextFactory {

	public static final String APP_PREFIX = "java:app/brirotra-ejb-impl/";

	public static final String MODULE_PREFIX = "java:module/";

	private static final CurrentUser CURRENT_USER = new CallerContext();


	@Override
	public Context getInitialContext(Hashtable<?, ?> environment) {
		return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] {Context.class},
			(proxy, method, args) -> {
				switch (method.getName()) {
					case "lookup":
						return lookup(String.valueOf(args[0]));
					case "close":
						return null;
					case "toString":
						return "server stand-in naming context";
					case "hashCode":
						return System.identityHashCode(proxy);
					case "equals":
						return proxy == args[0];
					default:
						throw new OperationNotSupportedException("Context." + method.getName() + " is not served by the server stand-in");
				}
			});
	}


	static Object lookup(String name) throws NamingException {
		String beanName = null;
		String interfaceName = null;

		if (name.startsWith(MODULE_PREFIX)) {
			// <I>!<FQN>
			String rest = name.substring(MODULE_PREFIX.length());
			int bang = rest.indexOf('!');
			if (bang > 0) {
				beanName = rest.substring(0, bang);
				interfaceName = rest.substring(bang + 1);
			}
		}
		else if (name.startsWith(APP_PREFIX)) {
			String rest = name.substring(APP_PREFIX.length());
			int bang = rest.indexOf('!');
			if (bang > 0) {
				beanName = rest.substring(0, bang);
				interfaceName = rest.substring(bang + 1);
			}
			else if (rest.startsWith("Local") && rest.endsWith("Bean")) {
				beanName = rest.substring("Local".length(), rest.length() - "Bean".length());
			}
			else if (rest.startsWith("Sec") && rest.endsWith("Bean")) {
				beanName = rest.substring("Sec".length(), rest.length() - "Bean".length());
			}
			else {
				beanName = rest;
			}
		}

		if (beanName != null) {
			if (CurrentUser.class.getSimpleName().equals(beanName)
				&& (interfaceName == null || CurrentUser.class.getName().equals(interfaceName))) {
				return CURRENT_USER;
			}

			Class<?> beanInterface = Beans.getInterface(interfaceName != null ? interfaceName : beanName);
			if (beanInterface != null && beanInterface.getSimpleName().equals(beanName)) {
				return Beans.getBean(beanInterface);
			}
		}

		throw new NameNotFoundException(name + " is not bound in the server stand-in");
	}

}
