/*
 * Round-trips the ProtocolUtil wire helpers and ServerStatistics. The helpers cover gzip of a
 * non-ASCII string, splitting on '|', a text form for byte arrays, packing lines behind a header
 * int, reading length-prefixed padded strings and the indexed h: keys. ServerStatistics is checked
 * by converting it to Properties and back.
 */
package feature.mt.shared;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

public class ProtocolUtilTest {

    @Test
    public void gzipKeepsCharactersSplitAcrossChunks() {
        // Each é takes two bytes in UTF-8, so 300 of them give 600 bytes, where a chunk boundary
        // at an odd offset would cut one character; decompressing must still return the same
        // string.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            text.append("\u00e9");
        }
        byte[] zipped = ProtocolUtil.compressString(text.toString());
        assertEquals(text.toString(), ProtocolUtil.decompressToString(zipped));
    }

    @Test
    public void wireHelpersRoundTrip() {
        List<String> tokens = new ArrayList<>();
        ProtocolUtil.splitTokens("a|b|c", tokens::add);
        assertEquals(3, tokens.size());

        byte[] bytes = {5, -3, 0, 127};
        // The text form is the count, then '#', then each signed byte with its sign: 5 becomes +5,
        // -3 stays -3, 0 becomes +0 and 127 becomes +127.
        assertEquals("4#+5-3+0+127", ProtocolUtil.decodeBytes(bytes));
        assertArrayEquals(bytes, ProtocolUtil.encodeBytes(ProtocolUtil.decodeBytes(bytes)));

        byte[] lines = "one\ntwo\nthree".getBytes(StandardCharsets.UTF_8);
        // A clone is packed, so the original lines stay available to compare with the unpacked
        // result.
        byte[] packed = ProtocolUtil.packLines(lines.clone());
        // For these three lines the header int read at offset 0 is 2, one per newline.
        assertEquals(2, ProtocolUtil.readHeaderInt(packed, 0));
        assertArrayEquals(lines, ProtocolUtil.unpackLines(packed));
        assertEquals("h:3", ProtocolUtil.keyForIndex(3));
    }

    @Test
    public void paddedStringsSkipTheirPadding() throws Exception {
        // Each string is a 4-byte big-endian length and its bytes: "abc" is followed by one zero
        // byte and "hi" by two, so each ends on a four-byte boundary. Reading "hi" correctly shows
        // the padding after "abc" was skipped.
        byte[] data = {0, 0, 0, 3, 'a', 'b', 'c', 0, 0, 0, 0, 2, 'h', 'i', 0, 0};
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        assertEquals("abc", ProtocolUtil.readStringFully(in));
        assertEquals("hi", ProtocolUtil.readString(in, false));
    }

    @Test
    public void serverStatisticsTravelAsProperties() {
        ServerStatistics stats = new ServerStatistics();
        stats.put("db", "12");
        // An int put with putInt reads back as the string "3" after the round trip.
        stats.putInt("rows", 3);
        Properties props = stats.toProperties();
        assertEquals(stats, ServerStatistics.fromProperties(props));
        assertEquals("3", ServerStatistics.fromProperties(props).get("rows"));
    }
}
