/*
 * Reply envelope with a success flag, a code, a message and a data payload held as a Gson tree.
 * Static builders fill it and serialize it for the success and failure cases.
 */
package nc.ws.opm.pub.utils.result;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import nc.vo.pub.BusinessException;
import nc.ws.opm.pub.exception.BizException;

import fendetor.api.rest.utils.NCCRestUtils;

import org.json.JSONString;

public class ResultMessage {
    private boolean success;
    private JsonElement data;
    private String code;
    private String message;
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(Object data) {
        // Data passes through GsonUtils.toJson and is parsed back, so the stored tree already
        // holds UF dates and booleans as strings. A null argument becomes a JSON null element.
        this.data = new JsonParser().parse(GsonUtils.toJson(data));
    }
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static String toJSON(Object data){
        // Successful replies carry SUCCESSCODE, 1000000000.
        return ResultMessage.toJSON(data,APIErrCodeEnum.SUCCESSCODE.getCode());
    }

    /**
     * @param data 传回到前端的数据
     * @param code 返回到前端的状态码
     * @return
     * 没有message字段，故成功状态下请勿设置message字段
     */
    public static String toJSON(Object data, String code){
        ResultMessage rm=new ResultMessage();
        rm.setData(data);
        rm.setSuccess(true);
        rm.setCode(code);
        return GsonUtils.toJson(rm);
    }

    /**
     * Java picks an overload by the argument's static type. A BizException or BusinessException
     * held in a variable of type Exception therefore lands here and gets the generic code, for
     * example 1000000003 for a RuntimeException.
     */
    public static JSONString exceptionToJSON(Exception e){
        ResultMessage rm=new ResultMessage();
        rm.setMessage(APIErrInfoUtil.getErrMsg(e));
        rm.setCode(APIErrInfoUtil.getCode(e));
        rm.setSuccess(false);
        // Unlike the other builders, this one returns a JSONString from NCCRestUtils rather than a
        // String.
        return NCCRestUtils.toJSONString(rm);
    }

    public static String exceptionToJSON(BizException e){
        ResultMessage rm=new ResultMessage();
        rm.setCode(e.getErrCode());
        rm.setMessage(e.getErrMsg());
        rm.setSuccess(false);
        // Plain Gson is enough here because data is never set, and Gson's default skips null
        // fields, so data is left out of the output.
        return new GsonBuilder().create().toJson(rm);
    }

    public static String exceptionToJSON(BusinessException e){
        ResultMessage rm=new ResultMessage();
        rm.setCode(e.getErrorCodeString());
        rm.setMessage(e.getMessage());
        rm.setSuccess(false);
        return new GsonBuilder().create().toJson(rm);
    }
}
