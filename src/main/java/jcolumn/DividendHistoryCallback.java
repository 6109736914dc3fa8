/*
 * Receives the result of a historical dividends request made for one order entry, along with the
 * mouse event that triggered it. Loaded records are turned into DividendPayment objects and stored
 * under the entry's contract key. A DividendRefreshTask is then queued to redraw the entry's row
 * and consume the event. An unavailable result only logs and consumes the event, and an error only
 * logs.
 */
package jcolumn;

import feature.dividends.DividendPayment;
import feature.mt.HistoryCallback;
import feature.mt.shared.history.Adjustment$DividendPaymentType;
import feature.mt.shared.history.DividendRecord;
import feature.mt.shared.history.HistoryData;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.OrderEntry;

import jutils.EventUtils;
import jutils.StringUtils;

import optionmodel.Expiry;

class DividendHistoryCallback implements HistoryCallback
{
  private final OrderEntry position;
  private final MouseEvent event;
  
  public DividendHistoryCallback(OrderEntry position, MouseEvent event)
  {
    this.position = position;
    this.event = event;
  }
  
  @Override
  public void onError(String s) { StringUtils.log("Historical dividends request failed: " + s); }

  @Override
  public void onUnavailable(String s) 
  { 
    StringUtils.log("Historical dividends data not available: " + s); 
    EventUtils.consume(event);
  }
  
  @Override
  public void onLoaded(HistoryData data)
  {
    try
    {
      final Iterator<DividendRecord> iterator = data.getRecords().iterator();
      final List<DividendPayment> payments = new ArrayList<>();
      
      while (iterator.hasNext())
      {
        final DividendRecord payment = iterator.next();
        // A payment counts as special only when its type is SPECIAL; the ex-date is wrapped in an
        // Expiry.
        payments.add(new DividendPayment(payment.getAmount(), new Expiry(payment.getExDate()), payment.getCurrency(), payment.getPayDate(), payment.getDescription(), 
            payment.getPaymentType() == Adjustment$DividendPaymentType.SPECIAL));
      }

      Column.getServices().getDividends().store(position.getContractRef().getKey(), payments);
      StringUtils.invokeLater(new DividendRefreshTask(this));
    }
    catch (Exception e)
    {
      StringUtils.logError(e);
    }
  }
  
  static OrderEntry getPosition(DividendHistoryCallback callback) { return callback.position; }
  static MouseEvent getEvent(DividendHistoryCallback callback) { return callback.event; }
}
