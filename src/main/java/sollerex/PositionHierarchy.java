/*
 * Keeps two maps keyed by contract id: one of positions and one of tree nodes. Adding a position
 * makes its node and links it under its underlying's node. An underlying that isn't held still
 * gets a node, with no position behind it. getFamily walks the tree breadth-first from a node.
 */
package sollerex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A portfolio's positions arranged under their underlyings.
 */
public class PositionHierarchy {

    private final Map<ContractID, PositionIf> positions = new LinkedHashMap<>();
    private final Map<ContractID, PortfolioHierarchyTreeNode> nodes = new LinkedHashMap<>();

    /** Adds the position under its underlying (null: a root of its own). */
    public void add(PositionIf position, ContractID underlying) {
        // Adding the same contract again replaces its position and reuses its node, but links that
        // node under the underlying once more.
        positions.put(position.getConid(), position);
        PortfolioHierarchyTreeNode node = nodes.computeIfAbsent(position.getConid(), PortfolioHierarchyTreeNode::new);
        // A contract given as its own underlying is not linked, so no node is its own child.
        if (underlying != null && !underlying.equals(position.getConid())) {
            nodes.computeIfAbsent(underlying, PortfolioHierarchyTreeNode::new).getChildren().add(node);
        }
    }

    public PositionIf getPosition(ContractID conid) {
        return positions.get(conid);
    }

    public PortfolioHierarchyTreeNode getNode(ContractID conid) {
        return nodes.get(conid);
    }

    public Collection<PositionIf> getPositions() {
        return positions.values();
    }

    /** The contract and every contract below it. */
    public List<ContractID> getFamily(ContractID root) {
        List<ContractID> family = new ArrayList<>();
        PortfolioHierarchyTreeNode node = nodes.get(root);
        // A contract without a node is a family of one, itself.
        if (node == null) {
            family.add(root);
            return family;
        }
        List<PortfolioHierarchyTreeNode> open = new ArrayList<>();
        open.add(node);
        while (!open.isEmpty()) {
            PortfolioHierarchyTreeNode n = open.remove(0);
            // Nodes already listed are skipped, so a node linked twice is counted once. With A as
            // the underlying of B and C, A's family is [A, B, C].
            if (!family.contains(n.getConid())) {
                family.add(n.getConid());
                open.addAll(n.getChildren());
            }
        }
        return family;
    }
}
