/*
 * Represents one tick whose price, size and flags are stored as strings and parsed on demand, with
 * separate bid and ask prices and sizes for quote data. Flags form a semicolon-separated string
 * that is turned into a lazily built set, which answers the halt and update queries. Ticks merge
 * by widening their time span and summing their sizes, and adjust scales them. copyFor derives a
 * one-sided tick whose main price and size come from the bid or ask fields. Start and end text
 * feed the inherited millisecond caches used for sorting and ranges.
 */
package solleza.xml;

import solleza.settings.PriceSource;
import solleza.settings.PriceSources;

import java.util.Collections;
import java.util.Set;

import jutils.StringUtils;

public class Tick extends AdjustedEvent implements Quotable, Haltable {
  private String m_price;
  /**
   * Size defaults to "0", so getSizeAsLong works before any setSize, while price has no default
   * and stays null until set.
   */
  private String m_size = "0";
  private String m_flags = "";
  private String m_bidPrice, m_askPrice, m_bidSize, m_askSize;

  /**
   * Only stored and returned here, starting at Long.MAX_VALUE.
   */
  private transient long cachedTime = Long.MAX_VALUE;
  private transient Set<String> flagSet;

  /**
   * Tokens looked up in the parsed flag set; a flags string of "U;H" marks a tick as both an
   * update and halted.
   */
  private final static String updateFlag = "U", haltFlag = "H", bidHaltFlag = "BH", askHaltFlag = "AH";

  public String getPrice() {
    return m_price;
  }

  public String getSize() {
    return m_size;
  }

  @Override
  public boolean isSizeSet() {
    return StringUtils.isNotEmpty(m_size);
  }

  public long getCachedTime() {
    return cachedTime;
  }

  @Override
  public boolean isHalted() {
    Set<String> flags = this.parseFlags();

    return flags.contains(haltFlag);
  }

  @Override
  public boolean isUpdate() {
    Set<String> flags = this.parseFlags();

    return flags.contains(updateFlag);
  }

  public void setPrice(String price) {
    m_price = price;
  }

  public void setSize(String size) {
    m_size = size;
  }

  public void setBidPrice(String bidPrice) {
    this.m_bidPrice = bidPrice;
  }

  public void setAskPrice(String askPrice) {
    this.m_askPrice = askPrice;
  }

  public void setBidSize(String bidSize) {
    this.m_bidSize = bidSize;
  }

  public void setAskSize(String askSize) {
    this.m_askSize = askSize;
  }

  public void setFlags(String flags) {
    m_flags = flags;
  }

  public void setCachedTime(long cachedTime) {
    this.cachedTime = cachedTime;
  }

  @Override
  public String getStartText() {
    return getDate();
  }

  @Override
  public String getEndText() {
    // The end text is taken from the end time first, then the end date, then the plain time, so
    // getEndMillis parses the most specific end that is set.
    return StringUtils.firstNonEmpty(new String[] {getEndTime(),
                     getEndDate(),
                     getTime()});
  }

  @Override
  public long getSortTime() {
    return getEndMillis();
  }

  public Tick copy() {
    Tick tick = new Tick();
    tick.copyFrom(this);
    return tick;
  }

  protected void copyFrom(Tick source) {
    // The transient cached time and flag set are not copied, so the copy rebuilds its flag set
    // from the copied flags string on first use.
    super.copyFrom(source);

    m_price = source.m_price;
    m_size = source.m_size;
    m_flags = source.m_flags;

    m_bidPrice = source.m_bidPrice;
    m_askPrice = source.m_askPrice;
    m_bidSize = source.m_bidSize;
    m_askSize = source.m_askSize;
  }

  public double getPriceValue() {
    double rv = getPriceAsDouble();

    // The negated test also maps NaN to 0, along with zero and negative prices; an unset or
    // non-numeric price still throws from Double.parseDouble.
    if (!(rv > 0)) {
      rv = 0;
    }
    return rv;
  }

  @Override
  public double getPriceAsDouble() {
    return Double.parseDouble(m_price);
  }

  @Override
  public long getSizeAsLong() {
    long rv;
    if (isSizeSet()) {
      rv = Long.parseLong(m_size);
    } else {
      rv = 0;
    }

    // Negative sizes are clamped, so "-5" reads as 0, while a non-numeric size throws
    // NumberFormatException.
    if (rv < 0) {
      rv = 0;
    }

    return rv;
  }

  @Override
  public void adjust(double multiplier) {
    // Price is divided and size multiplied by the same factor: with multiplier 2, price "10.0" and
    // size "100" become "5.0" and "200", the size rounded to a whole number.
    m_price = String.valueOf(getPriceAsDouble() / multiplier);
    m_size = String.valueOf(Math.round(getSizeAsLong() * multiplier));
  }

