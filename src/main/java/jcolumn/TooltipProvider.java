/*
 * An empty interface: it marks implementers as this type and requires nothing.
 */
package jcolumn;

public interface TooltipProvider {
}
