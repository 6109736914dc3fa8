package feature.inline;

/**
 * The item list of an inline view: the items in one row.
 */
public class DefaultInlineItemList extends InlineItemList {

  @Override
  public void initComponents() {
    setVerticalLayout(false);
  }
}
