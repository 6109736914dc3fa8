package feature.mt.shared;

import feature.mt.shared.reuters.QueryStats;
import feature.mt.shared.reuters.ResultItem;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import jutils.StringUtils;

import obtator.jutils.CustomRenderer;
import obtator.jutils.RuntimeSwitches;

public class ProtocolUtil {
	private static final int BLOCK_SIZE = 8;
	public static final String SEPARATOR = "|";
	public static final String SEPARATOR_PATTERN = "[|]";
	public static final int BUFFER_SIZE = 256;

	public static void splitTokens(String content, CustomRenderer renderer) {
		splitTokens(content, SEPARATOR, renderer);
	}

	public static void splitTokens(String content, String pattern,
			CustomRenderer renderer) {
		boolean flag = Flags.bypass;
		StringTokenizer stringtokenizer = new StringTokenizer(content, pattern,
				false);
		do {
			if (!stringtokenizer.hasMoreTokens()) 
				break;
			renderer.handleToken(stringtokenizer.nextToken());

		} while (!flag);
	}

	/**
	 * Compress string using gzip compression
	 * 
	 * @param s
	 *            string to be compressed
	 * 
	 *            returns byte array of bytes of compressed string. Returns
	 *            <b>null</b> in case of failure.
	 */

	public static byte[] compressString(String s) {
		try {
			ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
			GZIPOutputStream gzipoutputstream = new GZIPOutputStream(
					bytearrayoutputstream);
			byte[] abyte0 = s.toString().getBytes(StandardCharsets.UTF_8);
			gzipoutputstream.write(abyte0, 0, abyte0.length);
			gzipoutputstream.close();
			gzipoutputstream.flush();
			byte[] abyte1 = bytearrayoutputstream.toByteArray();
			return abyte1;
		} catch (IOException ioexception) {
			StringUtils.logError(ioexception);
		}
		return null;
	}

	/**
	 * Decompress byte array to string using gzip
	 * 
	 * @param s
	 *            compressed byte array
	 * 
	 *            returns string of decompressed byte array.
	 */

	public static String decompressToString(byte[] s) {
		boolean flag = Flags.bypass;

		try {
			ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(
					s);
			GZIPInputStream gzipinputstream = new GZIPInputStream(
					bytearrayinputstream);
			BufferedInputStream bufferedinputstream = new BufferedInputStream(
					gzipinputstream);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte abyte0[] = new byte[BUFFER_SIZE];
			int i;
			do {
				i = bufferedinputstream.read(abyte0);
				if (i == -1)
					break;

				// the bytes are joined first, so a character split across chunks decodes whole
				bytes.write(abyte0, 0, i);

				if(flag)
					return bytes.toString();

			} while (!flag);
			return bytes.toString(StandardCharsets.UTF_8);
		} catch (Exception exception) {
			Exception exception1 = exception;
			StringUtils.logError(exception1);
			return exception1.toString();
		}
	}

	/**
	 * Serializes a ResultItem into a '|'-separated line.
	 * @param resultItem
	 *            item to be serialized
	 */

	public static String serializeItem(ResultItem resultItem) {
		boolean flag = Flags.bypass;
		StringBuilder stringBuilder = new StringBuilder();

		String title = resultItem.getTitle();

		if(!flag)
			title = StringUtils.isNotEmpty(title) ? resultItem.getTitle().replaceAll(
					"[|]", " ") : " ";

		stringBuilder.append(title).append(SEPARATOR);

		stringBuilder.append(resultItem.getSource()).append(SEPARATOR);
		stringBuilder.append(resultItem.getId()).append(SEPARATOR);
		stringBuilder.append(resultItem.getTime()).append(SEPARATOR);

		int p = resultItem.isFlagged() ? 1 : 0;

		if(!flag)
			p = p != 0 ? 1 : 0;

		stringBuilder.append(p).append(SEPARATOR);
		stringBuilder.append(StringUtils.format(resultItem.getDate())).append(SEPARATOR);

		int i[] = resultItem.getCodes();
		int j = i.length;
		StringBuilder obj = stringBuilder;

		for (int r = 0; r < j; r++) {
			obj = stringBuilder.append(i[r]).append(SEPARATOR);
			if (!flag)
				continue;
			obj = stringBuilder;
			break;
		}

		String line = obj.toString();
		if (RuntimeSwitches.mode != 0)
			Flags.bypass = !flag;

		return line;
	}

