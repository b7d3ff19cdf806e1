package fendetor.api.rest.utils;

import org.json.JSONString;

import fendetor.api.rest.json.GsonUtils;

public class NCCRestUtils {

	/**
	 * 按REST的Gson（翻译参照）转为JSON
	 */
	public static JSONString toJSONString(Object obj) {
		String json = GsonUtils.buildNCGson4Rest().toJson(obj);
		return () -> json;
	}

	/**
	 * 只转换NC基础类型，不翻译参照
	 */
	public static JSONString toJSONStringNoTranslate(Object obj) {
		String json = GsonUtils.buildNCGson4RestWithOutTranslate().toJson(obj);
		return () -> json;
	}

}
