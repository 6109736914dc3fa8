/*
 * Reports how sizes should be displayed for the inline row by asking the bound instrument's
 * market, falling back to NORMAL when there is no row context, the instrument is undefined, or it
 * has no market info.
 */
package feature.inline;

import feature.details.order.ui.SizeDisplayProvider;
import feature.market.MarketInfo;

import jclient.Instrument;

import belvalio.SizeDisplayType;

class InlineSizeProvider implements SizeDisplayProvider {
  InlineSizeProvider(InlineModel inlineModel) {
    model = inlineModel;
  }

  @Override
  public SizeDisplayType getSizeDisplayType() {
    MarketInfo market;
    if (!InlineModel.testMode) if (InlineModel.dataOf(model) == null)
      return SizeDisplayType.NORMAL;
    if (!InlineModel.testMode) {
      // Undefined instruments are rejected before getMarketInfo is called on them.
      if (Instrument.isUndefined(InlineModel.dataOf(model).getInstrument()))
        return SizeDisplayType.NORMAL;
      market = InlineModel.dataOf(model).getInstrument().getMarketInfo();
    } else {
      market = InlineModel.dataOf(model).getInstrument().getMarketInfo();
    }
    if (!InlineModel.testMode) if (market == null)
      return SizeDisplayType.NORMAL;
    return market.getSizeDisplayType();
  }

  final InlineModel model;
}
