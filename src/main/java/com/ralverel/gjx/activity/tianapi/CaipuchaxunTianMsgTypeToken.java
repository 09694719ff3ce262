/*
 * Passes Gson the full generic reply type so that newslist elements become CaipuModel objects
 * rather than plain maps.
 */
package com.ralverel.gjx.activity.tianapi;

import com.google.gson.reflect.TypeToken;
import com.ralverel.gjx.model.CaipuModel;
import com.ralverel.gjx.model.TianMsgModel;

import java.util.ArrayList;

class CaipuchaxunTianMsgTypeToken extends TypeToken<TianMsgModel<ArrayList<CaipuModel>>> {

}
