package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/**
 * The consensus values of a group.
 */
public class ValueList extends ArrayList<ConsensusValue> {
}
