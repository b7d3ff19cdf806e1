/*
 * Exercises the REST Gson builders against the metadata, documents and services that Host
 * registers. Reference attributes are written as name, code and pk objects and read back as the
 * pk. VOs without metadata go through their getters and setters, and bills map head and bodies by
 * entity name. Data views, document data, the untranslated and temp-save builders and the HY bill
 * adapter each get a test. Every test builds its own Gson, and the one test that sets host.langSeq
 * clears it in finally, so later tests keep the default language.
 */
package fendetor.api.rest.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fendetor.api.rest.json.Host.BodyVO;
import fendetor.api.rest.json.Host.DemoBill;
import fendetor.api.rest.json.Host.DemoHYBill;
import fendetor.api.rest.json.Host.DemoVO;
import lombok.Getter;
import lombok.Setter;
import nc.md.MDBaseQueryFacade;
import nc.md.model.access.javamap.AggVOStyle;
import nc.md.model.impl.Attribute;
import nc.md.model.impl.BusinessEntity;
import nc.md.model.type.impl.CollectionType;
import nc.vo.bd.accessor.BDDataVO;
import nc.vo.pub.IVOMeta;
import nc.vo.pub.JavaType;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.MultiLangText;
import nc.vo.pubapp.pattern.model.entity.view.IDataView;
import nc.vo.pubapp.pattern.model.meta.entity.view.DataViewMeta;
import nc.vo.pubapp.pattern.model.meta.entity.view.IDataViewMeta;
import nc.ws.opm.thirdapp.vo.ThirdAppVO;

class GsonUtilsTest {

	/**
	 * Parsing to a JsonObject lets tests compare structure rather than key order or spacing.
	 */
	private static JsonObject json(String text) {
		return JsonParser.parseString(text).getAsJsonObject();
	}

	/**
	 * Builds the expected reference object; for example, ref("总部", "01", "pk1") gives
	 * {"name":"总部","code":"01","pk":"pk1"}.
	 */
	private static String ref(String name, String code, String pk) {
		return "{\"name\":\"" + name + "\",\"code\":\"" + code + "\",\"pk\":\"" + pk + "\"}";
	}

	/**
	 * pk_org references the org document, def1 is a custom attribute that Host's user-defined item
	 * service points at the custom document, and vfree2 is a free attribute resolved through the
	 * rule query. All three are written as objects, while the date and the boolean are written as
	 * text.
	 */
	@Test
	void superVOWithMetadataWritesReferencesAsDocuments() {
		DemoVO vo = Host.demo();
		vo.setCode(null);
		JsonObject out = json(GsonUtils.buildNCGson4Rest().toJson(vo));
		assertEquals(json(ref("总部", "01", "pk1")), out.get("pk_org"));
		assertEquals(json(ref("红", "C01", "c1")), out.get("def1"));
		assertEquals(json(ref("大", "F01", "f1")), out.get("vfree2"));
		assertEquals("2026-12-18", out.get("dbilldate").getAsString());
		assertEquals("Y", out.get("bflag").getAsString());
		assertFalse(out.has("code"), "a null attribute is left out");
	}

	/**
	 * An unknown pk cannot be looked up, so it is written as the plain string; with host.langSeq
	 * set to 2, the name comes from the second text of the MultiLangText.
	 */
	@Test
	void referenceNameFollowsLanguageAndUnknownPkStays() {
		DemoVO vo = Host.demo();
		vo.setPk_org("nowhere");
		assertEquals("nowhere", json(GsonUtils.buildNCGson4Rest().toJson(vo)).get("pk_org").getAsString());
		System.setProperty("host.langSeq", "2");
		try {
			assertEquals("HQ", json(GsonUtils.buildNCGson4Rest().toJson(Host.demo())).getAsJsonObject("pk_org").get("name").getAsString());
		} finally {
			System.clearProperty("host.langSeq");
		}
	}

