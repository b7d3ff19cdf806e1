/*
 * Renders a throwable's full stack trace, causes included, into a string; each call uses its own
 * writer, so the one shared instance holds no state.
 */
package fendetor.api.rest.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackPrint {

	private static final StackPrint INSTANCE = new StackPrint();

	private StackPrint() {
	}

	public static StackPrint getInstance() {
		return INSTANCE;
	}

	/**
	 * 异常堆栈转为文本
	 */
	public String printStack(Throwable e) {
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

}
