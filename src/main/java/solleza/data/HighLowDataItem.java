/*
 * Holds one price bar (open, close, high, low) together with its volume, trade count,
 * volume-weighted average price (wap), time-weighted average and timing dates, and merges later
 * bar updates into it. applyBarUpdate is the entry point for updates: it checks the update type,
 * then calls setUpdatePeriod, then applyUpdateType to merge prices, then accumulates volume and
 * wap, then computeTimeAverage, and finally incrementUpdates. Price and volume getters read from
 * getBase, so a replacement parent item or a threshold-clamped derived item can stand in for this
 * item's own values. The public static sGuardFlag is shared by every instance and switches many
 * methods onto other branches; the comments here describe the path taken when it is false.
 */
package solleza.data;

import solleza.xml.Bar;

import java.util.Date;
import java.util.logging.Level;

import chart.settings.AdjustableChartColor;

import solleza.settings.PriceSources;

import belvalio.chart.BarReplacementData;

import jutils.ChartLog;
import jutils.ChartLogWriter;
import jutils.StringUtils;

import mivalia.DontObfuscate;

import obtator.jutils.RuntimeSwitches;

/**
 * Instances order, compare and hash by their bar date only, so two items with the same date count
 * as equal even if their prices differ.
 */
public class HighLowDataItem implements Comparable<HighLowDataItem>, DontObfuscate, Cloneable {
  /**
   * Shared sentinel built with the no-argument constructor, so it has no bar; isSentinel tests
   * identity with it.
   */
  public static final HighLowDataItem EMPTY = new HighLowDataItem();

  public static final HighLowDataItem[] EMPTY_ARRAY = new HighLowDataItem[0];

  /**
   * Origin codes stored in m_originOfTheData: items from MKT or 5SEC start with one counted
   * update, HMDS items also keep their volume and wap as the committed period values, and DERIVED
   * marks the parent items built from replacement data.
   */
  public static final int ORIGIN_HMDS = 0;

  public static final int ORIGIN_MKT = 1;

  public static final int ORIGIN_5SEC = 2;

  public static final int ORIGIN_DERIVED = 3;

  private boolean m_empty;

  /**
   * Null only after the no-argument constructor; the price getters then return Double.MAX_VALUE
   * and setBarValues only logs.
   */
  protected HighLowBar m_bar;

  /**
   * Double.MAX_VALUE marks "unset" for these aggregates; the no-argument constructor starts them
   * there, and getTotalValue derives a total when it is still unset.
   */
  protected double m_totalValue;

  protected double m_volume;

  protected int m_count;

  /**
   * Volume committed by completed periods; an in-progress update adds its volume on top of this
   * rather than on top of m_volume.
   */
  protected double m_volumeTillLastTimePeriod;

  protected double m_wap;

  /**
   * Wap matching m_volumeTillLastTimePeriod, used as the weighted base when a type 1 update blends
   * in new wap.
   */
  protected double m_wapTillLastLastTimePeriod;

  private double m_timeAvg;

  protected boolean m_hasGaps;

  protected int m_originOfTheData;

  private long m_chartPeriod;

  /**
   * Weight for the old average in computeTimeAverage; a type 0 update resets it to 0, and types 1
   * and 2 increment it.
   */
  private long m_numberOfUpdates;

  private long m_updatePeriod;

  /**
   * Time already covered when the first update arrived; set only by type 0 updates and added to
   * the elapsed time in computeTimeAverage.
   */
  private long m_initTimePeriod;

  private transient Date m_startDate;

  private transient Date m_openDate;

  private transient Date m_closeDate;

  private transient int m_barType;

  private transient boolean m_updatePending;

  /**
   * Together with m_threshold, the input last given to updateDerivedItem; a repeat call with the
   * same item and threshold returns without recomputing.
   */
  private transient HighLowDataItem m_reference;

  private transient int m_threshold;

  /**
   * Replacement item built from valid BarReplacementData; when set, getBase returns it ahead of
   * m_derived and this item.
   */
  private transient HighLowDataItem m_parent;

  private transient BarReplacementData m_replacement;

  /**
   * Copy of this item with clamped high or low limits, made by updateDerivedItem when the bar
   * strays past the threshold; it is cleared on each recomputation.
   */
  private transient HighLowDataItem m_derived;

  /**
   * Running copy used by reverse-list type 2 updates; updates go into it first and this item then
   * copies its state.
   */
  private transient HighLowDataItem m_snapshot;

  private transient int m_updateType;

  private transient boolean m_fresh;

  private transient boolean m_adjusted;

  private transient boolean m_pinned;

  private transient boolean m_locked;

  private transient boolean m_visible;

  private transient int m_sequence;

  private transient int m_subIndex;

  public static boolean sGuardFlag = false;

  public boolean isEmpty() {
    return m_empty;
  }

  public boolean isBarReplaced() {
    return getReplacementData().isReplaced();
  }

  public boolean hasDerivedItem() {
    return (m_derived != null);
  }

  public boolean isUpdatePending() {
    return m_updatePending;
  }

  /**
   * Returns 0 when there is no bar or the bar has no date, so items built by the no-argument
   * constructor report time 0.
   */
  public long getBarTime() {
    HighLowBar bar = m_bar;
    if (sGuardFlag || bar != null) {
      bar = m_bar;
      Date date = bar.getDate();
      if (sGuardFlag || date != null) {
        date = m_bar.getDate();
        return date.getTime();
      }
    }
    return 0L;
  }

  /**
   * m_startDate is set only by the value constructors or setStartDate; on an item from the
   * no-argument constructor this call throws NullPointerException.
   */
  public long getStartTime() {
    return m_startDate.getTime();
  }

  public long getCloseTime() {
    return m_closeDate.getTime();
  }

  public Date getCloseDate() {
    return m_closeDate;
  }