	/**
	 * Adds the result items and the query statistics to the search
	 * properties.
	 * @param searchProperties
	 * @param resultItemIterable
	 * @param resultsStatistics 
	 */

	public static Properties addStats(Properties searchProperties, Iterable<? extends ResultItem> resultItemIterable, QueryStats resultsStatistics) {
		boolean flag = Flags.bypass;
		int index = 0;

		items: {
			for (Iterator<? extends ResultItem> iterator = resultItemIterable
					.iterator(); iterator.hasNext();) {

				ResultItem resultItem = iterator.next();
				searchProperties.setProperty(keyForIndex(index++), resultItem.toLine());

				if(flag)
					break items;
			}

			searchProperties.setProperty("db_time",
					Long.toString(resultsStatistics.getDbTime()));

			searchProperties.setProperty("data_time",
					Long.toString(resultsStatistics.getDataTime()));

			searchProperties.setProperty("db_conn_time",
					Long.toString(resultsStatistics.getDbConnTime()));

			searchProperties.setProperty("pace_time",
					Long.toString(resultsStatistics.getPaceTime()));

			searchProperties.setProperty("total_time",
					Long.toString(resultsStatistics.getTotalTime()));

			if(flag)
				return searchProperties;
		}

		Properties q = searchProperties;
		String k = "has_more";
		String l;

		if(!flag) {
			l = resultsStatistics.hasMore() ? "1" : "0";
		} else
			l = resultsStatistics.hasMore() ? "1" : "0";

		q.setProperty(k, l);
		return searchProperties;
	}

	/**
	 * Entry point for byte array encoding
	 * 
	 * @param s
	 *            string to be encoded
	 */

	public static byte[] encodeBytes(String s) {
		return new QueryEncoder(s).getBytes();
	}

	/**
	 * Entry point for byte array decoding
	 * 
	 * @param s
	 *            byte array to be decoded
	 */

	public static String decodeBytes(byte[] s) {
		return (new QueryDecoder(s)).toString();
	}

	/**
	 * Standardizes index key.
	 * 
	 * @param index
	 *            index value to be passed
	 * 
	 * returns standard index key
	 */

	public static String keyForIndex(int index) {
		return (new StringBuilder()).append("h:").append(index).toString();
	}

	/**
	 * Reads a string and skips its padding.
	 * @param dis
	 *            data input stream
	 * @param flag
	 *            skip empty length fields while data is available
	 */

	public static String readString(DataInputStream dis, boolean flag) {
		return readStringFully(dis, flag, true);
	}

	/**
	 * Reads an int length followed by that many bytes as characters.
	 * On end of stream the characters read so far are returned, other
	 * I/O errors return an empty string.
	 * @param dis
	 *            data input stream
	 * @param flag
	 *            skip empty length fields while data is available
	 * @param flag1
	 *            skip padding up to a multiple of 4 bytes
	 *
	 * @return
	 *            String read
	 */

	public static String readStringFully(DataInputStream dis, boolean flag,
			boolean flag1) {
		boolean flag2 = Flags.bypass;
		StringBuffer stringBuffer = new StringBuffer("");

		try {
			int i = dis.readInt();
			int j;

			while (true) {
				j = 0;
				if (flag) {
					int k1 = dis.available();

					if (flag2) {
						j = k1;
					} else if (k1 > 0 && i == 0) {
						i = dis.readInt();
						continue;
					}
				}
				break;
			}

			for (int k1 = 0; k1 < i; k1++) {
				stringBuffer.append((char) dis.readByte());
				j++;
				if (flag2)
					return stringBuffer.toString();
			}

			if (flag1) {
				if (flag2) {
					dis.readByte();
				} else {
					// skip padding up to the next multiple of 4
					while (j % 4 != 0) {
						dis.readByte();
						j++;
					}
				}
			}
		} catch (EOFException eofexception) {

		} catch (IOException ioexception) {
			return "";
		}
		return stringBuffer.toString();
	}

	/**
	 * Delegation of <b>readStringFully</b> using default parameters.
	 * 
	 * @param dis
	 * @return Delegate of <b>readStringFully</b>.
	 */

