/*
 * A plain holder of five strings (account id, sub-from, sub-to, head portrait and sender account)
 * with getters and setters. Unlike the other extension classes, it does not implement
 * ExtensionElement, so it produces no XML and cannot be attached to a stanza directly.
 */
package com.renvanix.chat.system.xmpp.extension;

public class FriendMessageExtension{
    private String accountId;
    private String subFrom;
    private String subTo;
    private String headPortrait;
    private String senderAccount;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getSubFrom() {
        return subFrom;
    }

    public void setSubFrom(String subFrom) {
        this.subFrom = subFrom;
    }

    public String getSubTo() {
        return subTo;
    }

    public void setSubTo(String subTo) {
        this.subTo = subTo;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }


    public String getSenderAccount() {
        return senderAccount;
    }

    public void setSenderAccount(String senderAccount) {
        this.senderAccount = senderAccount;
    }




}
