/*
 * Finds and caches a declared constructor whose parameter types match a given list, on the class
 * supplied by a ReflectorClass. The lookup is resolved once in the constructor, and that outcome
 * is reused afterwards. getTargetConstructor does the lookup, exists reports whether it succeeded,
 * and deactivate makes every later call see no constructor. The checked flag and the
 * targetConstructor field are the shared state: once checked is true, the stored constructor is
 * returned without searching again, even if it is null.
 */
package optifine;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class ReflectorConstructor {

	private ReflectorClass reflectorClass;
	private Class[] parameterTypes;
	
	private boolean checked;
	private Constructor targetConstructor;

	private static int[] intConstants;
	private static String[] stringConstants;

	static {
		initIntConstants();
		initStringConstants();
	}

	public ReflectorConstructor(final ReflectorClass reflectorClass, final Class[] parameterTypes) {
		// intConstants[0] is zero, so checked starts false; the static block has already filled
		// intConstants.
		this.checked = intConstants[0] != 0;
		this.reflectorClass = null;
		this.parameterTypes = null;
		this.targetConstructor = null;
		this.reflectorClass = reflectorClass;
		this.parameterTypes = parameterTypes;
		// Resolving here means a missing constructor is logged when the object is built, not on
		// first use.
		this.getTargetConstructor();
	}

	public Constructor getTargetConstructor() {
		if (isNonZero(this.checked ? 1 : 0)) {
			return this.targetConstructor;
		}else {
			// Set before searching, so a missing target class, no match or a thrown exception is
			// not retried; later calls return the stored null.
			this.checked = (intConstants[1] != 0);
			final Class targetClass = this.reflectorClass.getTargetClass();
			if (isNull(targetClass)) {
				return null;
			}
		
			try {
				this.targetConstructor = findConstructor(targetClass, this.parameterTypes);
				if (isNull(this.targetConstructor)) {
					// Logs the class name and the wanted parameter types when nothing matched.
					Config.dbg(stringConstants[intConstants[0]] + targetClass.getName() + stringConstants[intConstants[1]] + Config.arrayToString(this.parameterTypes));
				}
				
				if (isNotNull(this.targetConstructor)) {
					// Lets callers invoke constructors that are not public.
					this.targetConstructor.setAccessible(intConstants[1] != 0);
				}
				
			}catch (Throwable t) {
				t.printStackTrace();
			}
			
		}
		return this.targetConstructor;
	}

	public boolean exists() {
		if (isNonZero(this.checked ? 1 : 0)) {
			return isNotNull(this.targetConstructor);
		}
		
		return isNotNull(this.getTargetConstructor());
	}

	public void deactivate() {
		// Nothing resets checked afterwards, so from here on getTargetConstructor returns null and
		// exists returns false.
		this.checked = (intConstants[1] != 0);
		this.targetConstructor = null;
	}

	private static Constructor findConstructor(final Class cls, final Class[] parameterTypes) {
		final Constructor[] constructors = cls.getDeclaredConstructors();
		// Returns the first declared constructor that Reflector.matchesTypes accepts.
		// getDeclaredConstructors returns them in no particular order, so if several match, which
		// one is picked is not fixed.
		for (int i = intConstants[0]; !isGreaterOrEqual(i, constructors.length); ++i) {
			final Constructor constructor = constructors[i];
			final Class[] constructorTypes = constructor.getParameterTypes();
			if (isNonZero(Reflector.matchesTypes(parameterTypes, constructorTypes ) ? 1 : 0)) {
				return constructor;
			}
		}
		return null;
	}

	private static void initIntConstants() {
		intConstants = new int[4];
		// Evaluates to zero: both 0x4A | 0x1B and 0x18 | 0x43 are 0x5B, so the mask clears every
		// bit.
		intConstants[0] = (0x4A | 0x1B) & ~(0x18 | 0x43);
		intConstants[1] = 1;
		intConstants[2] = 2;
		// 0xcb ^ 0xc3 is 8, the DES key length in bytes taken from the MD5 digest.
		intConstants[3] = 0xcb ^ 0xc3;
	}
	
	// Decodes the debug message parts logged when no constructor matches
	private static void initStringConstants() {
		stringConstants = new String[intConstants[2]];
		stringConstants[intConstants[0]] = decryptBlowfish("RYZ+IhPWPJuYAUQzMwRJZTi7uxIU+9Y9", "JDYmg");
		stringConstants[intConstants[1]] = decryptDes("x5n5dZ4Tn3k8kW1RKZV98Q==", "nxizE");
	}
	
	private static boolean isNull(Object obj) {
		return obj == null;
	}
	
	private static boolean isNotNull(Object obj) {
		return !isNull(obj);
	}
	
	private static boolean isNonZero(int i) {
		return i != 0;
	}
	
	private static boolean isGreaterOrEqual(int i, int ii) {
		return i >= ii;
	}

	private static String decryptBlowfish(String data, String secret) {
		try {
			SecretKey secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			// Mode 2 is Cipher.DECRYPT_MODE. On any failure the stack trace is printed and null is
			// returned.
			cipher.init(intConstants[2], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		return null;
	}

	private static String decryptDes(String data, String secret) {
		try {
			SecretKey secretKey = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8)),
							intConstants[3]),
					"DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[2], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		return null;
	}

}
