/*
 * Checks that ParserRegistry picks the map, list or array parser by the object's type, and that
 * XmlGenerator and XmlParser round-trip a configuration map and string arrays. The target passed
 * to XmlParser.parse fixes the type of the result, which the test casts back. The last parse reads
 * a ConfigIndexMap from alternating key and value elements.
 */
package mivalia.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import belvalio.ExtendedConfigurationMap;
import belvalio.InternalFrameConfiguration;

import mivalia.XmlGenerator;
import mivalia.XmlParser;

import org.junit.Test;

public class ParserRegistryTest {

    @Test
    public void simpleMapListAndArrayGoThroughTheirParsers() {
        ExtendedConfigurationMap map = new ExtendedConfigurationMap();
        map.put("main_window", new InternalFrameConfiguration("main_window"));
        map.put("anchor_window.1", new InternalFrameConfiguration("anchor_window.1"));
        assertTrue(ParserRegistry.findHandler(map) instanceof SimpleMapParser);
        assertTrue(ParserRegistry.findHandler(new ArrayList<String>()) instanceof ListParser);
        assertTrue(ParserRegistry.findHandler(new int[0]) instanceof ArrayParser);

        // Output with NEW_HEADER must end with the map's closing element; the xml itself is passed
        // as the failure message.
        String xml = XmlGenerator.getXml(map, XmlGenerator.NEW_HEADER);
        assertTrue(xml, xml.trim().endsWith("</ExtendedConfigurationMap>"));
        // the indentation puts text nodes between the elements
        ExtendedConfigurationMap copy = (ExtendedConfigurationMap) XmlParser.parse(xml, new ExtendedConfigurationMap());
        assertEquals(map.keySet(), copy.keySet());

        // The whitespace between String elements is skipped and the two values fill the two-slot
        // array in order.
        String[] array = (String[]) XmlParser.parse("<a> <String>x</String> <String>y</String> </a>", new String[2]);
        assertArrayEquals(new String[] {"x", "y"}, array);
        StringBuffer written = new StringBuffer();
        // writeObject writes the null slot as well, so parsing restores x followed by null at the
        // same index.
        new mivalia.XmlGenerator().writeObject(new String[] {"x", null}, 0, written, "a");
        assertArrayEquals(new String[] {"x", null}, (String[]) XmlParser.parse(written.toString(), new String[2]));

        // The elements pair up as key then value: the pair with a null key and 1 is left out, and
        // a maps to 2, leaving one entry.
        chart.settings.ConfigIndexMap indexes = (chart.settings.ConfigIndexMap) XmlParser.parse(
                "<ConfigIndexMap><null/><Integer>1</Integer><String>a</String><Integer>2</Integer></ConfigIndexMap>",
                new chart.settings.ConfigIndexMap());
        assertEquals(java.util.Collections.singletonMap("a", 2), indexes);
    }
}