	/**
	 * Reading takes plain values: a date-time string becomes a UFDate of that day, and the unknown
	 * object field is skipped. A document written by the same builder is read back as its pk.
	 */
	@Test
	void superVOWithMetadataReadsPlainValues() {
		DemoVO vo = GsonUtils.buildNCGson4Rest().fromJson(
				"{\"code\":\"A1\",\"pk_org\":\"pk1\",\"dbilldate\":\"2026-12-18 10:00:00\",\"bflag\":\"Y\",\"unknown\":{\"x\":1}}", DemoVO.class);
		assertEquals("A1", vo.getCode());
		assertEquals("pk1", vo.getPk_org());
		assertEquals("2026-12-18", vo.getDbilldate().toString());
		assertEquals("Y", vo.getBflag().toString());
		DemoVO back = GsonUtils.buildNCGson4Rest().fromJson(GsonUtils.buildNCGson4Rest().toJson(Host.demo()), DemoVO.class);
		assertEquals("pk1", back.getPk_org(), "a written document is read back as its pk");
		assertEquals("c1", back.getDef1());
	}

	/**
	 * ThirdAppVO has no registered metadata, so both directions go through its getters and
	 * setters.
	 */
	@Test
	void superVOWithoutMetadataGoesByGetters() {
		ThirdAppVO app = new ThirdAppVO();
		app.setApp_id("app1");
		app.setApp_name("ERP");
		Gson gson = GsonUtils.buildNCGson4Rest();
		String text = gson.toJson(app);
		assertEquals(json("{\"app_id\":\"app1\",\"app_name\":\"ERP\"}"), json(text));
		assertEquals("ERP", gson.fromJson(text, ThirdAppVO.class).getApp_name());
	}

	/**
	 * The bill's keys are the entity names from DemoBill's BillMeta. On reading, the unknown key x
	 * is ignored, and on writing, an empty body array leaves its key out.
	 */
	@Test
	void billIsHeadAndBodiesByEntityName() {
		DemoBill bill = new DemoBill();
		bill.setParent(Host.demo());
		BodyVO body = new BodyVO();
		body.setRowno(10);
		body.setPk_org("pk2");
		bill.setChildren(BodyVO.class, new BodyVO[] { body });
		Gson gson = GsonUtils.buildNCGson4Rest();
		JsonObject out = json(gson.toJson(bill));
		assertEquals(json(ref("分部", "02", "pk2")), out.getAsJsonArray("opm.body").get(0).getAsJsonObject().get("pk_org"));
		assertEquals("A1", out.getAsJsonObject("opm.demo").get("code").getAsString());

		DemoBill back = gson.fromJson("{\"opm.demo\":{\"code\":\"A2\"},\"opm.body\":[{\"rowno\":3,\"pk_org\":\"pk2\"}],\"x\":[]}", DemoBill.class);
		assertEquals("A2", ((DemoVO) back.getParent()).getCode());
		assertEquals(3, ((BodyVO) back.getChildren(Host.BODY)[0]).getRowno());

		bill.setChildren(BodyVO.class, new BodyVO[0]);
		assertFalse(json(gson.toJson(bill)).has("opm.body"), "empty bodies are left out");
	}

	/**
	 * A SuperVO with an array property, so that the next test can register it as a bean with a
	 * composite of bodies.
	 */
	@Getter @Setter
	public static class WithLines extends SuperVO {
		private String code;
		private BodyVO[] lines;
	}

	/**
	 * setBeanStyle changes the registered bean in place, so the second build sees AggVOStyle
	 * without registering again and leaves the composite out.
	 */
	@Test
	void compositeChildrenAreWrittenUnlessTheBeanIsAggVOStyle() {
		BusinessEntity bean = new BusinessEntity("bean.lines", "opm.lines", WithLines.class.getName(), new Attribute("code", JavaType.String, null));
		bean.addComposite(new Attribute("lines", JavaType.Object, new CollectionType(Host.BODY)));
		MDBaseQueryFacade.getInstance().register(bean);
		WithLines vo = new WithLines();
		BodyVO body = new BodyVO();
		body.setPk_org("pk2");
		vo.setLines(new BodyVO[] { body });
		JsonObject out = json(GsonUtils.buildNCGson4Rest().toJson(vo));
		assertEquals(json(ref("分部", "02", "pk2")), out.getAsJsonArray("lines").get(0).getAsJsonObject().get("pk_org"));
		bean.setBeanStyle(new AggVOStyle());
		assertFalse(json(GsonUtils.buildNCGson4Rest().toJson(vo)).has("lines"));
	}

