/*
 * Editable quantity column that fills a cell editor from an Integer attribute using the
 * instrument's size rules. createDocument supplies the text document for typing quantities.
 * populateCell sets a step editor's step to the size increment, writes the quantity converted
 * through the size rules together with its formatted text, and styles the cell with QuantityStyle.
 * An invalid instrument or missing size rules leave the cell untouched.
 */
package feature.details.order.ui;

import feature.details.common.AttributeAccess;
import feature.details.common.AttributeSource;
import feature.details.common.RowContext;
import feature.market.SizeRules;

import norrivio.Attribute;

import jclient.record.KeepAlivePreference;
import jclient.Instrument;

import jcolumn.model.QuantityStyle;

import veldaren.CellEditor;
import veldaren.StepCellEditor;

import jutils.StringUtils;

import trader.common.document.NumberDocument;

import obtator.trader.common.document.TextDocument;

public class QuantityCellColumn
  implements ColumnRenderer
{
  public TextDocument createDocument()
  {
    NumberDocument doc = new QuantityDocument(this, 12, false, false, true);
    // Validation is switched off on the document right after it is built.
    doc.setValidating(false);
    return doc;
  }

  @Override
  public boolean isEditable()
  {
    return true;
  }

  @Override
  public void populateCell(RowContext context, AttributeSource attribSource, CellEditor cellEditor)
  {
    boolean z = OrderContext.flag; Attribute attr = attribSource.getAttribute();
    Class<?> quantityClass = AttributeAccess.of(attr).getValueClass(attr);
    Object qtyValue = quantityClass; if (!z) { if (qtyValue != Integer.class) {
        StringUtils.logError("Unexpected attribute class:" + quantityClass);
        return;
      }
      qtyValue = AttributeAccess.of(attr).getValue(attr);
    }
    int quantity = ((Integer)qtyValue).intValue();

    Instrument instr = context.getInstrument();
    // Instrument.isInvalid guards the market-data lookup, and the size rules are requested with
    // KeepAlivePreference.AS_IS.
    SizeRules stepSize = Instrument.isInvalid(instr) ? null : context.getInstrument().getMarketData().getSizeRules(KeepAlivePreference.AS_IS);
    if (stepSize != null) {
      if (!z) {
        // Only step editors take the increment, and other editors still receive the value below.
        if ((cellEditor instanceof StepCellEditor)) {
          ((StepCellEditor)cellEditor).setStep(stepSize.getIncrement());
        }
        // Integer.MAX_VALUE marks an unset quantity
        if (quantity == Integer.MAX_VALUE) {
          // An unset quantity shows the size-rule value for zero with empty display text.
          cellEditor.setValue(stepSize.toValue(context.getInstrument(), context.getMarketRules(), 0.0D), "");
          QuantityStyle.apply(cellEditor, context.getFormat(), attr);
          return;
        }
      }
      // The value and the text come from the same quantity. For example, 300 goes to toValue as
      // 300 and to format as 300.0.
      cellEditor.setValue(stepSize.toValue(context.getInstrument(), 
        context.getMarketRules(), quantity), stepSize
        .format((double) quantity));
      QuantityStyle.apply(cellEditor, context
        .getFormat(), attr);
      // When OrderContext.flag is true, the quantity just written is replaced by the zero value
      // with empty text.
      if (!z)
        return;
      cellEditor.setValue(stepSize.toValue(context.getInstrument(), context.getMarketRules(), 0.0D), "");
      QuantityStyle.apply(cellEditor, context.getFormat(), attr);
    }
  }
}
