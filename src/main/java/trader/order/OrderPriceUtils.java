/*
 * Static helpers for entering order prices: they show a price or offset in a number field, move a
 * price by a number of increments along the contract's increment-rule ladder, count the increments
 * between two prices, and filter price units by the user's tick permission. stepPrice and
 * countIncrementSteps walk the ladder in the same way. Each step picks the rule for the current
 * price and for whether the step heads towards zero, adds or subtracts that rule's increment,
 * rounds to the rule, and reverses direction on the first zero crossing. Both log an error when no
 * rule matches a price.
 */
package trader.order;

import java.util.LinkedHashSet;
import java.util.Set;

import jclient.ClientContext;

import jfix.OffsetUnitsType;

import jmarketrules.IncrementRule;
import jmarketrules.IncrementRuleSet;
import jmarketrules.MarketRules;

import veldaren.NumberField;

import jutils.StringUtils;

public class OrderPriceUtils {

  /**
   * Throwing here stops instances being made even by reflection, since only the static methods are
   * meant to be used.
   */
  private OrderPriceUtils() {
    throw new AssertionError();
  }

  /**
   * A null unit and any unit other than a tick type put the raw value into the field; tick units
   * write text instead.
   */
  public static void setFormattedPrice(Object unitsVal, NumberField field, double value) {
    boolean b = OrderManager.bypass;
    Object unit = unitsVal;
    if (!b) {
      if (unit == null) {
        field.setValue(value);
        return;
      }
      unit = unitsVal;
    }
    // Both Unit.TICKS and OffsetUnitsType.TICKS are compared by identity and lead to the tick
    // branch.
    isTicks: {
      if (!b) {
        if (unit == Unit.TICKS)
          break isTicks;
        unit = unitsVal;
      }
      if (unit != OffsetUnitsType.TICKS) {
        field.setValue(value);
        return;
      }
    }
    // tick offsets are shown as whole numbers
    int integerValue = StringUtils.isValidNumber(value) ? 1 : 0;
    String text;
    if (!b) {
      // An invalid number clears the field text instead of showing a value.
      if (integerValue == 0) {
        text = "";
      } else {
        // intValue truncates towards zero: 3.7 shows as 3 and -2.9 as -2.
        integerValue = Double.valueOf(value).intValue();
        text = String.valueOf(integerValue);
      }
    } else {
      text = String.valueOf(integerValue);
    }
    field.setText(text);
    if (!b)
      return;
    field.setValue(value);
  }

