/*
 * Gives each thread its own DocumentBuilder, made on that thread's first get, so a builder is
 * never shared between threads.
 */
package solleza.xml;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/** One document builder per thread for a response parser. */
class DocumentBuilderLocal extends ThreadLocal<DocumentBuilder> {

    final ResponseParser owner;

    DocumentBuilderLocal(ResponseParser owner) {
        this.owner = owner;
    }

    @Override
    protected DocumentBuilder initialValue() {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            // A factory configuration failure becomes an unchecked exception thrown from get().
            throw new IllegalStateException(e);
        }
    }
}
