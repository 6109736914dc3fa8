package jhotkey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the registered hotkey actions; the main frame's menu lists them.
 */
public class HotkeyMgr {

    private final List<HotkeyAction> actions = new ArrayList<>();

    public HotkeyMgr() {
        // The default manager binds the trading mouse hotkeys at once.
        initTradingHotkeys();
    }

    private trader.configuration.data.HotkeyGroup group;
    private final List<Hotkey> hotkeys = new ArrayList<>();
    private final List<Hotkey> tradingHotkeys = new ArrayList<>();
    private final java.util.Map<trader.configuration.data.HotkeyGroup, HotkeyMgr> groups = new java.util.HashMap<>();

    /** The manager of the hotkeys of one window group. */
    public HotkeyMgr(trader.configuration.data.HotkeyGroup group) {
        // A group manager starts without trading hotkeys; its keys are bound on registerGroup.
        this.group = group;
    }

    public trader.configuration.data.HotkeyGroup getGroup() {
        return group;
    }

    /** Binds the group's keys; none by default. */
    public void initHotkeys() {
    }

    /** Binds the mouse (trading) hotkeys: a Ctrl click buys, a Shift click sells. */
    public void initTradingHotkeys() {
        // One Ctrl left click buys, one Shift left click sells.
        addTradingHotkey(new Hotkey(1, java.awt.event.InputEvent.CTRL_MASK, java.awt.event.MouseEvent.BUTTON1, new BuyAction()));
        addTradingHotkey(new Hotkey(1, java.awt.event.InputEvent.SHIFT_MASK, java.awt.event.MouseEvent.BUTTON1, new SellAction()));
    }

    public synchronized void addHotkey(Hotkey hotkey) {
        hotkeys.add(hotkey);
    }

    /** Binds the key to a new action of the class. */
    public void addHotkey(int keyCode, int modifiers, Class<? extends HotkeyAction> type) {
        try {
            // The class needs a no-argument constructor; any reflection failure is rethrown naming
            // the class.
            HotkeyAction action = type.getDeclaredConstructor().newInstance();
            if (action instanceof ShowHotkeyPopup) {
                ((ShowHotkeyPopup) action).setOwner(this);
            }
            addHotkey(new Hotkey(keyCode, modifiers, action));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    public synchronized void addTradingHotkey(Hotkey hotkey) {
        tradingHotkeys.add(hotkey);
    }

    /** Ends the binding of the keys: the trading hotkeys are bound after them. */
    public void completeInit() {
        initTradingHotkeys();
    }

    public synchronized List<Hotkey> getHotkeys() {
        // A copy taken under the lock, so callers can iterate while hotkeys are added.
        return new ArrayList<>(hotkeys);
    }

    public synchronized List<Hotkey> getTradingHotkeys() {
        return new ArrayList<>(tradingHotkeys);
    }

    /** Registers the manager of a window group, binding its keys. */
    public synchronized void registerGroup(HotkeyMgr mgr) {
        // Keys are bound before the manager can be found; a manager of the same group registered
        // before is replaced.
        mgr.initHotkeys();
        groups.put(mgr.getGroup(), mgr);
    }

    /** The registered manager of the group, or null. */
    public synchronized HotkeyMgr getGroupMgr(trader.configuration.data.HotkeyGroup group) {
        return groups.get(group);
    }

    /**
     * Makes the keys act while the focus is inside the component, and the mouse hotkeys on clicks
     * in it: the action runs with the component as its source.
     */
    public void install(javax.swing.JComponent component) {
        for (Hotkey hotkey : getHotkeys()) {
            // The action key comes from the stroke, so hotkeys with the same stroke share one
            // entry and the later one wins.
            String key = "hotkey." + hotkey.getKeyStroke();
            // Fires while the component or any descendant has focus.
            component.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(hotkey.getKeyStroke(), key);
            component.getActionMap().put(key, new javax.swing.AbstractAction() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    perform(hotkey, component);
                }
            });
        }
        component.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent e) {
                // Every matching trading hotkey runs, not just the first.
                for (Hotkey hotkey : getTradingHotkeys()) {
                    if (matches(hotkey, e)) {
                        // The clicked component is the source that findHandler walks up from.
                        perform(hotkey, e.getComponent());
                    }
                }
            }
        });
    }

    private static boolean matches(Hotkey hotkey, java.awt.event.MouseEvent e) {
        return hotkey.getMouseButton() == e.getButton() && hotkey.getClickCount() == e.getClickCount()
                && hotkey.getModifiers() == (e.getModifiers() & ~java.awt.event.InputEvent.BUTTON1_MASK
                    & ~java.awt.event.InputEvent.BUTTON2_MASK & ~java.awt.event.InputEvent.BUTTON3_MASK);
    }

    private static void perform(Hotkey hotkey, java.awt.Component source) {
        try {
            hotkey.getAction().perform(jclient.ClientContext.getInstance(), source);
        } catch (HotkeyException e) {
            jutils.StringUtils.log("hotkey " + hotkey.getAction().getName() + " failed: " + e.getMessage());
        }
    }

    /** Registers the action; it replaces an action of the same class and name registered before. */
    public synchronized void register(HotkeyAction action) {
        for (int i = 0; i < actions.size(); i++) {
            HotkeyAction old = actions.get(i);
            // Same class and name replaces in place, keeping the action's position in the list.
            if (old.getClass() == action.getClass() && java.util.Objects.equals(old.getName(), action.getName())) {
                actions.set(i, action);
                return;
            }
        }
        actions.add(action);
    }

    public synchronized List<HotkeyAction> getActions() {
        // A read-only snapshot; later registrations do not show in it.
        return Collections.unmodifiableList(new ArrayList<>(actions));
    }

    /**
     * The registered action of that name, or null.
     */
    public synchronized HotkeyAction getAction(String name) {
        for (HotkeyAction action : actions) {
            // The name must not be null; with several matches the first registered wins.
            if (name.equals(action.getName())) {
                return action;
            }
        }
        return null;
    }

    private final jhotkey.selection.GroupLocator selection = new jhotkey.selection.GroupLocator();

    /** The rows selected per window group for the hotkeys. */
    public jhotkey.selection.GroupLocator getSelection() {
        return selection;
    }

    private final java.util.Map<String, HotkeyAction> bindings = new java.util.HashMap<String, HotkeyAction>();

    /** Binds the action to what the user does, by the event's key (e.g. a Ctrl click on a column). */
    public synchronized void bind(String key, HotkeyAction action) {
        // Binding a key again replaces its earlier action.
        bindings.put(key, action);
    }

    /** The action bound to the event, else the mouse hotkey's of a click; null when none. */
    public synchronized HotkeyAction getAction(HotkeyEvent event) {
        // An explicit binding wins over any matching mouse hotkey.
        HotkeyAction bound = bindings.get(event.getKey());
        for (Hotkey hotkey : tradingHotkeys) {
            // Once an action is found the rest are skipped, so the first matching trading hotkey
            // wins; non-mouse events never match.
            if (bound == null && event instanceof HotkeyMouseEvent && matches(hotkey, ((HotkeyMouseEvent) event).getEvent())) {
                bound = hotkey.getAction();
            }
        }
        return bound;
    }
}