  public Date getOpenDate() {
    return m_openDate;
  }

  public int getBarType() {
    return m_barType;
  }

  public boolean hasParent() {
    return (m_parent != null);
  }

  // true if a parent item exists and the replacement data is valid
  public boolean hasParentReplacement() {
    boolean guarded = sGuardFlag;
    boolean parentPresent = hasParent();
    if (guarded) {
      return parentPresent;
    }
    if (!parentPresent) {
      return false;
    }
    return getReplacementData().isValid();
  }

  public boolean isReplacementActive() {
    BarReplacementData replacementData = getReplacementData();
    return replacementData.isActive();
  }

  /**
   * Reads the limit flag of the base bar, which is the parent or derived item when one exists;
   * updateDerivedItem sets limits only on the derived item's bar.
   */
  public boolean isHighLimitReached() {
    HighLowDataItem baseItem = getBase();
    return baseItem.m_bar.isHighLimitReached();
  }

  public boolean isLowLimitReached() {
    HighLowDataItem baseItem = getBase();
    return baseItem.m_bar.isLowLimitReached();
  }

  public int getUpdateType() {
    return m_updateType;
  }

  public boolean isFresh() {
    return m_fresh;
  }

  public boolean isAdjusted() {
    return m_adjusted;
  }

  public boolean isPinned() {
    return m_pinned;
  }

  public boolean isLocked() {
    return m_locked;
  }

  public boolean isVisible() {
    return m_visible;
  }

  public int getSequence() {
    return m_sequence;
  }

  public int getSubIndex() {
    return m_subIndex;
  }

  /**
   * Start time minus open time, where open time falls back to the bar time if no open date is set;
   * for example start 1000 and open 400 give 600.
   */
  public long getDuration() {
    return (getStartTime() - getOpenTime());
  }

  // created lazily on first access
  public BarReplacementData getReplacementData() {
    // reset clears this object rather than replacing it, so later callers keep getting the same
    // instance.
    BarReplacementData replacement = m_replacement;
    if (!sGuardFlag && replacement == null) {
      m_replacement = new BarReplacementData();
    }
    return m_replacement;
  }

  public AdjustableChartColor getChartColor() {
    return getReplacementData().getColor();
  }

  public void setBarTime(long time) {
    m_bar.setDate(new Date(time));
  }

  public void setOpenDate(long time) {
    m_openDate = new Date(time);
  }

  public void setCloseDate(long time) {
    m_closeDate = new Date(time);
  }

  public void setStartDate(long time) {
    m_startDate = new Date(time);
  }

  public void setReplacementActive(boolean status) {
    getReplacementData().setActive(status);
  }

  public void setBarType(int type) {
    m_barType = type;
  }

  public void setTimeAvg(double avg) {
    m_timeAvg = avg;
  }

  public void setUpdatePending(boolean pending) {
    m_updatePending = pending;
  }

  public void setSnapshot(HighLowDataItem snapshot) {
    m_snapshot = snapshot;
  }

  public void setFresh(boolean fresh) {
    m_fresh = fresh;
  }

  public void setAdjusted(boolean adjusted) {
    m_adjusted = adjusted;
  }

  public void setPinned(boolean pinned) {
    m_pinned = pinned;
  }

  public void setLocked(boolean locked) {
    m_locked = locked;
  }

  public void setVisible(boolean visible) {
    m_visible = visible;
  }

  public void setEmpty(boolean empty) {
    m_empty = empty;
  }

  public void setSequence(int seq) {
    m_sequence = seq;
  }

  public void setSubIndex(int subIndex) {
    m_subIndex = subIndex;
  }

  public void setParent(HighLowDataItem parent) {
    m_parent = parent;
  }

  /**
   * The data is stored even when invalid, but a parent item is built only from valid data, so
   * hasParentReplacement and getBase are unchanged for invalid data.
   */
  public void setReplacementData(BarReplacementData data) {
    boolean guarded = sGuardFlag;
    if (!guarded) {
      m_replacement = data;
      if (!data.isValid()) {
        return;
      }
    }
    HighLowDataItem parent = new HighLowDataItem(data, this);
    setParentItem(parent);
  }

  /**
   * Overwrites all four prices in place; without a bar it only writes a debug message and changes
   * nothing.
   */
  public void setBarValues(double open, double close, double high, double low) {
    HighLowBar bar = m_bar;
    boolean guarded = sGuardFlag;
    if (!guarded) {
      if (bar == null) {
        StringUtils.debug("can resetBarData");
        return;
      }
      m_bar.setOpen(open);
      m_bar.setClose(close);
      m_bar.setHigh(high);
      bar = m_bar;
    }
    bar.setLow(low);
    if (guarded) {
      StringUtils.debug("can resetBarData");
    }
  }

  /**
   * Returns true only when the stored close differed from the value and was replaced; equal values
   * or a missing bar return false.
   */
  public boolean calibrateClose(double value) {
    HighLowBar bar = m_bar;
    boolean guarded = sGuardFlag;
    if (!guarded) {
      if (bar == null) {
        return false;
      }
      bar = m_bar;
    }
    double close = bar.getClose();
    boolean changed = close != value;
    if (guarded) {
      return changed;
    }
    if (changed) {
      StringUtils.debug("---caliberateUsingTodaysClose " + value + " vs. " + m_bar.getClose());
      m_bar.setClose(value);
      return true;
    }
    return false;
  }

  /**
   * Drops the parent and clears the replacement data, but leaves any derived item from
   * updateDerivedItem in place.
   */
  public void reset() {
    setParent(null);
    getReplacementData().clear();
  }

