package de.brirotra.core;

import com.caucho.hessian.client.HessianProxyFactory;
import com.gallabex.util.StringHelper;

import de.brirotra.core.hessian.ClientSerializerFactory;

import java.net.MalformedURLException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * Service to get Hessian proxies of the server beans.
 *
 * <pre>
 * {@link #login(String, String, String)}
 * </pre>
 *
 * must be called before executing any of the remote methods.
 * To logout and forget the login data call
 * <pre>
 * {@link #logout()}
 * </pre>
 *
 */
public class LookupServiceHessian {


	/**
	 * Login state lives in this static factory, so it is shared by every caller in this class
	 * loader rather than held per thread.
	 */
	private static HessianProxyFactory hessianProxyFactory;

	private static String servlet;

	static {
		// Overloading is enabled so methods sharing a name but differing in parameters can be
		// called remotely. Hessian 2 is used for both requests and replies.
		ClassLoader classLoader = LookupServiceHessian.class.getClassLoader();
		hessianProxyFactory = new HessianProxyFactory(classLoader);
		hessianProxyFactory.setOverloadEnabled(true);
		hessianProxyFactory.setHessian2Request(true);
		hessianProxyFactory.setHessian2Reply(true);

		ClientSerializerFactory clientSerializerFactory = new ClientSerializerFactory(classLoader);
		hessianProxyFactory.setSerializerFactory(clientSerializerFactory);
	}


	/**
	 * Stores the login data for subsequent calls.
	 * @param userName
	 * @param password
	 * @param servlet URL of the servlet
	 */
	public static void login(String userName, String password, String servlet) {
		// Credentials are set only for a non-empty user name; otherwise any earlier credentials
		// stay in place.
		if (StringHelper.isNotEmpty(userName)) {
			hessianProxyFactory.setUser(userName);
			hessianProxyFactory.setPassword(password);
		}
		LookupServiceHessian.servlet = servlet;
	}


	/**
	 * The finally block clears user, password and servlet even if the server call fails, so
	 * getBean throws "Not logged in." afterwards. Without a prior login the null servlet causes an
	 * exception that is caught and printed.
	 */
	public static void logout() {
		try {
    		// Logout from server
    		try (
    			CloseableHttpClient httpClient = HttpClients.createDefault();
    		){
    			StringBuilder url = new StringBuilder( servlet );
    			if ( !servlet.endsWith("/") ) {
    				url.append('/');
    			}
    			url.append("logout");
    			HttpClientContext context = HttpClientContext.create();
    			HttpPost httpPost = new HttpPost( url.toString() );
    			// The logout request carries the same Basic auth header the proxies send.
    			httpPost.addHeader("Authorization", hessianProxyFactory.getBasicAuth());
    			httpClient.execute(httpPost,context);
    		}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			// deregister user
			hessianProxyFactory.setUser(null);
			hessianProxyFactory.setPassword(null);

			// clear settings
			servlet = null;
		}
	}


	/**
	 * Get the current timeout, in milliseconds.
	 * @return read time-out, in milliseconds
	 */
	public static long getReadTimeout() {
		return hessianProxyFactory.getReadTimeout();
	}

	/**
	 * Set the timeout, in milliseconds.
	 * @param timeInMillis the new timeout, in milliseconds
	 */
	public static void setReadTimeout(int timeInMillis) {
		hessianProxyFactory.setReadTimeout(timeInMillis);
	}


	/**
	 *
	 * @param beanInterfaceClass The interface class of the bean
	 * @return a Hessian proxy for the bean
	 */
	@SuppressWarnings("unchecked")
	public static <BeanType> BeanType getBean(Class<BeanType> beanInterfaceClass) {
		if (servlet == null) {
			throw new RuntimeException("Not logged in.");
		}

		// A slash is added only when missing, so "a" and "a/" both give
		// a/de.brirotra.config.ConfigManager.
		StringBuilder url = new StringBuilder( servlet );
		if ( !servlet.endsWith("/") ) {
			url.append('/');
		}
		url.append( beanInterfaceClass.getName() );

		try {
			BeanType bean = (BeanType) hessianProxyFactory.create( beanInterfaceClass, url.toString() );
			return bean;
		}
		catch (MalformedURLException e) {
			 e.printStackTrace();
			 throw new RuntimeException(e);
		}
	}

}
