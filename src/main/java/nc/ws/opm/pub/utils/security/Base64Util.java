/*
 * Converts bytes to and from Base64 text with the MIME coder, which wraps encoded lines at 76
 * characters and, when decoding, skips characters outside the Base64 alphabet.
 */
package nc.ws.opm.pub.utils.security;

import java.io.IOException;
import java.util.Base64;

public class Base64Util {

	public static String encryptBASE64(byte[] key) {
		return Base64.getMimeEncoder().encodeToString(key);
	}

	public static byte[] decryptBASE64(String key) throws IOException {
		return Base64.getMimeDecoder().decode(key);
	}

}