  /**
   * Unlike setReplacementData, invalid data is ignored entirely; valid data is copied into this
   * item's own lazily created replacement object, not stored by reference.
   */
  public void applyReplacement(BarReplacementData data) {
    boolean guarded = sGuardFlag;
    BarReplacementData replacedData = data;
    if (!guarded) {
      if (!data.isValid()) {
        return;
      }
      replacedData = getReplacementData();
    }
    replacedData.copyFrom(data);
    HighLowDataItem parent = new HighLowDataItem(data, this);
    setParentItem(parent);
  }

  public void setChartColor(AdjustableChartColor color) {
    getReplacementData().setColor(color);
  }

  public void setParentItem(HighLowDataItem parent) {
    m_parent = parent;
  }

  /**
   * Starts every aggregate at its unset marker, the bar type at -1 and the threshold at
   * Integer.MAX_VALUE, the same value that disables updateDerivedItem; fresh, locked and visible
   * start true.
   */
  public HighLowDataItem() {
    m_totalValue = Double.MAX_VALUE;
    m_volume = Double.MAX_VALUE;
    m_count = Integer.MAX_VALUE;
    m_volumeTillLastTimePeriod = 0;
    m_wap = Double.MAX_VALUE;
    m_wapTillLastLastTimePeriod = 0;
    m_timeAvg = Double.MAX_VALUE;
    m_hasGaps = false;
    m_numberOfUpdates = 0;

    m_barType = -1;
    m_threshold = Integer.MAX_VALUE;

    m_fresh = true;
    m_locked = true;
    m_visible = true;

    m_bar = null; // no bar created
  }

  /**
   * Builds a bar with prices and dates but leaves volume, count, wap and total at their unset
   * markers from the no-argument constructor.
   */
  public HighLowDataItem(boolean empty, double open, double close, double high, double low, Date dt,
      Date startDate, Date closeDate, boolean hasGaps, long chartPeriod, long updatePeriod,
      int originOfTheData) {
    this();
    boolean guarded = sGuardFlag;
    m_empty = empty;
    m_bar = new HighLowBar(dt);
    m_bar.setOpen(open);
    m_bar.setClose(close);
    m_bar.setHigh(high);
    m_bar.setLow(low);

    m_startDate = startDate;
    m_closeDate = closeDate;

    m_hasGaps = hasGaps;
    m_originOfTheData = originOfTheData;

    m_chartPeriod = chartPeriod;
    m_updatePeriod = updatePeriod;

    if (guarded || (m_originOfTheData == ORIGIN_MKT) || (m_originOfTheData == ORIGIN_5SEC)) {
      m_numberOfUpdates = 1;
    }
  }

  // builds the item that carries the replacement values of the given item
  public HighLowDataItem(BarReplacementData data, HighLowDataItem item) {
    // Both the start and the close date come from the source item's close date, and the count is
    // 0, so the replacement starts as a single finished update of its own.
    this();
    m_empty = item.m_empty;
    m_bar = new HighLowBar(item.m_bar.getDate());
    m_bar.setOpen(data.getOpen());
    m_bar.setClose(data.getClose());
    m_bar.setHigh(data.getHigh());
    m_bar.setLow(data.getLow());

    m_startDate = item.m_closeDate;
    m_closeDate = item.m_closeDate;

    m_volume = data.getVolume();
    m_count = 0;
    m_wap = data.getWap();
    m_originOfTheData = ORIGIN_DERIVED;

    m_chartPeriod = item.m_chartPeriod;
    m_updatePeriod = item.m_updatePeriod;
    m_numberOfUpdates = 1;
  }

  /**
   * Builds an item with its aggregates already set; the volume and wap count as committed period
   * values only for HMDS data.
   */
  public HighLowDataItem(boolean empty, double open, double close, double high, double low,
      double volumeTillLastTimePeriod, int count, double wapTillLastTimePeriod,
      double totalValue, Date dt, Date startDate, Date closeDate, boolean hasGaps,
      long chartPeriod, long updatePeriod, int originOfTheData) {
    this();
    boolean guarded = sGuardFlag;
    m_empty = empty;
    m_bar = new HighLowBar(dt);
    m_bar.setOpen(open);
    m_bar.setClose(close);
    m_bar.setHigh(high);
    m_bar.setLow(low);

    m_startDate = startDate;
    m_closeDate = closeDate;

    // The total is kept only when the volume is set according to StringUtils.isUnset; an unset
    // volume gives a total of 0.0.
    double value = volumeTillLastTimePeriod;
    if (!guarded) {
      value = StringUtils.isUnset(volumeTillLastTimePeriod) ? 0.0 : totalValue;
    }
    m_totalValue = value;

    // For MKT or 5SEC data the committed volume and wap are 0.0, so later updates accumulate only
    // on top of what those updates bring.
    value = volumeTillLastTimePeriod;
    if (!guarded) {
      m_volume = volumeTillLastTimePeriod;
      m_count = count;
      value = originOfTheData == ORIGIN_HMDS ? volumeTillLastTimePeriod : 0.0;
    }
    m_volumeTillLastTimePeriod = value;

    value = wapTillLastTimePeriod;
    if (!guarded) {
      m_wap = wapTillLastTimePeriod;
      value = originOfTheData == ORIGIN_HMDS ? wapTillLastTimePeriod : 0.0;
    }
    m_wapTillLastLastTimePeriod = value;

    m_hasGaps = hasGaps;
    m_originOfTheData = originOfTheData;

    m_chartPeriod = chartPeriod;
    m_updatePeriod = updatePeriod;

    if (guarded || (m_originOfTheData == ORIGIN_MKT) || (m_originOfTheData == ORIGIN_5SEC)) {
      m_numberOfUpdates = 1;
    }
    if (RuntimeSwitches.switchCount != 0) {
      sGuardFlag = !guarded;
    }
  }

