package com.ralverel.gjx.activity.sxcx;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.ralverel.gjx.R;
import com.ralverel.gjx.utils.Utils;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Turns the lookup response into chips. If the request or parsing fails, the chips are cleared
 * and an alert says so.
 */
class SxcxResponseListener extends ResponseListener {
    final SxcxActivity activity;

    SxcxResponseListener(SxcxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, Exception error) {
        // The dialog is dismissed before parsing, so it closes even when parsing below throws.
        Utils.loadDialog.dismiss();
        try{
            // the response is a JSON array with one object per abbreviation; the meanings of all
            // of them become chips
            ArrayList<String> meanings = new ArrayList<>();
            for (HashMap<String, Object> map : new Gson().<ArrayList<HashMap<String, Object>>>fromJson(response, TypeToken.getParameterized(ArrayList.class, new SxcxHashMapTypeToken().getType()).getType())) {
                // "trans" is converted back to JSON and parsed again to get a typed string list from
                // the loosely typed map value.
                meanings.addAll(new Gson().fromJson(new Gson().toJson(map.get("trans")), new SxcxStringListTypeToken().getType()));
            }
            String[] meaningArray = meanings.toArray(new String[meanings.size()]);
            activity.flow1.clearViews();
            TransitionManager.beginDelayedTransition(activity.root,new AutoTransition());
            activity.flow1.setAdapter(new SxcxChipFlowAdapter(activity, Arrays.asList(meaningArray), meaningArray));
        }catch (Exception ignore){
            // A failed request or an abbreviation without meanings clears the old chips and says so.
            activity.flow1.clearViews();
            Alerter.create(activity)
                    .setTitle("查询失败")
                    .setText(error != null ? "请稍后重试" : "未找到该缩写的含义")
                    .setBackgroundColorInt(activity.getResources().getColor(R.color.error))
                    .show();
        }
    }
}
