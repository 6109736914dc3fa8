package trader.permticket.embed;

/**
 * What a permanent ticket holds: the side chosen, if any (0: none).
 */
public class TicketData {

    /**
     * 0 means no side has been chosen; the ticket window uses '1' and '2'.
     */
    private char side;

    public boolean hasSide() {
        return side != 0;
    }

    public char getSide() {
        return side;
    }

    public void setSide(char side) {
        this.side = side;
    }
}