  /**
   * Delegates to the constructor that takes the time average and the initial period, passing start
   * time minus last update time as the update period, then fills the aggregates from the bar and
   * counts them as committed.
   */
  public HighLowDataItem(Bar bar, long chartPeriod) {
    this(bar.isEmpty(), bar.getOpen(), bar.getClose(), bar.getHigh(), bar.getLow(), bar.getTimeAvg(), new Date(
        bar.getStartMillis()), new Date(bar.getStartTime()), new Date(bar.getCloseTime()), bar.hasGaps(),
        chartPeriod, bar.getStartTime() - bar.getLastUpdateTime(), ORIGIN_HMDS, bar.getInitTimePeriod());
    m_count = bar.getCount();
    m_volume = m_volumeTillLastTimePeriod = bar.getVolume();
    m_wap = m_wapTillLastLastTimePeriod = bar.getWap();
    setOpenDate(bar.getStartMillis());
  }

  /**
   * Rebuilds this item with another chart period. Prices come from getBase, so a parent or derived
   * item's prices are carried over, while volume, count, wap and total come from this item's own
   * fields and are all marked as committed.
   */
  public HighLowDataItem withChartPeriod(long chartPeriod) {
    HighLowDataItem dataItem = new HighLowDataItem(m_empty, getOpenPrice(), getClosePrice(),
        getHighPrice(), getLowPrice(), getTimeAvg(), new Date(getBarTime()), new Date(
            getStartTime()), new Date(getCloseTime()), hasGaps(), chartPeriod, m_updatePeriod,
        getOriginType(), m_initTimePeriod);
    dataItem.m_count = m_count;
    dataItem.m_volume = dataItem.m_volumeTillLastTimePeriod = m_volume;
    dataItem.m_wap = dataItem.m_wapTillLastLastTimePeriod = m_wap;
    dataItem.m_totalValue = m_totalValue;
    dataItem.setOpenDate(getOpenTime());
    return dataItem;
  }

  /**
   * Like the twelve-argument constructor, but also records the time average and the initial time
   * period used later by computeTimeAverage.
   */
  public HighLowDataItem(boolean empty, double open, double close, double high, double low,
      double timeAvg, Date dt, Date startDate, Date closeDate, boolean hasGaps, long chartPeriod,
      long updatePeriod, int originOfTheData, long initTimePeriod) {
    this();
    boolean guarded = sGuardFlag;
    m_empty = empty;
    m_bar = new HighLowBar(dt);
    m_bar.setOpen(open);
    m_bar.setClose(close);
    m_bar.setHigh(high);
    m_bar.setLow(low);

    m_startDate = startDate;
    m_closeDate = closeDate;

    m_timeAvg = timeAvg;
    m_initTimePeriod = initTimePeriod;

    m_hasGaps = hasGaps;
    m_originOfTheData = originOfTheData;

    m_chartPeriod = chartPeriod;
    m_updatePeriod = updatePeriod;

    if (guarded || (m_originOfTheData == ORIGIN_MKT) || (m_originOfTheData == ORIGIN_5SEC)) {
      m_numberOfUpdates = 1;
    }
  }

  /**
   * Open, close and low are all set to the price and the high to the limit; the item is built
   * unlocked.
   */
  public HighLowDataItem(boolean empty, double price, double limit, Date whatTime, Date startDate,
      Date closeDate, boolean hasGaps, long chartPeriod, long updatePeriod, int originOfTheData) {
    this();
    boolean guarded = sGuardFlag;
    m_empty = empty;
    m_bar = new HighLowBar(whatTime);
    m_bar.setOpen(price);
    m_bar.setClose(price);
    m_bar.setHigh(limit);
    m_bar.setLow(price);
    m_startDate = startDate;
    m_closeDate = closeDate;

    m_hasGaps = hasGaps;
    m_originOfTheData = originOfTheData;

    m_chartPeriod = chartPeriod;
    m_updatePeriod = updatePeriod;
    setLocked(false);

    if (guarded || (m_originOfTheData == ORIGIN_MKT) || (m_originOfTheData == ORIGIN_5SEC)) {
      m_numberOfUpdates = 1;
    }
  }

  /**
   * Mirror of the previous constructor: open, close and high take the price and the low takes the
   * limit; the item is built hidden.
   */
  public HighLowDataItem(boolean empty, double price, double limit, Date whatTime, Date startDate,
      Date closeDate, boolean hasGaps, long chartPeriod, long updatePeriod, int originOfTheData,
      int sequence) {
    this();
    boolean guarded = sGuardFlag;
    m_empty = empty;
    m_bar = new HighLowBar(whatTime);
    m_bar.setOpen(price);
    m_bar.setClose(price);
    m_bar.setHigh(price);
    m_bar.setLow(limit);
    m_startDate = startDate;
    m_closeDate = closeDate;

    m_hasGaps = hasGaps;
    m_originOfTheData = originOfTheData;

    m_chartPeriod = chartPeriod;
    m_updatePeriod = updatePeriod;

    setVisible(false);

    if (guarded || (m_originOfTheData == ORIGIN_MKT) || (m_originOfTheData == ORIGIN_5SEC)) {
      m_numberOfUpdates = 1;
    }
  }

  /**
   * Integer.MAX_VALUE in both fields marks the item as having no sequence position.
   */
  public void resetSequence() {
    setSequence(Integer.MAX_VALUE);
    setSubIndex(Integer.MAX_VALUE);
  }

  // true when the start time is not before the close time
  public boolean isStartBeforeClose() {
    // Both dates must be set, or this throws NullPointerException.
    long startTime = m_startDate.getTime(), closeTime = m_closeDate.getTime();
    if (sGuardFlag) {
      return startTime != closeTime;
    }
    return startTime >= closeTime;
  }

  public boolean isSentinel() {
    return this == EMPTY;
  }

  /**
   * Orders by bar date; both items must have a bar with a date.
   */
  @Override
  public int compareTo(HighLowDataItem dataItem) {
    return m_bar.getDate().compareTo(dataItem.m_bar.getDate());
  }

