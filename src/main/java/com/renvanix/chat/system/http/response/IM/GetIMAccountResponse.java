package com.renvanix.chat.system.http.response.IM;

/**
 * Reply of getByPlatAccount.do; the JSON "object" is kept as text, e.g. {"imAccount":"10001"}.
 */
public class GetIMAccountResponse extends IMResponse {
    /**
     * Kept as unparsed JSON text, not as a typed object.
     */
    private String object;

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
