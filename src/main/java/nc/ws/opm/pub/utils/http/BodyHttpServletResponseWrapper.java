package nc.ws.opm.pub.utils.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

/**
 * 包装HttpServletResponse，使其可以重复读取Body;<br>
 */
public class BodyHttpServletResponseWrapper extends BodyHttpServletResponseAbstractWrapper {

	private ByteArrayOutputStream body = null;
	private IBodyOutputBuffer outputBuffer = null;
	private PrintWriter writer = null;

	/**
	 * BodyHttpServletResponseWrapper 构造方法
	 *
	 * @param response HttpServletResponse
	 */
	public BodyHttpServletResponseWrapper(HttpServletResponse response) {
		super(response);
		// Both the stream and the writer write only into this buffer, not to the wrapped response.
		this.body = new ByteArrayOutputStream();
	}

	/**
	 * getOutputStream
	 *
	 * @return 写入body的输出流
	 * @throws IOException
	 */
	@Override
	public ServletOutputStream getOutputStream() throws IOException {
		return new BodyServletOutputStream(this.body);
	}

	/**
	 * getWriter
	 *
	 * @return 以UTF-8写入body的PrintWriter
	 */
	@Override
	public PrintWriter getWriter() {
		// The writer encodes as UTF-8 into the same buffer, which matches the decoding in getBody.
		// One writer serves every call, and getBody flushes what its encoder still holds.
		if (this.writer == null) {
			this.writer = new PrintWriter(new OutputStreamWriter(this.body, StandardCharsets.UTF_8));
		}
		return this.writer;
	}

	/**
	 * 获取BodyContent
	 *
	 * @return
	 * @throws IOException
	 */
	@Override
	public String getBody() throws IOException {
		if (this.writer != null) {
			this.writer.flush();
		}
		return this.body.toString("utf-8");

	}

}
