package com.ralverel.gjx.activity.tianapi;

import android.text.Html;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.ralverel.gjx.model.TianMsgModel;
import com.ralverel.gjx.model.YaopinshuomingshuModel;
import com.ralverel.gjx.utils.Utils;

import java.util.ArrayList;

/**
 * Fills the activity's result card from the JSON reply and holds the activity until the request
 * completes.
 */
class ZhongyaodaquanResponseListener extends ResponseListener {
    final ZhongyaodaquanActivity activity;

    ZhongyaodaquanResponseListener(ZhongyaodaquanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, Exception error) {
        // The dialog is closed before parsing, so it goes away even when the body cannot be
        // parsed.
        Utils.loadDialog.dismiss();
        try {
            TransitionManager.beginDelayedTransition(activity.root, new AutoTransition());
            // The card is shown before parsing, so a failed request or parse shows its message.
            activity.card.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            TianMsgModel<ArrayList<YaopinshuomingshuModel>> model = gson.fromJson(response, new TypeToken<TianMsgModel<ArrayList<YaopinshuomingshuModel>>>() {
            }.getType());
            // Any code other than 200 shows the service's message instead of the list.
            if (model.getCode() != 200) {
                activity.textView.setText(model.getMsg());
            } else {
                ArrayList<YaopinshuomingshuModel> list = model.getNewslist();
                if (list.size() == 0) {
                    // An empty list shows the raw JSON body as is.
                    activity.textView.setText(response);
                } else {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        String text = list.get(i).getContent();
                        builder.append("中草药名称：" + list.get(i).getTitle() + "\n"
                                + "说明书内容：" + text + "\n"
                                + "\n");
                    }
                    // Html.fromHtml treats "\n" as plain whitespace, so line breaks become <br>;
                    // markup inside the content is rendered.
                    activity.textView.setText(Html.fromHtml(builder.toString().replace("\n", "<br>")));
                }
            }
        } catch (Exception e) {
            // A failed request or an unusable body replaces the previous text with a failure message.
            activity.textView.setText("查询失败，请稍后重试");
        }
    }
}
