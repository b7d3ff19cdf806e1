/*
 * Converts HYBillVO bills to and from a JSON object keyed by entity name: one key for the parent
 * VO and at most one key for the child VO array. The constructor instantiates a blank bill of the
 * target type and resolves the parent and child entity names to class names through the metadata
 * service. read later uses that name-to-class map to pick the class for each key. Both directions
 * delegate the VOs themselves to whatever adapters the supplied Gson holds for their classes, so
 * VO field handling comes from the other registered factories.
 */
package fendetor.api.rest.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

import nc.bs.uif2.BusinessExceptionAdapter;
import nc.md.IMDQueryFacade;
import nc.md.MDBaseQueryFacade;
import nc.md.model.IBean;
import nc.md.model.IBusinessEntity;
import nc.md.model.MetaDataException;
import nc.md.util.MDUtil;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.ISuperVO;
import nc.vo.pubapp.pattern.exception.ExceptionUtils;
import nc.vo.pubapp.pattern.log.Log;
import nc.vo.pubapp.pattern.pub.Constructor;
import nc.vo.trade.pub.HYBillVO;

import org.apache.commons.lang3.ArrayUtils;

/**
 * 异构单据VO的json序列化与反序列化方式
 * 
 * @param <T>
 *
 */
public class HYBillVOAdapter<T extends HYBillVO> extends TypeAdapter<T> {
	
