package chart.settings;

import jtable.basic.IColumn;

/** A column the user can show or hide by name. */
public interface IConfigurableColumn extends IColumn {
}
