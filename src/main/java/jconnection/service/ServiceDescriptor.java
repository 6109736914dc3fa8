package jconnection.service;

import jfix.ItemType;

/**
 * A service of the servers: its name, the item type and exchange it serves, and its category.
 */
public class ServiceDescriptor {

    /**
     * All four values are fixed at construction; a service is looked up by them.
     */
    private final String name;
    private final ItemType itemType;
    private final String exchange;
    private final ServiceCategory category;

    public ServiceDescriptor(String name, ItemType itemType, String exchange, ServiceCategory category) {
        this.name = name;
        this.itemType = itemType;
        this.exchange = exchange;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public String getExchange() {
        return exchange;
    }

    public ServiceCategory getCategory() {
        return category;
    }
}
