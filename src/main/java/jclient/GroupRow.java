package jclient;

import jalrotor.def.AccountSpec;

/**
 * A portfolio row that groups other rows.
 */
public class GroupRow extends PositionRow {

    public GroupRow(String rowKey, AccountSpec accountSpec) {
        // Group rows always pass null as the third argument.
        super(rowKey, accountSpec, null);
    }
}
