/*
 * The only constructor takes an int and boxes it into an Integer, so getState never returns null.
 */
package com.renvelia.global.event;

/**
 * 描述：实名认证状态事件
 */
public class RealNameVerifiedStateEvent {
    private Integer state;

    public RealNameVerifiedStateEvent(int state) {
        this.state = state;
    }

    public Integer getState() {
        return state;
    }
}
