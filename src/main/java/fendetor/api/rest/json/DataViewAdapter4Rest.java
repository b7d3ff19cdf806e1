/*
 * Concrete AbstractNCValueAdapter for IDataView types, driven by the attributes in the view's
 * metadata. Under FACTORY, attributes that resolve to a reference document are written as
 * name/code/pk maps, read as BDDataVO, and stored back as the pk. FACTORY_WITHOUT_BDDATA writes
 * and stores attribute values as they are. The constructor builds one instance to obtain the
 * metadata and, when reference handling is on, a BeanRefDocHelper over the beans of all VO metas.
 */
package fendetor.api.rest.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.md.MDBaseQueryFacade;
import nc.md.model.IBean;
import nc.md.model.MetaDataException;
import nc.vo.bd.accessor.BDDataVO;
import nc.vo.pub.IAttributeMeta;
import nc.vo.pub.IVOMeta;
import nc.vo.pubapp.pattern.exception.ExceptionUtils;
import nc.vo.pubapp.pattern.model.entity.view.IDataView;
import nc.vo.pubapp.pattern.model.meta.entity.view.IDataViewMeta;
import nc.vo.pubapp.pattern.pub.Constructor;

public class DataViewAdapter4Rest<T extends IDataView> extends AbstractNCValueAdapter<T> {

	public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {

		@Override
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
			Class<? super T> raw = typeToken.getRawType();
			if (!IDataView.class.isAssignableFrom(raw)) {
				return null;
			}
			// The two factories differ only in this flag.
			return (TypeAdapter<T>) new DataViewAdapter4Rest<>(gson, (TypeToken<? extends IDataView>) typeToken, true);
		}
	};

	public static final TypeAdapterFactory FACTORY_WITHOUT_BDDATA = new TypeAdapterFactory() {
		@Override
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
			Class<? super T> raw = typeToken.getRawType();
			if (!IDataView.class.isAssignableFrom(raw)) {
				return null;
			}
			return (TypeAdapter<T>) new DataViewAdapter4Rest<>(gson, (TypeToken<? extends IDataView>) typeToken, false);
		}
	};

	private IDataViewMeta meta;

	private boolean useIBDdata = true;

	private Map<String, Class<?>> fieldClassType;
	private BeanRefDocHelper helper;

	public DataViewAdapter4Rest(Gson gson, TypeToken<? extends IDataView> type, boolean useIBDdata) {
		super(gson, type);
		// construct depends on getType(), which super(gson, type) has already set by this point.
		IDataView vo = this.construct();
		meta = vo.getMetaData();
		this.useIBDdata = useIBDdata;
		if (this.useIBDdata) {
			initRefDocHelper();
		}
	}

	private void initRefDocHelper() {
		List<IBean> beans = new ArrayList<>();

		IVOMeta voMetas[] = meta.getVOMetas();
		for (IVOMeta voMeta : voMetas) {
			try {
				IBean bean = MDBaseQueryFacade.getInstance().getBeanByFullName(voMeta.getEntityName());
				beans.add(bean);
			} catch (MetaDataException e) {
				ExceptionUtils.wrappException(e);
			}

		}
		// The helper covers only beans whose lookup succeeded, and it is created only when
		// reference handling is on; otherwise helper stays null.
		this.helper = new BeanRefDocHelper(beans.toArray(new IBean[0]));
	}

	@Override
	protected void setAttributeValue(T vo, String name, Object value) {
		// Applied in both modes. Without reference handling no attribute is read as BDDataVO, so
		// values pass through unchanged.
		value = ConverJSonUtils.processAttrValueForRead(value);
		vo.setAttributeValue(name, value);
	}

	@Override
	protected Map<String, Class<?>> getFieldClassType(T value) {
		// Built once per adapter on first use and then reused. The argument is ignored, because
		// the table depends only on the metadata.
		if (fieldClassType == null) {
			fieldClassType = new HashMap<>();
			String[] attrMetaNames = meta.getAttributeNames();
			for (String attrMetaName : attrMetaNames) {
				IAttributeMeta attrMeta = meta.getAttribute(attrMetaName);
				// The flag is tested first, so isRefDocAttr never receives the null helper of the
				// non-reference mode.
				if (this.useIBDdata && ConverJSonUtils.isRefDocAttr(attrMeta, helper)) {
					// Declaring BDDataVO makes Gson parse the written name/code/pk object into a
					// BDDataVO, which setAttributeValue then reduces to its pk.
					fieldClassType.put(attrMeta.getName(), BDDataVO.class);
					continue;
				}
				fieldClassType.put(attrMetaName, ConverJSonUtils.getAttrType(attrMeta));
			}
		}
		return fieldClassType;
	}

	@Override
	protected Object getAttributeValue(T value, String fieldname) {
		IAttributeMeta attrMeta = meta.getAttribute(fieldname);
		Object fieldValue = value.getAttributeValue(fieldname);
		// The flag also keeps the null helper away from the write conversion.
		if (this.useIBDdata) {
			return ConverJSonUtils.processAttrValueForWrite(attrMeta, fieldValue,helper);
		} else {
			return fieldValue;
		}
	}

	@Override
	protected T construct() {
		return (T) Constructor.construct(getType().getRawType());
	}
}
