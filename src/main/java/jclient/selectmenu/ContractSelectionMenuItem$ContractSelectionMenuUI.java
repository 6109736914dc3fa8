package jclient.selectmenu;

import javax.swing.plaf.basic.BasicMenuUI;

/**
 * The UI of the contract menu's submenus.
 */
public class ContractSelectionMenuItem$ContractSelectionMenuUI extends BasicMenuUI {
}
