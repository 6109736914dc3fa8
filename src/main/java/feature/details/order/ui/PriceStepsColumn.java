/*
 * Read-only column that offers a drop-down of volatility values around the attribute's current
 * value. It loads the row's volatility type and formats the current value as the title. It lists
 * nearby steps spaced by a hundredth of that type's tick size, and an unset value disables the
 * cell.
 */
package feature.details.order.ui;

import feature.details.common.AttributeAccess;
import feature.details.common.AttributeSource;
import feature.details.common.RowContext;

import norrivio.Attribute;
import norrivio.attribs.VolatilityType;

import java.util.Vector;

import jclient.VolatilityFormat;

import jfix.VolType;

import veldaren.CellEditor;

import jutils.StringUtils;

final class PriceStepsColumn
  implements ColumnRenderer
{
  /**
   * This instance is reused across calls, and each populateCell reloads it from the row context
   * before reading the type.
   */
  private final VolatilityType volatilityType = new VolatilityType();

  @Override
  public boolean isEditable()
  {
    return false;
  }

  @Override
  public void populateCell(RowContext context, AttributeSource attribSource, CellEditor cellEditor)
  {
    boolean z = OrderContext.flag;
    // Read-only rows get no choices and keep whatever the editor already shows.
    if (context.isReadOnly()) {
      return;
    }
    Attribute attr = attribSource.getAttribute();
    Class<?> attrForm = AttributeAccess.of(attr).getValueClass(attr);
    Object value = attrForm; if (!z) { if (value != Double.class) {
        StringUtils.logError("Unexpected attribute class:" + attrForm);
        return;
      }
      value = AttributeAccess.of(attr).getValue(attr);
    }
    double storageForm = ((Double) value).doubleValue();
    if (storageForm != Double.MAX_VALUE) {
      Vector<String> formatted = new Vector();

      context.loadAttribute(this.volatilityType);
      VolType volType = (VolType)this.volatilityType.getValue();
      String titleStr = VolatilityFormat.format(storageForm, volType, true);

      // For example, a tick size of 25 gives an increment of 0.25.
      double increment = VolatilityFormat.getTickSize(volType) / 100.0D;

      // 17 choices from 8 steps above to 8 steps below the current value; negative ones are skipped
      for (int i = 17; i > 0; i--) {
        // Since i runs from 17 down to 1, offsets run from +8 to -8 increments and higher values
        // come first. For example, a value of 1.0 with increment 0.25 lists 3.0 down to 0.0,
        // dropping the four negatives, so 13 choices remain.
        double step = storageForm + increment * (i - 9);
        if (!z) {
          if (!z)
          {
            if (step >= 0.0D)
            {
              formatted.add(VolatilityFormat.format(step, volType, true));
            }
          }
        }
      }
      cellEditor.setChoices(formatted, titleStr);
    } else {
      // Double.MAX_VALUE marks an unset value, so the cell is turned off instead of offered
      // choices.
      cellEditor.setActive(false);
    }
  }
}
