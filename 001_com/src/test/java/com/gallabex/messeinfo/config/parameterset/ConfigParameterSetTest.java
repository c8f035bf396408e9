/*
 * Checks how a ConfigParameter tree is completed, narrowed by an admin tree, stored as XML in
 * Config records and read back through ConfigParameterSet. The first test follows one customer
 * tree along that whole path. Two tests use the reflective helpers at the end to reach every field
 * node by its getter path rather than by name. The last test repeats the admin restriction on a
 * tree copied by Java serialization.
 */
package com.gallabex.messeinfo.config.parameterset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.config.Config;
import com.gallabex.messeinfo.config.ConfigScope;
import com.gallabex.messeinfo.config.parameter.ConfigParameter;
import com.gallabex.messeinfo.config.parameter.FieldConfigParameter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.jdom2.JDOMException;
import org.junit.jupiter.api.Test;

/**
 * The admin configuration, written as ConfigParameter XML and read through the
 * ConfigParameterSet of an event.
 */
class ConfigParameterSetTest {

	@Test
	void customerConfigIsCompletedAndRestrictedByTheAdminAndEventValuesComeFirst() throws Exception {
		// The admin tree is completed with true and then switched off in three places: portal
		// creation, geo data visibility and customer config. Each of these can then be seen
		// overriding the customer tree.
		ConfigParameter admin = ConfigParameter.createDefault();
		admin.complete(true);
		admin.getPortalConfigParameter().setCreate(false);
		admin.getEventConfigParameter().getGeoDataConfigParameter().setVisible(false);
		admin.getConfigConfigParameter().setAllowCustomerConfig(false);

		ConfigParameter customer = ConfigParameter.createFromXML(
			"<brirotra-config>"
			+ "<portal create=\"true\" scriptComponent=\"false\"/>"
			+ "<event><geoData visible=\"true\"/><location visible=\"false\"/></event>"
			+ "</brirotra-config>");
		// complete takes whatever the customer XML leaves out from the admin tree.
		// adaptToAdminConfigParameter then turns off whatever the admin has off, including values
		// the customer set itself.
		customer.complete(admin);
		customer.adaptToAdminConfigParameter(admin);

		// Traced: create is true in the XML but false for the admin, giving false. scriptComponent
		// is false in the XML and stays false although the admin has true. offeringFilter and
		// audit proof are missing from the XML and take the admin's true.
		assertEquals(Boolean.FALSE, customer.getPortalConfigParameter().getCreate());
		assertEquals(Boolean.FALSE, customer.getPortalConfigParameter().getScriptComponent());
		assertEquals(Boolean.TRUE, customer.getPortalConfigParameter().getOfferingFilter());
		assertEquals(Boolean.FALSE, customer.getEventConfigParameter().getGeoDataConfigParameter().isVisible());
		assertEquals(Boolean.FALSE, customer.getEventConfigParameter().getLocationConfigParameter().isVisible());
		assertEquals(Boolean.TRUE, customer.getEventConfigParameter().getAuditProofConfigParameter().isVisible());
		assertEquals(Boolean.FALSE, customer.getConfigConfigParameter().getAllowCustomerConfig());

		Config global = new Config(ConfigScope.GLOBAL_CUSTOMER, Config.EMPTY_KEY, customer.toXML());
		Config event = new Config(ConfigScope.EVENT_CUSTOMER, "17",
			"<brirotra-config><portal scriptComponent=\"true\"/><event><location visible=\"true\"/><hotel required=\"true\"/></event></brirotra-config>");
		ConfigParameterSet set = new ConfigParameterSet(global, event);

		// event context: the event's value, else the global one, else the default
		assertTrue(set.getEvent().getLocation().isVisible());
		// Geo data is missing from the event XML, so the global false shows through. The location
		// just above takes the event's true over the global false.
		assertFalse(set.getEvent().getGeoData().isVisible());
		assertTrue(set.getEvent().getHotel().isRequired());
		assertFalse(set.getEvent().getAuditProof().isRequired());
		// global context ignores the event
		assertFalse(set.getPortal().isScriptComponent());
		assertFalse(set.getPortal().isCreate());
		assertFalse(set.getConfig().isAllowCustomerConfig());

		// without any config the defaults apply
		ConfigParameterSet none = new ConfigParameterSet(null, null);
		assertTrue(none.getEvent().getLocation().isVisible());
		assertFalse(none.getPortal().isCreate());
		assertTrue(none.getConfig().isAllowCustomerConfig());

		// broken customer XML reaches the caller as a parse error
		assertThrows(JDOMException.class, () -> new ConfigParameterSet(null, new Config(ConfigScope.EVENT_CUSTOMER, "17", "<brirotra-config>")));
	}


	/**
	 * Every visibility that ConfigParameter writes must be found by the path the parameter set
	 * reads.
	 */
	@Test
	void everyVisibilityWrittenIsReadBack() throws Exception {
		// The whole tree is completed with false and stored as the global record. Any node the set
		// still reports as visible is one whose written false was not picked up, and its dotted
		// getter path goes into the list.
		ConfigParameter parameter = ConfigParameter.createDefault();
		parameter.complete(false);
		Config global = new Config(ConfigScope.GLOBAL_CUSTOMER, Config.EMPTY_KEY, parameter.toXML());
		ConfigParameterSet set = new ConfigParameterSet(global, null);

		List<String> visible = new ArrayList<>();
		int count = collectVisible(set, "set", visible, Collections.newSetFromMap(new IdentityHashMap<>()));

		assertTrue(count > 150, String.valueOf(count));
		assertEquals(Collections.emptyList(), visible);
	}