  /**
   * Moves buyPrice by Ticks increments: a positive count moves up and a negative one moves down,
   * and the result is rounded by marketRules.round. A zero count or a missing rule set returns
   * buyPrice unchanged.
   */
  public static double stepPrice(double buyPrice, double Ticks, MarketRules marketRules) {
    boolean b = OrderManager.bypass;
    int tickCount = StringUtils.isNonZero(Ticks) ? 1 : 0;
    if (!b) {
      if (tickCount == 0)
        return buyPrice;
      // Fractional counts are truncated for the ladder walk, so 2.7 makes two steps.
      tickCount = (int) Math.abs(Ticks);
    }
    // Gives +1 or -1; it is only reached with a nonzero count, so there is no division by zero.
    int direction = (int) (Ticks / Math.abs(Ticks));
    IncrementRuleSet ladder = marketRules.getIncrementRules();
    if (ladder == null)
      return buyPrice;
    double price = buyPrice;
    int updateCount = 0;
    double newPrice = Double.MAX_VALUE;
    int cond1 = ladder.getRules().size();
    int check;
    done: {
      interrupted: {
        stepped: {
          if (!b) {
            // Example: with a min tick of 0.01, buyPrice 20.00 and Ticks -3, the price becomes
            // 19.97 before the final rounding.
            if (cond1 == 1) {
              // a single rule means a fixed increment
              price += marketRules.getMinTick() * Ticks;
              if (!b)
                break stepped;
            }
            cond1 = 0;
          }
          // i starts at 0 here because cond1 has just been reset.
          int i = cond1;
          while (i < tickCount) {
            if (b)
              break interrupted;
            double lastPrice = price;
            // set when the step moves the price towards zero
            int towardsZero = price > 0.0 ? 1 : (price == 0.0 ? 0 : -1);
            side: {
              if (!b) {
                if (towardsZero > 0) {
                  towardsZero = direction;
                  if (b)
                    break side;
                  if (towardsZero == -1) {
                    towardsZero = 1;
                    break side;
                  }
                }
                towardsZero = price < 0.0 ? -1 : (price == 0.0 ? 0 : 1);
              }
              if (!b) {
                if (towardsZero >= 0) {
                  towardsZero = 0;
                  break side;
                }
                towardsZero = direction;
              }
              if (!b) {
                towardsZero = towardsZero == 1 ? 1 : 0;
              }
            }
            // The second argument is true when the step heads towards zero: a positive price
            // moving down or a negative price moving up. A price of zero counts as not heading
            // towards zero.
            IncrementRule rule = ladder.findRule(lastPrice, towardsZero != 0);
            double previous = price;
            checked: {
              noRule: {
                if (!b) {
                  // With no rule the price stays where it is, and the first such price is recorded
                  // in newPrice for the error log below.
                  if (rule == null)
                    break noRule;
                  price = IncrementRuleSet.roundToRule(price + direction * rule.getIncrement().getValue(), rule);
                }
                // Comparing against -0.0 treats both zeros as 0, so a result of -0.0 is normalized
                // to 0.0.
                int sign = price > -0.0 ? 1 : (price == -0.0 ? 0 : -1);
                if (!b) {
                  if (sign == 0)
                    price = 0.0;
                  sign = previous > 0.0 ? 1 : (previous == 0.0 ? 0 : -1);
                }
                if (!b) {
                  // A step that starts from zero is never treated as a crossing.
                  if (sign == 0)
                    break checked;
                  double signum = Math.signum(previous);
                  double signum1 = Math.signum(price);
                  sign = signum > signum1 ? 1 : (signum == signum1 ? 0 : -1);
                }
                if (!b) {
                  if (sign == 0)
                    break checked;
                  // updateCount is 0 until the first crossing, so the direction is reversed at
                  // most once per call.
                  sign = updateCount;
                }
                if (!b) {
                  if (sign != 0)
                    break checked;
                  // crossed zero: continue in the opposite direction
                  direction *= -1;
                  sign = 1;
                }
                updateCount = sign;
                if (!b)
                  break checked;
              }
              // newPrice keeps only the first price with no rule, because later misses find it
              // already changed from Double.MAX_VALUE.
              double missing = newPrice;
              if (!b) {
                if (missing == Double.MAX_VALUE) {
                  missing = price;
                  newPrice = missing;
                }
              } else {
                newPrice = missing;
              }
            }
            i++;
            if (b)
              break;
          }
        }
        // check is nonzero only when some step found no rule.
        check = newPrice > Double.MAX_VALUE ? 1 : (newPrice == Double.MAX_VALUE ? 0 : -1);
        if (b)
          break done;
        if (check != 0)
          StringUtils.logError("no price increment rule found in " + ladder + " for " + newPrice);
      }
      check = updateCount;
    }
    // After a zero crossing the accumulated price is negated before rounding.
    if (check != 0)
      price *= -1.0;
    return marketRules.round(price);
  }

