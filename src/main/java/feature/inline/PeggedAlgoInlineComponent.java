package feature.inline;

/**
 * The inline view of an algorithmic order pegged to a benchmark.
 */
public class PeggedAlgoInlineComponent extends InlineComponent {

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
    return new InlineActions(getModel());
  }

  @Override
  public boolean isXmlAlgo() {
    return true;
  }

  @Override
  public boolean isPegToBench() {
    return true;
  }

  @Override
  public boolean isHedging() {
    return false;
  }
}