  /**
   * Matches only on bar date, in line with compareTo and hashCode.
   */
  @Override
  public boolean equals(Object obj) {
    boolean guarded = sGuardFlag;
    if (obj != null) {
      boolean same = StringUtils.areEqual(m_bar.getDate(), ((HighLowDataItem) obj).m_bar.getDate());
      if (guarded || same) {
        return same;
      }
    }
    return false;
  }

  /** Hashes the bar date that equals compares. */
  @Override
  public int hashCode() {
    return java.util.Objects.hashCode(m_bar.getDate());
  }

  /**
   * Object.clone shares every field, so the bar is cloned again to keep price edits on the copy
   * off the original; parent, snapshot and derived references stay shared. Any failure is logged
   * and gives null.
   */
  public HighLowDataItem copy() {
    try {
      HighLowDataItem copied = (HighLowDataItem) clone();
      if (sGuardFlag) {
        return this;
      }
      if (m_bar != null) {
        copied.m_bar = (HighLowBar) m_bar.clone();
      }
      return copied;
    } catch (Exception exception) {
      ChartLog.log(ChartLogWriter.DebugArea.DATA, Level.INFO, this, "Error when copying");
    }
    return null;
  }

  /**
   * Reverse-list type 2 updates pass through a snapshot. The first call copies the new bar into
   * the snapshot, using this item's open and close dates. Each later call applies the new bar to
   * the snapshot and then copies the snapshot's state into this item.
   */
  private void updateSnapshot(HighLowDataItem newBar) {
    boolean guarded = sGuardFlag;
    HighLowDataItem snapshot = m_snapshot;
    if (!guarded && snapshot == null) {
      m_snapshot = newBar.copy();
      m_snapshot.m_openDate = m_openDate;
      m_snapshot.m_closeDate = m_closeDate;
      // For HMDS data the first bar is merged into this item directly, and the snapshot then takes
      // that merged state and is marked 5SEC; the false reverseList flag keeps the nested
      // applyBarUpdate from coming back here.
      if (m_originOfTheData == ORIGIN_HMDS) {
        applyBarUpdate(
            newBar,
            newBar.getVolume(),
            newBar.getCount(),
            newBar.getWap(),
            newBar.getTotalValue(),
            newBar.getTimeAvg(),
            newBar.getDuration(),
            newBar.hasGaps(),
            newBar.getOriginType(),
            false);
        m_snapshot.copyStateFrom(this);
        m_snapshot.m_originOfTheData = ORIGIN_5SEC;
        return;
      }
    } else {
      snapshot.applyBarUpdate(
          newBar,
          newBar.getVolume(),
          newBar.getCount(),
          newBar.getWap(),
          newBar.getTotalValue(),
          newBar.getTimeAvg(),
          newBar.getDuration(),
          newBar.hasGaps(),
          newBar.getOriginType(),
          false);
    }
    // Reached on later calls and on the first call for data other than HMDS; in that first case
    // this item simply takes the copied new bar's state.
    copyStateFrom(m_snapshot);
  }

  /**
   * Both items must have a bar. This copies prices, aggregates, origin, update type, start date
   * and freshness, but not the bar date or the open and close dates.
   */
  private void copyStateFrom(HighLowDataItem item) {
    boolean guarded = sGuardFlag;
    m_bar.setOpen(item.m_bar.getOpen());
    m_bar.setClose(item.m_bar.getClose());
    m_bar.setHigh(item.m_bar.getHigh());
    m_bar.setLow(item.m_bar.getLow());

    m_volume = item.m_volume;
    m_count = item.m_count;
    m_wap = item.m_wap;
    m_volumeTillLastTimePeriod = item.m_volumeTillLastTimePeriod;
    m_wapTillLastLastTimePeriod = item.m_wapTillLastLastTimePeriod;
    m_totalValue = item.m_totalValue;
    m_timeAvg = item.m_timeAvg;
    m_numberOfUpdates = item.m_numberOfUpdates;
    m_originOfTheData = item.m_originOfTheData;
    m_updateType = item.m_updateType;
    m_startDate = item.m_startDate;
    m_fresh = item.m_fresh;

    // The empty flag is copied only when the source bar type is not special to PriceSources, so
    // special sources cannot change whether this item is empty.
    boolean special = PriceSources.isSpecial(item.getBarType());
    if (guarded) {
      return;
    }
    if (!special) {
      setEmpty(item.m_empty);
    }
    // Copying from a 5SEC source always leaves this item fresh.
    if (!m_fresh && item.m_originOfTheData == ORIGIN_5SEC) {
      m_fresh = true;
    }
  }