	/**
	 * The temp-save builder keeps references as raw pks in both directions and still restores the
	 * UFDate.
	 */
	@Test
	void tempSaveKeepsRawReferences() {
		DemoBill bill = new DemoBill();
		bill.setParent(Host.demo());
		Gson gson = GsonUtils.buildGson4TempSave();
		String text = gson.toJson(bill);
		assertEquals("pk1", json(text).getAsJsonObject("opm.demo").get("pk_org").getAsString());
		DemoVO head = (DemoVO) gson.fromJson(text, DemoBill.class).getParent();
		assertEquals("pk1", head.getPk_org());
		assertEquals("2026-12-18", head.getDbilldate().toString());
	}

	/**
	 * View's metadata is DEMO, so pk_org gets the same reference handling as on DemoVO, and a
	 * round trip restores pk1.
	 */
	@Test
	void dataViewWritesAndReads() {
		View view = new View();
		view.setAttributeValue("code", "V1");
		view.setAttributeValue("pk_org", "pk1");
		Gson gson = GsonUtils.buildNCGson4Rest();
		JsonObject out = json(gson.toJson(view));
		assertEquals(json(ref("总部", "01", "pk1")), out.get("pk_org"));
		View back = gson.fromJson("{\"code\":\"V2\",\"pk_org\":\"pk2\"}", View.class);
		assertEquals("V2", back.getAttributeValue("code"));
		assertEquals("pk2", back.getAttributeValue("pk_org"));
		assertEquals("pk1", gson.fromJson(gson.toJson(view), View.class).getAttributeValue("pk_org"));
	}

	/**
	 * A TreeSet sorts the keys so the comparison does not depend on output order; the group passed
	 * to BDDataVO is not written.
	 */
	@Test
	void documentDataLeavesOutOrgGroupParentAndLevel() {
		JsonObject out = json(GsonUtils.buildNCGson4Rest().toJson(new BDDataVO("pk1", "01", new MultiLangText("总部"), "grp")));
		assertEquals("[code, name, pk]", new TreeSet<>(out.keySet()).toString());
	}

	@Test
	void withoutTranslateWritesRawValuesAndUFText() {
		JsonObject out = json(GsonUtils.buildNCGson4RestWithOutTranslate().toJson(Host.demo()));
		assertEquals("pk1", out.get("pk_org").getAsString());
		assertEquals("2026-12-18", out.get("dbilldate").getAsString());
	}

	/**
	 * The adapter is added to the plain REST builder; reading two bodies replaces the single body
	 * that DemoHYBill's constructor creates.
	 */
	@Test
	void hyBillAdapterWritesAndReads() {
		DemoHYBill bill = new DemoHYBill();
		bill.setParentVO(Host.demo());
		BodyVO body = new BodyVO();
		body.setRowno(1);
		bill.setChildrenVO(new BodyVO[] { body });
		Gson gson = GsonUtils.gsonBuilder4Rest().registerTypeAdapterFactory(HYBillVOAdapter.FACTORY).create();
		String text = gson.toJson(bill);
		assertEquals(1, json(text).getAsJsonArray("opm.body").get(0).getAsJsonObject().get("rowno").getAsInt());
		DemoHYBill back = gson.fromJson("{\"opm.demo\":{\"code\":\"H1\"},\"opm.body\":[{\"rowno\":2},{\"rowno\":3}]}", DemoHYBill.class);
		assertEquals("H1", ((DemoVO) back.getParentVO()).getCode());
		assertEquals(2, back.getChildrenVO().length);
	}

	/**
	 * A JSON null reads as a null VO, and a null bill is written as the literal null.
	 */
	@Test
	void nullsAndEmptyObjects() {
		Gson gson = GsonUtils.buildNCGson4Rest();
		assertNull(gson.fromJson("null", DemoVO.class));
		assertEquals("null", gson.toJson(null, DemoBill.class));
	}

	/**
	 * A minimal IDataView backed by a HashMap; its metadata wraps DEMO, so its attribute names get
	 * DEMO's types.
	 */
	public static class View implements IDataView {
		static final IDataViewMeta META = new DataViewMeta(new IVOMeta[] { Host.DEMO });
		private final Map<String, Object> values = new HashMap<>();

		public IDataViewMeta getMetaData() {
			return META;
		}

		public Object getAttributeValue(String name) {
			return values.get(name);
		}

		public void setAttributeValue(String name, Object value) {
			values.put(name, value);
		}
	}
}
