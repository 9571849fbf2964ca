package tinker;

import com.renvelia.androidbase.application.IApplication;

/**
 * 应用基类：保存应用实例，请求队列、Activity列表、logout与updateVersion由IApplication提供
 */
public class SampleApplicationLike extends IApplication {

    private static SampleApplicationLike sampleApplication;

    public static SampleApplicationLike getSampleApplication() {
        return sampleApplication;
    }

    @Override
    public void onCreate() {
        sampleApplication = this;
        super.onCreate();
    }
}
