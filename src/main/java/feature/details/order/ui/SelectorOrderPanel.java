/*
 * Panel that on each load finds the base selector entry in its model and shows and refreshes the
 * matching sub-panel. It attaches selectorListener while that entry is active and detaches it
 * otherwise. It revalidates only when showing the component or changing the listener reports a
 * change.
 */
package feature.details.order.ui;

import feature.details.common.RowContext;
import feature.details.common.itr.EntryListener;
import feature.details.order.SelectorEntry;

import java.awt.Component;

import jutils.StringUtils;

public class SelectorOrderPanel extends SelectorPanelBase
{
    private SelectorEntry selectorEntry;
    private final EntryListener selectorListener;
     
    public SelectorOrderPanel(String title) 
    {
        // Defaults to SelectorMode.STANDARD.
        this(title, SelectorMode.STANDARD);
    }
    public SelectorOrderPanel(String title, SelectorMode selectorMode)
    {
        super(title, selectorMode);
        selectorListener = new SelectorListener(this);
    }
    
    @Override
    public void load(RowContext context, SelectorEntry entry, OrderModel order)
    {
        super.load(context, entry, order);
        
        // Without a base selector entry, the panel logs and stops after the base load, and
        // selectorEntry stays null.
        selectorEntry = (SelectorEntry) getModel().getEntries().find(EntryListener.BASE_SELECTOR); if (selectorEntry == null) { StringUtils.logError("Unable to find base selector entry");
            return;
        }

        boolean changed = false;
        // The sub-panel is cast to Component to be shown, so panelFor must return a Swing
        // component here.
        OrderContext ctx = getPanels().panelFor(selectorEntry);
        // The |= chain keeps changed true once any step reports a layout change.
        changed |= showComponent((Component) ctx);
        
        ctx.refresh(context, selectorEntry, order);

        if (selectorEntry.isActive()) {
            changed |= attachListener(context, order, selectorListener);
        } else {
            changed |= detachListener(selectorListener);
        }
        if (changed)
        {
            revalidate();
        }
    }
}
