/*
 * Implements the trader Tab interface with a fixed title and a content holder, plus a ready flag
 * that starts false and changes only through setReady.
 */
package veldaren.wintab;

import trader.tab.Tab;

/**
 * A tab whose content is a view held by its content holder.
 */
public class ContentTab implements Tab {

    private final String title;
    private final SparseRowManager contentHolder;
    private boolean ready;

    public ContentTab(String title, SparseRowManager contentHolder) {
        this.title = title;
        this.contentHolder = contentHolder;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public SparseRowManager getContentHolder() {
        return contentHolder;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
