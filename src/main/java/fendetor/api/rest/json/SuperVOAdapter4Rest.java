/*
 * Serializes ISuperVO objects by filling in the hooks of AbstractNCValueAdapter: construction,
 * attribute reads and writes, and the name-to-class map used for typing values. The constructor
 * builds a sample VO to read its IVOMeta, then looks up the metadata bean and indexes its
 * composite associations by attribute name. When reference-data support is on, it also builds a
 * BeanRefDocHelper so reference attributes can be typed as BDDataVO and converted on write. The
 * three factories differ only in the two constructor flags. Without IVOMeta, attribute types come
 * from the VO's getter return types instead.
 */
package fendetor.api.rest.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nc.md.MDBaseQueryFacade;
import nc.md.common.AssociationKind;
import nc.md.model.IAssociation;
import nc.md.model.IAttribute;
import nc.md.model.IBean;
import nc.md.model.MetaDataException;
import nc.md.model.access.javamap.AggVOStyle;
import nc.md.model.type.impl.CollectionType;
import nc.vo.bd.accessor.BDDataVO;
import nc.vo.pub.BeanHelper;
import nc.vo.pub.IAttributeMeta;
import nc.vo.pub.ISuperVO;
import nc.vo.pub.IVOMeta;
import nc.vo.pubapp.pattern.exception.ExceptionUtils;
import nc.vo.pubapp.pattern.pub.Constructor;

/**
 * SuperVO的JSON转化Adapter
 *
 */
public class SuperVOAdapter4Rest<T extends ISuperVO> extends AbstractNCValueAdapter<T> {
	
