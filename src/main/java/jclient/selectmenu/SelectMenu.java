/*
 * Builds a contract-selection menu inside a host panel from an item group. populate sorts the
 * group's items into plain and compound entries and collapses same-category compound items into
 * synthesized group items. Each entry goes through addSection and a SectionMenuListener, which
 * call back into addEntry(menu, entry, base) and so into addOption, where each ItemType enabled by
 * the flavour becomes a concrete menu component. Keys of directed, combo, non-matching and SLB
 * components are collected in keyGroups and handed to the session's registry by buildMenus, so
 * populate must run before buildMenus.
 */
package jclient.selectmenu;

import feature.selector.SelectorState;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JSeparator;

import jclient.ClientContext;
import jclient.ParentPanel;
import jclient.TypeMenu$Accelerators;

import jfix.ContractItem;
import jfix.ItemGroup;
import jfix.ItemKey;
import jfix.ItemType;
import jfix.LabelFactory;
import jfix.MenuNode;

import veldaren.menu.MenuComponent;
import veldaren.menu.TitleComponent;

import jutils.ListUtils;
import jutils.StringUtils;

import trader.common.tag.Labels;

public class SelectMenu
{
	private static final String SEPARATOR = ";";

	private ContractMenuFlavour flavour;
	/**
	 * When false, split items get only the primary key list and never the alternate variant.
	 */
	private boolean showAlternate = true;
	/**
	 * Together with the flavour's compactCombo, decides whether addComboItem builds anything at
	 * all.
	 */
	private boolean compactView;
	private boolean collapsed = false;
	public boolean getCollapsed() {
		return collapsed;
	}

	public ContractMenuFlavour getFlavour() {
		return flavour;
	}

	public void setShowAlternate(boolean showAlternate) {
		this.showAlternate = showAlternate;
	}

