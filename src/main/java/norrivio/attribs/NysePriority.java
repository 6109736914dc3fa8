package norrivio.attribs;

import norrivio.StringAttribute;

/**
 * Whether the order asks for NYSE priority: Y or N.
 */
public class NysePriority extends StringAttribute {

    public static final NysePriority INSTANCE = new NysePriority();

    public NysePriority() {
        super(3604, "NysePriority", null, -1, "");
    }
}
