package portfolio.model;

import ia.PortfolioPosition;

import jalrotor.models.ResultCallback;

import java.util.List;

/**
 * Fills a position group with the positions and cash loaded for its account and model.
 */
class PositionsLoadedCallback implements ResultCallback<List<Object>> {
    final PositionGroup group;

    PositionsLoadedCallback(PositionGroup group) {
        this.group = group;
    }

    @Override
    public void execute(List<Object> loaded) {
        group.reset();
        for (Object item : loaded) {
            if (item instanceof PortfolioPosition) {
                group.addPosition((PortfolioPosition) item);
            } else if (item instanceof PositionSnapshot) {
                group.putPosition((PositionSnapshot) item);
            }
        }
    }
}
