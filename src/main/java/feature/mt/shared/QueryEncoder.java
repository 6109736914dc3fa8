package feature.mt.shared;

class QueryEncoder {

	private StringBuffer digits;
	private int count;
	private int sign;

	private byte bytes[];

	private void allocateBytes() {
		// The number before '#' sets the size; more values than that throw
		// ArrayIndexOutOfBoundsException. "2#+5-3" gives {5, -3}.
		bytes = new byte[parseDigits()];
	}

	private void appendChar(char ch) {
		digits.append(ch);
	}

	private void resetDigits() {
		digits = new StringBuffer();
	}

	byte[] getBytes() {
		return bytes;
	}

	/**
	 * @param s
	 *            string to be parsed
	 * 
	 *            Parses a string of the form "n#+v-v..." into a byte array.
	 *            The number before '#' is the array length, each following
	 *            signed decimal number becomes one byte.
	 */

	public QueryEncoder(String s) {
		boolean flag = Flags.bypass;
		count = 0;
		sign = 1;
		bytes = null;
		if (!flag) {
			if (s == null) {
				// A null string gives an empty array.
				bytes = new byte[0];
				return;
			}
			digits = new StringBuffer();
		}
		char[] ac = s.toCharArray();
		int i = 0;
		while (i < ac.length) {
			if (flag)
				return;
			next: {
				if (!flag) {
					if (ac[i] == '#') {
						allocateBytes();
						resetDigits();
						if (!flag)
							break next;
					}
				}

				if (!flag) {
					if (ac[i] == '+') {
						// A '+' or '-' stores the number before it and sets the sign of the next.
						flushDigit(1);
						if (!flag)
							break next;
					}
				}

				if (ac[i] == '-') {
					flushDigit(-1);
					if (flag)
						appendChar(ac[i]);
				} else {
					// Any other character is kept as a digit; a non-digit makes parseDigits throw
					// NumberFormatException.
					appendChar(ac[i]);
				}
			}
			i++;
			if (flag)
				break;
		}

		// The last number has no sign after it, so it is stored here; the sign passed is not used.
		flushDigit(1);
	}

	/**
	 * @param s
	 *            sign for the next number
	 * 
	 *            Stores the collected digits as one signed byte, then resets
	 *            the digits and sets the sign for the next number.
	 */

	private void flushDigit(int s) {
		boolean flag = Flags.bypass;
		if (!flag)
			if (digits.length() != 0) {
				// The cast keeps the low 8 bits, so "+200" becomes -56.
				bytes[count++] = (byte) (sign * parseDigits());
				digits = new StringBuffer();
			}
		sign = s;
	}

	private int parseDigits() {
		return Integer.parseInt(digits.toString());
	}
}
