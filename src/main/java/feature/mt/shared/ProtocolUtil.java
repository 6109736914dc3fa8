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

/**
 * Helpers for the '|'-separated line format, gzip of strings, the signed-number text form of
 * bytes, and packed lines with 8-byte header entries.
 */
public class ProtocolUtil {
	/**
	 * Each header entry is 8 bytes: the four value bytes, highest first, each followed by a 0
	 * byte.
	 */
	private static final int BLOCK_SIZE = 8;
	public static final String SEPARATOR = "|";
	/**
	 * Regex form of SEPARATOR, since a bare '|' means alternation in a regex.
	 */
	public static final String SEPARATOR_PATTERN = "[|]";
	public static final int BUFFER_SIZE = 256;

	public static void splitTokens(String content, CustomRenderer renderer) {
		splitTokens(content, SEPARATOR, renderer);
	}

	public static void splitTokens(String content, String pattern,
			CustomRenderer renderer) {
		boolean bypass = Flags.bypass;
		// The second argument is a set of delimiter characters, not a regex; adjacent separators
		// yield no empty token, so "a||b" gives two tokens.
		StringTokenizer tokenizer = new StringTokenizer(content, pattern,
				false);
		do {
			if (!tokenizer.hasMoreTokens()) 
				break;
			renderer.handleToken(tokenizer.nextToken());

		} while (!bypass);
	}

	/**
	 * Compress string using gzip compression
	 * 
	 * @param text
	 *            string to be compressed
	 * 
	 *            returns byte array of bytes of compressed string. Returns
	 *            <b>null</b> in case of failure.
	 */

