/*
 * Defines an always-visible icon column that flags instruments whose status tag is in an active
 * state. The tag is looked up through the instrument's quote provider. Highlighting and the
 * tooltip walk the active, non-hidden legs of composite or combo instruments. Placeholders and
 * grouped rows are never highlighted, and placeholder rows get no tooltip. formatText returns an
 * empty string for every cell.
 */
package jcolumn;

import jclient.Instrument;
import jclient.NumberFormatter;
import jclient.TagState;

import jcomb.Leg;

import trader.common.Constants;
import trader.common.IconProvider;
import trader.common.tag.Labels;

final class ContractStatusColumn extends BaseColumnDefinition
{
  private ContractStatusColumn()
  {
    super(null);
  }
  
  @Override
  protected IconProvider getIconProvider()
  {
    return Constants.DEFAULT_ICONS;
  }

  @Override
  protected boolean isAlwaysVisible()
  {
    return true;
  }

  @Override
  protected String formatText(String text, Layout layout, RowContext context, CellContainer container)
  {
    return "";
  }
  
  private NumberFormatter getStatusTag(Instrument item, RowContext context)
  {
    return item.getQuoteProvider().lookup(TickerColumn.getSymbol(context));
  }
   
  @Override
  protected boolean isHighlighted(RowContext context, CellContainer container)
  {
    if (context.isGrouped())
      return false;
    
    Instrument item = context.getItem();
    if (Instrument.isPlaceholder(item))
      return false;
    
    // For a composite item, any active, visible leg with an active, non-NONE tag highlights the
    // row before the item's own tag is checked.
    if (item.isComposite())
      for (Leg leg : item.getLegs())
        if (leg.isActive() && !Instrument.isHidden(leg.getInstrument()))
        {
          NumberFormatter status = getStatusTag(leg.getInstrument(), null);
          if (status.getTagState() != TagState.NONE && status.getTagState().isActive())
            return true;
        }
    
    NumberFormatter status = getStatusTag(item, null);
    // The item's own tag counts only when the item has legs, so an instrument without legs falls
    // through to false.
    if (item.hasLegs())
      if (status.getTagState() != TagState.NONE && status.getTagState().isActive())
          return true;
    
    return false;
  }

  @Override
  protected String getCellText(Layout layout, RowContext context, CellContainer container)
  {
    Instrument item = context.getItem();
    if (Instrument.isPlaceholder(item))
      return super.getCellText(layout, context, container);
    // An empty tag gives a single space instead of the inherited cell text.
    if (getStatusTag(item, context).isEmpty())
      return " ";
    else
      return super.getCellText(layout, context, container);
    
  }

  @Override
  protected String getTooltip(Layout layout, RowContext context)
  {
    final Instrument item = context.getItem();
    if (Instrument.isPlaceholder(item))
      return null;
    
    final String status;
    final String detail;
    // A combo tooltip is HTML: a title line, then one line per active, visible leg with an active
    // tag. With no such leg, only the title shows.
    if (item.isCombo())
    {
      StringBuilder builder = new StringBuilder();
      builder.append("<html>");
      builder.append(Labels.TITLE.text());
      builder.append("<br>");
      for (Leg leg : item.getLegs())
      {
        if (!leg.isActive() ||  Instrument.isHidden(leg.getInstrument()))
          continue;
        NumberFormatter legStatus = getStatusTag(leg.getInstrument(), null);
        if (legStatus.getTagState() != TagState.NONE && legStatus.getTagState().isActive())
        {
          builder.append(Labels.LEG.format(leg.getSymbol(), legStatus.getTagState().getLabel(), legStatus.getTagState().getDetail()));
          builder.append("<br>");
        }
      }
      builder.append("</html>");
      return builder.toString();
    }
    
    // Other instruments join the label and detail of their own tag through TAG_JOINER.
    NumberFormatter tag = getStatusTag(item, null);
    status = tag.getTagState().getLabel();
    detail = tag.getTagState().getDetail();
    return Labels.TAG_JOINER.format(new String[]{status, detail});
  }
}
