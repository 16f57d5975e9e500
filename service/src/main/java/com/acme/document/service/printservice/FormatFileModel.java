/*
 * Mutable bean for one format file: its numeric code, its file name, and two flags, one for
 * printing directly and one for whether it is selected.
 */
package com.acme.document.service.printservice;

public class FormatFileModel {

    /**
     * Until the setters run, the primitive fields stay at 0 and false and the name stays null.
     */
    private int formatFileCode;
    private String formatFileName;
    private boolean printDirectly;
    private boolean selected;

    public int getFormatFileCode() {
        return this.formatFileCode;
    }

    public void setFormatFileCode(final int formatFileCode) {
        this.formatFileCode = formatFileCode;
    }

    public String getFormatFileName() {
        return this.formatFileName;
    }

    public void setFormatFileName(final String formatFileName) {
        this.formatFileName = formatFileName;
    }

    public boolean isPrintDirectly() {
        return this.printDirectly;
    }

    public void setPrintDirectly(final boolean printDirectly) {
        this.printDirectly = printDirectly;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

}
