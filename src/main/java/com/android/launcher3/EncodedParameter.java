/*
 * Runtime-retained annotation for method parameters, holding a required string value and an
 * encoded flag that defaults to false.
 */
package com.android.launcher3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
@Documented
public @interface EncodedParameter {
    boolean encoded() default false;

    String value();
}
