/*
 * A mutable pair of an account and its quantity; the account is fixed at construction, while the
 * quantity can be changed later.
 */
package jfa.profiles;

/**
 * One account's share of an allocated order.
 */
public class Allocation {
    private final String account;
    private int quantity;

    public Allocation(String account, int quantity) {
        this.account = account;
        this.quantity = quantity;
    }

    public String getAccount() {
        return account;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Joins with a colon, e.g. account A1 and quantity 100 give A1:100.
     */
    @Override
    public String toString() {
        return account + ":" + quantity;
    }
}
