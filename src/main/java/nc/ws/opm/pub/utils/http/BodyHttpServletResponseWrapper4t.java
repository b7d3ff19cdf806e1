/*
 * Captures a response body in memory instead of sending it. Byte output goes to a byte buffer and
 * character output to a separate buffer. getBody returns the bytes when they hold text, and
 * otherwise the buffered characters.
 */
package nc.ws.opm.pub.utils.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import fendetor.commons.lang.StringUtils;

/**
 * 包装HttpServletResponse，使其可以重复读取Body;<br>
 */
public class BodyHttpServletResponseWrapper4t extends BodyHttpServletResponseAbstractWrapper {

	private ByteArrayOutputStream body = null;
	private IBodyOutputBuffer outputBuffer = null;

	/**
	 * BodyHttpServletResponseWrapper4t 构造方法
	 *
	 * @param response HttpServletResponse
	 */
	public BodyHttpServletResponseWrapper4t(HttpServletResponse response) {
		super(response);
		this.body = new ByteArrayOutputStream();
		this.outputBuffer = new BodyOutputBuffer();
	}

	/**
	 * getOutputStream
	 *
	 * @return 写入body的输出流
	 * @throws IOException
	 */
	@Override
	public ServletOutputStream getOutputStream() throws IOException {
		// Each call wraps the same byte buffer, so output from several streams accumulates.
		return new BodyServletOutputStream(this.body);
	}

	/**
	 * getWriter
	 *
	 * @return 写入缓存的PrintWriter
	 */
	@Override
	public PrintWriter getWriter() {
		// A new PrintWriter is created on each call, all over one shared buffer.
		return new PrintWriter ((BodyOutputBuffer)this.outputBuffer);
	}

	/**
	 * 获取BodyContent,输出流无内容时取writer缓存的内容
	 *
	 * @return
	 * @throws IOException
	 */
	@Override
	public String getBody() throws IOException {
		// Whitespace-only byte content counts as empty, so the writer's buffer is returned
		// instead.
		if (StringUtils.isNotBlank(this.body.toString("utf-8"))){
			return this.body.toString("utf-8");
		}
		return this.outputBuffer.getCB();

	}

}