  /**
   * Merges another item's prices by update type: 0 takes its open, 1 and 2 take its close, and all
   * types widen high and low unless a take-over copies open, high and low outright. For example,
   * high 10 and low 8 merged with high 11 and low 9 give high 11 and low 8.
   */
  public void applyUpdateType(HighLowDataItem dataItem, int updateType) {
    boolean guarded = sGuardFlag;
    boolean takeOver = false;

    if (!guarded) {
      // A type 1 update from an item that is not fresh only records the type and the start date,
      // leaving prices alone; a fresh one makes this item fresh and takes over its prices if this
      // item was stale.
      if (updateType == 1) {
        if (!dataItem.m_fresh) {
          m_updateType = updateType;
          m_startDate = dataItem.m_startDate;
          return;
        }
        takeOver = !m_fresh;
        m_fresh = true;
      }

      // An empty item receiving type 2 data from a non-empty bar of the default price source takes
      // that bar's prices instead of widening its own.
      if (m_empty && !dataItem.m_empty && updateType == 2) {
        if (dataItem.m_barType == PriceSources.DEFAULT.getType()) {
          takeOver = true;
        }
      }

      if (updateType == 0) {
        m_bar.setOpen(dataItem.getOpenPrice());
      }
    }

    if (updateType == 1 || (!guarded && updateType == 2)) {
      m_bar.setClose(dataItem.getClosePrice());
    }
    m_updateType = updateType;
    if (guarded) {
      m_bar.setHigh(m_bar.getHigh());
      m_bar.setLow(m_bar.getLow());
    } else if (takeOver) {
      m_bar.setOpen(dataItem.getOpenPrice());
      m_bar.setHigh(dataItem.getHighPrice());
      m_bar.setLow(dataItem.getLowPrice());
    } else if (isEmpty() && dataItem.isEmpty()) {
      m_bar.setHigh(dataItem.getHighPrice());
      m_bar.setLow(dataItem.getLowPrice());
    } else {
      double price = m_bar.getHigh() < dataItem.getHighPrice() ? dataItem.getHighPrice()
          : m_bar.getHigh();
      m_bar.setHigh(price);

      price = m_bar.getLow() > dataItem.getLowPrice() ? dataItem.getLowPrice() : m_bar.getLow();
      m_bar.setLow(price);
    }
    // Gaps are sticky: once either side had gaps, this item keeps the flag.
    m_hasGaps |= dataItem.hasGaps();

    m_startDate = dataItem.m_startDate;

    if (guarded) {
      dataItem.setEmpty(m_empty);
      return;
    }
    // The item stays empty only if both sides were empty, except when the incoming bar type is
    // special to PriceSources.
    if (!PriceSources.isSpecial(dataItem.m_barType)) {
      setEmpty(m_empty && dataItem.m_empty);
    }
  }

  /**
   * Merges one update into this item. Type 0 replaces the aggregates; types 1 and 2 add volume and
   * blend wap; the data's own start and close times decide whether the result is committed as a
   * completed period. Types other than 0, 1 and 2 are logged as errors and ignored.
   */
  public void applyBarUpdate(HighLowDataItem dataItem, double volume, int count, double wap,
      double totalValue, double timeAvg, long updatePeriod, boolean fromReplacement,
      int updateType, boolean reverseList) {
    boolean guarded = sGuardFlag;
    if (guarded) {
      if (!reverseList) {
        setEmpty(m_empty &= dataItem.m_empty);
      }
      incrementUpdates(updateType);
      return;
    }
    if (updateType != 0 && updateType != 2 && updateType != 1) {
      StringUtils.error("wrong update type " + updateType);
      return;
    }
    // a type 0 update opening later than this item is handled as type 2
    if (updateType == 0 && dataItem.getOpenTime() > getOpenTime()) {
      updateType = 2;
    }
    if (reverseList && updateType == 2) {
      updateSnapshot(dataItem);
      return;
    }
    // Items whose start time has reached their close time take no further updates.
    if (isStartBeforeClose()) {
      return;
    }
    // Must run before applyUpdateType and computeTimeAverage, because a type 0 update resets the
    // update count and initial period that the time average uses.
    setUpdatePeriod(updatePeriod, updateType);

    applyUpdateType(dataItem, updateType);

    if (updateType == 0) {
      m_volumeTillLastTimePeriod = m_volume = volume;
      m_wapTillLastLastTimePeriod = m_wap = wap;
      m_totalValue = totalValue;
      m_count = count;
    } else if (volume != 0.0 && volume != Double.MAX_VALUE) {
      // Taken before m_volume changes, so a type 2 blend can weight the old wap by the old volume;
      // an unset volume counts as 0.
      double previousVolume = m_volume == Double.MAX_VALUE ? 0.0 : m_volume;

      m_volume = m_volumeTillLastTimePeriod + volume;

      if (wap != Double.MAX_VALUE) {
        // Type 1 blends against committed values: committed volume 100 at wap 10 plus 50 at 13
        // gives volume 150 and wap (1000 + 650) / 150 = 11. Type 2 blends against the current
        // m_wap and m_volume instead.
        if (updateType != 2) {
          m_wap = (m_wapTillLastLastTimePeriod * m_volumeTillLastTimePeriod + wap * volume)
              / m_volume;
        } else {
          double previousWap = (m_wap == Double.MAX_VALUE ? 0.0 : m_wap);
          m_wap = (previousWap * previousVolume + wap * volume) / (previousVolume + volume);
        }
      }
      // When the incoming data has finished its period, the blended volume and wap become the new
      // committed base, and total and count are added on.
      if (dataItem.isStartBeforeClose()) {
        m_totalValue += totalValue;

        m_volumeTillLastTimePeriod = m_volume;
        m_wapTillLastLastTimePeriod = m_wap;
        m_count += count;
      }
    }
    m_timeAvg = computeTimeAverage(m_timeAvg, timeAvg);

    // As in applyUpdateType, special bar types cannot change whether this item is empty.
    if (!PriceSources.isSpecial(dataItem.m_barType)) {
      setEmpty(m_empty &= dataItem.m_empty);
    }
    incrementUpdates(updateType);
  }

  // weights the previous average by the elapsed time and the new value by the update period
  protected double computeTimeAverage(double left, double right) {
    if (sGuardFlag) {
      return right;
    }
    double result = Double.MAX_VALUE;
    if (right != Double.MAX_VALUE) {
      if (m_timeAvg == Double.MAX_VALUE) {
        result = right;
      } else if (m_updatePeriod != 0L && m_updatePeriod != Long.MAX_VALUE) {
        double elapsed = m_initTimePeriod + m_numberOfUpdates * m_updatePeriod;
        double total = elapsed + m_updatePeriod;
        if (total != 0.0) {
          result = (elapsed * left + m_updatePeriod * right) / total;
        } else {
          result = right;
        }
      }
    }
    return result;
  }

