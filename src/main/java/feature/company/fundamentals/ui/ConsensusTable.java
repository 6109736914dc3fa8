/*
 * Renders the consensus estimate part of a report as table markup, using HTML tags, through a
 * TableWriter. The view's period type picks one of three layouts. The summary and quarterly
 * layouts walk the period groups and keep only recent actuals and upcoming quarters. For each
 * group they write a bold group row, one row per kept value and a spacer, and then the summary
 * items. The summary layout shows current-period statistics plus a matched actual, and the
 * quarterly layout shows mean values per averaging period. The annual layout walks the estimate
 * summary rows instead, and the quarterly and annual layouts trim their column lists to periods
 * that carry data before writing headers, so headers and row cells line up.
 */
package feature.company.fundamentals.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import feature.company.fundamentals.data.ValueFormat;
import feature.company.fundamentals.data.consensus.Cell;
import feature.company.fundamentals.data.consensus.CellList;
import feature.company.fundamentals.data.consensus.CellRowList;
import feature.company.fundamentals.data.consensus.ConsensusData;
import feature.company.fundamentals.data.consensus.ConsensusValue;
import feature.company.fundamentals.data.consensus.Estimate;
import feature.company.fundamentals.data.consensus.EstimateRow;
import feature.company.fundamentals.data.consensus.EstimateRows;
import feature.company.fundamentals.data.consensus.EstimateSummary;
import feature.company.fundamentals.data.consensus.Group;
import feature.company.fundamentals.data.consensus.GroupList;
import feature.company.fundamentals.data.consensus.Note;
import feature.company.fundamentals.data.consensus.NoteList;
import feature.company.fundamentals.data.consensus.PeriodGroup;
import feature.company.fundamentals.data.consensus.PeriodGroups;
import feature.company.fundamentals.data.consensus.Row;
import feature.company.fundamentals.data.consensus.RowList;
import feature.company.fundamentals.data.consensus.SummaryItem;
import feature.company.fundamentals.data.consensus.SummaryList;
import feature.company.fundamentals.data.consensus.Tag;
import feature.company.fundamentals.data.consensus.TagList;
import feature.company.fundamentals.data.consensus.ValueList;
import feature.company.fundamentals.logic.FundamentalsLogic;
import feature.company.fundamentals.logic.ViewContext;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.types.PeriodType;

import jclient.TopView;

import ji18n.Language;

import jutils.Clock;
import jutils.Utils;

import trader.common.tag.Messages;

/**
 * Holds no instance state, only constants, so each render call reads everything fresh from the
 * data store and the clock.
 */
public class ConsensusTable implements ReportSection {

  /**
   * The summary table has six statistic columns plus the actual column, and each is written as a
   * gap cell and a value cell, so with the label cell a row spans 7 * 2 + 1 = 15 cells.
   */
  private static final int COLUMNS_PER_ROW = 7;
  private static final int PERIODS_PER_LINE = 4;
  /**
   * Group names are looked up in the language table as E_ plus the name, and annual row labels as
   * O_ plus the label; both fall back to the raw text.
   */
  private static final String ESTIMATE_KEY_PREFIX = "E_";
  private static final String OTHER_KEY_PREFIX = "O_";
  private static final int MONTHS_PER_YEAR = 12;
  private static final String GENERAL_NOTE = "General Note";
  /**
   * A and Q are value type flags, while P and M are group flags that choose the unit suffix in
   * formatLabel and the number format in toFormat.
   */
  private static final String ACTUAL_FLAG = "A";
  private static final String QUARTER_FLAG = "Q";
  private static final String PERCENT_FLAG = "P";
  private static final String MONTH_FLAG = "M";
  private static final String CONSENSUS_KEY = "CONSENSUS";
  private static final String MEAN_RATING_KEY = "MeanRating";
  /**
   * CURR is the current period; a number before WA or MA counts the weeks or months of an average,
   * and formatPeriod parses it back out.
   */
  private static final String CURRENT_PERIOD = "CURR";
  private static final String WEEKLY_AVERAGE = "WA";
  private static final String MONTHLY_AVERAGE = "MA";
  private static final String HIGH_KEY = "High";
  private static final String LOW_KEY = "Low";
  private static final String MEAN_KEY = "Mean";
  private static final String MEDIAN_KEY = "Median";
  private static final String STD_DEV_KEY = "StdDev";
  private static final String NUM_OF_ESTIMATES_KEY = "NumOfEst";
  private static final String ESTIMATE_NOTE_ID = "estimate_note";
  private static final String MEAN_LABEL = "Mean";

