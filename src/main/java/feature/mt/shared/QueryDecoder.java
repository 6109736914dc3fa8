package feature.mt.shared;

class QueryDecoder {

	private final StringBuffer text;

	/**
	 * @param s
	 *            byte array to be written as text
	 * 
	 *            Writes the array length followed by '#' and then each byte
	 *            as a signed decimal number, e.g. "2#+5-3".
	 */

	public QueryDecoder(byte[] s) {
		boolean flag = Flags.bypass;
		int i = 0;
		int j;
		// A null array is written as "0#".
		if(flag || s != null) {
			j = s.length;
		} else {
			j = 0;
		}
		text = new StringBuffer((new StringBuilder()).append(j).append("#").toString());
		do {
			if (i >= j)
				break;

			byte byte0;

			if(!flag)
				byte0 = s == null ? ((byte) (0)) : s[i];
			else
				byte0 = s[i];

			if (!flag) {
				// '+' marks non-negative values, since negatives already carry '-', so
				// QueryEncoder can find where each number starts.
				if (byte0 >= 0)
					text.append("+");
				text.append(byte0);
				i++;
			}
		} while (!flag);
	}

	@Override
	public String toString() {
		return text.toString();
	}
}
