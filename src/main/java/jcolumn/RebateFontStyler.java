package jcolumn;

import java.awt.Component;
import java.awt.Font;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import jclient.ClientContext;
import jclient.Instrument;

import jfix.ItemType;

import belvalio.DisplayType;
import belvalio.IPriceFormatter;

/**
 * Utility class that styles text components for rebate rate display.
 * 
 */
public class RebateFontStyler
{
	/**
	 * WeakHashMap to store instances with component references as keys.
	 * Weak keys allow components to be garbage collected.
	 */
	private static final WeakHashMap<Component, RebateFontStyler> instances = new WeakHashMap<>();

	/**
	 * Used for formatter lookups and the display type setting; never null, because getOrCreate
	 * only constructs with a non-null context.
	 */
	private final ClientContext context;
	/**
	 * Holds the component weakly so that this styler, kept as a map value, does not keep its own
	 * key alive.
	 */
	private final WeakReference<Component> componentRef;
	/**
	 * Font seen before the first italic switch, restored when italics are no longer needed; stays
	 * null until italics are first applied.
	 */
	private Font originalFont;
	private Font italicFont;

	/**
	 * Gets the component from the weak reference.
	 * 
	 * @return the component or null if it has been garbage collected
	 */
	private Component getComponent() 
	{
		return componentRef.get();
	}

	/**
	 * Private constructor; one instance is kept per component.
	 * 
	 * @param context the client context for formatting decisions
	 * @param component the component to style
	 */
	private RebateFontStyler(ClientContext context, Component component) 
	{		
		this.context = context;
		this.componentRef = new WeakReference<>(component);
	}

	/**
	 * Applies rebate font styling to any component.
	 * 
	 * @param component the component to style
	 * @param instrument the instrument for formatting decisions
	 */
	public static void applyToComponent(Component component, Instrument instrument) 
	{
		// Without an instrument there is no context, so only a styler already registered for the
		// component can be used.
		ClientContext ctx = instrument == null ? null : instrument.getContext();
		RebateFontStyler styler = RebateFontStyler.getOrCreate(component, ctx);
		if (styler == null)
			return;
		styler.applyStyle(instrument);
	}

	/**
	 * Applies rebate font styling to any text component using context and ItemType directly.
	 * 
	 * @param component the text component to style
	 * @param context the client context for formatting decisions
	 * @param itemType the item type for formatting decisions
	 * @param text the main text to format
	 * @param subText the footnote text
	 */
	public static void applyToComponentWithText(Component component, ClientContext context, ItemType itemType, 
	                                           String text, String subText) 
	{
		RebateFontStyler styler = RebateFontStyler.getOrCreate(component, context);
		if (styler == null)
			return;
		
		styler.applyStyleForTexts(itemType, text, subText);
	}

	/**
	 * Convenience method to apply italic styling with formatter already determined.
	 * 
	 * @param component the text component
	 * @param context the client context
	 * @param formatter the already determined formatter
	 * @param instrument the instrument for itemType
	 */
	public static void applyWithFormatter(Component component, ClientContext context, IPriceFormatter formatter,
	                                       Instrument instrument) 
	{
		RebateFontStyler styler = getOrCreate(component, context);
		if (styler != null) 
		{
			ItemType itemType = instrument == null ? null : instrument.getItemType();
			styler.applyFont(formatter, itemType);
		}
	}

	/**
	 * Gets or creates a RebateFontStyler instance for the given component.
	 * Stores the instance in the instances WeakHashMap.
	 * 
	 * @param component the component to get or create a styler for
	 * @param context the client context
	 * @return the RebateFontStyler instance, or null if none exists and context is null
	 */
	private static RebateFontStyler getOrCreate(Component component, ClientContext context) 
	{
		// One styler per component; the context passed on later calls is ignored once an instance
		// exists.
		RebateFontStyler styler = instances.get(component);
		if (styler == null && context != null) 
		{
			styler = new RebateFontStyler(context, component);
			instances.put(component, styler);
		}
		return styler;
	}

	/**
	 * Applies the appropriate font styling based on instrument properties.
	 * 
	 * @param instrument the instrument for formatting decisions
	 */
	private void applyStyle(Instrument instrument) 
	{
		IPriceFormatter formatter = instrument == null ? IPriceFormatter.DEFAULT : context.getPriceFormatter(instrument);
		ItemType itemType = instrument == null ? null : instrument.getItemType();
		applyFont(formatter, itemType);
	}

	/**
	 * Applies the appropriate font styling based on text parameters and context.
	 * 
	 * @param itemType the item type for formatting decisions
	 * @param text the main text to format
	 * @param footText the footnote text
	 */
	private void applyStyleForTexts(ItemType itemType, String text, String footText) 
	{
	
		IPriceFormatter formatter = context.getTextPriceFormatter(itemType, text, footText);
		applyFont(formatter, itemType);
	}

	/**
	 * Applies font styling to the component based on the formatter and item type.
	 * This method handles rebate rate formatting by making it italic.
	 * 
	 * @param formatter the number formatter to check for italic requirements
	 * @param itemType the item type to check for rebate rate
	 */
	private void applyFont(IPriceFormatter formatter, ItemType itemType) 
	{
		Component component = getComponent();
		if (component == null)
			return;

		// Italic when the formatter asks for it, or when the item is a rate and the display type
		// is set to rebate rate.
		boolean shouldBeItalic = formatter.isItalic() || isRebateRate(itemType);

		if (shouldBeItalic) 
		{
			// Only records the original font when the current one is not plain italic, so repeated
			// italic calls keep the first non-italic font to restore.
			if (component.getFont().getStyle() != Font.ITALIC) 
			{
				originalFont = component.getFont();
				italicFont = new Font(originalFont.getName(), Font.ITALIC, originalFont.getSize());
			}
			component.setFont(italicFont);
		} 
		else 
		{
			// Nothing to restore if italics were never applied.
			if (originalFont != null)
				component.setFont(originalFont);
		}
	}

	/**
	 * Checks if the item type represents a rebate rate and if the context manager
	 * is set to display rebate rate.
	 * 
	 * @param itemType the item type to check
	 * 
	 * @return true if it's a rebate rate and context manager has rebate rate enabled
	 */
	private boolean isRebateRate(ItemType itemType) 
	{
		return ItemType.RATE == itemType && context.getSettings().getDisplayType() == DisplayType.SLB_REBATE_RATE;
	}

	/**
	 * Repaints all registered components to apply styling.
	 */
	public static void repaintAll() 
	{
		// Components already collected have dropped out of the weak map, so only live components
		// are repainted.
		for (Component component : instances.keySet()) 
		{
			component.repaint();
		}
	}
}
