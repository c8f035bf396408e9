package de.brirotra.stub.server;

import com.caucho.hessian.server.HessianSkeleton;
import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import de.brirotra.core.hessian.ClientSerializerFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.invoke.MethodHandles;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in of the app server (a host that can't be had here), REMOTE side: an HTTP server on
 * 127.0.0.1 that answers the Hessian calls of de.brirotra.core.LookupServiceHessian at
 * &lt;base&gt;/&lt;interface FQN&gt; and its POST &lt;base&gt;/logout, with HTTP Basic authentication.
 * The beans behind it are the in-memory beans of {@link Beans}, the same that the JNDI stand-in
 * serves (LOCAL).
 * <p>
 * Settings (system properties, overridden by the main arguments <code>[port [user password]]</code>):
 * <code>brirotra.stub.port</code> (default 8080, 0 takes a free port), <code>brirotra.stub.user</code>
 * and <code>brirotra.stub.password</code> (default "admin" / "admin").
 */
public class StandInServer {

	private static final Logger log = LoggerFactory.getLogger( MethodHandles.lookup().lookupClass() );

	public static final String PORT_PROPERTY = "brirotra.stub.port";
	public static final String USER_PROPERTY = "brirotra.stub.user";
	public static final String PASSWORD_PROPERTY = "brirotra.stub.password";

	public static final int DEFAULT_PORT = 8080;
	public static final String DEFAULT_USER = "admin";
	public static final String DEFAULT_PASSWORD = "admin";

	/**
	 * Path of the servlet that LookupService.login gets as its URL.
	 */
	public static final String BASE_PATH = "/hessian";

	public static final String LOGOUT = "logout";

	private static final String HESSIAN_CONTENT_TYPE = "x-application/hessian";


	private final HttpServer httpServer;

	private final ExecutorService executor;

	private final ClientSerializerFactory serializerFactory = new StandInSerializerFactory(StandInServer.class.getClassLoader());

	/**
	 * One skeleton per served interface, made on first call.
	 */
	private final Map<Class<?>, HessianSkeleton> skeletons = new ConcurrentHashMap<>();


	/**
	 * User of the stand-in: the login that REMOTE callers must send and the user that LOCAL
	 * callers act as.
	 */
	public static String getUser() {
		return System.getProperty(USER_PROPERTY, DEFAULT_USER);
	}


	public static String getPassword() {
		return System.getProperty(PASSWORD_PROPERTY, DEFAULT_PASSWORD);
	}


	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt( System.getProperty(PORT_PROPERTY, String.valueOf(DEFAULT_PORT)) );
		if (args.length > 0) {
			port = Integer.parseInt(args[0]);
		}
		if (args.length > 2) {
			System.setProperty(USER_PROPERTY, args[1]);
			System.setProperty(PASSWORD_PROPERTY, args[2]);
		}

		StandInServer server = start(port);
		System.out.println("Server stand-in running at " + server.getUrl() + " (user " + getUser() + ")");
	}


	/**
	 * Starts the HTTP server on 127.0.0.1 with the user and password of the settings.
	 * @param port the port, 0 for a free one
	 */
	public static StandInServer start(int port) throws IOException {
		return new StandInServer(port, getUser(), getPassword());
	}


	private StandInServer(int port, String user, String password) throws IOException {
		httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);

		HttpContext context = httpServer.createContext(BASE_PATH, this::handle);
		context.setAuthenticator(new BasicAuthenticator("brirotra") {
			@Override
			public boolean checkCredentials(String givenUser, String givenPassword) {
				return user.equals(givenUser) && password.equals(givenPassword);
			}
		});

		// several threads, so a bean may call the stand-in again while it answers a call
		executor = Executors.newCachedThreadPool();
		httpServer.setExecutor(executor);
		httpServer.start();
		log.info("Server stand-in listening at {}", getUrl());
	}


	/**
	 * The servlet URL for LookupService.login, e.g. http://127.0.0.1:8080/hessian
	 */
	public String getUrl() {
		InetSocketAddress address = httpServer.getAddress();
		return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + BASE_PATH;
	}


	public void stop() {
		httpServer.stop(0);
		executor.shutdown();
	}


	private void handle(HttpExchange exchange) throws IOException {
		try (exchange) {
			if ( ! "POST".equals(exchange.getRequestMethod()) ) {
				exchange.sendResponseHeaders(405, -1);
				return;
			}

			String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
			if (path.startsWith("/")) {
				path = path.substring(1);
			}
			String user = exchange.getPrincipal().getUsername();

			if (LOGOUT.equals(path)) {
				// Basic authentication keeps no session on this side, so logging out ends nothing
				// more than the client's use of its credentials.
				log.info("Logout of {}", user);
				exchange.sendResponseHeaders(200, -1);
				return;
			}

			Class<?> beanInterface = Beans.getInterface(path);
			if (beanInterface == null) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}

			HessianSkeleton skeleton = skeletons.computeIfAbsent(beanInterface,
				type -> new HessianSkeleton(Beans.getBean(type), type));

			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			CallerContext.setUser(user);
			try (InputStream in = exchange.getRequestBody()) {
				skeleton.invoke(in, reply, serializerFactory);
			}
			catch (Exception e) {
				log.error("Hessian call to " + beanInterface.getName() + " failed", e);
				exchange.sendResponseHeaders(500, -1);
				return;
			}
			finally {
				CallerContext.setUser(null);
			}

			exchange.getResponseHeaders().set("Content-Type", HESSIAN_CONTENT_TYPE);
			exchange.sendResponseHeaders(200, reply.size());
			try (OutputStream out = exchange.getResponseBody()) {
				reply.writeTo(out);
			}
		}
	}

}
