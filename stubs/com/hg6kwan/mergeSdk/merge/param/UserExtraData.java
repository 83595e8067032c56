/*
 * Public fields with one setter each, printed by reflection in the stub SDK's submit log.
 */
package com.hg6kwan.mergeSdk.merge.param;

/**
 * Stand-in for the 6kw SDK's role data.
 */
public class UserExtraData {
    public int serverID, dataType;
    public long roleCTime;
    public String serverName, roleID, roleName, roleLevel, userID, userName, payLevel, extension;

    public void setServerID(int serverID) { this.serverID = serverID; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setRoleCTime(long roleCTime) { this.roleCTime = roleCTime; }
    public void setUserID(String userID) { this.userID = userID; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setPayLevel(String payLevel) { this.payLevel = payLevel; }
    public void setExtension(String extension) { this.extension = extension; }
    public void setDataType(int dataType) { this.dataType = dataType; }
}
