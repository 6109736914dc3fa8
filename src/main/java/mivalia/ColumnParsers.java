/*
 * Two settings parsers for the ticker and order table columns. Each reports a column class looked
 * up by name and fills that column's fields from child elements through DefaultParser.fillFields.
 */
package mivalia;

import mivalia.parser.BaseParser;
import mivalia.parser.DefaultParser;

import org.w3c.dom.Element;

/**
 * Parsers of the ticker and order table columns of the settings: each child element sets the
 * column field of the same name.
 */
public class ColumnParsers {

    static Class<?> columnClass(String name) {
        try {
            // Loads the class without initializing it; when the class is absent, Void.class
            // becomes the handled type instead of an error.
            return Class.forName(name, false, ColumnParsers.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return Void.class;
        }
    }

    public static class TickerColumnParser extends BaseParser {
        /**
         * Looked up once per parser instance.
         */
        private final Class<?> type = columnClass("jcolumn.TickerColumn");

        @Override
        public Class getHandledType() {
            return type;
        }

        @Override
        public void parseInto(Object obj, Element elem, boolean mustReturnStatic) {
            DefaultParser.fillFields(obj, elem);
        }
    }

    public static class OrderColumnParser extends BaseParser {
        private final Class<?> type = columnClass("jcolumn.OrderColumn");

        @Override
        public Class getHandledType() {
            return type;
        }

        @Override
        public void parseInto(Object obj, Element elem, boolean mustReturnStatic) {
            DefaultParser.fillFields(obj, elem);
        }
    }
}
