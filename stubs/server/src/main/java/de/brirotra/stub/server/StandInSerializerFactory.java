package de.brirotra.stub.server;

import com.caucho.hessian.io.CollectionSerializer;
import com.caucho.hessian.io.HessianProtocolException;
import com.caucho.hessian.io.MapSerializer;
import com.caucho.hessian.io.Serializer;

import de.brirotra.core.hessian.ClientSerializerFactory;

import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

/**
 * Stand-in of the app server, REMOTE side: the serializer factory of its Hessian calls, the one of
 * the library's clients, except that the JDK's own collection and map classes that aren't public
 * (views such as Collections.unmodifiableList, immutable ones such as List.of) go out as plain
 * lists and maps. Hessian 4 would write those field by field (they have a writeReplace method),
 * by reflection that JDK 17 refuses without --add-opens java.base/java.util; so the stand-in can
 * answer with such values, e.g. the test environment proxy of ITestManager.buildTestEnvironment,
 * on any JVM. The client reads them as it reads every list and map.
 */
final class StandInSerializerFactory extends ClientSerializerFactory {

	StandInSerializerFactory(ClassLoader loader) {
		super(loader);
	}


	@Override
	@SuppressWarnings("rawtypes")
	public Serializer getSerializer(Class type) throws HessianProtocolException {
		if (type.getName().startsWith("java.") && ! Modifier.isPublic(type.getModifiers())) {
			if (Collection.class.isAssignableFrom(type)) {
				CollectionSerializer serializer = new CollectionSerializer();
				serializer.setSendJavaType(false);
				return serializer;
			}
			if (Map.class.isAssignableFrom(type)) {
				MapSerializer serializer = new MapSerializer();
				serializer.setSendJavaType(false);
				return serializer;
			}
		}
		return super.getSerializer(type);
	}

}
