package de.brirotra.stub.server;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in of the app server: one bean, a {@link Proxy} of a manager interface over a table of
 * the methods that the stand-in handles. A method without an entry throws an
 * UnsupportedOperationException naming itself. A handler throws only the checked exceptions that
 * its method declares; one that the method does not declare comes out as an
 * IllegalStateException with its message.
 *
 * @param <I> the manager interface
 */
class BeanTable<I> implements InvocationHandler {

	/**
	 * The work of one handled method on its arguments.
	 */
	@FunctionalInterface
	interface Handler {
		Object handle(Object[] args) throws Exception;
	}


	private final Class<I> type;

	/**
	 * The methods of the interface by signature, e.g. "getEventVO(Long)".
	 */
	private final Map<String, Method> methods = new HashMap<>();

	private final Map<Method, Handler> handlers = new HashMap<>();


	BeanTable(Class<I> type) {
		this.type = type;
		for (Method method : type.getMethods()) {
			methods.put(signature(method), method);
		}
	}


	private static String signature(Method method) {
		return method.getName() + Arrays.stream(method.getParameterTypes())
			.map(Class::getSimpleName)
			.collect(Collectors.joining(",", "(", ")"));
	}


	/**
	 * Enter the handler of the method with the given signature: the name and the simple names of
	 * the parameter types, e.g. "getEventVO(Long)" or "find(Collection,ProfileSettings)".
	 */
	BeanTable<I> on(String signature, Handler handler) {
		Method method = methods.get(signature.replace(" ", ""));
		if (method == null) {
			throw new IllegalArgumentException(type.getName() + " has no method " + signature);
		}
		handlers.put(method, handler);
		return this;
	}


	/**
	 * An argument that is a list, typed as the handler needs it.
	 */
	@SuppressWarnings("unchecked")
	static <T> List<T> list(Object argument) {
		return (List<T>) argument;
	}


	Class<I> getType() {
		return type;
	}


	I bean() {
		return type.cast( Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this) );
	}


	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if (method.getDeclaringClass() == Object.class) {
			switch (method.getName()) {
				case "equals":
					return proxy == args[0];
				case "hashCode":
					return System.identityHashCode(proxy);
				default:
					return "server stand-in bean " + type.getName();
			}
		}

		Handler handler = handlers.get(method);
		if (handler == null) {
			throw new UnsupportedOperationException(type.getSimpleName() + "." + signature(method) + " is not served by the server stand-in");
		}
		try {
			return handler.handle(args == null ? new Object[0] : args);
		}
		catch (RuntimeException | Error e) {
			throw e;
		}
		catch (Exception e) {
			for (Class<?> declared : method.getExceptionTypes()) {
				if (declared.isInstance(e)) {
					throw e;
				}
			}
			// a checked exception that the method does not declare would reach a LOCAL caller as
			// an UndeclaredThrowableException without message: a slip of the handler
			throw new IllegalStateException(type.getSimpleName() + "." + signature(method) + " threw an undeclared "
				+ e.getClass().getSimpleName() + ": " + e.getMessage(), e);
		}
	}

}
