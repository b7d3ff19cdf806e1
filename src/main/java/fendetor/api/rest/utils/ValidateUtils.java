/*
 * Checks the fields that a value object's own class declares with the Notnull annotation. Each
 * such field's value is read through getAttributeValue, using the field's name as the attribute
 * name. All the fields whose value is null are collected and reported together in one
 * BusinessException.
 */
package fendetor.api.rest.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import nc.itf.opm.prv.Notnull;
import nc.vo.pub.BusinessException;
import nc.vo.pub.ISuperVO;

public class ValidateUtils {
    private static final String COMMA = ",";

    /**
     * A null VO passes without error. getDeclaredFields only sees fields declared on the concrete
     * class, not on its superclasses.
     */
    public static void dataNotNullValidator(ISuperVO vo) throws BusinessException{
        if(null == vo){
            return;
        }
        Field[] fields = vo.getClass().getDeclaredFields();
        List<String> errorFields = new ArrayList<String>();
        for(Field field : fields){
            Notnull  notnull = field.getAnnotation(Notnull.class);
            if(null != notnull){
                Object value = vo.getAttributeValue(field.getName());
                if(null == value){
                    errorFields.add(field.getName());
                }

            }
        }
        if(errorFields != null && errorFields.size() > 0){
            // The message joins the names with commas, for example fields code and name give
            // "code,name".
            throw new BusinessException("字段【"+converListToString(errorFields)+"】不能为空");
        }
    }

    /**
     * Each name gets a trailing comma, and then the last one is cut off: [a, b] becomes "a,b," and
     * then "a,b". An empty or null list gives null.
     */
    private static String converListToString(List<String> list){
        if(list != null && list.size()!=0){
            StringBuffer sb = new StringBuffer();
            for(String field : list){
                sb.append(field).append(COMMA);
            }
            // drop the trailing separator
            return sb.substring(0, sb.length()-1);
        }
        return null;
    }


}
