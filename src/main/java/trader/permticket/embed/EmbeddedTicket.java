package trader.permticket.embed;

/**
 * A permanent ticket shown inside another window's table.
 */
public interface EmbeddedTicket {
    /**
     * The ticket's state and data, reached by whoever embeds it.
     */
    TicketModel getModel();
}
