package feature.inline;

/**
 * The inline view of an algorithmic order pegged to a benchmark. The views of one kind of order
 * extend it with their own model and kind.
 */
public class PeggedAlgoInlineComponent extends InlineComponent {

  private final boolean xmlAlgo;
  private final boolean pegToBench;
  private final boolean hedging;

  public PeggedAlgoInlineComponent() {
    // By default an XML algo pegged to a benchmark, not hedging.
    this(true, true, false);
  }

  /**
   * Subclasses pick their kind here, and the flags never change afterwards.
   */
  protected PeggedAlgoInlineComponent(boolean xmlAlgo, boolean pegToBench, boolean hedging) {
    this.xmlAlgo = xmlAlgo;
    this.pegToBench = pegToBench;
    this.hedging = hedging;
  }

  @Override
  protected InlineItemList createList() {
    return new DefaultInlineItemList();
  }

  @Override
  protected InlineModel createModel() {
    return new CompositeInlineModel();
  }

  @Override
  protected InlineActions createRenderer() {
    // The actions share the component's model.
    return new InlineActions(getModel());
  }

  @Override
  public boolean isXmlAlgo() {
    return xmlAlgo;
  }

  @Override
  public boolean isPegToBench() {
    return pegToBench;
  }

  @Override
  public boolean isHedging() {
    return hedging;
  }
}