	/**
	 * Default REST factory: reference-data support on, metadata filtering off.
	 */
	public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
			Class<? super T> raw = typeToken.getRawType();
			if (!ISuperVO.class.isAssignableFrom(raw)) {
				return null; // this class only serializes 'ISuperVO' types
			}
			return (TypeAdapter) new SuperVOAdapter4Rest(gson, typeToken, true, false);
		}
	};
	/**
	 * 支持纯数据，按元数据过滤
	 */
	public static final TypeAdapterFactory FACTORY_WITH_MDFILTER = new TypeAdapterFactory() {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
			Class<? super T> raw = typeToken.getRawType();
			if (!ISuperVO.class.isAssignableFrom(raw)) {
				return null; // this class only serializes 'ISuperVO' types
			}
			return (TypeAdapter) new SuperVOAdapter4Rest(gson, typeToken, true, true);
		}
	};
	
	/**
	 * 不支持纯数据档案，不支持按照元数据过滤
	 */
	public static final TypeAdapterFactory FACTORY_WITHOUT_BDDATA = new TypeAdapterFactory() {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
			Class<? super T> raw = typeToken.getRawType();
			if (!ISuperVO.class.isAssignableFrom(raw)) {
				return null; // this class only serializes 'ISuperVO' types
			}
			return (TypeAdapter) new SuperVOAdapter4Rest(gson, typeToken, false, false);
		}
	};
	private IVOMeta meta;

	private boolean useIBDdata = false;//是否支持纯数据
	private Map<String, Class<?>> fieldClassType;
	
	private boolean useMdfilter = false;//是否按元数据过滤

	private IBean bean;
	private BeanRefDocHelper helper;
	
	// 组合属性
	private Map<String,IAttribute> compositeAttrMap = new HashMap<String,IAttribute>();
	/**
	 * 
	 * @param gson
	 * @param typeToken
	 * @param useIBDdata true:支持纯数据，false:不支持纯数据
	 * @param useMdfilter true：按元数据过滤，false：不进行元数据过滤
	 */
	public SuperVOAdapter4Rest(Gson gson, TypeToken<?> typeToken,boolean useIBDdata,boolean useMdfilter) {
		super(gson, typeToken);
		// construct depends on getType, so it must run after the super constructor has stored the
		// type token.
		T vo = construct();
		this.meta = vo.getMetaData();
		
		this.useIBDdata = useIBDdata;
		this.useMdfilter = useMdfilter;
		
		// A VO without IVOMeta gets no bean, no composite attributes and no helper;
		// getFieldClassType then falls back to getter return types.
		if(this.meta != null){
			String entityName = this.meta.getEntityName();
			try {
				this.bean = MDBaseQueryFacade.getInstance().getBeanByFullName(entityName);

				this.initAssociationAttributes();

			} catch (MetaDataException e) {
				ExceptionUtils.wrappException(e);
			}
			
			// helper stays null unless useIBDdata is set, and every later use of helper is guarded
			// by the same flag.
			if(useIBDdata) {
				//初始化辅助类型
				initBeanAndRefDocHelper(entityName);
			}
		}
	}

	protected void initBeanAndRefDocHelper(String entityName) {
		this.helper = new BeanRefDocHelper(new IBean[]{bean});
	}

	protected void initAssociationAttributes() {
		if(this.bean == null){
			return;
		}
		// The map is keyed by each composite association's start attribute name, which
		// getAttributeValue and buildFieldClassTypeForMeta later look up.
		List<IAssociation> associations = this.bean.getAssociationsByKind(AssociationKind.Composite, 0);
		
		if(associations == null || associations.isEmpty()){
			return;
		}
		for(IAssociation association:associations){
			IAttribute attr = association.getStartAttribute();
			this.compositeAttrMap.put(attr.getName(), attr);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected T construct() {
		return (T) Constructor.construct(this.getType().getRawType());
	}

	/**
	 * 读取时先转换属性值，再设置到VO中
	 */
	@Override
	protected void setAttributeValue(T vo, String name, Object value) {
		// Values read from JSON are normalized by ConverJSonUtils before they reach the VO, rather
		// than stored as parsed.
		value = ConverJSonUtils.processAttrValueForRead(value);
		vo.setAttributeValue(name, value);
	}

	@Override
	protected Map<String, Class<?>> getFieldClassType(T value) {
		// The map is computed once, from the first VO passed in, and cached for all later calls on
		// this adapter.
		if(this.fieldClassType == null){
			this.fieldClassType = new HashMap<String, Class<?>>();
			if(this.meta != null){
				this.buildFieldClassTypeForMeta(value, this.meta, this.fieldClassType);
			//对于传统的不带元数据的VO本处的逻辑
			}else{
				this.buildFieldClassTypeWithoutMeta(value, this.fieldClassType);
				
			}
		}
		return this.fieldClassType;
	}
	/**
	 * 对于不带元数据的SuperVO，根据SuperVO的具体类结构进行类型记录
	 * @param value
	 * @param fieldClassType
	 */
	@SuppressWarnings("unchecked")
	protected void buildFieldClassTypeWithoutMeta(T value, Map<String, Class<?>> fieldClassType) {
		
		//获取所有属性名
		List<String> propertyNames = BeanHelper.getPropertys(value);
		// Each property's type is its getter's return type, so a property without a getter would
		// fail here.
		for(String field:propertyNames){
			Method getMethod = BeanHelper.getGetMethod(value, field);
			Class<?> returnType = getMethod.getReturnType();
			fieldClassType.put(field, returnType);
		}
	}

	/**
	 * 对带有元数据的SuperVO进行值类型的处理，即根据元数据的定义进行数据类型转换的处理
	 * @param value
	 * @param meta
	 * @param fieldClassType
	 */
	protected void buildFieldClassTypeForMeta(T value, IVOMeta meta, Map<String, Class<?>> fieldClassType) {
		
		IAttributeMeta[] attrMetas = meta.getAttributes();
		
		for(IAttributeMeta attrMeta:attrMetas){
			// 支持纯数据
			if(this.useIBDdata){
				// 引用档案属性记录为BDDataVO类型
				if (ConverJSonUtils.isRefDocAttr(attrMeta, helper)) {
					// Typing reference attributes as BDDataVO makes them read through the BDDataVO
					// deserializer that GsonUtils.gsonBuilder4Rest registers.
					fieldClassType.put(attrMeta.getName(), BDDataVO.class);
					continue;
				}
			}
			fieldClassType.put(attrMeta.getName(), ConverJSonUtils.getAttrType(attrMeta));
		}
		
		if(this.bean != null){
			// Composite attributes are typed only when the bean style is not AggVOStyle. Each one
			// maps to its collection's element class, so a composite over a collection of Foo
			// records Foo.class.
			if(!(this.bean.getBeanStyle() instanceof AggVOStyle)){
				
				Set<Map.Entry<String, IAttribute>> entries = this.compositeAttrMap.entrySet();
				
				for(Map.Entry<String, IAttribute> entry:entries){
					try {
						
						fieldClassType.put(entry.getKey(), Class.forName(((CollectionType)entry.getValue().getDataType()).getElementType().getFullClassName()));
					} catch (ClassNotFoundException e) {
						ExceptionUtils.wrappException(e);
					}
				}
			}
		}
	}
	
	@Override
	protected Object getAttributeValue(T value, String fieldname) {
		// Composite attributes are read through their metadata access strategy, because
		// getAttributeValue on the VO covers only its own attributes.
		IAttribute attr = this.compositeAttrMap.get(fieldname);
		if(attr != null){
			return attr.getAccessStrategy().getValue(value, attr);
		}
		
		Object fieldValue = value.getAttributeValue(fieldname);
		// Reference-value conversion on write applies only with reference-data support on and
		// metadata present; otherwise the raw attribute value is returned.
		if (this.useIBDdata &&(meta != null) ) {
			IAttributeMeta attrMeta = meta.getAttribute(fieldname);
			return ConverJSonUtils.processAttrValueForWrite(attrMeta, fieldValue, helper );
		}
		
		return fieldValue;
	}
	
	

}
