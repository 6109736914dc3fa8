package jutils;

import java.awt.Component;
import java.awt.Window;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Small helpers for text, values, hashing and logging used throughout the program.
 */
public class StringUtils {

    /**
     * All the logging helpers here write through this one logger named "jclient".
     */
    private static final Logger LOG = Logger.getLogger("jclient");

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * Null when the array is empty or every value is null or empty.
     */
    public static String firstNonEmpty(String[] values) {
        for (String value : values) {
            if (isNotEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** A double is set unless it holds the Double.MAX_VALUE marker. */
    public static boolean isSet(double value) {
        // NaN and the infinities count as set here; isValid also rejects those.
        return value != Double.MAX_VALUE;
    }

    public static boolean isUnset(double value) {
        return !isSet(value);
    }

    /** An int has a value unless it holds the Integer.MAX_VALUE marker. */
    public static boolean hasValue(int value) {
        return value != Integer.MAX_VALUE;
    }

    public static boolean isValid(double value) {
        return isSet(value) && !Double.isNaN(value) && !Double.isInfinite(value);
    }

    public static boolean isValidValue(double value) {
        return isValid(value);
    }

    public static boolean isValidTime(long time) {
        // Both extremes of long serve as unset markers.
        return time != Long.MAX_VALUE && time != Long.MIN_VALUE;
    }

    public static String format(double value) {
        // An unset value shows as "-".
        return isSet(value) ? String.valueOf(value) : "-";
    }

    public static Set<String> toSet(String[] values) {
        // Keeps the array order and drops duplicates; asSet below keeps no order.
        return new LinkedHashSet<String>(Arrays.asList(values));
    }

    public static int hash(Object[] values) {
        return Arrays.hashCode(values);
    }

    public static int hashOf(Object[] values) {
        return Arrays.hashCode(values);
    }

    public static int computeHash(int seed, int multiplier, Object[] values) {
        int result = seed;
        for (Object value : values) {
            // Example: seed 17, multiplier 31, values {a, null} give (17 * 31 + a.hashCode()) * 31
            // + 0. A null item adds 0, and int overflow wraps.
            result = result * multiplier + (value == null ? 0 : value.hashCode());
        }
        return result;
    }

    public static int combineHash(int seed, int multiplier, Object[] values) {
        return computeHash(seed, multiplier, values);
    }

    public static StringBuffer appendField(StringBuffer buffer, String name, Object value) {
        // The space goes before every field but the first; any text already in the buffer also
        // gets one.
        if (buffer.length() > 0) {
            buffer.append(' ');
        }
        return buffer.append(name).append('=').append(value);
    }

    public static void run(Runnable action) {
        // A null action is skipped.
        if (action != null) {
            action.run();
        }
    }

    public static void invokeLater(Runnable action) {
        SwingUtilities.invokeLater(action);
    }

    public static Window getWindow(Component component) {
        // A window is its own window; getWindowAncestor gives null for a component not inside one.
        return component instanceof Window ? (Window) component : SwingUtilities.getWindowAncestor(component);
    }

    /** Sizes a window to its content and centres it on its owner. */
    public static void setupWindow(Window window) {
        window.pack();
        window.setLocationRelativeTo(window.getOwner());
    }

    public static void log(String message) {
        LOG.info(message);
    }

    public static void debug(String message) {
        LOG.fine(message);
    }

    public static void warn(String message) {
        LOG.warning(message);
    }

    public static void logWarning(String message) {
        LOG.warning(message);
    }

    public static void error(String message) {
        LOG.severe(message);
    }

    public static void error(Throwable e) {
        LOG.log(java.util.logging.Level.SEVERE, String.valueOf(e), e);
    }

    private static final Object LOCK = new Object();

    /** The lock that order updates are handled under, one at a time. */
    public static Object getLock() {
        // Code handling order updates must synchronize on this same object for updates to run one
        // at a time.
        return LOCK;
    }

    /** An int is unset when it holds Integer.MAX_VALUE. */
    public static boolean isSet(int value) {
        return value != Integer.MAX_VALUE;
    }

    public static boolean isNonZero(double value) {
        return value != 0;
    }

    /** Equal texts, two nulls included. */
    public static boolean equalsSafe(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void logError(String message) {
        LOG.severe(message);
    }

    public static void logError(String message, Throwable cause) {
        LOG.log(Level.SEVERE, message, cause);
    }

    public static void logException(Throwable e) {
        LOG.log(Level.SEVERE, String.valueOf(e), e);
    }

    public static void logException(String message, Throwable e) {
        LOG.log(Level.SEVERE, message, e);
    }

    public static boolean equals(String a, String b) {
        return Objects.equals(a, b);
    }

    public static boolean isEqual(String a, String b) {
        return Objects.equals(a, b);
    }

    /** True when the program runs without dialogs (system property "silent"). */
    public static boolean isSilent() {
        // Boolean.getBoolean is true only when the property holds "true", in any case.
        return Boolean.getBoolean("silent");
    }

    /** Joins the values with commas. */
    public static String join(java.util.List<String> values) {
        return String.join(",", values);
    }

    public static void logError(Throwable e) {
        LOG.log(Level.SEVERE, String.valueOf(e), e);
    }

    /**
     * One daemon thread runs the tasks one at a time, in submission order, and does not keep the
     * JVM alive at exit.
     */
    private static final java.util.concurrent.ExecutorService WORKER = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "worker");
        t.setDaemon(true);
        return t;
    });

    /** Runs the task on the background worker thread, tasks in the order given. */
    public static void execute(Runnable task) {
        WORKER.execute(task);
    }

    public static void submit(Runnable task) {
        WORKER.execute(task);
    }

    public static void showMessage(Component parent, String message) {
        javax.swing.JOptionPane.showMessageDialog(parent, message);
    }

    /** Asks the user for a text, offering the initial one; null when cancelled. */
    public static String prompt(Component parent, String message, String initial) {
        return javax.swing.JOptionPane.showInputDialog(parent, message, initial);
    }

    public static void showError(Component parent, String message) {
        javax.swing.JOptionPane.showMessageDialog(parent, message, null, javax.swing.JOptionPane.ERROR_MESSAGE);
    }

    /** True for a name with characters a name may not hold (path and list separators, quotes). */
    public static boolean isInvalidName(String name) {
        // A null name throws. The trim makes an all-space name invalid. Four backslashes in the
        // source give one literal backslash in the class.
        return name.trim().isEmpty() || name.matches(".*[\\\\/:;,\"*?<>|].*");
    }

    public static boolean confirm(Component parent, String message) {
        // Closing the dialog counts as no.
        return javax.swing.JOptionPane.showConfirmDialog(parent, message, null, javax.swing.JOptionPane.YES_NO_OPTION)
                == javax.swing.JOptionPane.YES_OPTION;
    }

    public static boolean hasText(String text) {
        // Text made only of whitespace counts as no text.
        return text != null && !text.trim().isEmpty();
    }

    /** The whole number the text gives, separators allowed; a text that is no number is refused. */
    public static Integer parseInteger(String text) throws java.text.ParseException {
        Number number = parseNumber(text);
        // Fractions and values outside int are refused: "1,234" gives 1234, while "1.5" and
        // "3000000000" throw.
        if (number.doubleValue() != Math.rint(number.doubleValue())
                || number.doubleValue() > Integer.MAX_VALUE || number.doubleValue() < Integer.MIN_VALUE) {
            throw new java.text.ParseException(text, 0);
        }
        // Exact here, since the range check above has passed.
        return number.intValue();
    }

    public static String formatInteger(Integer value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** The number the text gives, separators allowed; a text that is no number is refused. */
    public static Double parseDouble(String text) throws java.text.ParseException {
        return parseNumber(text).doubleValue();
    }

    private static Number parseNumber(String text) throws java.text.ParseException {
        if (text == null) {
            throw new java.text.ParseException("", 0);
        }
        java.text.ParsePosition position = new java.text.ParsePosition(0);
        String trimmed = text.trim();
        // Locale.US takes comma as grouping and dot as decimal, whatever the default locale.
        Number number = java.text.NumberFormat.getNumberInstance(java.util.Locale.US).parse(trimmed, position);
        // parse stops at the first character it cannot use. For "12abc" the index ends at 2, so
        // the text is refused rather than read as 12.
        if (number == null || position.getIndex() != trimmed.length()) {
            throw new java.text.ParseException(text, position.getErrorIndex());
        }
        return number;
    }

    /** The value with two decimals. */
    public static String formatDouble(double value) {
        // Locale.US keeps the dot as decimal separator: 3.14159 gives "3.14".
        return String.format(java.util.Locale.US, "%.2f", value);
    }

    /** True while debug messages are logged. */
    public static boolean isDebug() {
        return LOG.isLoggable(Level.FINE);
    }

    public static boolean isNegative(double value) {
        return value < 0;
    }

    /** The value as text; empty for null. */
    public static String valueOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static <T> java.util.Set<T> asSet(T[] values) {
        return new java.util.HashSet<>(java.util.Arrays.asList(values));
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** The number in s, or Long.MAX_VALUE when s is empty or no number. */
    public static long parseLong(String s) {
        try {
            // A null or unreadable s ends in the catch, and the result is the same Long.MAX_VALUE
            // marker that isValidTime rejects.
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return Long.MAX_VALUE;
        }
    }

    public static String toDisplayString(Object value) {
        return value == null ? "" : value.toString();
    }

    /** An int is valid unless it holds the Integer.MAX_VALUE marker. */
    public static boolean isValid(int value) {
        return value != Integer.MAX_VALUE;
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    /** A number that is set, finite and not NaN. */
    public static boolean isValidNumber(double arg0) {
        return isValid(arg0);
    }

    public static void warning(String message) {
        LOG.warning(message);
    }

    public static void logInfo(String message) {
        LOG.info(message);
    }

    /** The number in s, or 0 when s is no number. */
    public static int parseInt(String s) {
        try {
            // The text "0" and a text that is no number both give 0.
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The value as text; empty for null. */
    public static String toText(Object value) {
        return valueOf(value);
    }

    /** Runs the task on the event thread: now when called there, else later. */
    public static void invoke(Runnable task) {
        if (SwingUtilities.isEventDispatchThread()) {
            // On the event thread the task is done before this returns; from other threads it is
            // only queued.
            task.run();
        } else {
            SwingUtilities.invokeLater(task);
        }
    }

    /** True for a value too small to matter (0). */
    public static boolean isNegligible(int value) {
        return value == 0;
    }


    /** Runs the task later on the event thread. */
    public static void runLater(Runnable task) {
        SwingUtilities.invokeLater(task);
    }

    /** Whether windows get their saved location back; on unless the property turns it off. */
    public static boolean isLocationRestoreEnabled() {
        // Only the exact text "false" turns it off; an absent or any other value leaves it on.
        return !"false".equals(System.getProperty("jclient.restoreLocation"));
    }

    public static boolean isEmpty(Object value) {
        return value == null || value.toString().isEmpty();
    }

    public static void log(String format, Object... args) {
        // A call with a single String picks log(String), so a message holding % is not formatted
        // there.
        log(String.format(format, args));
    }

    public static void logf(String format, Object... args) {
        log(String.format(format, args));
    }

    public static void logFormat(String format, Object[] args) {
        log(String.format(format, args));
    }

    public static void errorFormat(String format, Object[] args) {
        error(String.format(format, args));
    }

    public static void info(String message) {
        log(message);
    }

    /** An amount with two decimals and thousands separators. */
    public static String formatAmount(double amount) {
        // Uses the default locale, unlike formatDouble: 1234.5 gives "1,234.50" in the US locale,
        // other separators elsewhere.
        return String.format("%,.2f", amount);
    }

    /** The non-empty parts of the text between the separators (the separator taken literally). */
    public static String[] split(String text, String separator) {
        java.util.List<String> parts = new java.util.ArrayList<>();
        // Pattern.quote lets a separator such as "." or "|" match literally. Empty parts are
        // dropped: "a,,b," with "," gives [a, b].
        for (String part : text.split(java.util.regex.Pattern.quote(separator))) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts.toArray(new String[0]);
    }

    /** The month codes, January first. */
    public static final String[] MONTHS = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT",
        "NOV", "DEC"};

    /**
     * Read once, when the class loads; setting the property later changes nothing.
     */
    private static boolean componentNames = Boolean.getBoolean("componentNames");

    /** True when components get names (for tests and automation). */
    public static boolean isComponentNamingEnabled() {
        return componentNames;
    }

    public static boolean useComponentNames() {
        return isComponentNamingEnabled();
    }

    public static java.util.List<String> asList(String[] values) {
        // Fixed size and backed by the array: set writes through, while add and remove throw.
        return java.util.Arrays.asList(values);
    }

    /** True when both are null or the text equals the other ignoring case. */
    public static boolean matches(String text, String other) {
        // equalsIgnoreCase gives false for a null other.
        return text == null ? other == null : text.equalsIgnoreCase(other);
    }

    /** True when the program's log takes info messages. */
    public static boolean isLogEnabled() {
        return LOG.isLoggable(Level.INFO);
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    /** True when the value is null or its text is blank. */
    public static boolean isBlank(Object value) {
        return value == null || value.toString().trim().isEmpty();
    }

    private static final String DATE_FORMAT = "yyyyMMdd-HH:mm:ss";

    /** The date as "yyyyMMdd-HH:mm:ss"; empty for null. */
    public static String format(java.util.Date date) {
        // A new formatter for each call, since SimpleDateFormat is not thread-safe. It uses the
        // default time zone.
        return date == null ? "" : new java.text.SimpleDateFormat(DATE_FORMAT).format(date);
    }

    /** Reads a date written by {@link #format(java.util.Date)}; null when it is not one. */
    public static java.util.Date parseDate(String text) {
        try {
            // Text after a complete date is ignored by parse.
            return isBlank(text) ? null : new java.text.SimpleDateFormat(DATE_FORMAT).parse(text.trim());
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    public static void centerOnScreen(Window window) {
        window.setLocationRelativeTo(null);
    }

    /** True when both components are in the same window (component tree). */
    public static boolean isSameTree(java.awt.Component first, java.awt.Component second) {
        if (first == null || second == null) {
            return false;
        }
        return javax.swing.SwingUtilities.getRoot(first) == javax.swing.SwingUtilities.getRoot(second);
    }

    /** The time since the moment (milliseconds) as m:ss, or h:mm:ss from an hour on. */
    public static String formatElapsed(long since) {
        // A moment in the future shows as 0:00 rather than a negative time. Example: 3725 seconds
        // give "1:02:05", and 65 seconds give "1:05".
        long seconds = Math.max(0, (System.currentTimeMillis() - since) / 1000);
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        return hours > 0 ? String.format("%d:%02d:%02d", hours, minutes, seconds % 60)
                : String.format("%d:%02d", minutes, seconds % 60);
    }

    /** A modifiable list of the values. */
    public static <T> java.util.List<T> toList(T[] values) {
        // Copied out of Arrays.asList, so add and remove work and the array is not touched.
        return new java.util.ArrayList<>(java.util.Arrays.asList(values));
    }

    /** The text, or "" for null. */
    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    /** True for null or an empty list. */
    public static boolean isEmptyList(java.util.List<?> list) {
        return list == null || list.isEmpty();
    }
}
