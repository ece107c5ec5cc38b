/*
 * Captures the generic type ArrayList<Integer> for Gson, whose TypeToken must be subclassed to
 * keep type arguments.
 */
package com.velroto.mobilapp.fragments;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class IntegerListTypeToken extends TypeToken<ArrayList<Integer>> {
}
