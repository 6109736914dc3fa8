/*
 * Combines an XML-algo inline model and a peg-to-bench inline model under one InlineModel:
 * createModels builds both, bindData hands the same row context to each, and inline display is
 * allowed only when the peg-to-bench model is visible and, outside test mode, the XML-algo model
 * is too.
 */
package feature.inline;

import feature.details.common.RowContext;
import feature.details.common.RowModel;
import feature.pegtobench.inline.PegToBenchInlineModel;
import feature.xmlalgo.inline.XmlAlgoInlineModel;

public class CompositeInlineModel extends InlineModel {

  public PegToBenchInlineModel getPegToBenchModel() {
    return pegToBenchModel;
  }

  public XmlAlgoInlineModel getXmlAlgoModel() {
    return xmlAlgoModel;
  }

  @Override
  protected void createModels() {
    xmlAlgoModel = new XmlAlgoInlineModel();
    pegToBenchModel = new PegToBenchInlineModel();
  }

  @Override
  protected void bindData(RowContext rowContext) {
    xmlAlgoModel.bind(rowContext);
    pegToBenchModel.bind(rowContext);
  }

  @Override
  protected RowModel getEmptyModel() {
    return defaultModel;
  }

  @Override
  protected boolean canShowInline() {
    return (pegToBenchModel.isVisible()) && (InlineModel.testMode || xmlAlgoModel.isVisible());
  }

  private XmlAlgoInlineModel xmlAlgoModel;
  private PegToBenchInlineModel pegToBenchModel;
  /**
   * Shared by every instance; isModelValid compares the current row context against this empty
   * model.
   */
  private static final RowModel defaultModel = new EmptyRowModel();
}