	public static byte[] compressString(String text) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(
					bytes);
			// A null text throws; only I/O errors give null.
			byte[] data = text.toString().getBytes(StandardCharsets.UTF_8);
			gzip.write(data, 0, data.length);
			// Closing writes the gzip trailer, so toByteArray must come after it or the data is
			// cut short.
			gzip.close();
			gzip.flush();
			return bytes.toByteArray();
		} catch (IOException e) {
			StringUtils.logError(e);
		}
		return null;
	}

	/**
	 * Decompress byte array to string using gzip
	 * 
	 * @param data
	 *            compressed byte array
	 * 
	 *            returns string of decompressed byte array.
	 */

	public static String decompressToString(byte[] data) {
		boolean bypass = Flags.bypass;

		try {
			ByteArrayInputStream input = new ByteArrayInputStream(
					data);
			GZIPInputStream gzip = new GZIPInputStream(
					input);
			BufferedInputStream buffered = new BufferedInputStream(
					gzip);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte buffer[] = new byte[BUFFER_SIZE];
			int count;
			do {
				count = buffered.read(buffer);
				if (count == -1)
					break;

				// the bytes are joined first, so a character split across chunks decodes whole
				bytes.write(buffer, 0, count);

				if(bypass)
					return bytes.toString();

			} while (!bypass);
			// Decoded as UTF-8 to match compressString. Any failure, including input that is not
			// gzip, is logged and the exception's text is returned in place of content.
			return bytes.toString(StandardCharsets.UTF_8);
		} catch (Exception e) {
			StringUtils.logError(e);
			return e.toString();
		}
	}

	/**
	 * Serializes a ResultItem into a '|'-separated line.
	 * @param resultItem
	 *            item to be serialized
	 */

	public static String serializeItem(ResultItem resultItem) {
		boolean bypass = Flags.bypass;
		StringBuilder stringBuilder = new StringBuilder();

		String title = resultItem.getTitle();

		// '|' in the title becomes a space and an empty title a single space, so the title never
		// adds or removes a field; the other fields are written as they are.
		if(!bypass)
			title = StringUtils.isNotEmpty(title) ? resultItem.getTitle().replaceAll(
					"[|]", " ") : " ";

		// Field order: title, source, id, time, flag, formatted date, then each code; every field,
		// including the last, ends with '|'.
		stringBuilder.append(title).append(SEPARATOR);

		stringBuilder.append(resultItem.getSource()).append(SEPARATOR);
		stringBuilder.append(resultItem.getId()).append(SEPARATOR);
		stringBuilder.append(resultItem.getTime()).append(SEPARATOR);

		int flagged = resultItem.isFlagged() ? 1 : 0;

		if(!bypass)
			flagged = flagged != 0 ? 1 : 0;

		stringBuilder.append(flagged).append(SEPARATOR);
		stringBuilder.append(StringUtils.format(resultItem.getDate())).append(SEPARATOR);

		int codes[] = resultItem.getCodes();
		int codeCount = codes.length;
		StringBuilder result = stringBuilder;

		for (int r = 0; r < codeCount; r++) {
			result = stringBuilder.append(codes[r]).append(SEPARATOR);
			if (!bypass)
				continue;
			result = stringBuilder;
			break;
		}

		String line = result.toString();
		if (RuntimeSwitches.mode != 0)
			Flags.bypass = !bypass;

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
		boolean bypass = Flags.bypass;
		int index = 0;

		items: {
			for (Iterator<? extends ResultItem> iterator = resultItemIterable
					.iterator(); iterator.hasNext();) {

				ResultItem resultItem = iterator.next();
				// Items go under h:0, h:1, ... in iteration order, replacing existing keys; an
				// empty iterable adds none.
				searchProperties.setProperty(keyForIndex(index++), resultItem.toLine());

				if(bypass)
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

			if(bypass)
				return searchProperties;
		}

		String key = "has_more";
		String value;

		if(!bypass) {
			// Written as "1" or "0".
			value = resultsStatistics.hasMore() ? "1" : "0";
		} else
			value = resultsStatistics.hasMore() ? "1" : "0";

		searchProperties.setProperty(key, value);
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
		// For example index 3 gives "h:3".
		return (new StringBuilder()).append("h:").append(index).toString();
	}

	/**
	 * Reads a string and skips its padding.
	 * @param dis
	 *            data input stream
	 * @param skipEmpty
	 *            skip empty length fields while data is available
	 */

	public static String readString(DataInputStream dis, boolean skipEmpty) {
		return readStringFully(dis, skipEmpty, true);
	}

	/**
	 * Reads an int length followed by that many bytes as characters.
	 * On end of stream the characters read so far are returned, other
	 * I/O errors return an empty string.
	 * @param dis
	 *            data input stream
	 * @param skipEmpty
	 *            skip empty length fields while data is available
	 * @param skipPadding
	 *            skip padding up to a multiple of 4 bytes
	 *
	 * @return
	 *            String read
	 */

	public static String readStringFully(DataInputStream dis, boolean skipEmpty,
			boolean skipPadding) {
		boolean bypass = Flags.bypass;
		StringBuffer stringBuffer = new StringBuffer("");

		try {
			// Four-byte big-endian length, as DataInputStream.readInt reads it.
			int length = dis.readInt();
			int count;

			while (true) {
				count = 0;
				if (skipEmpty) {
					int available = dis.available();

					if (bypass) {
						count = available;
					} else if (available > 0 && length == 0) {
						length = dis.readInt();
						continue;
					}
				}
				break;
			}

			for (int i = 0; i < length; i++) {
				stringBuffer.append((char) dis.readByte());
				count++;
				if (bypass)
					return stringBuffer.toString();
			}

			if (skipPadding) {
				if (bypass) {
					dis.readByte();
				} else {
					// skip padding up to the next multiple of 4
					while (count % 4 != 0) {
						dis.readByte();
						count++;
					}
				}
			}
		} catch (EOFException e) {

		} catch (IOException e) {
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
	 * @param data
	 *            lines byte array to be packed.
	 * 
	 *            Replaces each newline with 0 and prepends a header holding
	 *            the number of lines and the position of each newline.
	 */
	public static byte[] packLines(byte[] data) {
		boolean bypass = Flags.bypass;
		// 1024 bytes hold 128 entries: the count plus 127 newline offsets before writeHeader has
		// to grow the array.
		byte[] header = new byte[1024];
		int headerLength = BLOCK_SIZE;
		int count = 0;
		int pos = 0;
		while (pos < data.length) {
			if (!bypass) {
				if (data[pos] == 10) {
					// The caller's array is changed in place: each newline byte 10 becomes 0.
					data[pos] = 0;
					// writeHeader may return a new, larger array, so the result must replace
					// header.
					header = writeHeader(header, headerLength, pos);
					headerLength += BLOCK_SIZE;
					count++;
				}
			} else {
				header = writeHeader(data, pos, pos);
				headerLength += BLOCK_SIZE;
				count++;
			}
			pos++;
			if (bypass)
				break;
		}

		byte[] packed;

		// Slot 0 was reserved by starting headerLength at BLOCK_SIZE; the count is known only
		// after the scan. For "a\nb": count 1, offset 1, then "a\0b", 19 bytes.
		writeHeader(header, 0, count);
		packed = new byte[headerLength + data.length];
		System.arraycopy(header, 0, packed, 0, headerLength);
		System.arraycopy(data, 0, packed, headerLength, data.length);

		return packed;
	}

	/**
	 * Writes an integer into a header byte array.
	 * 
	 * @param header
	 *            header byte array
	 * @param offset
	 *            offset
	 * @param value
	 *            value
	 * 
	 *            Writes the four bytes of value, highest first, each followed by
	 *            a 0 byte. The array grows by 1024 bytes when needed.
	 */

	public static byte[] writeHeader(byte[] header, int offset, int value) {
		boolean bypass = Flags.bypass;
		byte result[] = header;

		if (!bypass) {
			// Grows by 1024 bytes, enough for one more entry when entries are appended in order.
			if (offset + BLOCK_SIZE > result.length) {
				result = new byte[header.length + 1024];
				System.arraycopy(header, 0, result, 0, header.length);
			}

			// For example 258 is written as 0,0,0,0,1,0,2,0.
			result[offset] = (byte) (value >>> 24 & 0xff);
			result[offset + 1] = 0;
			result[offset + 2] = (byte) (value >>> 16 & 0xff);
			result[offset + 3] = 0;
			result[offset + 4] = (byte) (value >>> 8 & 0xff);
			result[offset + 5] = 0;
			result[offset + 6] = (byte) (value >>> 0 & 0xff);
			result[offset + 7] = 0;
		}

		if(bypass)
			RuntimeSwitches.mode++;

		return result;
	}

	/**
	 * Decodes packed stream into normal line blocks.
	 * 
	 * @param packed
	 *            bytes to be decoded.
	 * 
	 *            Decodes header to lines and fetches line data.
	 */
	public static byte[] unpackLines(byte[] packed) {
		boolean bypass = Flags.bypass;
		if (packed.length < BLOCK_SIZE)
			throw new IllegalArgumentException("Packed data too short");
		int lineCount = readHeaderInt(packed, 0);
		// The count entry and lineCount offset entries must fit: lineCount < length / 8 means
		// (lineCount + 1) * 8 <= length.
		if (lineCount < 0 || lineCount >= packed.length / BLOCK_SIZE)
			throw new IllegalArgumentException("Invalid line count: " + lineCount);
		byte[] bytesFlat = new byte[packed.length - (lineCount + 1) * BLOCK_SIZE];

		System.arraycopy(packed, (lineCount + 1) * BLOCK_SIZE, bytesFlat, 0,
				bytesFlat.length);

		int i = 0;
		byte[] lines;
		do {
			if (i >= lineCount) 
				break;
			int offset = readHeaderInt(packed, (i + 1) * BLOCK_SIZE);
			// A bad offset throws IllegalArgumentException rather than an index error.
			if (offset < 0 || offset >= bytesFlat.length)
				throw new IllegalArgumentException("Invalid line offset: " + offset);
			lines = bytesFlat;

			if(bypass)
				return lines;

			// Only recorded positions get their newline back, so bytes that were 0 before packing
			// stay 0.
			lines[offset] = 10;
			i++;

			if(bypass)
				break;

		} while (!bypass);

		return bytesFlat;
	}

	/**
	 * Reads an integer written by writeHeader at the given offset.
	 */

	public static int readHeaderInt(byte data[], int offset) {
		// Reads bytes 0, 2, 4 and 6 of an entry, skipping the 0 separators; the masks drop the
		// sign extension of each byte.
		return ((data[offset] << 24) & ~0xffffff) + ((data[offset + 2] << 16) & (0xff << 16))
				+ ((data[offset + 4] << 8) & (0xff << 8))
				+ (((int) data[offset + 6]) & 0xff);
	}
}
