/*
 * Holds the current HTTP request and response for each thread. Callers bind the pair at the start
 * of handling and reach it later through getInstance without passing it along. destroy clears the
 * pair and discards the thread's instance.
 */
package fendetor.api.rest.utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RestOperator {

    private HttpServletRequest httprequest;

    private HttpServletResponse httpresponse;

    private RestOperator() {
    }

    /**
     * initialValue creates each thread's instance the first time that thread calls get, so
     * getInstance never returns null.
     */
    private static ThreadLocal<RestOperator> instance = new ThreadLocal<RestOperator>() {
        @Override
        protected RestOperator initialValue() {
            return new RestOperator();
        }
    };

    public void bind(HttpServletRequest request, HttpServletResponse response) {
        this.httprequest = request;
        this.httpresponse = response;
    }

    public void unbind() {
        this.httprequest = null;
        this.httpresponse = null;
    }

    public static RestOperator getInstance() {
        return instance.get();
    }

    public HttpServletRequest getHttprequest() {
        return httprequest;
    }

    public void setHttprequest(HttpServletRequest httprequest) {
        this.httprequest = httprequest;
    }

    public HttpServletResponse getHttpresponse() {
        return httpresponse;
    }

    public void setHttpresponse(HttpServletResponse httpresponse) {
        this.httpresponse = httpresponse;
    }

    /**
     * unbind drops the references first, then remove discards the thread-local entry. A pooled
     * thread that later serves another request therefore starts with a fresh, empty instance.
     */
    static void destroy() {
        getInstance().unbind();
        instance.remove();
    }
}
