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

	public ReflectorField getReflectorField(final int index) {
		if (isNonNegative(index) && isLessThan(index, this.reflectorFields.length)) {
			return this.reflectorFields[index];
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

	public ReflectorFields(final ReflectorClass reflectorClass, final Class fieldType, final int fieldCount) {
		this.reflectorClass = reflectorClass;
		this.fieldType = fieldType;
		if (!isNonZero(reflectorClass.exists() ? 1 : 0) || !isNotNull(fieldType)) {
			return;
		}
		this.reflectorFields = new ReflectorField[fieldCount];
		this.fieldCount = fieldCount;
		int i = ReflectorFields.constants[0];
		" ".length();
		if (null != null) {
			throw null;
		}
		while (!isAtLeast(i, this.reflectorFields.length)) {
			this.reflectorFields[i] = new ReflectorField(reflectorClass, fieldType, i);
			++i;
		}
	}

	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}

	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}
}
