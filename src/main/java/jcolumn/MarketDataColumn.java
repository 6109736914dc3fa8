package jcolumn;

public interface MarketDataColumn {
}
