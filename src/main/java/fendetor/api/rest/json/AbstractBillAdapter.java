/*
 * Converts an AbstractBill to and from a JSON object whose keys are metadata entity names. The
 * head VO sits under the parent entity name, and each non-empty child array sits under its child
 * entity name. The constructor builds a temporary bill to learn these names and resolves each one
 * to its implementing class through the metadata query facade. read uses that name-to-class table
 * to decide how to parse each key, handing the value to Gson's adapter for either a single VO or a
 * VO array. FACTORY supplies this adapter for every type assignable to AbstractBill.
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
import nc.vo.pub.ISuperVO;
import nc.vo.pub.IVOMeta;
import nc.vo.pubapp.pattern.exception.ExceptionUtils;
import nc.vo.pubapp.pattern.log.Log;
import nc.vo.pubapp.pattern.model.entity.bill.AbstractBill;
import nc.vo.pubapp.pattern.pub.Constructor;

import org.apache.commons.lang3.ArrayUtils;

/**
 * GSON 单据类型Json转化适配器
 */
public class AbstractBillAdapter<T extends AbstractBill> extends TypeAdapter<T> {

	public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {

		@Override
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {

			Class<? super T> raw = typeToken.getRawType();
			// Returning null makes Gson move on to the next factory, so non-bill types keep their
			// usual adapters.
			if (!AbstractBill.class.isAssignableFrom(raw)) {
				return null;
			}
			return (TypeAdapter<T>) new AbstractBillAdapter<>(gson, (TypeToken<? extends AbstractBill>) typeToken);
		}

	};

	private Gson gson;
	private TypeToken<? extends AbstractBill> typeToken;

	// private map<实体名，包名类名>
	private Map<String, String> entityNameToClassName = new HashMap<String, String>();
	private Map<String, String> clazzNameToEntityName = new HashMap<String, String>();
	/**
	 * Head entity name; read compares each key against it to decide between one VO and an array of
	 * VOs.
	 */
	private String mainEntity;

	public AbstractBillAdapter(Gson gson, TypeToken<? extends AbstractBill> type) {
		this.gson = gson;
		this.typeToken = type;
		// An instance is built only to reach its metadata, so the raw type must be constructible
		// by Constructor.construct.
		AbstractBill bill = (AbstractBill) Constructor.construct(typeToken.getRawType());
		IVOMeta parentMeta = bill.getMetaData().getParent();
		String entityName = parentMeta.getEntityName();
		this.mainEntity = entityName;
		IBusinessEntity businessEntity = getBean(entityName);
		this.entityNameToClassName.put(entityName, businessEntity.getFullClassName());
		this.clazzNameToEntityName.put(businessEntity.getFullClassName(), entityName);

		IVOMeta[] childrenMetas = bill.getMetaData().getChildren();
		for (IVOMeta childrenMeta : childrenMetas) {
			entityName = childrenMeta.getEntityName();
			businessEntity = getBean(entityName);
			this.entityNameToClassName.put(entityName, businessEntity.getFullClassName());
			this.clazzNameToEntityName.put(businessEntity.getFullClassName(), entityName);
		}

	}

	/**
	 * Resolves an entity name to its metadata bean. A bean that is a metadata interface is
	 * rejected with a BusinessException wrapped in BusinessExceptionAdapter, since the cast below
	 * needs a concrete business entity. A MetaDataException goes to wrappException, and null is
	 * returned only if that call returns.
	 */
	private IBusinessEntity getBean(String name) {
		IMDQueryFacade bo = MDBaseQueryFacade.getInstance();

		IBean bean;
		try {
			bean = bo.getBeanByFullName(name);
			if (MDUtil.isMDInterface(bean)) {
				String msg = NCLangRes4VoTransl.getNCLangRes().getStrByID("pubapputil", "VOMetaAdapter-0000");
				Log.error(msg);
				throw new BusinessExceptionAdapter(new BusinessException(msg));
			}
			return (IBusinessEntity) bean;
		} catch (MetaDataException e) {
			ExceptionUtils.wrappException(e);
		}
		return null;

	}

	@Override
	public void write(JsonWriter out, T value) throws IOException {

		if (value == null) {
			out.nullValue();
			return;
		}
		ISuperVO parent = (ISuperVO) value.getParent();

		// A bill without a head is written as JSON null, so its children are not written either.
		if (parent == null) {
			out.nullValue();
			return;
		}
		
		out.beginObject();
		String entityName = parent.getMetaData().getEntityName();
		out.name(entityName);

		// The adapter is looked up by the head's runtime class, so an adapter registered for the
		// concrete VO type is the one used.
		TypeAdapter typeAdapter = gson.getAdapter(parent.getClass());
		typeAdapter.write(out, parent);

		IVOMeta[] childrenMeta = value.getMetaData().getChildren();
		for (IVOMeta childMeta : childrenMeta) {
			ISuperVO[] vos = value.getChildren(childMeta);
			//空的就不处理了
			if(ArrayUtils.isEmpty(vos)) continue;
			out.name(childMeta.getEntityName());
			typeAdapter = gson.getAdapter(vos.getClass());
			typeAdapter.write(out, vos);
		}
		out.endObject();
	}

	@Override
	public T read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		// Keys absent from the JSON leave the matching parts of this freshly constructed bill
		// untouched.
		T bill = (T) Constructor.construct(typeToken.getRawType());
		try {
			in.beginObject();
			while (in.hasNext()) {
				String name = in.nextName();
				// Keys that are neither the head nor a child entity name are consumed with
				// skipValue, which keeps the reader positioned at the next name.
				String className = entityNameToClassName.get(name);
				if (className == null) {
					in.skipValue();
					continue;
				}
				Class<? extends ISuperVO> clazz = null;
				try {
					clazz = (Class<? extends ISuperVO>) Class.forName(className);
				} catch (ClassNotFoundException e) {
					ExceptionUtils.wrappException(e);
				}
				TypeAdapter<?> typeAdapter = null;
				if (name.equals(mainEntity)) {
					typeAdapter = gson.getAdapter(clazz);
				} else {
					try {
						// An empty array of the child class is created only to obtain its array
						// type: a child class X yields X[].class, so Gson picks its array adapter.
						typeAdapter = gson.getAdapter(Array.newInstance(clazz, 0).getClass());
					} catch (NegativeArraySizeException e) {
						ExceptionUtils.wrappException(e);
					}
				}
				if (null != typeAdapter) {
					Object value = typeAdapter.read(in);
					if (name.equals(mainEntity)) {
						bill.setParent((ISuperVO) value);
					} else {
						bill.setChildren(clazz, (ISuperVO[]) value);

					}
				}
			}
		} catch (IllegalStateException e) {
			// Reader state errors, such as a non-object where an object is expected, are reported
			// as JsonSyntaxException, Gson's exception for malformed input.
			throw new JsonSyntaxException(e);
		}
		in.endObject();
		return bill;
	}

}
