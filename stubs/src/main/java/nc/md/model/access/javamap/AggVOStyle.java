// Stand-in for the host ERP server: the style of a bean whose children are held by an aggregated VO.
package nc.md.model.access.javamap;

public class AggVOStyle {
}
