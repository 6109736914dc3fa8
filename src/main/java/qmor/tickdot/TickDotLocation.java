package qmor.tickdot;

public enum TickDotLocation {
    RIGHT, NONE, LEFT;
}