  // Keeps the earliest start and the latest end; a later start or end takes the source's price.
  protected void mergeFrom(Tick source) {

    boolean updatePrice = false;
    boolean hasStart = StringUtils.isNotEmpty(source.getDate());
    boolean hasEnd = StringUtils.isNotEmpty(source.getEndText());

    // A source with neither a start nor any end text is logged and ignored, leaving this tick,
    // including its size, unchanged.
    if (!hasStart && !hasEnd) {
      StringUtils.logError("Tick without any timestamp: " + source);
      return;
    }

    if (hasStart) {
      // An empty own date or an earlier source start moves the start back; an equal start changes
      // nothing and leaves the price alone.
      if (StringUtils.isEmpty(getDate()) || source.getStartMillis() < getStartMillis()) {
        setDate(source.getDate());
      } else if (source.getStartMillis() > getStartMillis()) {
        updatePrice = true;
      }
    }

    if (hasEnd) {
      // Each setter resets the cached millis, so the later end-date and time checks compare
      // against any end already taken from the source in this same merge.
      if (StringUtils.isNotEmpty(source.getEndTime()) &&
        (StringUtils.isEmpty(getEndTime()) || source.getEndMillis() > getEndMillis())) {
        setEndTime(source.getEndTime());
        updatePrice = true;
      }

      if (StringUtils.isNotEmpty(source.getEndDate()) &&
        (StringUtils.isEmpty(getEndDate()) || source.getEndMillis() > getEndMillis())) {
        setEndDate(source.getEndDate());
        updatePrice = true;
      }

      if (StringUtils.isNotEmpty(source.getTime()) &&
        (StringUtils.isEmpty(getTime()) || source.getEndMillis() > getEndMillis())) {
        setTime(source.getTime());
        updatePrice = true;
      }
    }

    if (updatePrice) {
      setPrice(source.getPrice());
    }
    // Sizes add whether or not any timestamp moved: a tick of size 50 merged into one of size 100
    // leaves 150.
    setSize(String.valueOf(getSizeAsLong() + source.getSizeAsLong()));

    super.mergeFrom(source);

  }

  public void update(Tick source) {
    this.mergeFrom(source);
  }

  public boolean hasPrice(PriceSource type) {
    if (type == PriceSources.BID) {
      return StringUtils.isNotEmpty(m_bidPrice);
    }

    if (type == PriceSources.ASK) {
      return StringUtils.isNotEmpty(m_askPrice);
    }

    StringUtils.logError("Unexpected type:" + type);
    return false;
  }

  public Tick copyFor(PriceSource source) {
    Tick rv = new Tick();
    rv.loadFrom(this, source);
    return rv;
  }

  /**
   * The chosen side's price and size become the main price and size, and the new tick's own bid
   * and ask fields stay unset.
   */
  protected void loadFrom(Tick source, PriceSource type) {
    super.copyFrom(source);

    if (type == PriceSources.BID) {
      m_price = source.m_bidPrice;
      m_size = source.m_bidSize;
      m_flags = source.m_flags;
      return;
    }

    if (type == PriceSources.ASK) {
      m_price = source.m_askPrice;
      m_size = source.m_askSize;
      m_flags = source.m_flags;
      return;
    }

    // For any other type only the flags are taken, leaving price null and size at "0".
    StringUtils.logError("Unexpected type:" + type);
    m_flags = source.m_flags;
  }

  public double getPriceFor(PriceSource type) {
    double dRet = getRawPrice(type);

    if (!(dRet > 0)) {
      dRet = 0;
    }
    return dRet;
  }

  public double getRawPrice(PriceSource type) {
    if (type == PriceSources.BID) {
      return Double.parseDouble(m_bidPrice);
    }

    if (type == PriceSources.ASK) {
      return Double.parseDouble(m_askPrice);
    }

    // Unknown sources log and return Double.MAX_VALUE, which getPriceFor passes through unchanged
    // because it is positive.
    StringUtils.logError("Unexpected source:" + type);
    return Double.MAX_VALUE;
  }

  public long getSizeFor(PriceSource type) {
    long rv = 0;
    if (hasSize(type)) {
      // hasSize has already rejected everything but BID and ASK, so the ask branch of the ternary
      // is reached only for ASK.
      rv = Long.parseLong(type == PriceSources.BID ? m_bidSize : m_askSize);
    }
    if (rv < 0) {
      rv = 0;
    }
    return rv;
  }

  public boolean hasSize(PriceSource type) {
    if (type == PriceSources.BID) {
      return StringUtils.isNotEmpty(m_bidSize);
    }

    if (type == PriceSources.ASK) {
      return StringUtils.isNotEmpty(m_askSize);
    }

    StringUtils.logError("Unexpected source:" + type);
    return false;
  }

  public boolean isHaltedFor(PriceSource type) {
    if (type == PriceSources.BID) {
      return this.parseFlags().contains(bidHaltFlag);
    }

    if (type == PriceSources.ASK) {
      return this.parseFlags().contains(askHaltFlag);
    }

    StringUtils.logError("Unexpected source:" + type);
    return false;
  }

  private Set<String> parseFlags() {
    // The set is built once from the flags string and then reused by every halt and update check.
    if (this.flagSet == null) {
      if (StringUtils.isEmpty(m_flags)) {
        this.flagSet = Collections.emptySet();
      } else {
        this.flagSet = StringUtils.toSet(m_flags.split(";"));
      }
    }

    return this.flagSet;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (! (o instanceof Tick)) {
      return false;
    }

    Tick that = (Tick) o;
    // Equality rests only on the string forms of the two objects, so a Tick subclass whose text
    // matches also compares equal.
    return StringUtils.areEqual(this.toString(), that.toString());
  }

  @Override
  public int hashCode() {
    // Parses price and size into the hash, so it needs a numeric price, and combines them with the
    // inherited hash.
    return StringUtils.combineHash(super.hashCode(),
                      31,
                      new Object[] {this.getPriceAsDouble(),
                      this.getSizeAsLong()});
  }

  @Override
  public void mergeWith(Object o) {
    // The argument must be a Tick; any other type fails the cast with ClassCastException.
    this.update((Tick) o);
  }
}
