// Stand-in for the iFlytek speech SDK's SpeechUtility: no speech engine here, so no utility is ever created.
package com.iflytek.cloud;

import com.iflytek.thirdparty.SpeechEngineBase;

public class SpeechUtility {

    private static SpeechUtility sUtility;

    private SpeechUtility() {
    }

    /**
     * Always null in this stub, which has no createUtility; the SDK returns the utility once
     * createUtility has run.
     */
    public static SpeechUtility getUtility() {
        return sUtility;
    }

    public SpeechEngineBase.EngineMode getEngineMode() {
        return SpeechEngineBase.EngineMode.MSC;
    }
}
