package jutils;

import java.util.GregorianCalendar;

/**
 * A calendar at the client's current time.
 */
public class ClientCalendar extends GregorianCalendar {
}
