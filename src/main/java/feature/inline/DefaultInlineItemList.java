package feature.inline;

/**
 * The item list of an inline view: the items in rows that wrap at the view's width.
 */
public class DefaultInlineItemList extends InlineItemList {

  @Override
  public void initComponents() {
    // The list's items are laid out vertically.
    setVerticalLayout(true);
  }
}