	// 为HYBillVO类型创建Adapter的工厂
	public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
			Class<? super T> raw = typeToken.getRawType();
			if (!HYBillVO.class.isAssignableFrom(raw)) {
				return null; // this class only serializes 'HYBillVO' types
			}
			// Declining every non-HYBillVO type with null lets Gson fall through to the other
			// registered factories.
			return (TypeAdapter) new HYBillVOAdapter(gson, typeToken);
		}
	};
	//单据的实际VO类型
	private TypeToken<? extends HYBillVO> typeToken;
	// 实际采用的Gson对象
	private Gson gson;
	
	// 此单据包含的VO的实体名与类名的对应关系
	private Map<String, String> entityNameToClassName = new HashMap<String, String>();
	private Map<String, String> clazzNameToEntityName = new HashMap<String, String>();
	// 主表实体名
	private String mainEntity;

	/**
	 * <li>从单据VO中解析本VO包含的实体对应的类</li>
	 * @param gson
	 * @param typeToken
	 */
	public HYBillVOAdapter(Gson gson, TypeToken<? extends HYBillVO> typeToken) {
		this.gson = gson;
		this.typeToken = typeToken;
		// The blank bill exists only to read the entity names of its parent and child VOs; it is
		// never returned.
		HYBillVO bill = (HYBillVO) Constructor.construct(this.typeToken.getRawType());

		//获取主表实体和类
		CircularlyAccessibleValueObject parentVO = bill.getParentVO();
		String entityName = parentVO.getEntityName();
		mainEntity = entityName;
		IBusinessEntity businessEntity = getBean(entityName);
		this.entityNameToClassName.put( entityName, businessEntity.getFullClassName());
		this.clazzNameToEntityName.put( businessEntity.getFullClassName(), entityName);
		
		//获取子表的实体和类
		CircularlyAccessibleValueObject[] children = bill.getChildrenVO();
		// The child mapping is recorded only when the blank bill already carries a non-empty
		// children array. Otherwise read skips any child key, because the key is not found in
		// entityNameToClassName.
		if(ArrayUtils.isNotEmpty(children)){
			// Only the first child's entity is used, so all children of a bill are treated as one
			// entity type.
			entityName = children[0].getEntityName();
			businessEntity = getBean(entityName);
			this.entityNameToClassName.put( entityName, businessEntity.getFullClassName());
			this.clazzNameToEntityName.put( businessEntity.getFullClassName(), entityName);
		}
	}

	/**
	 * Resolves an entity full name to its business entity, and throws when the metadata names an
	 * interface rather than a concrete entity.
	 */
	private IBusinessEntity getBean(String name) {
		IMDQueryFacade bo = MDBaseQueryFacade.getInstance();
		try {
			IBean bean = bo.getBeanByFullName(name);
			if(MDUtil.isMDInterface(bean)) {
				String msg = NCLangRes4VoTransl.getNCLangRes().getStrByID("pubapputil","VOMetaAdapter-0000");//请使用具体业务接口替代元数据接口
				Log.error(msg);
				throw new BusinessExceptionAdapter(new BusinessException(msg));
			}
			return (IBusinessEntity) bean;
		} catch (MetaDataException e) {
			ExceptionUtils.wrappException(e);
		}
		// Reached only if wrappException returns without throwing; callers then dereference a null
		// entity.
		return null;
	}

	/**
	 * 将异构单据VO序列化为json对象
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void write(JsonWriter out, T value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		
		//获取VO信息
		//先获取主表VO的名称
		CircularlyAccessibleValueObject parent = value.getParentVO();
		// With no parent the whole bill is written as JSON null, so any children are dropped too.
		if(parent == null){
			out.nullValue();
			return;
		}
		out.beginObject();
		
		String entityName = parent.getEntityName();
		out.name(entityName);
		// The adapter is looked up by the runtime class, so the parent's actual subclass decides
		// how its fields are written.
		TypeAdapter typeAdapter = gson.getAdapter(parent.getClass());
		typeAdapter.write(out, parent);
		
		CircularlyAccessibleValueObject[] children = value.getChildrenVO();
		if(ArrayUtils.isNotEmpty(children)){
			
			out.name(children[0].getEntityName());
			
			// Asking Gson for the array class gives an array adapter that writes each element with
			// its element type's adapter. A null or empty children array leaves the child key out
			// entirely.
			typeAdapter = gson.getAdapter(children.getClass());
			typeAdapter.write(out, children);
			
		}
		out.endObject();
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public T read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		T bill = (T) Constructor.construct(this.typeToken.getRawType());

		try {
			in.beginObject();
			while (in.hasNext()) {
				// 检查对应的实体是否在此单据VO中
				String name = in.nextName();
				// Keys that are not one of the bill's known entity names are skipped, so extra
				// properties in the input are tolerated.
				String className = this.entityNameToClassName.get(name);
				if (className == null) {
					in.skipValue();
					continue;
				}
				// 获取对应实体VO的类型
				Class<? extends ISuperVO> clazz = null;
				try {
					clazz = (Class<? extends ISuperVO>) Class.forName(className);
				} catch (ClassNotFoundException e) {
					ExceptionUtils.wrappException(e);
				}
				TypeAdapter<?> typeAdapter = null;
				
				// The parent entity is read as a single object and any other known entity as an
				// array. For a child class Foo, Array.newInstance(Foo, 0).getClass() gives
				// Foo[].class.
				if( name.equals(mainEntity)){
					typeAdapter = gson.getAdapter(clazz);
				}else{
					try{
						typeAdapter = gson.getAdapter(Array.newInstance(clazz, 0).getClass());
					}catch (NegativeArraySizeException e){
						ExceptionUtils.wrappException(e);
					}
				}
				
				if(null != typeAdapter ){
					Object value = typeAdapter.read(in);
					
					if (name.equals(mainEntity)) {
						bill.setParentVO((CircularlyAccessibleValueObject) value);
						continue;
					}
					// Each child key replaces the children set so far, so if the key repeats, the
					// last array wins.
					bill.setChildrenVO( (CircularlyAccessibleValueObject[])value);
				}
			}
		} catch (IllegalStateException e) {
			// The reader throws IllegalStateException on an unexpected token, such as an array
			// where an object is expected; rethrowing it as JsonSyntaxException reports it as
			// malformed input.
			throw new JsonSyntaxException(e);
		}
		in.endObject();
		return bill;
	}
}
