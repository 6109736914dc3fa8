package sollerex;

import java.util.ArrayList;
import java.util.List;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A contract in the portfolio's underlying tree, with the contracts derived from it.
 */
public class PortfolioHierarchyTreeNode {

    private final ContractID conid;
    /**
     * The live list is handed out by getChildren, and PositionHierarchy adds to it directly;
     * duplicates aren't prevented.
     */
    private final List<PortfolioHierarchyTreeNode> children = new ArrayList<>();

    public PortfolioHierarchyTreeNode(ContractID conid) {
        this.conid = conid;
    }

    public ContractID getConid() {
        return conid;
    }

    public List<PortfolioHierarchyTreeNode> getChildren() {
        return children;
    }
}
