package jalrotor.portfolio;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the prices of the portfolio's working orders (12) or quote requests (10); send
 * refreshes the portfolio with what was asked.
 */
public class RealTimePriceRequest {
    private final PortfolioController controller;
    /**
     * Each type appears at most once, because request rejects a type already asked for.
     */
    private final List<Integer> types = new ArrayList<>();

    RealTimePriceRequest(PortfolioController controller) {
        this.controller = controller;
    }

    /** Adds the type to the next send; false when it is already asked for. */
    public boolean request(int type, boolean snapshot) {
        // A repeat request returns false and leaves the list unchanged, whatever snapshot is.
        if (types.contains(type)) {
            return false;
        }
        types.add(type);
        return true;
    }

    public void send() {
        // This reloads the whole portfolio and does not clear the requested types.
        controller.reload();
    }

    public List<Integer> getTypes() {
        return types;
    }
}
