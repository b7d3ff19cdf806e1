/*
 * Base for response wrappers that capture what the servlet writes, so the body can be read back as
 * text through getBody.
 */
package nc.ws.opm.pub.utils.http;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * 包装HttpServletResponse，使其可以重复读取Body;<br>
 */
public abstract class BodyHttpServletResponseAbstractWrapper extends HttpServletResponseWrapper {
    /**
     * 构造方法
     *
     * @param response HttpServletResponse
     */
    public BodyHttpServletResponseAbstractWrapper(HttpServletResponse response) {
        super(response);
    }

    /**
     * 获取BodyContent
     *
     * @return
     * @throws IOException
     */
    public abstract String getBody() throws IOException;
}