	/**
	 * complete(ConfigParameter) and adaptToAdminConfigParameter pair each node with the same node
	 * of the other configuration.
	 */
	@Test
	void completeAndAdaptPairEveryNodeWithItsOwnCounterpart() throws Exception {
		ConfigParameter template = ConfigParameter.createDefault();
		template.complete(false);
		List<List<Method>> paths = new ArrayList<>();
		collectNodes(template, new ArrayList<>(), paths);
		assertTrue(paths.size() > 150);

		// For each path two fresh trees are built. One is completed from defaults where only this
		// node is visible; the other is an all-true tree adapted to an admin where only this node
		// is off.
		for (List<Method> path : paths) {
			ConfigParameter defaults = ConfigParameter.createDefault();
			defaults.complete(false);
			node(defaults, path).setVisible(true);
			ConfigParameter completed = ConfigParameter.createDefault();
			completed.complete(defaults);

			ConfigParameter admin = ConfigParameter.createDefault();
			admin.complete(true);
			node(admin, path).setVisible(false);
			ConfigParameter adapted = ConfigParameter.createDefault();
			adapted.complete(true);
			adapted.adaptToAdminConfigParameter(admin);

			// Every node is checked against every path, so a wrong pairing shows up. If node A
			// read node B's value, the path to B would leave A visible in the completed tree.
			for (List<Method> other : paths) {
				boolean same = other.equals(path);
				assertEquals(same, node(completed, other).isVisible(), path + " -> " + other);
				assertEquals(!same, node(adapted, other).isVisible(), path + " -> " + other);
			}
		}
	}


	/**
	 * An admin configuration handed over by Java serialization holds its own Boolean instances.
	 */
	@Test
	void adminFalseRestrictsAlsoAfterJavaSerialization() throws Exception {
		ConfigParameter admin = ConfigParameter.createDefault();
		admin.complete(true);
		admin.getEventConfigParameter().getGeoDataConfigParameter().setVisible(false);
		admin.getPortalConfigParameter().setCreate(false);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(admin);
		}
		// Deserialization gives the received tree Boolean objects other than Boolean.FALSE, so the
		// asserts below expect the admin's false to be recognised by value.
		ConfigParameter received = (ConfigParameter) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

		ConfigParameter customer = ConfigParameter.createDefault();
		customer.complete(true);
		customer.adaptToAdminConfigParameter(received);
		assertFalse(customer.getEventConfigParameter().getGeoDataConfigParameter().isVisible());
		assertFalse(customer.getPortalConfigParameter().getCreate());
	}


	// ---------------------------------------------------------------------------------------------

	private static int collectVisible(Object set, String path, List<String> visible, java.util.Set<Object> seen) throws Exception {
		// Walks zero-argument getters depth first, and an object already in the identity set
		// yields 0. Each FieldConfigParameterSet adds one to the count. If it is visible, its
		// dotted path, such as set.getEvent.getLocation, is also added to the list.
		if (!seen.add(set)) {
			return 0;
		}
		int count = 0;
		for (Method getter : set.getClass().getMethods()) {
			if (getter.getParameterCount() != 0 || getter.getDeclaringClass() == Object.class
				|| !getter.getReturnType().getPackageName().equals(ConfigParameterSet.class.getPackageName())) {
				continue;
			}
			Object child = getter.invoke(set);
			if (child instanceof FieldConfigParameterSet) {
				count++;
				if (((FieldConfigParameterSet) child).isVisible()) {
					visible.add(path + "." + getter.getName());
				}
			}
			count += collectVisible(child, path + "." + getter.getName(), visible, seen);
		}
		return count;
	}


	/**
	 * Records the list of getters leading to each FieldConfigParameter reachable through
	 * get-getters in the parameter package. It keeps no visited set, so it expects the tree to
	 * have no cycles.
	 */
	private static void collectNodes(Object parameter, List<Method> path, List<List<Method>> paths) throws Exception {
		for (Method getter : parameter.getClass().getMethods()) {
			if (getter.getParameterCount() != 0 || !getter.getName().startsWith("get")
				|| !getter.getReturnType().getPackageName().equals(ConfigParameter.class.getPackageName())
				|| getter.getReturnType().isEnum()) {
				continue;
			}
			List<Method> childPath = new ArrayList<>(path);
			childPath.add(getter);
			Object child = getter.invoke(parameter);
			if (child instanceof FieldConfigParameter) {
				paths.add(childPath);
			}
			collectNodes(child, childPath, paths);
		}
	}


	/**
	 * Replays a recorded getter path on another root, which must have the same node shape as the
	 * template the path came from.
	 */
	private static FieldConfigParameter node(ConfigParameter root, List<Method> path) throws Exception {
		Object node = root;
		for (Method getter : path) {
			node = getter.invoke(node);
		}
		return (FieldConfigParameter) node;
	}

}
