/*
 * Pulls a tick result set out of XML text by string search. The text before the first Tick element
 * supplies the set's query, last and price-source fields, then each Tick element is cut out and
 * read field by field. Bid/ask sets read bid and ask prices and sizes, other sets read price and
 * size.
 */
package solleza.parser;

import solleza.xml.Events;
import solleza.xml.ResultSetTick;
import solleza.xml.Tick;

/**
 * Reads a tick result set by scanning its text, without building a document: the set's own
 * fields, then each Tick element's fields.
 */
public class TickResultParser {

    public ResultSetTick parse(String xml, boolean isBidAsk) {
        ResultSetTick result = new ResultSetTick();
        // Set-level fields are read only from the text before the first tick, so a same-named
        // field inside a tick cannot be taken for them; with no tick the whole text is the head.
        int firstTick = xml.indexOf("<Tick");
        String head = firstTick < 0 ? xml : xml.substring(0, firstTick);
        result.setQuery(valueOf(head, "query"));
        result.setLast(valueOf(head, "last"));
        result.setPriceSource(valueOf(head, ResultSetXmlTag.DATA.getName()));
        Events events = new Events();
        int start = firstTick;
        while (start >= 0) {
            // A tick spans from its opening tag to the next closing tag; a final tick without one
            // ends the loop and is dropped.
            int end = xml.indexOf(ResultSetXmlTag.TICK.endTag(), start);
            if (end < 0) {
                break;
            }
            events.add(readTick(xml.substring(start, end), isBidAsk));
            start = xml.indexOf("<Tick", end);
        }
        result.setEvents(events);
        return result;
    }

    private static Tick readTick(String element, boolean isBidAsk) {
        Tick tick = new Tick();
        tick.setTime(valueOf(element, "time"));
        tick.setDate(valueOf(element, "m_date"));
        tick.setFlags(valueOf(element, "m_flags"));
        if (isBidAsk) {
            tick.setBidPrice(valueOf(element, "m_bidPrice"));
            tick.setAskPrice(valueOf(element, "m_askPrice"));
            tick.setBidSize(valueOf(element, "m_bidSize"));
            tick.setAskSize(valueOf(element, "m_askSize"));
        } else {
            tick.setPrice(valueOf(element, "m_price"));
            tick.setSize(valueOf(element, "m_size"));
        }
        return tick;
    }

    /** Text of the first element of this name, or null. */
    static String valueOf(String text, String name) {
        // Matches only a bare tag with no attributes; e.g. "<t><time>5</time>" with "time" gives
        // "5", and a missing open or close tag gives null.
        String open = "<" + name + ">";
        int from = text.indexOf(open);
        if (from < 0) {
            return null;
        }
        int to = text.indexOf("</" + name + ">", from);
        return to < 0 ? null : text.substring(from + open.length(), to);
    }
}
