/*
 * Turns an XML response string into a typed QueryResponse. Tick result sets found near the start
 * of the text go to a dedicated tick parser. Everything else is parsed into a DOM and sent by root
 * tag name to a reflective populate step. Tick, bar and histogram results then have their query
 * normalized. Unknown roots and populate failures yield null. Parse and I/O errors are wrapped in
 * XmlParseException.
 */
package solleza.xml;

import solleza.parser.ResultSetXmlTag;
import solleza.parser.TickResultParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;

import jutils.StringUtils;

import mivalia.XmlParseException;
import mivalia.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ResponseParser {
    /**
     * Only this many leading characters are scanned to decide on the fast tick path, so the tag
     * check stays cheap on large responses.
     */
    private static final int MAX_PREFIX_LENGTH = 200;

    /**
     * DocumentBuilder instances are not thread-safe, so each thread gets its own.
     */
    private final ThreadLocal<DocumentBuilder> builders = new DocumentBuilderLocal(this);
    private final TickResultParser tickParser = new TickResultParser();

    public QueryResponse parse2(final String xml) throws XmlParseException {
        final String start = xml.substring(0, Math.min(MAX_PREFIX_LENGTH, xml.length()));
        // The tag must start after the first character, so a document that begins exactly with the
        // tick tag goes to the DOM branch below.
        if (start.indexOf(ResultSetXmlTag.RESULT_SET_TICK.startTag()) > 0) {
            // The bid/ask form is detected only if the data tag followed by BidAsk appears inside
            // the same prefix.
            final boolean isBidAsk = start.contains(ResultSetXmlTag.DATA.startTag() + "BidAsk");
            ResultSetTick result = tickParser.parse(xml, isBidAsk);
            result.complete();
            return result;
        }
        final DocumentBuilder builder = builders.get();
        try {
            final Document doc = builder.parse(new InputSource(new BufferedReader(new StringReader(xml))));
            final Element rootNode = doc.getDocumentElement();

            if (rootNode.getTagName().equals("ResultSetTick")) {
                ResultSetTick result = populate(rootNode, new ResultSetTick());
                // populate returns null when reflection fails, so each branch checks for null
                // before touching the result.
                if (result == null) return null;
                result.setQuery(Query.normalize(result.getQuery()));
                // Only tick results are completed after population; bar and histogram results are
                // returned once their query is normalized.
                result.complete();
                return result;
            } else if (rootNode.getTagName().equals("ResultSetBar")) {
                ResultSetBar result = populate(rootNode, new ResultSetBar());
                if (result == null) return null;
                result.setQuery(Query.normalize(result.getQuery()));
                return result;
            } else if (rootNode.getTagName().equals("QueryError")) {
                return populate(rootNode, new QueryError());
            } else if (rootNode.getTagName().equals("ResultSetHistogram")) {
                ResultSetHistogram result = populate(rootNode, new ResultSetHistogram());
                if (result == null) return null;
                result.setQuery(Query.normalize(result.getQuery()));
                return result;
            } else if (rootNode.getTagName().equals("ResultSetTickerId")) {
                return populate(rootNode, new ResultSetTickerId());
            } else if (rootNode.getTagName().equals("ResultSetHeadTimeStamp")) {
                return populate(rootNode, new ResultSetHeadTimeStamp());
            } else return null;
        } catch (SAXException e) {
            throw new XmlParseException(e);
        } catch (IOException e) {
            throw new XmlParseException(e);
        }
    }

    /**
     * Fills the given object from the element and returns that same object, or null after logging
     * if population throws any exception.
     */
    private <E> E populate(final Element rootNode, E e) {
        try {
            XmlParser.populate(e, rootNode);
        } catch (Exception e1) {
            StringUtils.logError("Unknown XML Response");
            e = null;
        }
        return e;
    }

}
