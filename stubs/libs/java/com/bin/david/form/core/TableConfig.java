// Stand-in for SmartTable (com.bin.david.form): the table's settings: which extra rows and columns show, and the text
// styles of the column titles and of the cells.
package com.bin.david.form.core;

import com.bin.david.form.data.style.FontStyle;

public class TableConfig {
    private boolean fixedCountRow;
    private boolean showTableTitle = true;
    private boolean showXSequence = true;
    private boolean showYSequence = true;
    private FontStyle contentStyle = new FontStyle();
    private FontStyle columnTitleStyle = new FontStyle();

    /** Kept only: this stand-in draws no count row, so there is none to pin. */
    public boolean isFixedCountRow() {
        return fixedCountRow;
    }

    public void setFixedCountRow(boolean fixedCountRow) {
        this.fixedCountRow = fixedCountRow;
    }

    /** A first row with the table's name. */
    public boolean isShowTableTitle() {
        return showTableTitle;
    }

    public void setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
    }

    /** A row of column letters (A, B, C …) above the column titles. */
    public boolean isShowXSequence() {
        return showXSequence;
    }

    public void setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
    }

    /** A first column of row numbers (1, 2, 3 …). */
    public boolean isShowYSequence() {
        return showYSequence;
    }

    public void setShowYSequence(boolean showYSequence) {
        this.showYSequence = showYSequence;
    }

    public FontStyle getContentStyle() {
        return contentStyle;
    }

    public void setContentStyle(FontStyle contentStyle) {
        if (contentStyle != null) {
            this.contentStyle = contentStyle;
        }
    }

    public FontStyle getColumnTitleStyle() {
        return columnTitleStyle;
    }

    public void setColumnTitleStyle(FontStyle columnTitleStyle) {
        if (columnTitleStyle != null) {
            this.columnTitleStyle = columnTitleStyle;
        }
    }
}
