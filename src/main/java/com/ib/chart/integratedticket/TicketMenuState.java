/*
 * Holds a single static boolean flag, false until some code sets it.
 */
package com.ib.chart.integratedticket;

class TicketMenuState {
    static boolean flag;
}
