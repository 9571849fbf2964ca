// In-memory stand-in for Realm's @RealmModule annotation (not the maker's code).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the model classes a configuration holds; the in-memory store accepts any model class. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
    Class<?>[] classes() default {};

    boolean allClasses() default false;

    boolean library() default false;
}
