package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/**
 * The tags of the consensus header.
 */
public class TagList extends ArrayList<Tag> {
}
