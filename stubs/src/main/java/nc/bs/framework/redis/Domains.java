// Stand-in for the host ERP server: Redis domains.
package nc.bs.framework.redis;

public enum Domains {
	RIA
}
