/*
 * Gives events a start and an end taken from text fields, parsing them to milliseconds lazily and
 * caching the results along with a TimeRange built from them. Every setter that changes a
 * timestamp clears all three caches, so the next read reparses. Subclasses choose which text
 * counts as start and end, and ordering compares the cached ranges.
 */
package solleza.xml;

import solleza.DateParser;

import jutils.StringUtils;
import jutils.TimeRange;

public abstract class TimeRangeEvent extends Event implements Comparable<TimeRangeEvent> {
  private String m_date; //start
  private String m_endTime;

  private String m_endDate;

  /**
   * Long.MAX_VALUE marks a value not yet parsed and is also what empty text yields, so an event
   * with no start or end text reparses on each call and keeps returning Long.MAX_VALUE.
   */
  private transient long cachedStart = Long.MAX_VALUE;
  private transient long cachedEnd = Long.MAX_VALUE;

  private transient TimeRange cachedRange;

  public abstract String getStartText();

  public abstract String getEndText();

  @Override
  public abstract long getSortTime();

  public String getDate() {
    return m_date;
  }

  public String getEndTime() {
    return m_endTime;
  }

  public String getEndDate() {
    return m_endDate;
  }

  @Override
  public void setTime(String time) {
    super.setTime(time);

    this.resetCache();
  }

  public void setDate(String date) {
    this.m_date = date;

    this.resetCache();
  }

  public void setEndTime(String endTime) {
    this.m_endTime = endTime;

    this.resetCache();
  }

  public void setEndDate(String endDate) {
    this.m_endDate = endDate;

    this.resetCache();
  }

  public long getStartMillis() {
    if (cachedStart == Long.MAX_VALUE) {
      cachedStart = parseTimestamp(this.getStartText());
    }

    return this.cachedStart;
  }

  public long getEndMillis() {
    if (cachedEnd == Long.MAX_VALUE) {
      cachedEnd = parseTimestamp(this.getEndText());
    }

    return this.cachedEnd;
  }

  public TimeRange getRange() {
    if (this.cachedRange == null) {
      long from = this.getStartMillis();
      long to = this.getEndMillis();

      // If either endpoint fails StringUtils.isValidTime, TimeRange.EMPTY is cached in place of a
      // real range.
      if (StringUtils.isValidTime(from) && StringUtils.isValidTime(to)) {
        this.cachedRange = new TimeRange(from, to);
      } else {
        this.cachedRange = TimeRange.EMPTY;
      }
    }

    return this.cachedRange;
  }

  private static long parseTimestamp(String value) {
    if (!StringUtils.isNotEmpty(value)) {
      return Long.MAX_VALUE;
    }

    return DateParser.parse(value);
  }

  protected void copyFrom(TimeRangeEvent template) {
    // setTime runs resetCache, clearing all three caches before the remaining fields are written
    // directly, bypassing their setters.
    setTime(template.getTime());

    m_date = template.m_date;
    m_endTime = template.m_endTime;
    m_endDate = template.m_endDate;

    cachedRange = null;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o == null) {
      return false;
    }
    // The exact class must match, so instances of different subclasses never compare equal even
    // with identical timestamps.
    if (this.getClass() != o.getClass()) {
      return false;
    }

    TimeRangeEvent that = (TimeRangeEvent) o;

    return StringUtils.areEqual(this.getTime(), that.getTime()) &&
      StringUtils.areEqual(this.m_endTime, that.m_endTime) &&
      StringUtils.areEqual(this.m_endDate, that.m_endDate) &&
      StringUtils.areEqual(this.m_date, that.m_date);
  }

  @Override
  public int compareTo(TimeRangeEvent timeQuote) {
    TimeRange range = this.getRange();
    TimeRange otherRange = timeQuote.getRange();

    // Ordering is whatever TimeRange.compareTo gives for the two cached ranges, and events lacking
    // valid times both take part as TimeRange.EMPTY.
    return range.compareTo(otherRange);
  }

  private void resetCache() {
    this.cachedStart = Long.MAX_VALUE;
    this.cachedEnd = Long.MAX_VALUE;
    this.cachedRange = null;
  }
}
