/*
 * Builds the Hibernate boot model and a session factory once for the whole class. It registers
 * every @Entity and @Converter class found by walking the output folder that holds Version, uses
 * the H2 dialect and opens no database connection. The tests then read shared static state. The
 * boot metadata answers questions about tables, columns, insert/update flags and identifier
 * strategies. The session factory's metamodel answers questions about persisters and resolved
 * attribute types. The after-all hook closes the factory before the registry is destroyed.
 */
package de.brirotra.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.profile.Profile;

import de.brirotra.core.converter.I18NDateConverter;
import de.brirotra.core.converter.I18NDateMinuteConverter;
import de.brirotra.core.converter.I18NTimestampConverter;
import de.brirotra.core.converter.LanguageStringConverter;
import de.brirotra.core.converter.PropertiesConverter;
import de.brirotra.event.Event;
import de.brirotra.event.ParticipantType;
import de.brirotra.portal.PageLayout;
import de.brirotra.portal.Portal;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.persistence.Converter;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;

import org.hibernate.boot.Metadata;
import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.registry.StandardServiceRegistry;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.mapping.Column;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Property;
import org.hibernate.mapping.SimpleValue;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The JPA mapping of the entities. Hibernate builds its model of every @Entity and
 * @Converter class of the library (with the H2 dialect and no database), as the server's
 * persistence unit does; the mapping rules of the tracking superclasses and the reflective helpers
 * of AbstractEntity are checked against that model.
 */
class EntityMappingTest {

	/**
	 * Owns the services behind the metadata and the session factory. It is destroyed once, after
	 * the factory is closed.
	 */
	private static StandardServiceRegistry registry;

	private static Metadata metadata;

	/**
	 * Used for runtime questions: whether a persister exists and which type an attribute resolves
	 * to.
	 */
	private static SessionFactoryImplementor sessionFactory;

	private static List<Class<?>> entityClasses;


	@BeforeAll
	static void buildTheModel() throws Exception {
		List<Class<?>> annotated = annotatedClasses();
		// Converters are registered with Hibernate but have no persister, so only the entities are
		// kept for the per-entity check.
		entityClasses = annotated.stream().filter(c -> c.isAnnotationPresent(Entity.class)).collect(Collectors.toList());

		registry = new StandardServiceRegistryBuilder()
			.applySetting(AvailableSettings.DIALECT, "org.hibernate.dialect.H2Dialect")
			.applySetting("hibernate.temp.use_jdbc_metadata_defaults", "false")
			.build();
		MetadataSources sources = new MetadataSources(registry);
		annotated.forEach(sources::addAnnotatedClass);
		metadata = sources.buildMetadata();
		// Building the factory forces full mapping resolution, so a broken mapping fails here for
		// every test at once.
		sessionFactory = (SessionFactoryImplementor) metadata.buildSessionFactory();
	}


	@AfterAll
	static void close() {
		// The build may have failed before the factory existed.
		if (sessionFactory != null) {
			sessionFactory.close();
		}
		StandardServiceRegistryBuilder.destroy(registry);
	}