  /**
   * Candidate quarterly columns in display order; collectColumns drops the ones without data but
   * never reorders them.
   */
  private static final List<String> QUARTERLY_PERIODS = Arrays.asList(
      CURRENT_PERIOD,
      "1" + WEEKLY_AVERAGE,
      "1" + MONTHLY_AVERAGE,
      "2" + MONTHLY_AVERAGE,
      "6" + MONTHLY_AVERAGE,
      "12" + MONTHLY_AVERAGE);

  /**
   * Annual candidates are the quarterly ones without the six-month average.
   */
  private static final List<String> ANNUAL_PERIODS = Arrays.asList(
      CURRENT_PERIOD,
      "1" + WEEKLY_AVERAGE,
      "1" + MONTHLY_AVERAGE,
      "2" + MONTHLY_AVERAGE,
      "12" + MONTHLY_AVERAGE);

  @Override
  public void render(final TableWriter writer, final FundamentalsLogic logic, final ViewContext context, final TopView top) {
    // The cast requires the data store to hold ConsensusData under CONSENSUS; any other type
    // throws ClassCastException.
    final ConsensusData data = (ConsensusData) logic.getDataStore().get(FundamentalsType.CONSENSUS);
    final PeriodType period = (PeriodType) context.get(PeriodType.KEY);
    // Any other period type, including null, writes nothing.
    if (period == PeriodType.SUMMARY) {
      renderSummary(writer, data);
    } else if (period == PeriodType.QUARTERLY) {
      renderQuarterly(writer, data);
    } else if (period == PeriodType.ANNUAL) {
      renderAnnual(writer, data);
    }
  }

  @Override
  public void onLink(final TableWriter writer, final FundamentalsLogic logic, final ViewContext context, final String id) {
    // Only the id that renderTitle attaches to the info icon is handled, and other ids are
    // ignored.
    if (ESTIMATE_NOTE_ID.equals(id)) {
      renderNotes(writer, (ConsensusData) logic.getDataStore().get(FundamentalsType.CONSENSUS));
    }
  }

