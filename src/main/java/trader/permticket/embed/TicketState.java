package trader.permticket.embed;

/**
 * How a permanent ticket takes sides: one side per action, or a side fixed by the user.
 */
public class TicketState {

    /**
     * Both flags start false; the permanent ticket window turns sideFixed on when it is built.
     */
    private boolean oneSided;
    private boolean sideFixed;

    public boolean oneSidedAction() {
        return oneSided;
    }

    public void setOneSided(boolean oneSided) {
        this.oneSided = oneSided;
    }

    public boolean isSideFixed() {
        return sideFixed;
    }

    public void setSideFixed(boolean sideFixed) {
        this.sideFixed = sideFixed;
    }
}
