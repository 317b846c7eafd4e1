package optifine;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ReflectorMethod {
	private ReflectorClass reflectorClass;
	private String targetMethodName;
	private Class[] targetMethodParameterTypes;
	private boolean checked;
	private Method targetMethod;
	private static int[]    constants;
	private static String[] strings;

	static {
		initConstants();
		initStrings();
	}

	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}

	public Class getReturnType() {
		final Method targetMethod = this.getTargetMethod();
		if (isNull(targetMethod)) {
			return null;
		}
		return targetMethod.getReturnType();
	}

	public ReflectorMethod(final ReflectorClass reflectorClass, final String targetMethodName) {
		this(reflectorClass, targetMethodName, null, ReflectorMethod.constants[0] != 0);
	}

	// Base64-decodes s and XORs each character with the repeating key s2
	private static String decodeXor(String s, final String s2) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = s2.toCharArray();
		int n = ReflectorMethod.constants[0];
		final char[] charArray2 = s.toCharArray();
		for (int length = charArray2.length, i = ReflectorMethod.constants[0]; isLessThan(i, length); ++i) {
			sb.append((char) (charArray2[i] ^ charArray[n % charArray.length]));
			"".length();
			if ("  ".length() <= 0) {
				return null;
			}
			++n;
		}
		return String.valueOf(sb);
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	public static Method getMethod(final Class clazz, final String name, final Class[] paramTypes) {
		final Method[] declaredMethods = clazz.getDeclaredMethods();
		int i = ReflectorMethod.constants[0];
		"".length();
		if (" ".length() < 0) {
			return null;
		}
		while (!isAtLeast(i, declaredMethods.length)) {
			final Method method = declaredMethods[i];
			if (isNonZero(method.getName().equals(name) ? 1 : 0)) {
				final Class[] parameterTypes = method.getParameterTypes();
				if (isNonZero(Reflector.matchesTypes(paramTypes, parameterTypes) ? 1 : 0)) {
					return method;
				}
			}
			++i;
		}
		return null;
	}

	public ReflectorMethod(final ReflectorClass reflectorClass, final String targetMethodName, final Class[] targetMethodParameterTypes, final boolean lazyResolve) {
		this.reflectorClass = null;
		this.targetMethodName = null;
		this.targetMethodParameterTypes = null;
		this.checked = (ReflectorMethod.constants[0] != 0);
		this.targetMethod = null;
		this.reflectorClass = reflectorClass;
		this.targetMethodName = targetMethodName;
		this.targetMethodParameterTypes = targetMethodParameterTypes;
		// Resolves the target method right away unless lazyResolve is set
		if (isZero(lazyResolve ? 1 : 0)) {
			this.getTargetMethod();
		}
	}

	public ReflectorMethod(final ReflectorClass reflectorClass, final String targetMethodName, final Class[] targetMethodParameterTypes) {
		this(reflectorClass, targetMethodName, targetMethodParameterTypes, ReflectorMethod.constants[0] != 0);
	}

	public static Method[] getMethods(final Class clazz, final String name) {
		final ArrayList list = new ArrayList();
		final Method[] declaredMethods = clazz.getDeclaredMethods();
		int i = ReflectorMethod.constants[0];
		"".length();
		if (" ".length() < 0) {
			return null;
		}
		while (!isAtLeast(i, declaredMethods.length)) {
			final Method method = declaredMethods[i];
			if (isNonZero(method.getName().equals(name) ? 1 : 0)) {
				list.add(method);
				"".length();
			}
			++i;
		}
		return (Method[]) list.toArray(new Method[list.size()]);
	}

	public void deactivate() {
		this.checked = (ReflectorMethod.constants[1] != 0);
		this.targetMethod = null;
	}

	// Decrypts Base64 DES ciphertext s with a key taken from the digest of s2
	private static String decryptDes(final String s, final String s2) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), ReflectorMethod.constants[8]), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			instance.init(ReflectorMethod.constants[2], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static void initConstants() {
		(ReflectorMethod.constants = new int[9])[0] = 0;
		ReflectorMethod.constants[1] = " ".length();
		ReflectorMethod.constants[2] = "  ".length();
		ReflectorMethod.constants[3] = "   ".length();
		ReflectorMethod.constants[4] = (0xD ^ 0x9);
		ReflectorMethod.constants[5] = 5;
		ReflectorMethod.constants[6] = 6;
		ReflectorMethod.constants[7] = 7;
		ReflectorMethod.constants[8] = 8;
	}

	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}

	private static boolean isNonPositive(final int n) {
		return n <= 0;
	}

	private static void initStrings() {
		(ReflectorMethod.strings = new String[ReflectorMethod.constants[7]])[ReflectorMethod.constants[0]] = decryptDes("yzUmhTZnaDCbD7RVDdFpF4HxvW2d43la", "tkTHD");
		ReflectorMethod.strings[ReflectorMethod.constants[1]] = decryptDes("e29zOKMvo1Q=", "aViOg");
		ReflectorMethod.strings[ReflectorMethod.constants[2]] = decodeXor("BRYqB1g8ETkMWCcXPUIVLQ0wDRxoHzcXFixDeA==", "HyXbx");
		ReflectorMethod.strings[ReflectorMethod.constants[3]] = decodeXor("TQ==", "coXWm");
		ReflectorMethod.strings[ReflectorMethod.constants[4]] = decryptDes("HdlUuWwRHdk=", "jOWTn");
		ReflectorMethod.strings[ReflectorMethod.constants[5]] = decryptDes("wRfOL5UiEoPglgHEtG7PpkYokFbQa9BZ", "fBvfW");
		ReflectorMethod.strings[ReflectorMethod.constants[6]] = decryptDes("O/0YGlLc8Ec=", "dXgWk");
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	public Method getTargetMethod() {
		if (isNonZero(this.checked ? 1 : 0)) {
			return this.targetMethod;
		}
		this.checked = (ReflectorMethod.constants[1] != 0);
		final Class targetClass = this.reflectorClass.getTargetClass();
		if (isNull(targetClass)) {
			return null;
		}
		try {
			if (isNull(this.targetMethodParameterTypes)) {
				final Method[] methods = getMethods(targetClass, this.targetMethodName);
				if (isNonPositive(methods.length)) {
					Config.log(String.valueOf(new StringBuilder(ReflectorMethod.strings[ReflectorMethod.constants[0]]).append(targetClass.getName()).append(ReflectorMethod.strings[ReflectorMethod.constants[1]]).append(this.targetMethodName)));
					return null;
				}
				if (isGreaterThan(methods.length, ReflectorMethod.constants[1])) {
					Config.warn(String.valueOf(new StringBuilder(ReflectorMethod.strings[ReflectorMethod.constants[2]]).append(targetClass.getName()).append(ReflectorMethod.strings[ReflectorMethod.constants[3]]).append(this.targetMethodName)));
					int i = ReflectorMethod.constants[0];
					"".length();
					if (-"  ".length() >= 0) {
						return null;
					}
					while (!isAtLeast(i, methods.length)) {
						final Method method = methods[i];
						Config.warn(String.valueOf(new StringBuilder(ReflectorMethod.strings[ReflectorMethod.constants[4]]).append(method)));
						++i;
					}
					return null;
				}
				this.targetMethod = methods[ReflectorMethod.constants[0]];
				"".length();
				if (-"  ".length() > 0) {
					return null;
				}
			}
			else {
				this.targetMethod = getMethod(targetClass, this.targetMethodName, this.targetMethodParameterTypes);
			}
			if (isNull(this.targetMethod)) {
				Config.log(String.valueOf(new StringBuilder(ReflectorMethod.strings[ReflectorMethod.constants[5]]).append(targetClass.getName()).append(ReflectorMethod.strings[ReflectorMethod.constants[6]]).append(this.targetMethodName)));
				return null;
			}
			this.targetMethod.setAccessible((ReflectorMethod.constants[1] != 0));
			return this.targetMethod;
		}
		catch (Throwable t) {
			t.printStackTrace();
			return null;
		}
	}

	private static boolean isGreaterThan(final int n, final int n2) {
		return n > n2;
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	public boolean exists() {
		int found;
		if (isNonZero(this.checked ? 1 : 0)) {
			if (isNotNull(this.targetMethod)) {
				found = ReflectorMethod.constants[1];
			}
			else {
				found = ReflectorMethod.constants[0];
			}
		}
		else if (isNotNull(this.getTargetMethod())) {
			found = ReflectorMethod.constants[1];
		}
		else {
			found = ReflectorMethod.constants[0];
		}
		return (found & 1) != 0;
	}
}
