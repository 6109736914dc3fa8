package feature.company.fundamentals.data.consensus;

/**
 * A group of estimates by fiscal period.
 */
public class PeriodGroup extends Group {

    /**
     * Created by findGroup for EST records; the cast there relies on this subclass.
     */
    public PeriodGroup(String name, String flag) {
        super(name, flag);
    }
}
