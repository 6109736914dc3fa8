package jcomb;

import java.util.ArrayList;

/** The bar sizes a duration is queried in. */
public class BarSizes extends ArrayList<BarSize> {
}
