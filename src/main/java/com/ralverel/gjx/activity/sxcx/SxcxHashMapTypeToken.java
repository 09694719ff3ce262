/*
 * Gives Gson the element type, a string-keyed map, for each object in the reply array.
 */
package com.ralverel.gjx.activity.sxcx;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class SxcxHashMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
