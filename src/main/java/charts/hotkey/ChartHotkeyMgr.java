/*
 * Registers the default key bindings of the chart hotkey group. initTradingHotkeys adds the buy
 * and sell hotkeys. initHotkeys binds the hotkey popup, undo and redo, order-line selection, order
 * price steps, bar selection, edit mode and zoom out, and then calls completeInit.
 */
package charts.hotkey;

import java.awt.event.KeyEvent;

import jhotkey.BuyAction;
import jhotkey.Hotkey;
import jhotkey.HotkeyMgr;
import jhotkey.SellAction;
import jhotkey.ShowHotkeyPopup;

import trader.configuration.data.HotkeyGroup;

/**
 * Chart hotkey manager
 */
public class ChartHotkeyMgr extends HotkeyMgr{

    public ChartHotkeyMgr(){
        super(HotkeyGroup.CHART);
    }

    @Override
    public void initTradingHotkeys(){
        addTradingHotkey(new Hotkey(1, 0, 5, new BuyAction()));
        addTradingHotkey(new Hotkey(1, 0, 4, new SellAction()));
    }

    @Override
    public void initHotkeys(){
        //hotkey list popup
        addHotkey(KeyEvent.VK_H, KeyEvent.CTRL_MASK, ShowHotkeyPopup.class);

        //Undo & Redo
        addHotkey( new Hotkey(KeyEvent.VK_Z, KeyEvent.CTRL_MASK, new ChartUndoAction()));
        addHotkey( new Hotkey(KeyEvent.VK_Y, KeyEvent.CTRL_MASK, new ChartRedoAction()));

        //switch between order lines: selection
        addHotkey( new Hotkey(KeyEvent.VK_TAB, 0, new SelectNextOrderAction()));
        // Tab moves to the next order line and Shift+Tab to the previous one.
        addHotkey( new Hotkey(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK, new SelectPreviousOrderAction()));

        //order line price change: step 1; with shift step 5
        addHotkey( new Hotkey(KeyEvent.VK_UP, 0, new ChangeOrderPriceAction(1)));
        addHotkey( new Hotkey(KeyEvent.VK_DOWN, 0, new ChangeOrderPriceAction(-1)));
        addHotkey( new Hotkey(KeyEvent.VK_UP, KeyEvent.SHIFT_MASK, new ChangeOrderPriceAction(5)));
        // Plain arrows step the price by 1 and Shift arrows by 5; the sign gives the direction,
        // with Up positive.
        addHotkey( new Hotkey(KeyEvent.VK_DOWN, KeyEvent.SHIFT_MASK, new ChangeOrderPriceAction(-5)));

        //select bar to the right or left
        addHotkey( new Hotkey(KeyEvent.VK_RIGHT, 0, new SelectBarAction(false)));
        addHotkey( new Hotkey(KeyEvent.VK_LEFT, 0, new SelectBarAction(true)));

        addHotkey( new Hotkey(KeyEvent.VK_ESCAPE, 0, new EnterChartEditModeAction()));

        // Plain Left already selects a bar, so zoom out is bound to Alt+Left, where the modifier
        // keeps the two bindings apart.
        addHotkey( new Hotkey(KeyEvent.VK_LEFT, KeyEvent.ALT_MASK, new ZoomOutAction()));

        // Called only after every binding above has been added.
        completeInit();
    }

}