  /**
   * Every update stores its period, but only type 0 records it as the initial period and resets
   * the update count to 0; other types return before the reset.
   */
  protected void setUpdatePeriod(long period, int updateType) {
    m_updatePeriod = period;
    if (!sGuardFlag) {
      if (updateType != 0) {
        return;
      }
      m_initTimePeriod = period;
    }
    m_numberOfUpdates = 0;
  }

  /**
   * Types 1 and 2 add one update, type 0 adds none, so after a type 0 update the count restarts
   * from 0.
   */
  protected void incrementUpdates(int updateType) {
    if (updateType == 2) {
      m_numberOfUpdates++;
      return;
    }
    if (!sGuardFlag && updateType == 1) {
      m_numberOfUpdates++;
    }
  }

  /**
   * Each call builds a new SparseRowManager over this item.
   */
  public DataItemView newView() {
    return new SparseRowManager(this);
  }

  public void resetBar() {
    m_bar.reset();
  }

  // the parent replacement if set, else the derived item if any, else this item
  public HighLowDataItem getBase() {
    // m_parent takes precedence, so while a replacement is set, a derived item is not consulted by
    // the getters.
    HighLowDataItem item = m_parent;
    boolean guarded = sGuardFlag;
    if (guarded || item != null) {
      return m_parent;
    }
    return !hasDerivedItem() ? this : m_derived;
  }

  @Override
  public String toString() {
    boolean guarded = sGuardFlag;
    StringBuilder strBuffer = new StringBuilder();
    if (guarded) {
      if (m_originOfTheData == ORIGIN_MKT) {
        strBuffer.append("5Sec ");
      }
      int count = StringUtils.isSet(getVolume()) ? 1 : 0;
      if (StringUtils.hasValue(count)) {
        strBuffer.append(" cnt: " + count);
      }
      if (StringUtils.isSet(getTotalValue())) {
        strBuffer.append(" +empty");
      }
      strBuffer.append(" @").append(Integer.toHexString(hashCode()));
      return strBuffer.toString();
    }
    if (m_originOfTheData == ORIGIN_MKT) {
      strBuffer.append("Mkt ");
    } else if (m_originOfTheData == ORIGIN_5SEC) {
      strBuffer.append("5Sec ");
    } else if (m_originOfTheData == ORIGIN_HMDS) {
      strBuffer.append("Hmds ");
    }
    strBuffer.append(getOpenTime() + "-" + getCloseTime());

    strBuffer.append(" o: " + StringUtils.format(getOpenPrice()));
    strBuffer.append(" h: " + StringUtils.format(getHighPrice()));
    strBuffer.append(" l: " + StringUtils.format(getLowPrice()));
    strBuffer.append(" c: " + StringUtils.format(getClosePrice()));

    double value = getVolume();
    if (StringUtils.isSet(value)) {
      strBuffer.append(" vol: " + value);
    }
    int count = getCount();
    if (StringUtils.hasValue(count)) {
      strBuffer.append(" cnt: " + count);
    }
    value = getTotalValue();
    if (StringUtils.isSet(value)) {
      strBuffer.append(" ttlV: " + value);
    }
    value = getWap();
    if (StringUtils.isSet(value)) {
      strBuffer.append(" wap: " + value);
    }
    value = getTimeAvg();
    if (StringUtils.isSet(value)) {
      strBuffer.append(" avg: " + value);
    }
    strBuffer.append(" dt: " + m_bar.getDate().getTime());

    strBuffer.append(" ut: " + m_startDate.getTime());

    if (m_fresh) {
      strBuffer.append(" +mup");
    }
    if (m_empty) {
      strBuffer.append(" +empty");
    }
    // hashCode is overridden to hash the bar date, so this suffix is the same for items with the
    // same date rather than per object.
    strBuffer.append(" @").append(Integer.toHexString(hashCode()));

    return strBuffer.toString();
  }

  /**
   * Compares this bar with a reference item and, if the high or low strays more than threshold
   * percent beyond it, makes a derived copy with a clamped limit; a threshold of Integer.MAX_VALUE
   * or no stray just clears the derived item.
   */
  public void updateDerivedItem(HighLowDataItem item, int threshold) {
    boolean guarded = sGuardFlag;
    if (guarded) {
      item.m_reference = item;
      m_threshold = threshold;
      double openDistance = m_bar.getHigh() - item.getHighPrice();
      double closeDistance = m_bar.getLow() - item.getLowPrice();
      if (openDistance == 0.0) {
        return;
      }
      if (closeDistance != 0.0) {
        m_derived.m_bar.setLowLimit(item.getLowPrice() * (1 - (double) threshold / 100));
      }
      return;
    }
    if (item == null) {
      return;
    }
    // The same reference and threshold as last time keep the existing derived item; a null item
    // leaves everything unchanged.
    if (m_reference == item && m_threshold == threshold) {
      return;
    }
    m_reference = item;
    m_threshold = threshold;
    m_derived = null;
    if (threshold == Integer.MAX_VALUE) {
      return;
    }

    double openDistance = m_bar.getHigh() - item.getHighPrice();
    double closeDistance = m_bar.getLow() - item.getLowPrice();

    boolean isAboveOpen = (openDistance > 0);
    boolean isBelowClose = (closeDistance < 0);
    if (!isAboveOpen && !isBelowClose) {
      return;
    }
    double openDistancePercent = 0, closeDistancePercent = 0;

    if (isAboveOpen && item.getHighPrice() != 0) {
      openDistancePercent = openDistance / item.getHighPrice() * 100;
    }
    if (isBelowClose && item.getLowPrice() != 0) {
      closeDistancePercent = closeDistance / item.getLowPrice() * 100;
    }
    // Example: reference high 100 and own high 112 give 12 percent, which with threshold 10
    // exceeds it; reference low 90 and own low 80 give about -11.1 percent, which also exceeds it.
    // A zero reference price leaves its percent at 0, so that side never exceeds.
    boolean highExceeded = Math.abs(openDistancePercent) > threshold;
    boolean lowExceeded = Math.abs(closeDistancePercent) > threshold;

    if (!highExceeded && !lowExceeded) {
      return;
    }
    // m_derived was just set to null, so the copy's prices come from the parent if one exists; its
    // bar is then replaced by a clone of this item's own bar so the limits apply to its own
    // prices.
    m_derived = withChartPeriod(m_chartPeriod);
    m_derived.m_bar = (HighLowBar) m_bar.clone();

    if (highExceeded) {
      // With the example above the high limit is 100 × 1.1 = 110, raised to this bar's low if it
      // would fall below it.
      double highLimit = item.getHighPrice() * (1 + (double) threshold / 100);
      if (highLimit < m_bar.getLow()) {
        highLimit = m_bar.getLow();
      }
      m_derived.m_bar.setHighLimit(highLimit);
    }
    if (lowExceeded) {
      // With the example above the low limit is 90 × 0.9 = 81, lowered to this bar's high if it
      // would rise above it.
      double lowLimit = item.getLowPrice() * (1 - (double) threshold / 100);
      if (lowLimit > m_bar.getHigh()) {
        lowLimit = m_bar.getHigh();
      }
      m_derived.m_bar.setLowLimit(lowLimit);
    }
  }

