package com.renvanix.mobilestation;

import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.ThreadMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Method;

/**
 * Test host: Android's reflection lets EventBus call a public subscriber method of a non-public class (the app's
 * anonymous subscribers, {@code new Object() { @Subscribe public void onEvent(...) }}); the JVM refuses it. Opens
 * each subscriber method as the device does. Needs org.greenrobot.eventbus instrumented.
 */
@Implements(SubscriberMethod.class)
public class ShadowSubscriberMethod {
    @RealObject
    private SubscriberMethod real;

    /**
     * Runs in place of the real constructor, with the same arguments.
     */
    @Implementation
    protected void __constructor__(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        // Opened before anything stores the method, so EventBus's later reflective invoke of a
        // public method on an anonymous class raises no IllegalAccessException.
        method.setAccessible(true);
        // Then the library's own constructor fills the real object with the same arguments, so the
        // subscriber is otherwise built as usual.
        Shadow.invokeConstructor(SubscriberMethod.class, real, ClassParameter.from(Method.class, method),
                ClassParameter.from(Class.class, eventType), ClassParameter.from(ThreadMode.class, threadMode),
                ClassParameter.from(int.class, priority), ClassParameter.from(boolean.class, sticky));
    }
}
