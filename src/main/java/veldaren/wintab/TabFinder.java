package veldaren.wintab;

import java.util.List;

/**
 * Finds tabs by query.
 */
public interface TabFinder {

    TabMatch find(TabQuery query);

    List<TabMatch> findAll(TabQuery query);
}
