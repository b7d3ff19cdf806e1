// Stand-in for the host ERP server: a Redis value serializer.
package nc.bs.framework.redis.serialize;

public class BaseSerializer {

	private static final BaseSerializer JAVA = new BaseSerializer();

	public static BaseSerializer java() {
		return JAVA;
	}
}