  private void renderSummary(final TableWriter writer, final ConsensusData data) {
    writer.startTable();
    addTags(writer, data);
    String cls = writer.labelAttributes() + writer.style().groupRowClass();
    int colCount = COLUMNS_PER_ROW * 2 + 1;
    String oddCls = writer.valueAttributes();
    String evenCls = oddCls + writer.style().alternateRowClass();
    int line = 0;

    // One RowValues instance is reused for every row, so setRows must run before each renderRow
    // for it to read the current value's rows.
    final RowValues values = new RowValues(null);
    final PeriodGroups groups = data.getPeriodGroups();
    for (int i = 0; i < groups.size(); i++) {
      final PeriodGroup group = groups.get(i);
      // Groups with no recent actuals and no upcoming quarters are skipped entirely, with no
      // header row and no spacer.
      final ValueList vl = filterPeriods(group.getValues());
      if (vl.size() == 0) {
        continue;
      }
      // Shading restarts in each group, so a group's first value row is always unshaded.
      line = 0;

      writer.startRow();
      writer.addCell(cls, "<b>" + formatLabel(group.getName(), group.getFlag()) + "</b>");
      // Filler cell spanning the remaining 14 cells so the bold group label sits on a full-width
      // row.
      writer.addCell(cls + " colspan=" + (colCount - 1), "");
      writer.endRow();

      for (int j = 0; j < vl.size(); j++) {
        final ConsensusValue val = vl.get(j);
        final ValueFormat frmt = toFormat(group.getFlag());
        writer.startRow();
        writer.addCell(writer.labelAttributes() + (line % 2 == 1 ? writer.style().alternateRowClass() : ""), formatValue(val));

        final String rowCls = line % 2 == 1 ? evenCls : oddCls;
        values.setRows(val.getRows());

        // The actual is looked up only when isInRange says the period has ended; otherwise the
        // actual column shows the no-value marker.
        final Estimate est = isInRange(val) ? findActual(data, group, val) : null;

        renderRow(writer, values, rowCls, frmt, est);

        writer.endRow();
        line++;
      }

      writer.addSpacerRow(colCount);
    }

    // summary rows start their own shading
    line = 0;
    final SummaryList summaries = data.getSummaries();
    for (int i = 0; i < summaries.size(); i++) {
      final SummaryItem item = summaries.get(i);
      writer.startRow();
      final String lbl = formatLabel(item.getName(), item.getFlag());
      writer.addCell(writer.labelAttributes() + (line % 2 == 1 ? writer.style().alternateRowClass() : ""), "<b>" + lbl + "</b>");
      final String rowCls = line % 2 == 1 ? evenCls : oddCls;
      final ValueFormat frmt = toFormat(item.getFlag());
      values.setRows(item.getRows());
      renderRow(writer, values, rowCls, frmt, null);
      writer.endRow();
      line++;
    }

    writer.endTable();
  }

  /**
   * Searches only the first group whose name equals the period group's name. A match needs an
   * equal period label, type and month; if that group has none, null is returned without trying
   * later groups of the same name.
   */
  private Estimate findActual(final ConsensusData data, final PeriodGroup group, final ConsensusValue val) {
    final GroupList gl = data.getGroups();
    for (int i = 0; i < gl.size(); i++) {
      final Group g = (Group) gl.get(i);
      if (Utils.areEqual(g.getName(), group.getName())) {
        final ValueList vl = g.getValues();
        for (int j = 0; j < vl.size(); j++) {
          final ConsensusValue act = vl.get(j);
          if (Utils.areEqual(act.getPeriodLabel(), val.getPeriodLabel())
              && Utils.areEqual(act.getType(), val.getType())
              && Utils.areEqual(act.getMonth(), val.getMonth())) {
            return act.getEstimate();
          }
        }
        return null;
      }
    }
    return null;
  }

  /**
   * Writes the title strip and then seven header cells, matching the six statistic cells and the
   * actual cell that renderRow writes.
   */
  private void addTags(final TableWriter writer, final ConsensusData data) {
    final String cls = writer.style().headerClass();
    renderTitle(writer, cls, data);
    final String pref = writer.headerAttributes() + cls;
    writer.addHeaderCell(pref, Messages.FIRST_STAT.text());
    writer.addHeaderCell(pref, Messages.SECOND_STAT.text());
    writer.addHeaderCell(pref, Messages.THIRD_STAT.text());
    writer.addHeaderCell(pref, Messages.FOURTH_STAT.text());
    writer.addHeaderCell(pref, Messages.FIFTH_STAT.text());
    writer.addHeaderCell(pref, Messages.SIXTH_STAT.text());
    writer.addHeaderCell(pref, Messages.ACTUAL_VALUE.text());
  }

  /**
   * Writes exactly seven gap/value pairs to match the summary headers. The first statistic always
   * uses INTEGER format, the next five use the group's format, and the last pair holds the actual
   * or a no-value marker.
   */
  private void renderRow(
      final TableWriter writer,
      final RowValues vals,
      final String cls,
      final ValueFormat frmt,
      final Estimate est) {
    renderCell(writer, vals.firstRow(), cls, ValueFormat.INTEGER);
    renderCell(writer, vals.secondRow(), cls, frmt);
    renderCell(writer, vals.thirdRow(), cls, frmt);
    renderCell(writer, vals.fourthRow(), cls, frmt);
    renderCell(writer, vals.fifthRow(), cls, frmt);
    renderCell(writer, vals.sixthRow(), cls, frmt);

    if (est != null) {
      writer.addGapCell(cls);
      writer.addNumberCell(cls, frmt.format(est.getValue()));
    } else {
      writer.addGapCell(cls);
      writer.addNoValueCell(cls);
    }
  }

