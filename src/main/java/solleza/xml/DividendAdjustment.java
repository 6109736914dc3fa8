/*
 * Holds one immutable dividend adjustment: a source, label, amount, optional comment and payment
 * type, all fixed at construction and read through getters. The three-argument constructor fills
 * in an empty comment and the REGULAR payment type. Equality covers all five fields, while the
 * hash uses only source, label and amount.
 */
package solleza.xml;

import feature.mt.shared.history.AdjustmentSource;
import feature.mt.shared.history.Adjustment$DividendPaymentType;

import jutils.StringUtils;

public class DividendAdjustment {
  private final AdjustmentSource source;
  private final String label;
  private final double amount;
  private final String comment;
  private final Adjustment$DividendPaymentType paymentType;

  public AdjustmentSource getSource() {
    return source;
  }

  public String getLabel() {
    return label;
  }

  public double getAmount() {
    return amount;
  }

  public String getComment() {
    return comment;
  }

  public Adjustment$DividendPaymentType getPaymentType() {
    return paymentType;
  }

  public DividendAdjustment(AdjustmentSource source, String label, double amount) {
    this(source, label, amount, "", Adjustment$DividendPaymentType.REGULAR);
  }

  public DividendAdjustment(AdjustmentSource source, String label, double amount, String comment, Adjustment$DividendPaymentType paymentType) {
    this.source = source;
    this.label = label;
    this.amount = amount;
    this.comment = comment;
    this.paymentType = paymentType;
  }

  @Override
  public String toString() {
    // Yields the source's name followed by the amount in parentheses, so source must be non-null
    // when this is called.
    return source.getName() + "(" + this.amount + ")";
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null) {
      return false;
    }

    if (this.getClass() != o.getClass()) {
      return false;
    }

    DividendAdjustment that = (DividendAdjustment) o;

    // Sources match only when they are the same instance, and amounts must be exactly equal as
    // doubles.
    return (this.source == that.source) &&
      (this.amount == that.amount) &&
      StringUtils.areEqual(this.label, that.label) &&
      StringUtils.areEqual(this.comment, that.comment) &&
      StringUtils.areEqual(this.paymentType, that.paymentType);
  }

  @Override
  public int hashCode() {
    // Hashing a subset of the fields that equals compares keeps equal adjustments on equal hashes,
    // since any two equal ones share source, label and amount.
    return StringUtils.hashOf(new Object[] {this.source, this.label, this.amount});
  }
}
