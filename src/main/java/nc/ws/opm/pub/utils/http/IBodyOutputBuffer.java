/*
 * Exposes the text a buffer has collected, as one string through getCB.
 */
package nc.ws.opm.pub.utils.http;

public interface IBodyOutputBuffer {
    /**
     * 获取缓存的内容
     *
     * @return
     */
    public String getCB();

}
