/*
 * Mutable item holding a name, a URL, a type and two flags. Unlike the read-only models, every
 * field here has a setter, so callers build and change it in code.
 */
package com.ralverel.gjx.model;

public class ToolModel {
    private String name;
    private String toolUrl;
    private String toolType;
    /**
     * The flags are primitive booleans, so an unset flag reads as false rather than null.
     */
    private boolean selected;
    private boolean star;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToolUrl() {
        return toolUrl;
    }

    public void setToolUrl(String toolUrl) {
        this.toolUrl = toolUrl;
    }

    public String getToolType() {
        return toolType;
    }

    public void setToolType(String toolType) {
        this.toolType = toolType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isStar() {
        return star;
    }

    public void setStar(boolean star) {
        this.star = star;
    }
}