  /**
   * Shows only the first cell of the row, and only when its period is CURR; otherwise it writes an
   * empty cell, so the column count stays fixed.
   */
  private void renderCell(
      final TableWriter writer,
      final Row row,
      final String cls,
      final ValueFormat frmt) {
    boolean hasVals = row == null ? false : row.getCells().size() > 0;
    // The short-circuit keeps get(0) from running on a null or empty row.
    hasVals = hasVals && CURRENT_PERIOD.equals(row.getCells().get(0).getPeriod());

    if (hasVals) {
      writer.addGapCell(cls);
      writer.addNumberCell(cls, frmt.format(row.getCells().get(0).getValue()));
    } else {
      writer.addGapCell(cls);
      writer.addEmptyCell(cls);
    }
  }

  private void renderQuarterly(final TableWriter writer, final ConsensusData data) {
    writer.startTable();
    // Columns are computed before the headers so that addHeaders and renderMeans use the same list
    // in the same order.
    final List<String> periods = collectColumns(data);
    addHeaders(writer, data, periods);
    String cls = writer.labelAttributes() + writer.style().groupRowClass();
    int colCount = COLUMNS_PER_ROW * 2 + 1;
    String oddCls = writer.valueAttributes();
    String evenCls = oddCls + writer.style().alternateRowClass();
    int line = 0;

    final PeriodGroups groups = data.getPeriodGroups();
    for (int i = 0; i < groups.size(); i++) {
      final PeriodGroup group = groups.get(i);
      final ValueList vl = filterPeriods(group.getValues());
      if (vl.size() == 0) {
        continue;
      }
      line = 0;

      writer.startRow();
      writer.addCell(cls, "<b>" + formatLabel(group.getName(), group.getFlag()) + "</b>");
      writer.addCell(cls + " colspan=" + (colCount - 1), "");
      writer.endRow();

      for (int j = 0; j < vl.size(); j++) {
        final ConsensusValue val = vl.get(j);
        final ValueFormat frmt = toFormat(group.getFlag());
        writer.startRow();
        writer.addCell(writer.labelAttributes() + (line % 2 == 1 ? writer.style().alternateRowClass() : ""), formatValue(val));

        final String rowCls = line % 2 == 1 ? evenCls : oddCls;

        // The quarterly layout has no actual column; only the Mean row's cells for the kept
        // periods are written.
        renderMeans(writer, val.getRows(), rowCls, frmt, periods);

        writer.endRow();
        line++;
      }

      writer.addSpacerRow(colCount);
    }

    // summary rows start their own shading
    line = 0;
    final SummaryList summaries = data.getSummaries();
    for (int i = 0; i < summaries.size(); i++) {
      final SummaryItem item = summaries.get(i);
      writer.startRow();
      final String lbl = formatLabel(item.getName(), item.getFlag());
      writer.addCell(writer.labelAttributes() + (line % 2 == 1 ? writer.style().alternateRowClass() : ""), "<b>" + lbl + "</b>");
      final String rowCls = line % 2 == 1 ? evenCls : oddCls;
      final ValueFormat frmt = toFormat(item.getFlag());
      renderMeans(writer, item.getRows(), rowCls, frmt, periods);
      writer.endRow();
      line++;
    }

    writer.endTable();
  }

  /**
   * Writes one header per kept period, labelled through formatPeriod, after the shared title
   * strip.
   */
  private void addHeaders(final TableWriter writer, final ConsensusData data, final List<String> periods) {
    final String cls = writer.style().headerClass();
    renderTitle(writer, cls, data);
    final String pref = writer.headerAttributes() + cls;
    for (int i = 0; i < periods.size(); i++) {
      writer.addHeaderCell(pref, formatPeriod(periods.get(i)));
    }
  }