	public static String readStringFully(DataInputStream dis) {
		return readStringFully(dis, false, true);
	}

	/**
	 * Pack lines into byte array.
	 * 
	 * @param l
	 *            lines byte array to be packed.
	 * 
	 *            Replaces each newline with 0 and prepends a header holding
	 *            the number of lines and the position of each newline.
	 */
	public static byte[] packLines(byte[] l) {
		boolean flag = Flags.bypass;
		byte[] abyte0 = new byte[1024];
		int k = BLOCK_SIZE;
		int count = 0;
		int j = 0;
		while (j < l.length) {
			if (!flag) {
				if (l[j] == 10) {
					l[j] = 0;
					abyte0 = writeHeader(abyte0, k, j);
					k += BLOCK_SIZE;
					count++;
				}
			} else {
				abyte0 = writeHeader(l, j, j);
				k += BLOCK_SIZE;
				count++;
			}
			j++;
			if (flag)
				break;
		}

		byte[] abyte1;

		writeHeader(abyte0, 0, count);
		abyte1 = new byte[k + l.length];
		System.arraycopy(abyte0, 0, abyte1, 0, k);
		System.arraycopy(l, 0, abyte1, k, l.length);

		return abyte1;
	}

	/**
	 * Writes an integer into a header byte array.
	 * 
	 * @param b
	 *            header byte array
	 * @param j
	 *            offset
	 * @param k
	 *            value
	 * 
	 *            Writes the four bytes of k, highest first, each followed by
	 *            a 0 byte. The array grows by 1024 bytes when needed.
	 */

	public static byte[] writeHeader(byte[] b, int j, int k) {
		boolean flag = Flags.bypass;
		byte abyte0[] = b;

		if (!flag) {
			if (j + BLOCK_SIZE > abyte0.length) {
				abyte0 = new byte[b.length + 1024];
				System.arraycopy(b, 0, abyte0, 0, b.length);
			}

			abyte0[j] = (byte) (k >>> 24 & 0xff);
			abyte0[j + 1] = 0;
			abyte0[j + 2] = (byte) (k >>> 16 & 0xff);
			abyte0[j + 3] = 0;
			abyte0[j + 4] = (byte) (k >>> 8 & 0xff);
			abyte0[j + 5] = 0;
			abyte0[j + 6] = (byte) (k >>> 0 & 0xff);
			abyte0[j + 7] = 0;
		}

		if(flag)
			RuntimeSwitches.mode++;

		return abyte0;
	}

	/**
	 * Decodes packed stream into normal line blocks.
	 * 
	 * @param b
	 *            bytes to be decoded.
	 * 
	 *            Decodes header to lines and fetches line data.
	 */
	public static byte[] unpackLines(byte[] b) {
		boolean flag = Flags.bypass;
		if (b.length < BLOCK_SIZE)
			throw new IllegalArgumentException("Packed data too short");
		int j = readHeaderInt(b, 0);
		if (j < 0 || j >= b.length / BLOCK_SIZE)
			throw new IllegalArgumentException("Invalid line count: " + j);
		byte[] bytesFlat = new byte[b.length - (j + 1) * BLOCK_SIZE];

		System.arraycopy(b, (j + 1) * BLOCK_SIZE, bytesFlat, 0,
				bytesFlat.length);

		int i = 0;
		byte[] abyte1;
		do {
			if (i >= j) 
				break;
			int k = readHeaderInt(b, (i + 1) * BLOCK_SIZE);
			if (k < 0 || k >= bytesFlat.length)
				throw new IllegalArgumentException("Invalid line offset: " + k);
			abyte1 = bytesFlat;

			if(flag)
				return abyte1;

			abyte1[k] = 10;
			i++;

			if(flag)
				break;

		} while (!flag);

		abyte1 = bytesFlat;
		return abyte1;
	}

	/**
	 * Reads an integer written by writeHeader at the given offset.
	 */

	public static int readHeaderInt(byte abyte0[], int i) {
		return ((abyte0[i] << 24) & ~0xffffff) + ((abyte0[i + 2] << 16) & (0xff << 16))
				+ ((abyte0[i + 4] << 8) & (0xff << 8))
				+ (((int) abyte0[i + 6]) & 0xff);
	}
}
