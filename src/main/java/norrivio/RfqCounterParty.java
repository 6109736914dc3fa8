/*
 * String attribute for an RFQ counterparty, with no FIX tag and an empty default. It applies only
 * when RFQ or alternate RFQ is enabled in ClientContext and the order has type code 82 on the
 * "MIBSX" exchange.
 */
package norrivio;

import feature.selector.Selectors;

import jclient.Order;
import jclient.ClientContext;

import syvivio.AttributeNames;
import syvivio.OrderTypeContext;

import trader.common.tag.Labels;

public class RfqCounterParty extends StringAttribute {
  public static final RfqCounterParty INSTANCE = new RfqCounterParty();

  public RfqCounterParty() {
    super(6839, AttributeNames.RFQ_COUNTERPARTY, Selectors.RFQ_COUNTERPARTY, -1, "", Labels.DEFAULT);
  }

  @Override
  public boolean isApplicable(Order order, Attributes attributes, OrderTypeContext orderTypeContext) {
    // When RFQ is disabled the alternate flag must be on; on both branches the order must have
    // type code 82 and a contract whose exchange is "MIBSX".
    if (!ClientContext.getInstance().isRfqEnabled()) {
      if (!ClientContext.getInstance().isAltRfqEnabled())
        return false;
      if (order.getTypeCode() != 82)
        return false;
      if (!"MIBSX".equals(order.getContract().getExchange()))
        return false;
      return true;
    }
    if (order.getTypeCode() != 82)
      return false;
    return "MIBSX".equals(order.getContract().getExchange());
  }

}
