package jclient.selectmenu;

/**
 * A menu row that can be selected by the keyboard.
 */
public interface SelectableMenu {
}
