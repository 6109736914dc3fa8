/*
 * Keeps listeners for each kind of text, and when a kind's font is set, stores the font on the
 * kind and calls only that kind's listeners, outside the lock.
 */
package jclient;

import java.awt.Font;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import feature.font.FontType;

/**
 * The fonts of the kinds of text; tells each kind's listeners when its font changes.
 */
public class FontManager {

    private final Map<FontType, List<FontListener>> listeners = new EnumMap<FontType, List<FontListener>>(FontType.class);

    public synchronized void addFontListener(FontType type, FontListener listener) {
        listeners.computeIfAbsent(type, t -> new ArrayList<FontListener>()).add(listener);
    }

    public synchronized void removeFontListener(FontType type, FontListener listener) {
        List<FontListener> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * The font is held by the type itself, so this read takes no lock.
     */
    public Font getFont(FontType type) {
        return type.font();
    }

    /** Sets the kind's font and tells its listeners. */
    public void setFont(FontType type, Font font) {
        type.setFont(font);
        List<FontListener> list;
        synchronized (this) {
            // Copies the list under the lock, so listeners run unlocked and can add or remove
            // listeners without disturbing this loop.
            list = new ArrayList<FontListener>(listeners.getOrDefault(type, new ArrayList<FontListener>()));
        }
        for (FontListener listener : list) {
            listener.fontChanged(font);
        }
    }
}
