package optifine;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpResponse {
    private String statusLine = null;
    private int status = HttpResponse.intConstants[0];
    private Map headers = new LinkedHashMap();
    private byte[] body = null;
    private static int[] intConstants;

    static {
        HttpResponse.initIntConstants();
    }

    public HttpResponse(int status, String statusLine, Map headers, byte[] body) {
        this.status = status;
        this.statusLine = statusLine;
        this.headers = headers;
        this.body = body;
    }

    public Map getHeaders() {
        return this.headers;
    }

    public String getStatusLine() {
        return this.statusLine;
    }

    public int getStatus() {
        return this.status;
    }

    public byte[] getBody() {
        return this.body;
    }

    public String getHeader(String name) {
        return (String)this.headers.get(name);
    }

    private static void initIntConstants() {
        intConstants = new int[1];
        HttpResponse.intConstants[0] = 0;
    }
}
