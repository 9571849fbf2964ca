// Stand-in for the iFlytek speech SDK's ISpeechModule: a speech component that says whether it can run.
package com.iflytek.speech;

public interface ISpeechModule {
    boolean isAvailable();
}
