package qmor.tickdot;

public class TickDotController {

    public boolean isActive() {
        return false;
    }
}
