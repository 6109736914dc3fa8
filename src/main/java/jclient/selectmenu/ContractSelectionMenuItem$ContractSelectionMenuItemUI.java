package jclient.selectmenu;

import veldaren.plaf.JtsMenuItemUI;

/**
 * The UI of the contract menu's items.
 */
public class ContractSelectionMenuItem$ContractSelectionMenuItemUI extends JtsMenuItemUI {
}
