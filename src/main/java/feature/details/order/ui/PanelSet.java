package feature.details.order.ui;

import java.util.HashMap;
import java.util.Map;

import feature.details.common.itr.EntryListener;
import feature.details.order.SelectorEntry;

/**
 * The item of each entry a selector panel shows, created on first use.
 */
public class PanelSet {

    private final Map<String, OrderContext> panels = new HashMap<>();

    public OrderContext panelFor(SelectorEntry entry) {
        // One item per entry key, reused on later calls; BASE_SELECTOR gets a
        // ContractSelectorField, other keys an EntryItem.
        return panels.computeIfAbsent(entry.getKey(), k -> EntryListener.BASE_SELECTOR.equals(k)
                ? new ContractSelectorField() : new EntryItem());
    }
}
