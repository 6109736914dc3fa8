package jclient.selectmenu;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import jclient.ClientContext;
import jclient.PendingRequest;

import jfix.FilterKey;
import jfix.ItemType;

import jsecdef.ActionOwner;

import jutils.StringUtils;

/**
 * What a contract-menu entry offers and how its request is sent: the section it comes from, its
 * kind, and the menu's request, owner and account. Every value has a plain default, so an entry
 * states only what it knows.
 */
public interface MenuEntry {

    default int getCount() {
        return 0;
    }

    /** The name of the menu the entry is in: the symbol it was opened for. */
    default String getName() {
        // getName, getAlias and getOwnerKey all fall back to getBaseName, so overriding
        // getBaseName alone changes all three.
        return getBaseName();
    }

    default PendingRequest getPendingRequest() {
        return null;
    }

    /** The owner the menu's results go to. */
    default ActionOwner getSettings() {
        return null;
    }

    default String getAlias() {
        return getBaseName();
    }

    default int getQuantityLimit() {
        return 0;
    }

    default String getBaseName() {
        return "";
    }

    default ItemType getKind() {
        return ItemType.SIMPLE;
    }

    /** The primary exchange of the section. */
    default String getTag() {
        return null;
    }

    default boolean isVisible() {
        return true;
    }

    default String getDescription() {
        return null;
    }

    default String getLabel() {
        return null;
    }

    default boolean matchesBase() {
        return true;
    }

    default String getFullKey() {
        // Joins the base name and the kind with a colon. getId returns this key unless it is
        // overridden.
        return getBaseName() + ":" + getKind();
    }

    default String getDisplayName() {
        return "";
    }

    default boolean isEnabled() {
        return true;
    }

    default Set<FilterKey> getFilters() {
        return Collections.emptySet();
    }

    default void onSelected() {
    }

    default String getMenuTitle() {
        return null;
    }

    default List<String> getAliases() {
        return Collections.emptyList();
    }

    /** The account the request is for: the signed-in user's. */
    default String getAccount() {
        // Read from the client context on each call, so it follows a change of account.
        return ClientContext.getInstance().getCurrentAccount();
    }

    /** Labels leave out the account while the user has only one. */
    default boolean hasNoSuffix() {
        return !ClientContext.getInstance().hasSeveralAccounts();
    }

    /** The exchange asked; none (any exchange) unless an entry routes to one. */
    default String getExchange() {
        return null;
    }

    default String getRoute() {
        return "SMART";
    }

    default String getOrderType() {
        // Follows getKind, so an entry that overrides only its kind gets the matching order code.
        return getKind().getCode();
    }

    /** The key the request is sent under: the menu's symbol. */
    default String getOwnerKey() {
        return getName();
    }

    default ActionOwner getActionOwner() {
        // getActionOwner, getItemTypes, getCodes and getCategory only forward to other defaults.
        // Override the target method to change both.
        return getSettings();
    }

    default boolean isNoPermission() {
        // Without permission exactly when disabled, unless an entry overrides this.
        return !isEnabled();
    }

    /** The codes of the section; the entry lacks permission when one of its types is among them. */
    default List<String> getItemTypes() {
        return getAliases();
    }

    /** The choices offered before the request is sent. */
    default Set<FilterKey> getCodes() {
        return getFilters();
    }

    default String getCategory() {
        return getMenuTitle();
    }

    default String getId() {
        return getFullKey();
    }

    default String getText() {
        // Falls back to the alias when the display name has no text.
        return StringUtils.hasText(getDisplayName()) ? getDisplayName() : getAlias();
    }
}
