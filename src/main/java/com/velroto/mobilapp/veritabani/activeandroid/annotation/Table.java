/*
 * Runtime-visible class annotation naming a model's table. id defaults to "Id", the same value as
 * DEFAULT_ID_NAME.
 */
package com.velroto.mobilapp.veritabani.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table
{
    public static final String DEFAULT_ID_NAME = "Id";

    public abstract String name();

    public abstract String id() default "Id";
}
