/*
 * Names for the deployed module, its two persistence units and their matching JNDI data sources,
 * one plain and one serializable.
 */
package de.brirotra.core;

public class Constants {

    public static final String MODULE_NAME = "brirotra-ejb-impl";

	public static final String PERSISTENCE_UNIT_NAME = "brirotra";

    public static final String SERIALIZABLE_PERSISTENCE_UNIT_NAME = "brirotraSerializable";

	public static final String DATA_SOURCE_NAME = "java:/datasources/BrirotraDS";

    public static final String SERIALIZABLE_DATA_SOURCE_NAME = "java:/datasources/BrirotraSerializableDS";

}
