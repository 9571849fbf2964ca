package com.renvanix.chat.system.http.request.IM;

import com.renvelia.androidbase.http.BaseRequest;

/**
 * IM login request: the platform account, the user id (pscId) and whether the server should
 * return its XMPP server address (resTigServer).
 */
public class IMLoginRequest extends BaseRequest {
    private String account;
    private String pscId;
    /**
     * resTigServer is an int flag asking the server to return its XMPP server address.
     */
    private int resTigServer;

    public IMLoginRequest() {
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPscId() {
        return pscId;
    }

    public void setPscId(String pscId) {
        this.pscId = pscId;
    }

    public int getResTigServer() {
        return resTigServer;
    }

    public void setResTigServer(int resTigServer) {
        this.resTigServer = resTigServer;
    }
}
