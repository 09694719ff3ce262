/*
 * Lets Gson rebuild each "trans" value as a list of strings.
 */
package com.ralverel.gjx.activity.sxcx;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SxcxStringListTypeToken extends TypeToken<ArrayList<String>> {

}
