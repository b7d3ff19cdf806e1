// Stand-in for the host ERP server: the service locator. It answers what the host side registered for a type, else the
// module's implementation declared in META-INF/services; one instance per type.
package nc.bs.framework.common;

import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

public class NCLocator {

	private static final NCLocator INSTANCE = new NCLocator();

	private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

	public static NCLocator getInstance() {
		return INSTANCE;
	}

	public <T> void register(Class<T> type, T service) {
		services.put(type, service);
	}

	public <T> T lookup(Class<T> type) {
		return type.cast(services.computeIfAbsent(type, t -> ServiceLoader.load(t).findFirst()
				.orElseThrow(() -> new IllegalStateException("no service for " + t.getName()))));
	}
}
