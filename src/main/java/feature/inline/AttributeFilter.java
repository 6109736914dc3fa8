/*
 * Decides which order attributes this predicate lets through: any AlgoAttribute, including its
 * subclasses, plus a fixed set of holder, peg-to-bench and starting or stock-range price types.
 */
package feature.inline;

import feature.details.common.AttributePredicate;

import norrivio.Attribute;
import norrivio.algo.AlgoAttribute;
import norrivio.attribs.StartingPrice;
import norrivio.attribs.StockRangeLower;
import norrivio.attribs.StockRangeUpper;
import norrivio.attribs.StockRefPrice;
import norrivio.attribs.holder.ExchangeHolder;
import norrivio.attribs.holder.OrderTypeHolder;
import norrivio.attribs.holder.SideHolder;
import norrivio.attribs.holder.StateHolder;
import norrivio.pegtobench.PeggedChangeAmount;
import norrivio.pegtobench.ReferenceChangeAmount;
import norrivio.pegtobench.ReferenceContractId;

final class AttributeFilter implements AttributePredicate {
  @Override
  public boolean accept(Attribute attribute) {
    // instanceof admits subclasses of AlgoAttribute, while every later check compares exact
    // classes, so a subclass of, say, StartingPrice is rejected. The argument must be non-null,
    // since getClass on null throws NullPointerException.
    if (attribute instanceof AlgoAttribute) return true;
    if (attribute.getClass() == StateHolder.class) return true;
    if (attribute.getClass() == ExchangeHolder.class) return true;
    if (attribute.getClass() == OrderTypeHolder.class) return true;
    if (attribute.getClass() == SideHolder.class) return true;
    if (attribute.getClass() == PeggedChangeAmount.class) return true;
    if (attribute.getClass() == ReferenceChangeAmount.class) return true;
    if (attribute.getClass() == ReferenceContractId.class) return true;
    if (attribute.getClass() == StartingPrice.class) return true;
    if (attribute.getClass() == StockRefPrice.class) return true;
    if (attribute.getClass() == StockRangeLower.class) return true;
    if (attribute.getClass() == StockRangeUpper.class) return true;
    return false;
  }
}
