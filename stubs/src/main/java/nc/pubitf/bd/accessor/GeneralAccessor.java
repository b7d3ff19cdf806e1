// Stand-in for the host ERP server: an accessor over a list of documents. A code or name is looked for within the org
// given, or in all orgs when none is given; names are matched in the main language.
package nc.pubitf.bd.accessor;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import nc.vo.bd.accessor.BDDataVO;
import nc.vo.bd.accessor.IBDData;

public class GeneralAccessor implements IGeneralAccessor {

	private final List<BDDataVO> docs;

	public GeneralAccessor(List<BDDataVO> docs) {
		this.docs = docs;
	}

	private IBDData[] find(String pk_org, String[] values, Function<BDDataVO, String> key) {
		List<String> wanted = Arrays.asList(values);
		return docs.stream().filter(doc -> pk_org == null || pk_org.equals(doc.getPk_org()))
				.filter(doc -> wanted.contains(key.apply(doc))).toArray(IBDData[]::new);
	}

	private static IBDData first(IBDData[] found) {
		return found.length == 0 ? null : found[0];
	}

	@Override
	public IBDData getDocByPk(String pk) {
		return first(getDocbyPks(new String[] { pk }));
	}

	@Override
	public IBDData[] getDocbyPks(String[] pks) {
		return find(null, pks, BDDataVO::getPk);
	}

	@Override
	public IBDData getDocByCode(String pk_org, String code) {
		return first(getDocByCodes(pk_org, new String[] { code }));
	}

	@Override
	public IBDData[] getDocByCodes(String pk_org, String[] codes) {
		return find(pk_org, codes, BDDataVO::getCode);
	}

	@Override
	public IBDData getDocByNameWithMainLang(String pk_org, String name) {
		return first(getDocByNamesWithMainLang(pk_org, new String[] { name }));
	}

	@Override
	public IBDData[] getDocByNamesWithMainLang(String pk_org, String[] names) {
		return find(pk_org, names, doc -> doc.getName().getText());
	}
}
