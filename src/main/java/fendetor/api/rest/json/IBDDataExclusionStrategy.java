/*
 * Gson exclusion strategy that leaves every class in place but drops the pk_org, parentPk,
 * pk_group and level fields from classes implementing IBDData.
 */
package fendetor.api.rest.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import java.util.Arrays;

import nc.vo.bd.accessor.IBDData;

/**
 * 对BDData的值进行控制
 *
 */
public class IBDDataExclusionStrategy implements ExclusionStrategy{

	private static final String LEVEL = "level";
	private static final String PK_GROUP = "pk_group";
	private static final String PARENT_PK = "parentPk";
	private static final String PK_ORG = "pk_org";

	/**
	 * 不过滤任何Class
	 */
	@Override
	public boolean shouldSkipClass(Class<?> cls) {
		return false;
	}

	/**
	 * 过滤掉IBDData的pk_org、parentPk、pk_group、level属性
	 */
	@Override
	public boolean shouldSkipField(FieldAttributes field) {
		
        // The declaring class is checked, so one of these fields is skipped only when an IBDData
        // implementor itself declares it, not when it is inherited from a non-IBDData superclass.
        Class<?> clazz = field.getDeclaringClass();
        boolean shouldSkip = IBDData.class.isAssignableFrom(clazz);
        
        String[] excludeFields = {PK_ORG,PARENT_PK,PK_GROUP,LEVEL};
        return shouldSkip && Arrays.asList(excludeFields).contains(field.getName());
	}

}
