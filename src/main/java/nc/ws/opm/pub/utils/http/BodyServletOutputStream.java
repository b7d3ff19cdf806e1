/*
 * Servlet output stream that appends every byte to a supplied in-memory buffer, which the caller
 * keeps and reads later.
 */
package nc.ws.opm.pub.utils.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;

/**
 * Body流
 */
public class BodyServletOutputStream extends ServletOutputStream {

    private ByteArrayOutputStream byteArrayOutputStream;

    /**
     * 构造方法
     *
     * @param byteArrayOutputStream ByteArrayOutputStream
     */
    public BodyServletOutputStream(ByteArrayOutputStream byteArrayOutputStream) {
        this.byteArrayOutputStream = byteArrayOutputStream;
    }

    /**
     * 写数据
     *
     * @param value 要写的字节
     * @throws IOException
     */
    @Override
    public void write(int value) throws IOException {
        // Only the single-byte write is overridden; inherited array writes call it once per byte.
        this.byteArrayOutputStream.write(value);
    }

    @Override
    public boolean isReady() {
        // Writing to memory never blocks, so the stream always reports ready and ignores write
        // listeners.
        return true;
    }

    @Override
    public void setWriteListener(WriteListener listener) {
    }

}
