package feature.rss.details;

import java.awt.Window;

import belvalio.WindowGroup;

import trader.common.GroupLink;
import trader.common.tag.Label;

/**
 * The link of a news window to its window group.
 */
class NewsGroupLink extends GroupLink {

    /**
     * The news window argument is not kept; only the window, group and label reach GroupLink.
     */
    NewsGroupLink(NewsreadWindow newsWindow, Window window, WindowGroup group, Label label) {
        super(window, group, label);
    }
}
