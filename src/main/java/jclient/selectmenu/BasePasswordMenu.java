package jclient.selectmenu;

/**
 * An item that can take a keyboard accelerator of the contract menu.
 */
public interface BasePasswordMenu {
}
