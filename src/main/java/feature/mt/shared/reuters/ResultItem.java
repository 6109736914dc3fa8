package feature.mt.shared.reuters;

import java.util.Date;

import feature.mt.shared.ProtocolUtil;

/**
 * One headline of a news result: title, source, article id, time, flag, date and the codes of the
 * contracts it is about. It travels as one '|'-separated line.
 */
public class ResultItem {

    private final String title;
    private final String source;
    private final String id;
    private final String time;
    private final boolean flagged;
    private final Date date;
    private final int[] codes;

    public ResultItem(String title, String source, String id, String time, boolean flagged, Date date, int[] codes) {
        this.title = title;
        this.source = source;
        this.id = id;
        this.time = time;
        this.flagged = flagged;
        this.date = date;
        this.codes = codes;
    }

    /** Reads a line written by {@link #toLine()}. */
    public static ResultItem fromLine(String line) {
        // split drops trailing empty fields, so a line with fewer than six fields throws
        // ArrayIndexOutOfBoundsException at parts[5].
        String[] parts = line.split(ProtocolUtil.SEPARATOR_PATTERN);
        // Fields from the seventh on are the contract codes; for example, eight parts give two
        // codes and six give none.
        int[] codes = new int[Math.max(0, parts.length - 6)];
        for (int i = 0; i < codes.length; i++) {
            // A non-numeric code throws NumberFormatException.
            codes[i] = Integer.parseInt(parts[i + 6]);
        }
        Date date = jutils.StringUtils.parseDate(parts[5]);
        // Only "1" flags the item, and only the title is trimmed.
        return new ResultItem(parts[0].trim(), parts[1], parts[2], parts[3], "1".equals(parts[4]), date, codes);
    }

    public String toLine() {
        return ProtocolUtil.serializeItem(this);
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public Date getDate() {
        return date;
    }

    public int[] getCodes() {
        return codes;
    }
}
