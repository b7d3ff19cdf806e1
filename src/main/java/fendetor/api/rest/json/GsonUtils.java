/*
 * Builds the Gson instances used for REST output and for temporary bill saving. gsonBuilder4Rest
 * assembles the full REST configuration, and buildNCGson4Rest creates a Gson from it. That
 * configuration has the bill, SuperVO and DataView adapter factories, an exclusion strategy that
 * trims IBDData fields, a BDDataVO deserializer and the NC value-type adapters. The other two
 * builders share only registerNCPrimaryTypeAdapter with it: one adds nothing else, and the other
 * swaps in the factory variants built without reference-data support.
 */
package fendetor.api.rest.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import nc.vo.bd.accessor.BDDataVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.lang.UFLiteralDate;
import nc.vo.pub.lang.UFTime;

/**
 * Gson配置工具类
 *
 */
public class GsonUtils {
	
	/**
	 * 创建REST服务用于输出结果的Gson
	 * <li>
	 * 针对单据VO进行了特殊处理：
	 *   <ul>
	 *     <li>单据VO没有实现IVOMeta接口，所以不能统一采用SuperVOAdapter的方法处理</li>
	 *   </ul>        
	 * </li>
	 * @return
	 */
	public static Gson buildNCGson4Rest(){
		
		GsonBuilder gsonBuilder = GsonUtils.gsonBuilder4Rest();
		return gsonBuilder.create();
	}

	/**
	 * 构建REST服务所使用的GsonBuilder
	 * <li>
	 *   注册单据、SuperVO、DataView的Adapter及NC基础类型的Adapter，并输出null值
	 * </li>
	 * @return
	 */
	public static GsonBuilder gsonBuilder4Rest() {
		
		// serializeNulls makes null VO fields appear as JSON null instead of being dropped; the
		// other two builders do not set it, so their output omits null fields.
		GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();

		//注册单据Adapter
        gsonBuilder.registerTypeAdapterFactory(AbstractBillAdapter.FACTORY);
        
		gsonBuilder.registerTypeAdapterFactory(SuperVOAdapter4Rest.FACTORY);
		
		gsonBuilder.registerTypeAdapterFactory(DataViewAdapter4Rest.FACTORY);
		
		//序列化时排除IBDData的部分字段
		gsonBuilder.addSerializationExclusionStrategy( new IBDDataExclusionStrategy());

		// Reference attributes are read as BDDataVO, from a pk or from the name/code/pk object that
		// writing produces; the adapters then keep its pk.
		gsonBuilder.registerTypeAdapter(BDDataVO.class, (JsonDeserializer<BDDataVO>) (json, type, context) -> {
			// A plain value such as "1001A1" is taken as the pk itself, and an object contributes
			// its "pk" member. A missing or JSON-null pk yields a null reference rather than an
			// empty BDDataVO.
			JsonElement pk = json.isJsonObject() ? json.getAsJsonObject().get("pk") : json;
			return pk == null || pk.isJsonNull() ? null : new BDDataVO(pk.getAsString(), null, null, null);
		});
		
		GsonUtils.registerNCPrimaryTypeAdapter(gsonBuilder);
		
		return gsonBuilder;
	}
	/**
	 * 创建只注册NC基础类型Adapter的Gson
	 * @return
	 */
	public static Gson buildNCGson4RestWithOutTranslate(){
		// No VO factories are registered here, so VOs fall back to Gson's default reflective
		// handling and only the NC value types get custom treatment.
		GsonBuilder gsonBuilder = new GsonBuilder();
		GsonUtils.registerNCPrimaryTypeAdapter(gsonBuilder);
		return gsonBuilder.create();
	}
	
	
	/**
	 * 构建Gson用来进行单据的暂存
	 * @return
	 */
	public static Gson buildGson4TempSave() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		
		// 注册单据Adapter
        gsonBuilder.registerTypeAdapterFactory(AbstractBillAdapter.FACTORY);
		// The WITHOUT_BDDATA variants build their adapters with reference-data support turned off,
		// so reference attributes skip the BDDataVO typing and conversion used by
		// gsonBuilder4Rest.
		gsonBuilder.registerTypeAdapterFactory(SuperVOAdapter4Rest.FACTORY_WITHOUT_BDDATA);
		gsonBuilder.registerTypeAdapterFactory(DataViewAdapter4Rest.FACTORY_WITHOUT_BDDATA);
		
		GsonUtils.registerNCPrimaryTypeAdapter(gsonBuilder);
		
		// 不进行单据的翻译
		return gsonBuilder.create();
	}

	/**
	 * 注册NC基础类型的Adapter
	 * @param gsonBuilder
	 */
	private static void registerNCPrimaryTypeAdapter( GsonBuilder gsonBuilder) {

		// One deserializer instance is shared by all six NC value types.
		UFDataTypeDeserializer ufDeserializer = new UFDataTypeDeserializer();
		gsonBuilder.registerTypeAdapter(UFDateTime.class, ufDeserializer);
		gsonBuilder.registerTypeAdapter(UFDate.class, ufDeserializer);
		gsonBuilder.registerTypeAdapter(UFBoolean.class, ufDeserializer);
		gsonBuilder.registerTypeAdapter(UFDouble.class, ufDeserializer);
		gsonBuilder.registerTypeAdapter(UFTime.class, ufDeserializer);
		gsonBuilder.registerTypeAdapter(UFLiteralDate.class, ufDeserializer);
	}

}
