/*
 * An immutable holder for one statement column: its type and detail as code/text pairs, a label, a
 * note and a RowInfo. Values are stored exactly as given.
 */
package feature.company.fundamentals.data;

/**
 * One column of a statement: one reporting period, its type (update, claim, restatement...),
 * label and note.
 */
public class DataRow {

    /**
     * The type tells what the period holds, such as an update, a claim or a restatement, as a code
     * with its text.
     */
    private final Code type;
    private final String label;
    private final String note;
    private final Code detail;
    private final RowInfo info;

    public DataRow(Code type, String label, String note, Code detail, RowInfo info) {
        this.type = type;
        this.label = label;
        this.note = note;
        this.detail = detail;
        this.info = info;
    }

    public Code getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getNote() {
        return note;
    }

    public Code getDetail() {
        return detail;
    }

    public RowInfo getInfo() {
        return info;
    }

    /**
     * A code and its text.
     */
    public static class Code {

        private final String code;
        private final String text;

        /**
         * The code and its readable text are kept as passed in; neither is checked, so either may
         * be null.
         */
        public Code(String code, String text) {
            this.code = code;
            this.text = text;
        }

        public String getCode() {
            return code;
        }

        public String getText() {
            return text;
        }
    }
}
