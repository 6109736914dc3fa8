package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/**
 * The groups holding the actual values.
 */
public class GroupList extends ArrayList<Group> {
}
