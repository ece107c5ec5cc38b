/*
 * Captures ArrayList<Integer> as a runtime type so Gson can build an integer list despite erasure.
 */
package com.velroto.mobilapp.aktiviteler;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class IntegerListTypeToken extends TypeToken<ArrayList<Integer>> {
}