  /**
   * Returns the signed number of increments needed to get from fromPrice to toPrice: positive when
   * moving up, negative when moving down. The result is Double.MAX_VALUE when rules or its
   * increment rules are missing, and 0 when the two prices are equal.
   */
  public static double countIncrementSteps(double fromPrice, double toPrice, MarketRules rules) {
    boolean b = OrderManager.bypass;
    MarketRules marketRules = rules;
    if (!b) {
      if (marketRules == null)
        return Double.MAX_VALUE;
      marketRules = rules;
    }
    if (marketRules.getIncrementRules() != null) {
      double result = toPrice;
      if (!b) {
        if (result != fromPrice) {
          IncrementRuleSet ladder = rules.getIncrementRules();
          // Any unequal prices give a direction of +1 or -1, never 0.
          int cond = toPrice > fromPrice ? 1 : (toPrice == fromPrice ? 0 : -1);
          if (!b) {
            cond = cond > 0 ? 1 : -1;
          }
          int direction = cond;
          int tickCount = 0;
          int updateCount = 0;
          double price = fromPrice;
          double newPrice = Double.MAX_VALUE;
          int check;
          while (true) {
            reached: {
              step: {
                // Moving up continues while toPrice is above the price; moving down continues
                // while it is below, so the walk stops at the first price that reaches or passes
                // the target. For example, with a 0.05 increment from 1.00, reaching 1.10 takes 2
                // steps and reaching 1.12 takes 3, as the last step overshoots.
                if (direction == 1) {
                  check = toPrice > price ? 1 : (toPrice == price ? 0 : -1);
                  if (!b) {
                    if (check > 0)
                      break step;
                    check = direction;
                  }
                } else {
                  check = direction;
                }
                if (b)
                  break;
                if (check != -1)
                  break reached;
                check = toPrice < price ? -1 : (toPrice == price ? 0 : 1);
                if (b)
                  break;
                if (check >= 0)
                  break reached;
              }
              double lastPrice = price;
              // set when the step moves the price towards zero
              int towardsZero = price > 0.0 ? 1 : (price == 0.0 ? 0 : -1);
              side: {
                if (!b) {
                  if (towardsZero > 0) {
                    towardsZero = direction;
                    if (b)
                      break side;
                    if (towardsZero == -1) {
                      towardsZero = 1;
                      break side;
                    }
                  }
                  towardsZero = price < 0.0 ? -1 : (price == 0.0 ? 0 : 1);
                }
                if (!b) {
                  if (towardsZero >= 0) {
                    towardsZero = 0;
                    break side;
                  }
                  towardsZero = direction;
                }
                if (!b) {
                  towardsZero = towardsZero == 1 ? 1 : 0;
                }
              }
              // Uses the same towards-zero rule lookup as stepPrice, so the two methods agree on
              // which increment applies at each price.
              IncrementRule rule = ladder.findRule(lastPrice, towardsZero != 0);
              checked: {
                if (rule != null) {
                  double previous = price;
                  price = IncrementRuleSet.roundToRule(price + direction * rule.getIncrement().getValue(), rule);
                  tickCount++;
                  int sign = price > -0.0 ? 1 : (price == -0.0 ? 0 : -1);
                  if (!b) {
                    if (sign == 0)
                      price = 0.0;
                    sign = previous > 0.0 ? 1 : (previous == 0.0 ? 0 : -1);
                  }
                  crossed: {
                    if (!b) {
                      if (sign == 0)
                        break crossed;
                      double signum = Math.signum(previous);
                      double signum1 = Math.signum(price);
                      sign = signum > signum1 ? 1 : (signum == signum1 ? 0 : -1);
                    }
                    if (!b) {
                      if (sign == 0)
                        break crossed;
                      sign = updateCount;
                    }
                    if (!b) {
                      // After the first crossing the target is mirrored along with the direction,
                      // so the loop tests against the mirrored target.
                      if (sign == 0) {
                        // crossed zero: continue in the opposite direction
                        direction *= -1;
                        toPrice *= -1.0;
                        sign = 1;
                        updateCount = sign;
                      }
                    } else {
                      updateCount = sign;
                    }
                  }
                  if (!b)
                    break checked;
                }
                // A missing rule ends the walk: tickCount keeps the steps taken so far and the
                // price that lacked a rule is kept for the error log.
                double missing = newPrice;
                if (!b) {
                  if (missing == Double.MAX_VALUE) {
                    missing = price;
                    newPrice = missing;
                  }
                } else {
                  newPrice = missing;
                }
                break reached;
              }
              // A successful step loops back to test the target again.
              if (!b)
                continue;
            }
            check = newPrice > Double.MAX_VALUE ? 1 : (newPrice == Double.MAX_VALUE ? 0 : -1);
            break;
          }
          if (!b) {
            if (check != 0)
              StringUtils.logError("no price increment rule found in " + ladder + " for " + newPrice);
            check = updateCount;
          }
          if (!b) {
            // Negating the count after a crossing cancels the reversed direction, so the returned
            // sign still follows the original move.
            if (check != 0)
              tickCount *= -1;
            check = direction * tickCount;
          }
          return check;
        }
        // Equal prices need no steps.
        result = 0.0;
      }
      return result;
    }
    return Double.MAX_VALUE;
  }

  /**
   * Falls back to Unit.DEFAULT when the user may not use the given unit.
   */
  public static Unit allowedUnitOrDefault(Unit unit) {
    return isUnitAllowed(unit) ? unit : Unit.DEFAULT;
  }

  public static boolean isUnitAllowed(Unit unit) {
    // Without a connection or loaded permissions every unit is allowed.
    if (!ClientContext.isConnected() || ClientContext.instance().getPermissions() == null)
      return true;
    // Only units that Unit.TICKS.matches are restricted, and only when the permissions do not
    // allow ticks.
    if (ClientContext.instance().getPermissions().allowsTicks() || !Unit.TICKS.matches(unit))
      return true;
    return false;
  }

  /**
   * Returns the argument array itself when every unit is allowed, including when it is empty;
   * otherwise it returns a new array.
   */
  public static Unit[] filterAllowedUnits(Unit... allUnits) {
    boolean allAllowed = true;
    for (Unit u : allUnits) {
      if (!isUnitAllowed(u)) {
        allAllowed = false;
        break;
      }
    }
    if (allAllowed)
      return allUnits;

    // A LinkedHashSet keeps the input order and drops repeated units, which happens only on this
    // filtered path.
    Set<Unit> allowed = new LinkedHashSet<Unit>();
    for (Unit u : allUnits) {
      if (isUnitAllowed(u))
        allowed.add(u);
    }
    return allowed.toArray(new Unit[allowed.size()]);
  }

}
