/*
 * Maps each result-set element to its XML name and builds bare open and close tags for it, e.g.
 * TICK gives <Tick> and </Tick>.
 */
package solleza.parser;

/** Element names of the history server's result sets. */
public enum ResultSetXmlTag {
    RESULT_SET_TICK("ResultSetTick"),
    DATA("priceSource"),
    TICK("Tick");

    private final String name;

    ResultSetXmlTag(String name) {
        this.name = name;
    }

    public String startTag() {
        return "<" + name + ">";
    }

    public String endTag() {
        return "</" + name + ">";
    }

    public String getName() {
        return name;
    }
}
