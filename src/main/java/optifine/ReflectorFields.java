package optifine;

public class ReflectorFields {
	private ReflectorClass reflectorClass;
	private Class fieldType;
	private ReflectorField[] reflectorFields = new ReflectorField[0];
	private int fieldCount;
	private static int[] constants;

	private static void initConstants() {
		constants = new int[1];
		constants[0] = (   "".length() ^    "".length() ) & (    "".length() ^ (  1 ^  20 ));
	}

	public Class getFieldType() {
		return fieldType;
	}

	private static boolean isNonNegative(final int n) {
		return n >= 0;
	}

	public ReflectorField getReflectorField(final int n) {
		if (isNonNegative(n) && isLessThan(n, this.reflectorFields.length)) {
			return this.reflectorFields[n];
		}
		return null;
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	public ReflectorClass getReflectorClass() {
		return reflectorClass;
	}

	static {
		initConstants();
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	public int getFieldCount() {
		return this.fieldCount;
	}

	public ReflectorFields(final ReflectorClass reflectorClass, final Class fieldType, final int n) {
		this.reflectorClass = reflectorClass;
		this.fieldType = fieldType;
		if (!isNonZero(reflectorClass.exists() ? 1 : 0) || !isNotNull(fieldType)) {
			return;
		}
		this.reflectorFields = new ReflectorField[n];
		this.fieldCount = n;
		int n2 = ReflectorFields.constants[0];
		" ".length();
		if (null != null) {
			throw null;
		}
		while (!isAtLeast(n2, this.reflectorFields.length)) {
			this.reflectorFields[n2] = new ReflectorField(reflectorClass, fieldType, n2);
			++n2;
		}
	}

	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}

	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}
}
