/*
 * Login reply whose object is a nested LoginInfo holding three strings, which fastjson builds
 * through the implicit no-argument constructor and the setters.
 */
package com.renvanix.chat.system.http.response.IM;

public class IMLoginResponse extends IMResponse {

    private LoginInfo object;

    public LoginInfo getObject() {
        return object;
    }

    public void setObject(LoginInfo object) {
        this.object = object;
    }

    /**
     * Static, so it can be created without an enclosing IMLoginResponse; each of the three strings
     * stays null unless its setter is called.
     */
    public static class LoginInfo {
        private String imAccount;
        private String pushAccount;
        private String tigServer;

        public String getImAccount() {
            return imAccount;
        }

        public void setImAccount(String imAccount) {
            this.imAccount = imAccount;
        }

        public String getPushAccount() {
            return pushAccount;
        }

        public void setPushAccount(String pushAccount) {
            this.pushAccount = pushAccount;
        }

        public String getTigServer() {
            return tigServer;
        }

        public void setTigServer(String tigServer) {
            this.tigServer = tigServer;
        }
    }

}