  /** Keeps only the periods for which at least one mean value is present. */
  private List<String> collectColumns(final ConsensusData data) {
    // Works on a set of codes not yet seen. Each Mean cell found removes its period, filtered
    // groups are scanned first and then summary items, and the method returns early once all six
    // are seen. The codes still unseen are then removed from the ordered list. Example: if only
    // CURR and 1MA occur, the result is [CURR, 1MA].
    final List<String> periods = new ArrayList<>(QUARTERLY_PERIODS);
    final Set<String> todo = new HashSet<>(periods);
    
    final PeriodGroups groups = data.getPeriodGroups();
    for (int i = 0; i < groups.size(); i++) {
      // Uses the same filter as rendering, so columns come only from values that will actually be
      // shown.
      final ValueList values = filterPeriods(groups.get(i).getValues());
      if (values.size() == 0) {
        continue;
      }
      for (int j = 0; j < values.size(); j++) {
        removeFound(values.get(j).getRows(), todo);
        if (todo.size() == 0) {
          return periods;
        }
      }
    }
    final SummaryList sl = data.getSummaries();
    for (int i = 0; i < sl.size(); i++) {
      removeFound(sl.get(i).getRows(), todo);
      if (todo.size() == 0) {
        return periods;
      }
    }
    
    periods.removeAll(todo);
    return periods;
  }
  
  /**
   * Scans only the first row named Mean and returns after it, whether or not every period was
   * found.
   */
  private void removeFound(final RowList rl, final Set<String> todo) {
    for (int i = 0; i < rl.size(); i++) {
      final Row row = rl.get(i);
      if (MEAN_KEY.equals(row.getName())) {
        final CellList cl = row.getCells();
        for (int j = 0; j < cl.size(); j++) {
          todo.remove(cl.get(j).getPeriod());
          if (todo.size() == 0) {
            return;
          }
        }
        return;
      }
    }
  }

  /**
   * For each Mean row, maps period to formatted value, then writes one gap/value pair per column
   * in column order, with an empty cell where the period is missing. A later cell with the same
   * period overwrites an earlier one, and a list without a Mean row writes no value cells.
   */
  private void renderMeans(
    final TableWriter writer, 
    final RowList rl, 
    final String cls, 
    final ValueFormat frmt, 
    final List<String> periods) {
    for (int i = 0; i < rl.size(); i++) {
      final Row row = rl.get(i);
      if (MEAN_KEY.equals(row.getName())) {
        final CellList cl = row.getCells();
        final Map<String, String> vals = new HashMap<>();
        for (int j = 0; j < cl.size(); j++) {
          final Cell cell = cl.get(j);
          if (periods.contains(cell.getPeriod())) {
            vals.put(cell.getPeriod(), frmt.format(cell.getValue()));
          }
        }
        for (int j = 0; j < periods.size(); j++) {
          final String val = vals.get(periods.get(j));
          writer.addGapCell(cls);
          if (val != null) {
            writer.addNumberCell(cls, val);
          } else {
            writer.addEmptyCell(cls);
          }
        }
      }
    }
  }