	/**
	 * The @Entity and @Converter classes in the class folder (or jar-less output) of the entities.
	 */
	private static List<Class<?>> annotatedClasses() throws Exception {
		// The classes are taken to lie in a directory tree under the code source of Version. File
		// paths below it map directly to class names.
		Path root = Paths.get(Version.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		List<Class<?>> classes = new ArrayList<>();
		List<Path> files;
		try (Stream<Path> walk = Files.walk(root)) {
			files = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
		}
		for (Path file : files) {
			// For example, de/brirotra/core/Version.class becomes de.brirotra.core.Version once
			// the suffix is cut. Nested classes keep their "$" name, which Class.forName accepts.
			String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
			// Loading with initialize=false avoids running static initializers just to read
			// annotations.
			Class<?> c = Class.forName(name.substring(0, name.length() - ".class".length()), false, EntityMappingTest.class.getClassLoader());
			if (c.isAnnotationPresent(Entity.class) || c.isAnnotationPresent(Converter.class)) {
				classes.add(c);
			}
		}
		return classes;
	}


	@Test
	void everyEntityIsMapped() {
		// The lower bound makes the loop meaningful: a scan that found nothing would otherwise
		// pass.
		assertTrue(entityClasses.size() > 40, "entities found: " + entityClasses.size());
		for (Class<?> entityClass : entityClasses) {
			assertNotNull(sessionFactory.getMetamodel().entityPersister(entityClass), entityClass.getName());
		}
	}


	@Test
	void convertersApplyToTheAttributesOfTheirType() {
		// Each key is the fully qualified class name plus the attribute name, split later at the
		// last dot.
		Map<String, Class<?>> converters = Map.of(
			Event.class.getName() + ".begin", I18NDateConverter.class,
			Portal.class.getName() + ".onlineBegin", I18NDateMinuteConverter.class,
			ParticipantType.class.getName() + ".newTime", I18NTimestampConverter.class,
			ParticipantType.class.getName() + ".name", LanguageStringConverter.class,
			Profile.class.getName() + ".individualSalutation", LanguageStringConverter.class,
			PageLayout.class.getName() + ".styleParameters", PropertiesConverter.class);

		converters.forEach((attribute, converter) -> {
			int dot = attribute.lastIndexOf('.');
			String type = sessionFactory.getMetamodel().entityPersister(attribute.substring(0, dot))
				.getPropertyType(attribute.substring(dot + 1)).getName();
			// Hibernate names a type built from an AttributeConverter "converted::" followed by
			// the converter class name.
			assertEquals("converted::" + converter.getName(), type, attribute);
		});
	}


	@Test
	void auditColumnsAreWrittenOnlyWhenTheyMayChange() {
		// Counted so that the test fails if no entity extends the tracking class and the checks
		// below never run.
		int tracked = 0;
		for (PersistentClass persistentClass : metadata.getEntityBindings()) {
			Class<?> c = persistentClass.getMappedClass();
			if (NewTrackingEntity.class.isAssignableFrom(c)) {
				tracked++;
				// the creation stamp is written on insert only
				assertColumn(persistentClass, "newTime", "NEW_TIME", true, false);
				assertColumn(persistentClass, "newUser", "NEW_USER", true, false);
			}
			if (EditTrackingEntity.class.isAssignableFrom(c)) {
				assertColumn(persistentClass, "editUser", "EDIT_USER", true, true);
				// The edit time is the entity's version property, so it also drives optimistic
				// locking.
				assertSame(persistentClass.getProperty("editTime"), persistentClass.getVersion(), c.getName());
			}
			if (DeleteTrackingEntity.class.isAssignableFrom(c)) {
				// a new row starts undeleted
				assertColumn(persistentClass, "deleteTime", "DELETE_TIME", false, true);
				assertColumn(persistentClass, "deleteUser", "DELETE_USER", false, true);
			}
		}
		assertTrue(tracked > 10, "tracked entities: " + tracked);
	}


	private static void assertColumn(PersistentClass persistentClass, String property, String column, boolean insertable, boolean updatable) {
		String where = persistentClass.getEntityName() + "." + property;
		Property p = persistentClass.getProperty(property);
		// Each audit property is mapped to a single column, so its first column is its name.
		assertEquals(column, ((Column) p.getColumnIterator().next()).getName(), where);
		assertEquals(insertable, p.isInsertable(), where + " insertable");
		assertEquals(updatable, p.isUpdateable(), where + " updatable");
	}


	@Test
	void theCardSecurityCodeHasNoColumn() {
		for (PersistentClass persistentClass : metadata.getEntityBindings()) {
			// Every table column is checked, so the name may not appear on any entity, inherited
			// or not.
			persistentClass.getTable().getColumnIterator().forEachRemaining(
				column -> assertNotEquals("CC_CHECK_SUM", ((Column) column).getName(), persistentClass.getEntityName()));
		}
	}


	@Test
	void reflectiveHelpersAgreeWithTheMapping() {
		for (PersistentClass persistentClass : metadata.getEntityBindings()) {
			Class<?> c = persistentClass.getMappedClass();
			String where = c.getName();

			assertEquals(persistentClass.getTable().getName(), AbstractEntity.getTableName(c), where);

			// The "assigned" strategy means the application sets the key itself, which
			// isPrimaryKeyNatural must report.
			boolean assigned = "assigned".equals(((SimpleValue) persistentClass.getIdentifier()).getIdentifierGeneratorStrategy());
			assertEquals(assigned, AbstractEntity.isPrimaryKeyNatural(c), where);

			// getPrimaryKeyProperty looks for @Id only
			boolean embeddedId = Stream.of(c.getDeclaredFields()).anyMatch(f -> f.isAnnotationPresent(EmbeddedId.class));
			if (!embeddedId) {
				assertEquals(persistentClass.getIdentifierProperty().getName(), AbstractEntity.getPrimaryKeyProperty(c), where);
			}
		}
	}

}
