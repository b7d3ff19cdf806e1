/*
 * Gathers everything written through the Writer API into one StringBuilder, which getCB returns as
 * text; flush and close do nothing, so the text can still be read after close.
 */
package nc.ws.opm.pub.utils.http;

import java.io.Writer;

/**
 * 缓存writer写入的内容
 */
public class BodyOutputBuffer extends Writer implements IBodyOutputBuffer {

	private final StringBuilder cb = new StringBuilder();

	@Override
	public void write(char[] cbuf, int off, int len) {
		synchronized (lock) {
			cb.append(cbuf, off, len);
		}
	}

	@Override
	public void flush() {
	}

	@Override
	public void close() {
	}

	@Override
	public String getCB() {
		synchronized (lock) {
			return cb.toString();
		}
	}

}
