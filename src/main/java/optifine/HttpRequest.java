package optifine;

import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class HttpRequest {
    private String host = null;
    private int port = HttpRequest.intConstants[0];
    private String http = null;
    private Proxy proxy = Proxy.NO_PROXY;
    private String method = null;
    private String file = null;
    private Map<String, String> headers = new LinkedHashMap<String, String>();
    private byte[] body = null;
    private int redirects = intConstants[0];
    public final static String METHOD_POST;
    public final static String METHOD_GET;
    public final static String METHOD_HEAD;
    public final static String HTTP_1_1;
    public final static String HTTP_1_0;
    private static int[] intConstants;
    private static String[] decodedStrings;

    static {
        HttpRequest.initIntConstants();
        HttpRequest.initDecodedStrings();
        HTTP_1_0 = HttpRequest.decodedStrings[HttpRequest.intConstants[0]];
        METHOD_POST = HttpRequest.decodedStrings[HttpRequest.intConstants[1]];
        METHOD_HEAD = HttpRequest.decodedStrings[HttpRequest.intConstants[2]];
        HTTP_1_1 = HttpRequest.decodedStrings[HttpRequest.intConstants[3]];
        METHOD_GET = HttpRequest.decodedStrings[HttpRequest.intConstants[4]];
    }

    public HttpRequest(String host, int port, Proxy proxy, String method, String file, String http, Map<String, String> headers, byte[] body) {
        this.host = host;
        this.port = port;
        this.proxy = proxy;
        this.method = method;
        this.file = file;
        this.http = http;
        this.headers = headers;
        this.body = body;
    }

    public String getHost() {
        return this.host;
    }

    public String getFile() {
        return this.file;
    }

    public String getMethod() {
        return this.method;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public byte[] getBody() {
        return this.body;
    }

    public String getHttp() {
        return this.http;
    }

    public Proxy getProxy() {
        return this.proxy;
    }

    public int getPort() {
        return this.port;
    }

    public void setRedirects(int redirects) {
        this.redirects = redirects;
    }

    public int getRedirects() {
        return this.redirects;
    }

    // Decrypts a Base64 string with a DES key derived from the digest of the given key
    private static String decryptDes(String encoded, String key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(messageDigest.digest(key.getBytes(StandardCharsets.UTF_8)), HttpRequest.intConstants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(HttpRequest.intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Decrypts a Base64 string with a key taken from the full digest of the given key
    private static String decryptCipher(String encoded, String key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            SecretKeySpec secretKeySpec = new SecretKeySpec(messageDigest.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(HttpRequest.intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Decodes a Base64 string and XORs it with the repeated key characters
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        while (HttpRequest.isLessThan(i, length)) {
            char c = chars[i];
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(stringBuilder);
    }

    private static void initDecodedStrings() {
        decodedStrings = new String[HttpRequest.intConstants[5]];
        HttpRequest.decodedStrings[HttpRequest.intConstants[0]] = HttpRequest.decryptCipher("B7oq5lY6kwLfnGKXr0Alog==", "tfNUA");
        HttpRequest.decodedStrings[HttpRequest.intConstants[1]] = HttpRequest.decodeXor("MgsnHw==", "bDtKd");
        HttpRequest.decodedStrings[HttpRequest.intConstants[2]] = HttpRequest.decryptDes("XlYpZKz301E=", "NlNKo");
        HttpRequest.decodedStrings[HttpRequest.intConstants[3]] = HttpRequest.decryptDes("SZSZlo8UDcpBhXOqFuXOJg==", "DzxMc");
        HttpRequest.decodedStrings[HttpRequest.intConstants[4]] = HttpRequest.decryptCipher("RFz7wiaAWaE=", "EqHRx");
    }

    private static void initIntConstants() {
        intConstants = new int[7];
        HttpRequest.intConstants[0] = 0;
        HttpRequest.intConstants[1] = " ".length();
        HttpRequest.intConstants[2] = "  ".length();
        HttpRequest.intConstants[3] = "   ".length();
        HttpRequest.intConstants[4] = 4;
        HttpRequest.intConstants[5] = 5;
        HttpRequest.intConstants[6] = 8;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }
}
