/*
 * Chooses the element handler for an object: arrays always go to a shared ArrayParser, and
 * anything else goes to the first registered handler whose handled type the object is an instance
 * of. Registration order therefore decides priority, and the static block fixes the default order.
 */
package mivalia.parser;

import java.util.ArrayList;

import mivalia.ColumnParsers;

public class ParserRegistry {
    private final static ArrayList<ElementHandler> handlers = new ArrayList<ElementHandler>();
    private final static ArrayParser arrayHandler = new ArrayParser();
    static {
        addHandler(new SimpleMapParser());
        addHandler(new ColumnParsers.TickerColumnParser());
        addHandler(new ColumnParsers.OrderColumnParser());
        addHandler(new FlexibleSimpleMapParser());
        addHandler(new ListParser());
        addHandler(new CollectionParser());
        addHandler(new MapParser());
        addHandler(new DefaultParser());
    }
    
    public final static void addHandler(ElementHandler handler) {
        synchronized(handlers) {
            handlers.add(handler);
        }
    }

    /**
     * Adding at index i lets a handler take priority over ones registered before it.
     */
    public final static void insertHandler(int i, ElementHandler handler) {
        synchronized(handlers) {
            handlers.add(i, handler);
        }
    }

    public static ElementHandler findHandler(Object obj) {
        ElementHandler h = null;
        if(!obj.getClass().isArray()) {
            synchronized(handlers) {
                for(ElementHandler handler : handlers) {
                    if(handler.getHandledType().isInstance(obj)) {
                        h = handler;
                        break;
                    }
                }
            }
        } else
            h = arrayHandler;
        // Null when no listed handler matches.
        return h;
    }
}
