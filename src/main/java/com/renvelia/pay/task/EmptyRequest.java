/*
 * Request with no fields of its own, used where the body needs only the shared identity values.
 */
package com.renvelia.pay.task;

public class EmptyRequest extends BaseRequest {

    public EmptyRequest(String url) {
        super(url);
    }
}
