/*
 * Holds the algorithm names and the transformation strings for RSA and AES: AES in counter mode
 * without padding, and RSA with OAEP padding using SHA-256.
 */
package nc.ws.opm.pub.utils.security.cipher;

public class CipherConstant {
    public static final String RSA = "RSA";
    public static final String AES = "AES";
    public static final String AES_ALGORITHM = "AES/CTR/NoPadding";
    public static final String RSA_ALGORITHM = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";

}
