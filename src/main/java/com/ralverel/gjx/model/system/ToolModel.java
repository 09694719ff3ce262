/*
 * Room entity stored in the tool_model table, one row per tool. Each private column has a getter
 * and a setter, which Room uses to read and fill it. Because id is the primary key, inserting a
 * second object with the same id collides with the existing row under whatever conflict strategy
 * the DAO declares.
 */
package com.ralverel.gjx.model.system;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "tool_model")
public class ToolModel {
    @PrimaryKey
    @NonNull
    private String id;
    private String toolTypeId;
    private String toolName;
    private String toolType;
    private String toolUrl;
    /**
     * isCardVip, isVip and adShow are stored as strings, not booleans, and nothing here limits
     * which values they take.
     */
    private String isCardVip;
    private String isVip;
    private String adShow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToolTypeId() {
        return toolTypeId;
    }

    public void setToolTypeId(String toolTypeId) {
        this.toolTypeId = toolTypeId;
    }

    public String getToolName() {
        return toolName;
    }

    public void setToolName(String toolName) {
        this.toolName = toolName;
    }

    public String getToolType() {
        return toolType;
    }

    public void setToolType(String toolType) {
        this.toolType = toolType;
    }

    public String getToolUrl() {
        return toolUrl;
    }

    public void setToolUrl(String toolUrl) {
        this.toolUrl = toolUrl;
    }

    public String getIsCardVip() {
        return isCardVip;
    }

    public void setIsCardVip(String isCardVip) {
        this.isCardVip = isCardVip;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getAdShow() {
        return adShow;
    }

    public void setAdShow(String adShow) {
        this.adShow = adShow;
    }
}
