package feature.company.fundamentals.ui;

/**
 * The HTML attributes a report writer adds for headers, group rows and striping.
 */
public class WriterStyle {

    /**
     * Each value begins with a space so it can be appended directly after another attribute.
     */
    public String groupRowClass() {
        return " bgcolor=#e0e0e0";
    }

    public String alternateRowClass() {
        return " bgcolor=#f0f0f0";
    }

    public String headerClass() {
        return " bgcolor=#d0d8e8";
    }

    public String headerAttrs() {
        return " align=right";
    }

    public String fontAttrs() {
        return "";
    }

    /**
     * Striping uses the same colour as alternateRowClass.
     */
    public String stripeAttrs() {
        return alternateRowClass();
    }
}
