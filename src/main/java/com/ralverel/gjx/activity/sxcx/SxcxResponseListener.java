package com.ralverel.gjx.activity.sxcx;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.ralverel.gjx.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Turns the lookup response into chips. If parsing fails, the chips already shown stay as they
 * are.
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
            // the response is a JSON array; strip the outer brackets to parse its single object
            response = response.substring(1, response.length() - 1);
            HashMap<String, Object> map = new Gson().fromJson(response, new SxcxHashMapTypeToken().getType());
            // "trans" is converted back to JSON and parsed again to get a typed string list from
            // the loosely typed map value.
            ArrayList<String> data = new Gson().fromJson(new Gson().toJson((ArrayList<String>) map.get("trans")), new SxcxStringListTypeToken().getType());
            String[] data2 = data.toArray(new String[data.size()]);
            activity.flow1.clearViews();
            TransitionManager.beginDelayedTransition(activity.root,new AutoTransition());
            activity.flow1.setAdapter(new SxcxChipFlowAdapter(activity, Arrays.asList(data2), data2));
        }catch (Exception ignore){
        }
    }
}
