package mivalia.parser;

import java.util.List;

/**
 * A list, read and written in order like any collection.
 */
public class ListParser extends CollectionParser {

    @Override
    public Class getHandledType() {
        // The same form as any collection; only the handled type differs.
        return List.class;
    }
}