  private void renderAnnual(final TableWriter writer, final ConsensusData data) {
    writer.addHeading(Messages.ANNUAL_TITLE.text());
    writer.append(writer.lineBreak());

    writer.startTable();
    final List<String> periods = collectAnnualColumns(data.getEstimateSummary());
    addAnnualHeader(writer, data, periods);
    // Unshaded rows get plain right alignment; oddCls adds the alternate shading and is used on
    // odd line numbers.
    String cls = "align=right";
    String oddCls = cls + writer.style().alternateRowClass();
    int line = 0;

    final EstimateSummary summary = data.getEstimateSummary();
    final EstimateRows rows = summary.getRows();
    for (int i = 0; i < rows.size(); i++) {
      final EstimateRow row = rows.get(i);
      writer.startRow();
      final String lbl = rowLabel(row);
      writer.addCell(writer.labelAttributes() + (line % 2 == 1 ? writer.style().alternateRowClass() : ""), "<b>" + lbl + "</b>");
      final String rowCls = line % 2 == 1 ? oddCls : cls;
      ValueFormat frmt = ValueFormat.PLAIN;
      // Rows whose first cell row is named MeanRating are shown with decimals, and all others with
      // PLAIN format.
      if (row.getCellRows().size() > 0 && MEAN_RATING_KEY.equals(row.getCellRows().get(0).getName())) {
        frmt = ValueFormat.DECIMAL;
      }
      renderAnnualRow(writer, row, rowCls, frmt, periods);
      writer.endRow();
      line++;
    }
    writer.endTable();
  }

  /**
   * Unlike the quarterly version, any cell in any cell row counts, not only Mean rows, and
   * estimate rows are not filtered by date.
   */
  private List<String> collectAnnualColumns(final EstimateSummary summary) {
    final List<String> periods = new ArrayList<>(ANNUAL_PERIODS);
    final Set<String> todo = new HashSet<>(periods);

    final EstimateRows rows = summary.getRows();
    for (int i = 0; i < rows.size(); i++) {
      final EstimateRow row = rows.get(i);
      final CellRowList crl = row.getCellRows();
      for (int j = 0; j < crl.size(); j++) {
        final CellList cl = crl.get(j).getCells();
        for (int k = 0; k < cl.size(); k++) {
          todo.remove(cl.get(k).getPeriod());
          if (todo.size() == 0) {
            return periods;
          }
        }
      }
    }
    periods.removeAll(todo);
    return periods;
  }

  /**
   * Writes the title as a single title cell, without the nested section and info icon that
   * renderTitle adds.
   */
  private void addAnnualHeader(final TableWriter writer, final ConsensusData data, final List<String> periods) {
    final String cls = writer.style().headerClass();
    String s = Messages.CONSENSUS_TITLE.format(new String[] {getConsensusLabel(data)});
    writer.addTitleCell(writer.titleAttributes() + cls, s);

    final String pref = writer.headerAttributes() + cls;
    for (int i = 0; i < periods.size(); i++) {
      writer.addHeaderCell(pref, formatPeriod(periods.get(i)));
    }
  }

  /**
   * Each cell row of the estimate row writes its own full set of period columns into the same
   * table row. A row with two cell rows therefore emits 2 × periods gap/value pairs, and values go
   * through addCell rather than addNumberCell.
   */
  private void renderAnnualRow(
      final TableWriter writer,
      final EstimateRow row,
      final String cls,
      final ValueFormat frmt,
      final List<String> periods) {
    final CellRowList crl = row.getCellRows();
    for (int x = 0; x < crl.size(); x++) {
      final CellList cl = crl.get(x).getCells();
      final Map<String, String> vals = new HashMap<>();
      for (int i = 0; i < cl.size(); i++) {
        final Cell cell = cl.get(i);
        if (periods.contains(cell.getPeriod())) {
          vals.put(cell.getPeriod(), frmt.format(cell.getValue()));
        }
      }

      for (int i = 0; i < periods.size(); i++) {
        final String val = vals.get(periods.get(i));
        writer.addGapCell(cls);
        if (val != null) {
          writer.addCell(cls, val);
        } else {
          writer.addEmptyCell(cls);
        }
      }
    }
  }

  /**
   * The first tag whose key equals CONSENSUS, ignoring case, supplies the label; with no such tag
   * the title is formatted with an empty string.
   */
  private String getConsensusLabel(final ConsensusData data) {
    final TagList tl = data.getHeader().getDetails().getTags();
    for (int i = 0; i < tl.size(); i++) {
      final Tag tag = tl.get(i);
      if (CONSENSUS_KEY.equalsIgnoreCase(tag.getKey())) {
        return tag.getText();
      }
    }
    return "";
  }

