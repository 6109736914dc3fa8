package jcolumn;

public interface ScanAware {
}
