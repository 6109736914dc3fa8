package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/**
 * The estimate groups (EPS, revenue...) by period.
 */
public class PeriodGroups extends ArrayList<PeriodGroup> {
}
