// Stand-in for the host ERP server: the Java types of attributes.
package nc.vo.pub;

public enum JavaType {
	String, BigDecimal, Integer, UFDouble, UFBoolean, UFDate, UFDateTime, UFTime, UFStringEnum, UFFlag, UFLiteralDate, Object
}
