/*
 * Serialises an object with a GsonUtils builder, either translating references or writing raw
 * values, and wraps the text as an org.json JSONString.
 */
package fendetor.api.rest.utils;

import org.json.JSONString;

import fendetor.api.rest.json.GsonUtils;

public class NCCRestUtils {

	/**
	 * 按REST的Gson（翻译参照）转为JSON
	 */
	public static JSONString toJSONString(Object obj) {
		return new JSONText(GsonUtils.buildNCGson4Rest().toJson(obj));
	}

	/**
	 * 只转换NC基础类型，不翻译参照
	 */
	public static JSONString toJSONStringNoTranslate(Object obj) {
		return new JSONText(GsonUtils.buildNCGson4RestWithOutTranslate().toJson(obj));
	}

	/**
	 * 已转好的JSON文本，toString同样返回该文本
	 */
	private static class JSONText implements JSONString {

		/**
		 * org.json writes toJSONString output verbatim, so the finished text is embedded as is and
		 * not serialised again.
		 */
		private final String json;

		JSONText(String json) {
			this.json = json;
		}

		@Override
		public String toJSONString() {
			return json;
		}

		@Override
		public String toString() {
			return json;
		}
	}

}
