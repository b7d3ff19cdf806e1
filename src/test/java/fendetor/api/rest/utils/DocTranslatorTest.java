/*
 * Checks DocTranslator and TranslateUtils against Host's documents in two forms: the field form,
 * which takes a VO and a reference attribute, and the document form, which takes a document VO. It
 * also checks non-reference fields and unknown objects.
 */
package fendetor.api.rest.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Map;

import org.junit.jupiter.api.Test;

import fendetor.api.rest.json.Host;
import fendetor.api.rest.json.Host.DemoVO;
import fendetor.api.rest.json.TranslateUtils;
import nc.vo.bd.config.BDModeSelectedVO;
import nc.vo.util.BDModeManager;

class DocTranslatorTest {

	@Test
	void fieldFormTranslatesBothWays() {
		DemoVO vo = Host.demo();
		assertEquals("pk2", DocTranslator.translateCode2ID(vo, "pk_org", "02", "grp"));
		// The code lookup is limited to the given group, so a group other than grp finds nothing.
		assertNull(DocTranslator.translateCode2ID(vo, "pk_org", "02", "other org"));
		assertEquals("pk1", DocTranslator.translateName2ID(vo, "pk_org", "总部", "grp"));
		assertNull(DocTranslator.translateName2ID(vo, "pk_org", "HQ", "grp"), "only the main language is matched");
		// pk9 is not in the document, so it is left out of the map rather than mapped to null.
		assertEquals(Map.of("pk1", "01", "pk2", "02"), DocTranslator.translateID2Code(vo, "pk_org", "pk1", "pk2", "pk9"));
		assertEquals(Map.of("pk2", "分部"), DocTranslator.translateID2Name(vo, "pk_org", "pk2"));
	}

	@Test
	void documentFormUsesTheDocumentsOwnBean() {
		// a document VO is a SuperVO: as Object it takes the document form
		Object org = Host.org();
		assertEquals(Map.of("pk1", "01"), DocTranslator.translateID2Code(org, "pk1", "pk1"));
		assertEquals(Map.of("pk1", "总部"), DocTranslator.translateID2Name(org, "pk1"));
		assertEquals(Map.of("01", "pk1", "02", "pk2"), TranslateUtils.trancelateCodeToID(org, new String[] { "01", "02" }, "grp"));
		// A plain Object has no document bean, so the result is empty.
		assertEquals(Map.of(), DocTranslator.translateID2Code(new Object(), "pk1"));
	}

	@Test
	void fieldThatIsNoReferenceFindsNothing() {
		DemoVO vo = Host.demo();
		assertNull(DocTranslator.translateCode2ID(vo, "code", "01", "grp"));
		assertEquals(Map.of(), DocTranslator.translateID2Code(vo, "code", "pk1"));
		assertNull(TranslateUtils.getBDModeSelectedVO(Host.DEMO, "code"));
	}

	@Test
	void bdModeOfTheFieldsDocument() {
		// Registers a manage mode for the org document, which the lookup reaches through pk_org's
		// reference type.
		BDModeManager.getInstance().register(new BDModeSelectedVO(Host.ORG_DOC, 2));
		assertEquals(2, TranslateUtils.getBDModeSelectedVO(Host.DEMO, "pk_org").getManagemode());
	}
}