  /**
   * Keeps actual values of the last three years and at most four quarterly
   * estimates that are not yet in the past.
   */
  private ValueList filterPeriods(final ValueList vals) {
    final ValueList result = new ValueList();
    // The current month is encoded as year * 100 + month so one integer comparison orders year and
    // month. In month 3 of year Y the limit is Y*100+3, and a quarter for month 6 of Y gives
    // Y*100+6 and passes.
    final Clock now = Clock.now();
    final int nowYear = now.get(Calendar.YEAR);
    final int nowLimit =
        (nowYear * 100) + (now.get(Calendar.MONTH) + 1);
    // Counts upcoming quarters in list order; the fifth and later ones are still counted but not
    // added.
    int monthRange = 0;
    for (int i = 0; i < vals.size(); i++) {
      final ConsensusValue val = vals.get(i);
      try {
        final int forYear = Integer.parseInt(val.getYear());
        if (ACTUAL_FLAG.equals(val.getType())) {
          // With current year Y, actuals for year Y-3 and later are kept.
          if (nowYear - 3 <= forYear) {
            result.add(val);
          }
          continue;
        }
        // Past quarters, and types other than A or Q, fall through without being added.
        if (QUARTER_FLAG.equals(val.getType())) {
          final int forMonth = Integer.parseInt(val.getMonth());
          final int estLimit = (forYear * 100) + forMonth;
          if (nowLimit <= estLimit) {
            monthRange++;
            if (monthRange <= 4) {
              result.add(val);
            }
            continue;
          }
        }
      } catch (final Exception e) {
        Utils.log(e);
      }
    }
    return result;
  }

  /** Tells whether the period is already over, so an actual value may exist. */
  private boolean isInRange(final ConsensusValue val) {
    try {
      final int forYear = Integer.parseInt(val.getYear());
      // The month is parsed before the type check, so an actual value without a numeric month also
      // yields false.
      final int forMonth = Integer.parseInt(val.getMonth());
      final Clock now = Clock.now();
      final int nowYear = now.get(Calendar.YEAR);
      final int nowYearMonth = now.get(Calendar.MONTH) + 1;
      if (QUARTER_FLAG.equals(val.getType())) {
        // A quarter counts as over only within the current year and after its month; quarters of
        // earlier years return false.
        return nowYear == forYear && nowYearMonth > forMonth;
      }
      // Actuals count only for years strictly before the current one.
      return ACTUAL_FLAG.equals(val.getType()) && nowYear > forYear;
    } catch (final Exception e) {
      Utils.log(e);
    }
    return false;
  }

  /**
   * Looks up E_ plus the name and falls back to the name itself. Flag M appends the scale unit in
   * parentheses, P appends (%), and any other flag leaves the label bare.
   */
  private String formatLabel(final String period, final String flag) {
    String key = Language.get(ESTIMATE_KEY_PREFIX + period);
    if (key == null) {
      key = period;
    }
    if (MONTH_FLAG.equals(flag)) {
      key = key + " (" + Messages.SCALE_UNIT.text() + ")";
    } else if (PERCENT_FLAG.equals(flag)) {
      key = key + " (%)";
    }
    return key;
  }

  /**
   * Q values read as quarter prefix, period number, colon and period label; A values as actual
   * prefix, colon and label; any other type is shown as its raw type string.
   */
  private String formatValue(final ConsensusValue val) {
    String result = "";
    if (QUARTER_FLAG.equals(val.getType())) {
      result = Messages.QUARTER_PREFIX.text() + val.getPeriodNumber() + ":" + val.getPeriodLabel();
    } else if (ACTUAL_FLAG.equals(val.getType())) {
      result = Messages.ACTUAL_PREFIX.text() + ":" + val.getPeriodLabel();
    } else {
      result = val.getType();
    }
    return result;
  }

