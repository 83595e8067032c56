/*
 * Public fields with one setter each; the stub SDK prints every public field by reflection in its
 * pay log line.
 */
package com.hg6kwan.mergeSdk.merge.param;

/**
 * Stand-in for the 6kw SDK's order parameters.
 */
public class PayParams {
    public String orderID, extension, productID, productName, productDesc, serverID, roleID, roleName,
            payNotifyUrl, vip, serverName;
    public int price, ratio, buyNum, coinNum, roleLevel;

    public void setOrderID(String orderID) { this.orderID = orderID; }
    public void setExtension(String extension) { this.extension = extension; }
    public void setProductID(String productID) { this.productID = productID; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public void setPrice(int price) { this.price = price; }
    public void setRatio(int ratio) { this.ratio = ratio; }
    public void setBuyNum(int buyNum) { this.buyNum = buyNum; }
    public void setCoinNum(int coinNum) { this.coinNum = coinNum; }
    public void setServerID(String serverID) { this.serverID = serverID; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setPayNotifyUrl(String payNotifyUrl) { this.payNotifyUrl = payNotifyUrl; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
    public void setVip(String vip) { this.vip = vip; }
    public void setServerName(String serverName) { this.serverName = serverName; }
}
