package de.brirotra.stub.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in of the app server: its beans. One in-memory bean per manager interface, over one
 * {@link Store}; the same beans answer REMOTE calls ({@link StandInServer}) and LOCAL lookups
 * ({@link StandInContextFactory}).
 * <p>
 * Each bean handles only the methods that the library's own code calls (see the *Beans classes);
 * any other method throws an UnsupportedOperationException naming itself.
 */
public final class Beans {

	private static final Store STORE = new Store();

	private static final Map<Class<?>, Object> BEANS = new LinkedHashMap<>();

	/**
	 * The served interfaces by fully qualified and by simple name.
	 */
	private static final Map<String, Class<?>> INTERFACES = new HashMap<>();

	static {
		KernelBeans.register(STORE);
		EventBeans.register(STORE);
		ParticipantBeans.register(STORE);
		ProfileBeans.register(STORE);
		HotelBeans.register(STORE);
		InvoiceBeans.register(STORE);
		EmailBeans.register(STORE);
		DocumentBeans.register(STORE);
		TestBeans.register(STORE);
		AuthBeans.register();
	}


	private Beans() {
	}


	static <I> void serve(Class<I> beanInterface, I bean) {
		BEANS.put(beanInterface, bean);
		INTERFACES.put(beanInterface.getName(), beanInterface);
		INTERFACES.put(beanInterface.getSimpleName(), beanInterface);
	}


	static <I> void serve(BeanTable<I> table) {
		serve(table.getType(), table.bean());
	}


	/**
	 * The served interface of the given fully qualified or simple name, or null.
	 */
	public static Class<?> getInterface(String name) {
		return INTERFACES.get(name);
	}


	/**
	 * The bean of a served interface, or null.
	 */
	public static <I> I getBean(Class<I> beanInterface) {
		return beanInterface.cast( BEANS.get(beanInterface) );
	}

}