  /**
   * CURR becomes the current label, while nWA and nMA are cut at the suffix and the count parsed.
   * Example: 6MA gives MONTHS with 6, 12MA gives ONE_YEAR and 1WA gives ONE_WEEK. A prefix that
   * fails to parse is logged and the raw code is shown.
   */
  private String formatPeriod(final String period) {
    String result = period;
    if (CURRENT_PERIOD.equals(period)) {
      result = Messages.CURRENT.text();
    } else if (period.endsWith(WEEKLY_AVERAGE)) {
      try {
        final int weeksInTo = Integer.parseInt(period.substring(0, period.indexOf(WEEKLY_AVERAGE)));
        result = weeksInTo == 1 ? Messages.ONE_WEEK.text() : Messages.WEEKS.format(new String[] {"" + weeksInTo});
      } catch (final Exception e) {
        Utils.log(e);
      }
    } else if (period.endsWith(MONTHLY_AVERAGE)) {
      try {
        final int monthsInTo = Integer.parseInt(period.substring(0, period.indexOf(MONTHLY_AVERAGE)));
        result = monthsInTo == 1
            ? Messages.ONE_MONTH.text()
            : (monthsInTo == MONTHS_PER_YEAR ? Messages.ONE_YEAR.text() : Messages.MONTHS.format(new String[] {"" + monthsInTo}));
      } catch (final Exception e) {
        Utils.log(e);
      }
    }
    return result;
  }

  /**
   * Prefers the row's own label, else the first cell row's name, and translates it using the O_
   * prefix with the text itself as fallback; it returns an empty string when neither has text.
   */
  private String rowLabel(final EstimateRow row) {
    String lbl = "";
    if (Utils.hasText(row.getLabel())) {
      lbl = row.getLabel();
    } else if (row.getCellRows().size() > 0) {
      lbl = row.getCellRows().get(0).getName();
    }
    String result = "";
    if (Utils.hasText(lbl)) {
      result = Language.get(OTHER_KEY_PREFIX + lbl);
      if (result == null) {
        result = lbl;
      }
    }
    return result;
  }

  /**
   * Only the M flag selects scaled numbers; every other flag, including P and null, uses DECIMAL.
   */
  private ValueFormat toFormat(final String period) {
    return MONTH_FLAG.equals(period) ? ValueFormat.SCALED : ValueFormat.DECIMAL;
  }

  /**
   * Writes every note titled General Note in bold, turning each | in its text into a line break;
   * replaceAll takes a regex, so the pipe is escaped.
   */
  private void renderNotes(final TableWriter writer, final ConsensusData data) {
    final NoteList nl = data.getHeader().getDetails().getNotes();
    for (int i = 0; i < nl.size(); i++) {
      final Note nt = nl.get(i);
      if (GENERAL_NOTE.equals(nt.getTitle())) {
        writer.append("<b>");
        writer.append(nt.getText().replaceAll("\\|", writer.lineBreak()));
        writer.append("</b>");
        writer.append(writer.lineBreak());
      }
    }
  }

  /**
   * Uses the same title test as renderNotes, so the info icon appears exactly when renderNotes has
   * a note to print.
   */
  private boolean hasGeneralNote(final ConsensusData data) {
    final NoteList nl = data.getHeader().getDetails().getNotes();
    for (int i = 0; i < nl.size(); i++) {
      final Note nt = nl.get(i);
      if (GENERAL_NOTE.equals(nt.getTitle())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Wraps the title in its own section and nested table, written before the header cells by
   * addTags and addHeaders. The icon carries ESTIMATE_NOTE_ID, which onLink answers by printing
   * the notes.
   */
  private void renderTitle(final TableWriter writer, final String cls, final ConsensusData data) {
    writer.startSection(cls);
    writer.startTable();
    writer.startRow();
    writer.addCell(writer.titleAttributes() + cls, "<b>" + Messages.CONSENSUS_TITLE.format(new String[] {getConsensusLabel(data)}) + "</b>");
    if (hasGeneralNote(data)) {
      writer.addIcon(cls, "info", ESTIMATE_NOTE_ID);
    }
    writer.endRow();
    writer.endTable();
    writer.endSection();
  }
}