  /**
   * Falls back to the bar time, which is 0 without a bar, when no open date was set.
   */
  public long getOpenTime() {
    if (!sGuardFlag && m_openDate != null) {
      return m_openDate.getTime();
    }
    return getBarTime();
  }

  /**
   * Reads from the base item and returns the Double.MAX_VALUE unset marker when the base has no
   * bar; the close, high and low getters below follow the same rule.
   */
  public double getOpenPrice() {
    HighLowBar bar = getBase().m_bar;
    if (!sGuardFlag) {
      if (bar == null) {
        return Double.MAX_VALUE;
      }
      bar = getBase().m_bar;
    }
    return bar.getOpen();
  }

  public double getClosePrice() {
    HighLowBar bar = getBase().m_bar;
    if (!sGuardFlag) {
      if (bar == null) {
        return Double.MAX_VALUE;
      }
      bar = getBase().m_bar;
    }
    return bar.getClose();
  }

  public double getHighPrice() {
    HighLowBar bar = getBase().m_bar;
    if (!sGuardFlag) {
      if (bar == null) {
        return Double.MAX_VALUE;
      }
      bar = getBase().m_bar;
    }
    return bar.getHigh();
  }

  public double getLowPrice() {
    HighLowBar bar = getBase().m_bar;
    if (!sGuardFlag) {
      if (bar == null) {
        return Double.MAX_VALUE;
      }
      bar = getBase().m_bar;
    }
    return bar.getLow();
  }

  public double getVolume() {
    return getBase().m_volume;
  }

  public int getCount() {
    return getBase().m_count;
  }

  public double getWap() {
    return getBase().m_wap;
  }

  public double getTimeAvg() {
    return getBase().m_timeAvg;
  }

  /**
   * An unset total is derived as time average times volume, both from the base: for example 10.5 ×
   * 200 = 2100. A set total is returned as stored.
   */
  public double getTotalValue() {
    HighLowDataItem item = getBase();
    if (!sGuardFlag) {
      if (item.m_totalValue == Double.MAX_VALUE) {
        return (getBase().m_timeAvg * getBase().m_volume);
      }
      item = getBase();
    }
    return item.m_totalValue;
  }

  /**
   * Without a bar this returns a new Date for the current time, unlike getBarTime, which returns
   * 0.
   */
  public Date getBarDate() {
    HighLowBar bar = m_bar;
    if (!sGuardFlag) {
      if (bar == null) {
        return new Date();
      }
      bar = m_bar;
    }
    return bar.getDate();
  }

  public boolean hasGaps() {
    return m_hasGaps;
  }

  public int getOriginType() {
    return m_originOfTheData;
  }

  public boolean isBarFlagged() {
    return m_bar.isFlagged();
  }

  // values of the parent replacement when it applies, else of this item
  public double getEffectiveOpen() {
    // These getters, unlike getBase, use the parent only when its replacement data is valid and
    // never consult the derived item.
    return (!sGuardFlag && hasParentReplacement() ? m_parent.m_bar.getOpen() : m_bar.getOpen());
  }

  public double getEffectiveClose() {
    return (!sGuardFlag && hasParentReplacement() ? m_parent.m_bar.getClose() : m_bar.getClose());
  }

  public double getEffectiveHigh() {
    return (!sGuardFlag && hasParentReplacement() ? m_parent.m_bar.getHigh() : m_bar.getHigh());
  }

  public double getEffectiveLow() {
    return (!sGuardFlag && hasParentReplacement() ? m_parent.m_bar.getLow() : m_bar.getLow());
  }

  public double getEffectiveVolume() {
    return (!sGuardFlag && hasParentReplacement() ? m_parent.m_volume : m_volume);
  }

  public int getEffectiveCount() {
    return (!sGuardFlag && hasParentReplacement() ? m_parent.m_count : m_count);
  }

  public double getEffectiveWap() {
    return (!sGuardFlag && hasParentReplacement() ? m_parent.m_wap : m_wap);
  }

  public double getEffectiveTimeAvg() {
    return (!sGuardFlag && hasParentReplacement() ? m_parent.m_timeAvg : m_timeAvg);
  }

  /**
   * Always derived as effective time average times effective volume, even when a stored total
   * exists, and with unset inputs the product is not meaningful.
   */
  public double getEffectiveTotal() {
    return getEffectiveTimeAvg() * getEffectiveVolume();
  }

}