	public void setCompactView(boolean compactView) {
		this.compactView = compactView;
	}
	
	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
	}

	/**
	 * Smallest number of same-category compound items that are merged into one synthesized group
	 * entry, e.g. three items of one category become one entry, two stay separate.
	 */
	private static final int MIN_GROUP_SIZE = 3;
	private final ParentPanel menuHost;
	/**
	 * Holds the section items registered through registerItem; destroyed on each populate and on
	 * dispose.
	 */
	private final SelectorState menuState 	= new SelectorState();
	/**
	 * Named key lists (directed, combo, non-matching, slb) that are filled while the menu is built
	 * and passed to the registry in buildMenus.
	 */
	private final Map<String, List<String>> keyGroups 	= new HashMap<String, List<String>>();
	private SelectionMode selectionMode = SelectionMode.DEFAULT;

	private ClientContext session()
	{
		return ClientContext.current();
	}

	public void setSelectionMode(SelectionMode selectionMode) {
		this.selectionMode = selectionMode;
	}
	
											
	/**
	 * Constructor
	 */
	public SelectMenu(ParentPanel menu, ContractMenuFlavour flavour)
	{
		this.menuHost 	= menu;
		this.flavour = flavour;
	}

	/**
	 * Releases the selector state
	 */
	public void dispose()
	{
		this.menuState.destroy();
	}

	public void setFlavour(ContractMenuFlavour flavour)
	{
		this.flavour = flavour;
	}
	
	/**
	 * Populate the menu for the specified group
	 */
	public void populate(ItemGroup group)
	{
		// Clearing the map drops the old lists, so lists already handed to the registry by an
		// earlier buildMenus no longer receive keys.
		this.menuState.destroy();
		this.keyGroups.clear();

		ContractItem[] items = group.getItems();
		// Only the company selector drops items without SIMPLE sections and repeats of an earlier
		// name.
		if (ContractMenuFlavour.COMPANY_SELECTOR == this.flavour)
			items = this.dedupe(items);

		List<ContractItem> plain = new ArrayList<ContractItem>(items.length);
		List<ContractItem> compound = new ArrayList<ContractItem>(items.length);

		for (ContractItem item : items)
		{
			boolean flag = item.getType().isCompound();
			
			if (!flag)
				plain.add(item);
			else
				compound.add(item);
		}
		
		// Items whose keys are all satisfied are pulled out so they come last: unselectable plain
		// items first, then unselectable compound items, then selectable plain items, then
		// selectable compound items.
		List<ContractItem> plain2 = SelectMenu.filterSelectable(plain);
		List<ContractItem> compound2 = SelectMenu.filterSelectable(compound);

		// removeAll relies on ContractItem equality; an item equal to a selectable one is removed
		// too.
		if (!plain2.isEmpty())
			plain.removeAll(plain2);
		
		if (!compound2.isEmpty())
			compound.removeAll(compound2);
						
		
		this.addEntries(plain);
		this.addGroups(group, compound);
		
		if (!plain2.isEmpty())
			this.addEntries(plain2);
		
		if (!compound2.isEmpty())
			this.addGroups(group, compound2);
	}

	/**
	 * Returns the items whose section keys are all either available codes or matching combos.
	 */
	private static List<ContractItem> filterSelectable(List<ContractItem> items)
	{
		// An item passes when every key of every section is either a section code or a permitted
		// combo; an item whose group has no sections passes as well. Each item must have a
		// non-null group.
		final List<ContractItem> filtered = new ArrayList<ContractItem>();
		ITEM_LOOP: for (final ContractItem item : items)
		{
			final ContractItem[] sections = item.getGroup().getItems();
			for (final ContractItem section : sections)
			{
				// Keys are stored as one ";"-joined string, e.g. "A;combo" gives the keys "A" and
				// "combo".
				final String[] keys = StringUtils.split(section.getKeys(), SEPARATOR);
				for (final String key : keys)
				{
					final boolean combo = ItemType.COMBO.equals(key);
					if (!combo && !section.getCodes().contains(key))
						continue ITEM_LOOP;
					
					if (combo && new FlavourOrderComparator(section, null).hasNoPermission())
						continue ITEM_LOOP;
				}
			}
			
			filtered.add(item);
		}

		return filtered;
	}

	private void addGroups(ItemGroup group, List<ContractItem> items)
	{
		// Categories keep the order in which they first appear.
		final Map<String, List<ContractItem>> typed = this.groupByType(items);

		final List<ContractItem> groups = new ArrayList<ContractItem>();
		final List<ContractItem> singles = new ArrayList<ContractItem>();

		for (final List<ContractItem> group1 : typed.values())
		{
			// With grouping enabled, four items of category A and two of category B give one group
			// entry for A followed by the two B items as singles.
			if (group1.size() >= MIN_GROUP_SIZE && session().getSettings().isGroupingEnabled())
				groups.add(this.createGroupItem(group.getTitle(), group1));
			else
				for (ContractItem item : group1)
					singles.add(item);
		}

		Collections.sort(groups, GROUP_ORDER);
		
		// Synthesized groups are always added before the single items.
		this.addEntries(groups);
		this.addEntries(singles);
	}
	private void addEntries(List<ContractItem> items)
	{
		for (ContractItem item : items)
			this.addEntry(item);
	}

	/**
	 * Used only for sections of GROUP items; since Arrays.sort on objects is stable, it settles
	 * ties left by DEFAULT_ORDER.
	 */
	private static final Comparator<? super ContractItem> LEGACY_ORDER 	= new FlagComparator();
	private static final Comparator<? super ContractItem> DEFAULT_ORDER = new ItemAccessComparator();
	private static final Comparator<ContractItem> GROUP_ORDER	= new GroupComparator();
	
	/**
	 * The synthesized item takes the group title as its code, a readable category tag as its
	 * title, one ItemKey per member and the union of the members' first-section keys as its codes.
	 * The CONTRACT code is added only when every member passes filterSelectable.
	 */
	private ContractItem createGroupItem(String code, List<ContractItem> items)
	{
		final ContractItem first = items.get(0);

		final ContractItem group = new ContractItem(code);
		group.setCategory(first.getCategory());
		group.setTitle(this.tagFor(first));
		group.setKeys(SelectMenu.toKeySet(items));
		group.setCodes(this.joinKeys(items));
		group.setType(ItemType.CONTRACT);
		
		if (filterSelectable(items).size() == items.size())
			group.getCodes().add(ItemType.CONTRACT.getCode());
		
		return group;
	}
	private String joinKeys(List<ContractItem> items)
	{
		// A HashSet gives no stable order, and the result keeps a trailing separator, e.g. keys
		// "a" and "b" give "a;b;" or "b;a;".
		final Set<String> unique = new HashSet<String>();
		for (final ContractItem item : items)
		{
			// Only grouped items contribute the keys of their first section
			if (item.isGroup())
			{
				final ContractItem section = item.getGroup().getItems()[0];
				Collections.addAll(unique, section.getKeys().split(SEPARATOR));
			}
		}

		final StringBuilder sb = new StringBuilder();
		for (final String key : unique)
			sb.append(key).append(SEPARATOR);
		
		return sb.toString();
	}
	
	public static Set<ItemKey> toKeySet(List<ContractItem> items)
	{
		// One ItemKey is built per item from its keys, parent, name, suffix and code; the capacity
		// of 3 is only an initial size.
		final Set<ItemKey> keys = new HashSet<ItemKey>(3);
		for (final ContractItem item : items)
		{
			final String parent = item.getParent();
			final String name = item.getName();
			final String suffix = item.getSuffix();
			final String code = item.getCode();
			
			keys.add(new ItemKey(item.getKeys(), parent, name, suffix, code));
		}
		
		return keys;
	}
	
	/**
	 * Group the items by category
	 */
	private Map<String, List<ContractItem>> groupByType(List<ContractItem> items)
	{
		final Map<String, List<ContractItem>> groups = new LinkedHashMap<String, List<ContractItem>>();
		for (final ContractItem item : items)
		{
			final String category = item.getCategory();
			List<ContractItem> list = groups.get(category);
			if (list == null)
			{
				list = new ArrayList<ContractItem>();
				groups.put(category, list);
				
			}
			list.add(item);
		}

			return groups;
	}
	/**
	 * Get a readable tag for the item
	 */
	private String tagFor(ContractItem item)
	{
		// The first category test that matches wins; any other category falls back to the first
		// item's name.
		if (LabelFactory.isOne(item.getCategory()))
			 return Labels.CATEGORY_ONE.text();
		else if (LabelFactory.isTwo(item.getCategory()))
			 return Labels.CATEGORY_TWO.text();
		else if (LabelFactory.isThree(item.getCategory()))
			 return Labels.CATEGORY_THREE.text();
		else if (LabelFactory.isFour(item.getCategory()))
			 return Labels.CATEGORY_FOUR.text();
		return item.getName();
	}
	
	/**
	 * Register the menu together with its key groups.
	 */
	public void buildMenus()
	{
		// Each listFor call creates its list if missing, so the registry always gets four lists,
		// possibly empty.
		this.session().getMenus().getRegistry().register(this.menuHost, this.menuState, this.listFor("directed"), this.listFor("combo"), this.listFor("non-matching"), this.listFor("slb"));
	}
	
	private static final String DIRECTED_KEY 	= "directed";
	private static final String COMBO_KEY 		= "combo";
	private static final String NON_MATCHING_KEY = "non-matching";
	private static final String SLB_KEY 		= "slb";

	/**
	 * Try to get the requested key group
	 */
	private List<String> listFor(String key)
	{
		// Lazily creates and stores the list, so later adds under the same key reach the list
		// already handed out.
		List<String> list = this.keyGroups.get(key);
		if (list == null)
		{
			list = new ArrayList<String>(10);
				this.keyGroups.put(key, list);
		}
		
		return list;
	}

	/**
	 * Add an entry for the item.
	 */
	public void addEntry(ContractItem item)
	{
		// The host's code is the prefix used for key matching and labels.
		SelectMenu.addSection(this.menuHost.getCode(), item, new SectionMenuListener(this));
	}
	
	/**
	 * Add an entry
	 */
	public static void addSection(String prefix,ContractItem item, SectionListener listener)
	{
		// An item matching the host code gets no qualified name; any other item gets its prefix, a
		// dot and the label.
		if (SelectMenu.matchesKey(prefix, item))
			listener.addItem(true, SelectMenu.buildLabel(prefix, item), null);
		else
		{
			final String label = SelectMenu.buildLabel(prefix, item);
			listener.addItem(false, label, item.getPrefix() +"."+label);
		}

		// Items other than plain groups are added directly (or via their only section)
		if (!item.isGroup() || item.getType().isCompound())
		{
			final ItemGroup group = item.getGroup();
			final ContractItem entry = (group != null && group.count() == 1) ? group.getItems()[0] : item;
			listener.addEntry(item, entry);
			listener.onSectionEnded();
			return;
		}

		final ContractItem[] subs = item.getGroup().getItems();
		// Sections are sorted in place in the array returned by getItems.
		if (item.getType() == ItemType.GROUP)
			Arrays.sort(subs, LEGACY_ORDER);
		
		Arrays.sort(subs, SelectMenu.DEFAULT_ORDER);
		
		for (int aa = 0; aa < subs.length; aa++)
		{
			// A separator goes between sections of GROUP items, never before the first, and only
			// while the listener reports no items.
			if (aa > 0 && item.getType() == ItemType.GROUP && !listener.hasItems())
				listener.addSeparator();
			listener.addEntry(item, subs[aa]);
		}

		listener.onSectionEnded();
	}
		
	/**
	 * Is the item a selectable menu?
	 */
	private static boolean isSelectableMenu(Component item)
	{
		// True for title components and selectable menus only.
		return item instanceof TitleComponent || item instanceof SelectableMenu;
	}
	
	/**
	* Get a listing without duplicate names
	*/
	private ContractItem[] dedupe(ContractItem[] items)
	{
		final List<ContractItem> list = new ArrayList<ContractItem>();
		final Set<String> names = new HashSet<String>();
		
		for (int aa = 0; aa < items.length; aa++)
		{
			final ContractItem item = items[aa];
			
			// Only SIMPLE group items with at least one SIMPLE section are kept. The name check
			// lets each item in once, and a later item named like an earlier one is dropped.
			if ((item.getType() != ItemType.SIMPLE) || !item.isGroup())
				continue;
			
			final ContractItem[] sub = item.getGroup().getItems();
			for (int cc = 0; cc < sub.length; cc++)
			{
				if (!sub[cc].hasType(ItemType.SIMPLE))
					continue;
				
				if (names.contains(item.getName()))
					continue;
				
				list.add(item);
				names.add(item.getName());
			}
		}
			
		return list.toArray(new ContractItem[list.size()]);
	}
				
	/**
	* Add options to the menu
	*/
	private void addOption(ContractItem parent, ContractItem group)
	{
		// Sections whose suffix the selection mode rejects add nothing.
		if (!this.selectionMode.acceptsSuffix(group.getSuffix()))
			return;
		
		final ItemType type = parent.getType();
		
		// The order of the entries follows the flavour's ordering for this group
		List<ItemType> list = new ArrayList<ItemType>(Arrays.asList(this.flavour.includedTypes()));
		// includedTypes is copied into a new list so the sort leaves the flavour's array alone.
		Collections.sort(list, new FlavourOrderComparator(group, this.flavour));
		
		for (ItemType flag : list)
		{			
			// A compound parent builds every entry with its own type as the kind, so the
			// kind-checking adders never match for it. Otherwise the kind is the flag being
			// handled.
			final MenuItemInfo info = (type.isCompound()) ? new MenuItemInfo(this, parent, group, type, type, group.getKeys(), group.getCodes()) 
															: new MenuItemInfo(this, parent, group, type, flag, group.getKeys(), group.getCodes());
			
			// Each flag handles at most one adder; the flavour and section types can still skip
			// it.
			if (flag == ItemType.SIMPLE && (!this.flavour.needOptionContract() || group.hasType(ItemType.OPTION)))
				this.addDirected(group, info, this.flavour.smartOnly(), this.flavour.filterDirectIfSmartPresent());

			else if (flag == ItemType.BLOCK && (this.flavour != ContractMenuFlavour.OPTION_TRADER || group.hasType(ItemType.OPTION)))
				this.addOptionEntry(group, info);
			
			else if (flag == ItemType.STOP)
				this.addWrappedItem(group, info);
                
			else if (flag == ItemType.GROUP)
				this.addNamedItem(group, info);
			
			else if (flag == ItemType.PRICE)
				this.addSplitItem(info, ItemType.PRICE, group.getQuinary(false), (this.showAlternate) ? group.getQuinary(true) : null);
			
			else if (flag == ItemType.QUOTE && (this.flavour != ContractMenuFlavour.OPTION_TRADER || group.hasType(ItemType.SPECIAL)))
				this.addSplitItem(info, ItemType.QUOTE, group.getSecondary(false), (this.showAlternate) ? group.getSecondary(true) : null);

			else if (flag == ItemType.SPECIAL)
				this.addSplitItem(info, ItemType.SPECIAL, group.getTertiary(false), (this.showAlternate) ? group.getTertiary(true) : null);

			else if (flag == ItemType.OPTION)
				this.addSplitItem(info, ItemType.OPTION, group.getPrimary(false), (this.showAlternate) ? group.getPrimary(true) : null);
				
			else if (flag == ItemType.DETAIL)
				this.addSplitItem(info, ItemType.DETAIL, group.getQuaternary(false), (this.showAlternate) ? group.getQuaternary(true) : null);

			else if (flag == ItemType.SMART)
				this.addTypeItem(info, group);
			
			else if (flag == ItemType.COMBO)
				this.addComboItem(group, info);
			
			else if (flag == ItemType.ORDER)
				this.addBlockItem(group, info);
			
			else if (flag == ItemType.ALL)
				this.addSlbItem(group, info);
			
			else if (flag == ItemType.RESTRICTED)
				this.addSimpleItem(group, info);
			
			else if (flag == ItemType.HOLD)
				this.addTrailingItem(info);
			
			else if (flag == ItemType.MARKET)
				this.addPlainItem(group, info);
        
			else if (flag == ItemType.EXTRA && (!this.flavour.needOptionContract() || group.hasType(ItemType.OPTION)))
				this.addUnitItem(group, info);
		}
	}
	/**
	 * Adds a titled item only when the section carries SMART; it is always recorded as
	 * non-matching.
	 */
	private void addTypeItem(MenuItemInfo info, ContractItem group)
	{
		if (group.hasType(ItemType.SMART))
		{
			final TitledMenuItem item = new TitledMenuItem(info);
			this.menuHost.add(item);
			this.addNonMatching(item);
		}
	}

	/**
	 * Does the parent match the item?
	 */
	private static boolean matchesKey(String parent, ContractItem item)
	{
		boolean ret = false;
		// Compound items always match. A leaf matches when its code has text and matches the host
		// code. A group matches when any section matches, recursively, so an empty group does not
		// match.
		if (item.getType().isCompound())
			return true;

		if (!item.isGroup())
			return StringUtils.hasText(item.getCode()) && StringUtils.matches(item.getCode(), parent);

		for (final ContractItem sub : item.getGroup().getItems())
		{
			ret = SelectMenu.matchesKey(parent, sub);
			if (ret)
				break;
		}
		
		return ret;
	}
	/**
	 * Create a label for the item
	 */
	private static String buildLabel(String prefix, ContractItem item)
	{
		// A PLAIN item is labelled by its code alone. Otherwise name, subtitle and description
		// (not for RESTRICTED items) are joined with " - ", e.g. "Foo - Bar".
		StringBuffer buff = new StringBuffer();
		
		if (item.getType() == ItemType.PLAIN)
		{
			buff.append(item.getCode());
			return buff.toString();
		}

		if (StringUtils.hasText(item.getName()))
			buff.append(item.getName());

		if (StringUtils.hasText(item.getSubtitle()))
		{
			if (buff.length() > 0)
				buff.append(" - ");

			buff.append(item.getSubtitle());
		}

		if (StringUtils.hasText(item.getDescription()) && item.getType() != ItemType.RESTRICTED)
		{
			if (buff.length() > 0)
				buff.append(" - ");

			buff.append(item.getDescription());
		}

		// A non-compound item whose code does not match the prefix gets the code appended, e.g.
		// "Foo - Bar (X1)".
		final boolean match = StringUtils.matches(prefix, item.getCode());
		if (!match && !item.getType().isCompound())
			buff.append(" (").append(item.getCode()).append(")");
		
		return buff.toString();
	}

	/**
	* Marks the holder's component as non-matching if its entry doesn't match the host.
	*/
	private void addComponent(MenuItemEntryHolder holder)
	{
		this.addIfUnmatched(holder.getEntry(), holder);
	}

	private void addIfUnmatched(MenuEntry entry, MenuComponent comp)
	{
		// Entries without text are never recorded as non-matching.
		if (entry == null || !StringUtils.hasText(entry.getText()))
			return;

		if (!StringUtils.matches(entry.getText(), this.menuHost.getCode()))
			this.addNonMatching(comp);
	}
	
	/**
	 * Add a menu component which is not showing the parent's
	 */
	private void addNonMatching(MenuComponent comp)
	{
		// Records this component's key, then recurses into a JMenu's children so submenu entries
		// are recorded too; children that are not MenuComponents, such as separators, are skipped.
		this.listFor(NON_MATCHING_KEY).add(comp.getKey());

		if (!(comp instanceof JMenu))
			return;

		JMenu menu = (JMenu)comp;
		for (int aa = 0; aa < menu.getMenuComponentCount(); aa++)
		{
			final Component item = menu.getMenuComponent(aa);
			if (item instanceof MenuComponent)
				this.addNonMatching((MenuComponent)item);
		}
	}
	
	/**
	 * Try to add SMART menu
	 */
	private void addDirected(ContractItem option, MenuItemInfo info, boolean smartOnly, boolean filterDirectIfSmartPresent)
	{
		// Only a SIMPLE entry for a section that has the SIMPLE type adds anything.
		boolean flag = info.getKind() != ItemType.SIMPLE || !option.hasType(ItemType.SIMPLE);
		
		if (!flag)
		{
			// A component already registered under the lookup accelerator means the shortcut is
			// taken.
			BasePasswordMenu menu = this.menuHost.find(TypeMenu$Accelerators.HOME_EXHCANGE_LOOKUP);
			boolean smartAdded = false;
			// A hint on the section adds a non-default smart item first.
			final boolean selected = StringUtils.hasText(option.getHint()); 
			if (selected)
			{
				final SmartMenuItem item = new SmartMenuItem(info, false);
				
				if (menu == null)
				{
					// The first available smart item takes the lookup accelerator
					if (item.isSmartAvailable())
					{
						this.menuHost.register(TypeMenu$Accelerators.HOME_EXHCANGE_LOOKUP, item);
						menu = item;
					}

					this.menuHost.add(item);
					this.addIfUnmatched(info, item);
				}
				else
				{
					this.menuHost.add(item);
					this.addIfUnmatched(info, item);
				}
				smartAdded = true;
			}

			// The default item below is skipped for smart-only flavours, when a smart item was
			// already added under the filtering flavour, or when the section is not
			// default-selected.
			if (smartOnly)
				return;

			if (filterDirectIfSmartPresent && smartAdded)
				return;

			if (!option.isDefaultSelected())
				return;

			final SmartMenuItem item = new SmartMenuItem(info, true);
			boolean smartDefault;
			// Registers the default item for the accelerator only if no component holds it yet,
			// including a hinted item just added above.
			if (menu == null)
			{
				if (item.isSmartAvailable())
					this.menuHost.register(TypeMenu$Accelerators.HOME_EXHCANGE_LOOKUP, item);

				this.menuHost.add(item);
			
				this.addIfUnmatched(info, item);
				smartDefault = item.isSmartDefault();
			}
			else
			{
				this.menuHost.add(item);
				this.addIfUnmatched(info, item);
				smartDefault = item.isSmartDefault();
			}
			
			// Only default items that report a smart default are added to the directed keys passed
			// to the registry.
			if (smartDefault)
				this.listFor(DIRECTED_KEY).add(item.getKey());
		}
	}
	private void addOptionEntry(ContractItem option, MenuItemInfo info)
	{
		// Needs a BLOCK kind, a BLOCK section and a selection mode that accepts BLOCK.
		if (info.getKind() == ItemType.BLOCK && option.hasType(ItemType.BLOCK) && this.selectionMode.accepts(ItemType.BLOCK))
		{
			final BlockMenuItem menu = new BlockMenuItem(info);
			this.menuHost.add(menu);
			this.addNonMatching(menu);
		}
	}
	
	private void addWrappedItem(ContractItem option, MenuItemInfo info)
	{
		if (info.getKind() == ItemType.STOP && option.hasType(ItemType.STOP) && this.selectionMode.accepts(ItemType.STOP))
		{
			final StopMenuItem menu = new StopMenuItem(info);
			this.menuHost.add(menu);
			this.addNonMatching(menu);
		}
	}

	private void addSimpleItem(ContractItem option, MenuItemInfo info)
	{
		if (option.hasType(ItemType.RESTRICTED) && this.selectionMode.accepts(ItemType.RESTRICTED))
		{
			final RestrictedMenuItem menu = new RestrictedMenuItem(info);
			this.menuHost.add(menu);
			this.addNonMatching(menu);
		}
	}
	private void addBlockItem(ContractItem option, MenuItemInfo info)
	{
		if (option.hasType(ItemType.ORDER))
		{
			final DetailMenuItem menu = new DetailMenuItem(info);
			this.menuHost.add(menu);
			this.addNonMatching(menu);
		}
	}
	private void addSlbItem(ContractItem option, MenuItemInfo info)
	{
		if (option.hasType(ItemType.ALL))
		{
			final AllMenuItem2 menu = new AllMenuItem2(info);
			this.menuHost.add(menu);
			this.addNonMatching(menu);
			// SLB items are also recorded under the slb key for the registry.
			this.listFor(SLB_KEY).add(menu.getKey());
		}
	}

	private void addPlainItem(ContractItem option, MenuItemInfo info)
	{
		if (option.hasType(ItemType.MARKET))
		{
			final MarketMenuItem menu = new MarketMenuItem(info);
			this.menuHost.add(menu);
			this.addNonMatching(menu);
		}
	}
	private void addNamedItem(ContractItem option, MenuItemInfo info)
	{
		if (info.getKind() == ItemType.GROUP && option.hasType(ItemType.GROUP))
		{
			final LimitMenuItem menu = new LimitMenuItem(info);
			this.menuHost.add(menu);
			this.addNonMatching(menu);
		}
	}	
	private void addTrailingItem(MenuItemInfo info)
	{
		// Added only for a compound kind and only while the host is still empty, so it can appear
		// only as the first entry.
		if (info.getKind().isCompound() && this.menuHost.count() == 0)
		{
			final ListMenuItem menu = new ListMenuItem(info);
			this.menuHost.add(menu);
		}
	}
	
	/**
	 * Add a combo component to the menu
	 */
	private void addComboItem(ContractItem option, MenuItemInfo info)
	{
		List<String> list = new ArrayList<String>();
		// list receives keys from fill and goes to the registry or into the directed keys.
		if (!this.selectionMode.accepts(ItemType.COMBO))
			return;
		
		// Without compact view, combos are built only for flavours with a compact combo.
		if (!this.compactView && !this.flavour.compactCombo())
			return;
        
		final PermissionMenuComponent menu = new PermissionMenuComponent(info);
		// The last argument is true only for the non-compact form.
		menu.fill(option, list, !this.flavour.compactCombo());
        
		// An empty combo adds nothing and registers nothing.
		if (menu.getMenuComponentCount() <= 0)
			return;
        
		if (this.flavour.compactCombo())
		{
			// Move the combo's entries straight into the host menu
			while (menu.getMenuComponentCount() > 0)
			{
				final JComponent item = (JComponent)menu.getMenuComponent(0);
				this.menuHost.add(item);
				this.addIfUnmatched(info, (MenuComponent)item);
			}
			
			// In the compact form the combo's keys count as directed keys and the combo itself is
			// not registered.
			for (String key : list)
				this.listFor(DIRECTED_KEY).add(key);
			return;
		}
		else
			this.listFor(COMBO_KEY).add(menu.getKey());

        // The non-compact combo is registered with the selector state and its keys before being
        // added to the host.
        this.session().getMenus().getRegistry().registerCombo(menu, this.menuState, list);
        this.addIfUnmatched(info, menu);
        this.menuHost.add(menu);            
	}
	private void addUnitItem(ContractItem option, MenuItemInfo info)
	{
		if (info.getKind() == ItemType.EXTRA && option.hasType(ItemType.EXTRA) && this.selectionMode.accepts(ItemType.EXTRA ))
		{
			final ExtraMenuItem menu = new ExtraMenuItem(info);
			this.menuHost.add(menu);
			this.addNonMatching(menu);
		}
	}
	private void addSplitItem(MenuItemInfo info, ItemType type, String content1, String content2)
	{
		// Blank content gives null rather than an empty list; "a;b" gives the keys "a" and "b".
		final List<String> keys1 = (!StringUtils.hasText(content1)) ? null : Arrays.asList(content1.split(SEPARATOR)); 
		final List<String> keys2 = (!StringUtils.hasText(content2)) ? null : Arrays.asList(content2.split(SEPARATOR));

		this.addListItem(info, type, keys1, keys2);
	}

	private void addListItem(MenuItemInfo info, ItemType kind, List<String> keys1, List<String> keys2)
	{
		// Nothing is added when both key lists are null or empty.
		if (!ListUtils.isNotEmpty(keys1) && !ListUtils.isNotEmpty(keys2))
			return;
        
		final ContractMenu item = new ContractMenu(info, kind, keys1, keys2);

		// A separator and variant section are added only when alternate keys exist.
		if (keys2 != null && !keys2.isEmpty())
			item.addSeparatorAndVariant();

		this.menuHost.add(item);
		this.addIfUnmatched(info, item);
	}

	/**
	 * The host the menu is built in.
	 */
	static ParentPanel getModel(SelectMenu menu)
	{
		return menu.menuHost;
	}

	static void registerItem(SelectMenu menu, SectionItem item)
	{
		// Items registered here are released by the next populate or by dispose.
		menu.menuState.add(item);
	}

	/**
	 * Adds the entries of one section (base) of an item (entry).
	 */
	static void addEntry(SelectMenu menu, MenuNode entry, MenuNode base)
	{
		// The casts require both nodes to be ContractItems; otherwise a ClassCastException is
		// thrown.
		menu.addOption((ContractItem) entry, (ContractItem) base);
	}

	static boolean isSeparator(Component component)
	{
		return component instanceof JSeparator;
	}

	/**
	 * Choosing an entry closes the menu.
	 */
	static void setSelected(SelectMenu menu, boolean selected)
	{
		// Selecting hides the host menu; deselecting leaves it unchanged.
		if (selected)
			menu.menuHost.setVisible(false);
	}
}
