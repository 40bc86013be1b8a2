// Stand-in for SmartTable (com.bin.david.form): what a table shows: its name, its items (one row each) and its columns.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.ArrayList;
import java.util.List;

public class TableData<T> {
    private final String tableName;
    private final List<T> t;
    private final List<Column<?>> columns;

    public TableData(String tableName, List<T> t, List<? extends Column<?>> columns) {
        this.tableName = tableName == null ? "" : tableName;
        this.t = t == null ? new ArrayList<T>() : t;
        this.columns = new ArrayList<Column<?>>(columns);
    }

    public String getTableName() {
        return tableName;
    }

    public List<T> getT() {
        return t;
    }

    public List<Column<?>> getColumns() {
        return columns;
    }
}
