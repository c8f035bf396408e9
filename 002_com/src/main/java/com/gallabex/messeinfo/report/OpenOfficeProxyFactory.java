/*
 * Builds the OpenOfficeProxy that report generators use for document conversion, reading the proxy
 * type from the property manager on each call. The type selects a direct connection, an RMI
 * lookup, an HTTP or HTTPS client, or a JODConverter client, and the host and port properties feed
 * the chosen one. The server name is resolved separately and cached in a static field.
 */
package com.gallabex.messeinfo.report;

import com.gallabex.report.oo.DirectOpenOfficeProxy;
import com.gallabex.report.oo.OpenOfficeProxy;
import com.gallabex.report.ooservice.HttpOpenOfficeProxy;
import com.gallabex.report.ooservice.JODConverterService;

import de.brirotra.LookupService;

import java.lang.invoke.MethodHandles;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpenOfficeProxyFactory {

	private static final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());


	/**
	 * PROPERTY_VALUE for using {@link DirectOpenOfficeProxy}
	 */
	public static final String DIRECT_OPEN_OFFICE_PROXY_PROPERTY_VALUE = "direct";
	/**
	 * PROPERTY_VALUE for using an OpenOfficeProxy looked up via RMI
	 */
	public static final String SERVICE_OPEN_OFFICE_PROXY_PROPERTY_VALUE = "service";
	/**
	 * PROPERTY_VALUE for using {@link HttpOpenOfficeProxy} with HTTP
	 */
	public static final String HTTP_OPEN_OFFICE_PROXY_PROPERTY_VALUE = "http";
	/**
	 * PROPERTY_VALUE for using {@link HttpOpenOfficeProxy} with HTTPS
	 */
	public static final String HTTPS_OPEN_OFFICE_PROXY_PROPERTY_VALUE = "https";
	/**
	 * PROPERTY_VALUE for using {@link JODConverterService}
	 */
	public static final String JODCONVERTER_OPEN_OFFICE_PROXY_PROPERTY_VALUE = "jod";

	/**
	 * Filled lazily by getServerName, and while it is null the next call reads the property again.
	 */
	public static String serverName;


	/**
	 *
	 * @return an OpenOfficeProxy, depending on the "openOfficeProxy" property,
	 * while using the values of the "openOfficeHost" and "openOfficePort" properties,
	 * if not null.
	 * @throws RemoteException
	 */
	public static OpenOfficeProxy getOpenOfficeProxy() throws RemoteException {
		OpenOfficeProxy openOfficeProxy = null;

		String ooProxy = LookupService.getPropertyMgr().readValue( OpenOfficeProxyPropertyKey.PROXY );
		// A missing property falls back to the direct proxy, and both constant sets spell it
		// "direct", so the fallback lands in the first branch.
		if (ooProxy == null) {
			ooProxy = OpenOfficeProxyPropertyKey.DIRECT;
		}

		// Host and port may each be null, and every branch below treats a null value in its own
		// way.
		String ooHost = LookupService.getPropertyMgr().readValue( OpenOfficeProxyPropertyKey.HOST );
		String ooPort = LookupService.getPropertyMgr().readValue( OpenOfficeProxyPropertyKey.PORT );

		log.info("getOpenOfficeProxy() called, properties ooProxy=" + ooProxy + ", ooHost=" + ooHost + ", ooPort=" + ooPort);

		if (ooProxy.equals(OpenOfficeProxyFactory.DIRECT_OPEN_OFFICE_PROXY_PROPERTY_VALUE)) {
			DirectOpenOfficeProxy directOpenOfficeProxy = new DirectOpenOfficeProxy();
			// An unset host or port leaves the direct proxy with its own defaults.
			if (ooHost != null) {
				directOpenOfficeProxy.setHost(ooHost);
			}
			if (ooPort != null) {
				directOpenOfficeProxy.setPort(ooPort);
			}
			openOfficeProxy = directOpenOfficeProxy;
		}
		else if (ooProxy.equals(OpenOfficeProxyFactory.SERVICE_OPEN_OFFICE_PROXY_PROPERTY_VALUE)) {
			// RMI lookup of the OOServiceManager
			String serviceName = "rmi://";
			if (ooHost != null) {
				serviceName += ooHost;
			}
			else{
				serviceName += "localhost";
			}
			if (ooPort != null) {
				serviceName = serviceName + ":" + ooPort;
			}
			serviceName = serviceName + "/OOServiceManager";
			try {
				log.info("Calling Naming.lookup(" + serviceName + ")");
				// Only lookup failures are turned into RemoteException, so a bound object that is
				// not an OpenOfficeProxy makes the cast throw ClassCastException.
				Object obj = Naming.lookup(serviceName);
				openOfficeProxy = (OpenOfficeProxy) obj;
			}
			catch (NotBoundException e) {
				throw new RemoteException("NotBoundException while looking for OOServiceManager", e);
			}
			catch (MalformedURLException e) {
				throw new RemoteException("MalformedURLException while looking for OOServiceManager", e);
			}
		}
		else if (ooProxy.equals(OpenOfficeProxyFactory.HTTP_OPEN_OFFICE_PROXY_PROPERTY_VALUE)) {
			// Host and port are passed on even when null.
			openOfficeProxy = new HttpOpenOfficeProxy("http", ooHost, ooPort);
		}
		else if (ooProxy.equals(OpenOfficeProxyFactory.HTTPS_OPEN_OFFICE_PROXY_PROPERTY_VALUE)) {
			openOfficeProxy = new HttpOpenOfficeProxy("https", ooHost, ooPort);
		}
		else if (ooProxy.equals(OpenOfficeProxyFactory.JODCONVERTER_OPEN_OFFICE_PROXY_PROPERTY_VALUE)) {
			// This proxy uses its own URL property and ignores host and port.
			String url = LookupService.getPropertyMgr().readValue( OpenOfficeProxyPropertyKey.JODCONVERTER_URL );
			openOfficeProxy = new JODConverterService(url);
		}
		else {
			// Matching uses case-sensitive equals, so a value like "Direct" or "HTTP" also ends
			// here.
			throw new RemoteException("No configuration for OOService found");
		}

		log.info("getOpenOfficeProxy() returns " + openOfficeProxy);
		return openOfficeProxy;

    }


	/**
	 * @return the serverName
	 */
	public static String getServerName() {
		// Resolution order is the cached value, then the serverName property, then the canonical
		// local host name. If the host lookup fails, the error is logged, null is returned, and
		// the next call tries again.
		if (serverName == null) {
			serverName = LookupService.getPropertyMgr().readValue( OpenOfficeProxyPropertyKey.SERVER_NAME );
			if (serverName == null) {
				try {
					InetAddress add = InetAddress.getLocalHost();
					serverName = add.getCanonicalHostName();
				} catch (UnknownHostException e) {
					log.error(e.getMessage(), e);
				}
			}
		}
		return serverName;
	}

}
