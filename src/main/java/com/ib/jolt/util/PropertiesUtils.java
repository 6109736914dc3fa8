/*
 * Converts Properties to and from the JDK's properties XML text, encoding as UTF-8 in both
 * directions and rethrowing I/O failures unchecked.
 */
package com.ib.jolt.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Properties to and from the JDK's properties XML format.
 */
public class PropertiesUtils {

    public static String propsToXml(Properties props, String comment) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            props.storeToXML(out, comment, StandardCharsets.UTF_8);
            return out.toString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Writing to an in-memory stream should not fail, so any IOException is wrapped as an
            // unchecked error.
            throw new IllegalStateException(e);
        }
    }

    public static Properties xmlToProps(String xml) {
        Properties props = new Properties();
        try {
            props.loadFromXML(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        } catch (IOException e) {
            // Malformed XML reaches the caller as an IllegalArgumentException wrapping the
            // parser's IOException.
            throw new IllegalArgumentException(e);
        }
        return props;
    }
}
