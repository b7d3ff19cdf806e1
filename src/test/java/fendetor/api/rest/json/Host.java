/*
 * Sets up the test host once, in a static initializer: three business entities in the metadata
 * facade, three reference documents in the accessor factory and a stub user-defined item service
 * in the locator. DEMO has a reference, a custom, a free, a date and a boolean attribute, BODY has
 * a row number and a reference, and ORG is the document bean that both references point at. Tests
 * take fresh sample VOs from demo() and org() and run SQL through sql().
 */
package fendetor.api.rest.json;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.NCLocator;
import nc.itf.bd.userdefitem.IUserdefitemQryService;
import nc.itf.opm.prv.Notnull;
import nc.md.MDBaseQueryFacade;
import nc.md.model.impl.Attribute;
import nc.md.model.impl.BusinessEntity;
import nc.md.model.type.IType;
import nc.md.model.type.impl.BaseType;
import nc.pubitf.bd.accessor.GeneralAccessorFactory;
import nc.vo.bd.accessor.BDDataVO;
import nc.vo.bd.userdefrule.UserdefitemVO;
import nc.vo.pub.JavaType;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.MultiLangText;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pubapp.pattern.model.entity.bill.AbstractBill;
import nc.vo.pubapp.pattern.model.meta.entity.bill.BillMeta;
import nc.vo.trade.pub.HYBillVO;

/** The host's part for the tests: metadata, documents and services, registered once. */
public class Host {

	public static final String ORG_DOC = "doc.org", CUSTOM_DOC = "doc.custom", FREE_DOC = "doc.free";
	public static final BusinessEntity DEMO = new BusinessEntity("bean.demo", "opm.demo", DemoVO.class.getName(),
			new Attribute("code", JavaType.String, null), new Attribute("pk_org", JavaType.String, new BaseType(IType.REF, ORG_DOC)),
			new Attribute("def1", JavaType.String, new BaseType(IType.CUSTOM, null)),
			new Attribute("vfree2", JavaType.String, new BaseType(IType.FREEDOM, null)),
			new Attribute("dbilldate", JavaType.UFDate, null), new Attribute("bflag", JavaType.UFBoolean, null));
	public static final BusinessEntity BODY = new BusinessEntity("bean.body", "opm.body", BodyVO.class.getName(),
			new Attribute("rowno", JavaType.Integer, null), new Attribute("pk_org", JavaType.String, new BaseType(IType.REF, ORG_DOC)));
	public static final BusinessEntity ORG = new BusinessEntity(ORG_DOC, "bd.org", OrgVO.class.getName());

	static {
		MDBaseQueryFacade.getInstance().register(DEMO);
		MDBaseQueryFacade.getInstance().register(BODY);
		MDBaseQueryFacade.getInstance().register(ORG);
		// Both org entries carry the group grp and a second-language name, which the language and
		// group tests rely on.
		GeneralAccessorFactory.register(ORG_DOC, new BDDataVO("pk1", "01", new MultiLangText("总部", "HQ"), "grp"),
				new BDDataVO("pk2", "02", new MultiLangText("分部", "Branch"), "grp"));
		GeneralAccessorFactory.register(CUSTOM_DOC, new BDDataVO("c1", "C01", new MultiLangText("红"), "grp"));
		GeneralAccessorFactory.register(FREE_DOC, new BDDataVO("f1", "F01", new MultiLangText("大"), "grp"));
		// Every property name asked for maps to a custom-document item, so any def attribute
		// resolves to CUSTOM_DOC.
		NCLocator.getInstance().register(IUserdefitemQryService.class, new IUserdefitemQryService() {
			public Map<String, UserdefitemVO> queryUserdefitemVOsByPropertyNames(String beanId, List<String> names, String group) {
				Map<String, UserdefitemVO> items = new HashMap<>();
				names.forEach(name -> items.put(name, new UserdefitemVO(CUSTOM_DOC, 1)));
				return items;
			}

			public UserdefitemVO[] queryUserdefitemVOsByUserdefruleCode(String ruleCode, String group) {
				// propindex 7 is column 2, 120 is dropped
				return new UserdefitemVO[] { new UserdefitemVO(FREE_DOC, 7), new UserdefitemVO(CUSTOM_DOC, 120) };
			}
		});
	}

	/**
	 * Each call builds a new VO whose pk_org, def1 and vfree2 match entries registered above, so a
	 * test may change it freely.
	 */
	public static DemoVO demo() {
		DemoVO vo = new DemoVO();
		vo.setCode("A1");
		vo.setPk_org("pk1");
		vo.setDef1("c1");
		vo.setVfree2("f1");
		vo.setDbilldate(new UFDate("2026-12-18"));
		vo.setBflag(UFBoolean.TRUE);
		return vo;
	}

	public static OrgVO org() {
		return new OrgVO();
	}

	/** runs the statements on the named H2 data source */
	public static void sql(String dataSource, String... statements) throws SQLException {
		// Statements run in order on one Statement; the first failure throws SQLException, skips
		// the rest and still closes both resources.
		try (Connection con = BaseDAO.getConnection(dataSource); Statement st = con.createStatement()) {
			for (String statement : statements) {
				st.execute(statement);
			}
		}
	}

	@Getter @Setter
	public static class DemoVO extends SuperVO {
		@Notnull
		private String code;
		private String pk_org, def1, vfree2;
		private UFDate dbilldate;
		private UFBoolean bflag;
	}

	@Getter @Setter
	public static class BodyVO extends SuperVO {
		private Integer rowno;
		private String pk_org;
	}

	public static class OrgVO extends SuperVO {
	}

	/**
	 * Pairs DEMO as the head with BODY as the body; a bill's JSON keys come from these entities'
	 * names.
	 */
	public static class DemoBill extends AbstractBill {
		public BillMeta getMetaData() {
			return new BillMeta(DEMO, BODY);
		}
	}

	/**
	 * Starts with one head and one body; the adapter test reads two bodies and expects them to
	 * replace this one.
	 */
	public static class DemoHYBill extends HYBillVO {
		public DemoHYBill() {
			setParentVO(new DemoVO());
			setChildrenVO(new BodyVO[] { new BodyVO() });
		}
	}
}
