package portfolio.model;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument;

/**
 * State of a planner's data requests: done once completed or failed; keeps the instruments
 * resolved on the way.
 */
class RequestStatus {
    private boolean done;
    private boolean failed;
    private final List<Instrument> instruments = new ArrayList<>();

    void fail() {
        failed = true;
        done = true;
    }

    void complete() {
        done = true;
    }

    boolean isDone() {
        return done;
    }

    boolean isFailed() {
        return failed;
    }

    void register(Instrument instrument) {
        instruments.add(instrument);
    }

    List<Instrument> getInstruments() {
        return instruments;
    }
}
